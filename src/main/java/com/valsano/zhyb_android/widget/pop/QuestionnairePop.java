/*
 * Prompts the user to fill in a questionnaire, with a close button and a submit button. The
 * required flag decides whether the user can leave: when it is set, the close button is hidden and
 * both back-press and outside-tap dismissal are turned off. updateState changes the flag and
 * question id after construction and reapplies the same rules once the views exist.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.tuicallkit.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户调查问卷
 *
 */

public class QuestionnairePop extends BasePopupWindow {

    public QuestionnaireListener callback;
    public boolean required;
    public String questionId;
    /**
     * Null until onViewCreated runs; updateState takes that null as the sign that the views are
     * not built yet.
     */
    public TextView btnClose;

    public QuestionnairePop(Context context, boolean required, String questionId,QuestionnaireListener callback) {
        super(context);
        this.callback = callback;
        this.required = required;
        this.questionId = questionId;
        setContentView(R.layout.layout_customer_dialog02);
    }

    public void release() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Before onViewCreated, only the fields change, and onViewCreated applies them later.
     * Afterwards the settings switch at once; for example, required true hides the close button
     * and blocks back presses and outside taps.
     */
    public void updateState(boolean required, String questionId) {
        this.required = required;
        this.questionId = questionId;
        if (btnClose == null) {
            return;
        }
        if (required) {
            btnClose.setVisibility(View.GONE);
            setBackPressEnable(false);
            setOutSideDismiss(false);
        } else {
            btnClose.setVisibility(View.VISIBLE);
            setBackPressEnable(true);
            setOutSideDismiss(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        btnClose = view.findViewById(R.id.tv_btn01);
        TextView btnSubmit = view.findViewById(R.id.tv_btn02);
        btnClose.setText("关闭");
        btnSubmit.setText("去填写");
        title.setText("提示");
        content.setText("您有一份调查问卷，请填写！");
        if (required) {
            btnClose.setVisibility(View.GONE);
            setBackPressEnable(false);
            setOutSideDismiss(false);
        } else {
            btnClose.setVisibility(View.VISIBLE);
            setBackPressEnable(true);
            setOutSideDismiss(true);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A required questionnaire stays open after submit, so it remains on screen until
                // the host calls updateState or dismisses it.
                if (!required) {
                    dismiss();
                }
                if (callback != null) {
                    // Reads questionId at tap time, so the value last set through updateState is
                    // the one reported.
                    callback.onSubmit(questionId);
                }
            }
        });
    }

    public interface QuestionnaireListener {
        void onSubmit(String questionId);

        void onClose();
    }
}
