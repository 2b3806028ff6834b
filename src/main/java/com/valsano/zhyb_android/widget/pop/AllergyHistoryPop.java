/*
 * Centred dialog popup with an editable title and one text field for allergy history, reusing
 * AddRelationDisePop's listener type. Confirm hides the keyboard and passes the text on without
 * dismissing; cancel dismisses and then notifies. fillInput and setTitle let callers change the
 * content after creation once the views exist.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

//过敏史
public class AllergyHistoryPop extends BasePopupWindow {

    public String title;
    public TextView titleView;
    public EditText inputEdit;

    public AllergyHistoryPop(Context context, String title) {
        super(context);
        // Stored so onViewCreated can show it; setTitle changes both this field and the view.
        this.title = title;
        setContentView(2131427699);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
        inputEdit = contentView.findViewById(2131231116);
        TextView cancelView = contentView.findViewById(R.id.tv_cancle);
        TextView confirmView = contentView.findViewById(2131233468);
        // The field takes focus when the popup opens.
        inputEdit.requestFocus();
        titleView.setText(StringUtils.nullToEmpty(title));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(inputEdit);//close keyboard
                if (listener!=null){
                    // The text goes out unchecked, empty included, and closing on confirm is left
                    // to the listener.
                    listener.onConfirm(inputEdit.getText().toString());
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    /*填充内容*/
    public void fillInput(String accountName){
        // Only takes effect after onViewCreated. Null becomes empty text, focus returns to the
        // field and the cursor moves after the text so typing appends.
        if (inputEdit!=null){
            inputEdit.setText(StringUtils.nullToEmpty(accountName));
            inputEdit.requestFocus();
            PhoneUtils.moveCursorToEnd(inputEdit);
        }
    }
    public void clearListener(){
        // The buttons still close the popup or hide the keyboard after this, but nothing is
        // notified.
        if (listener!=null){
            listener = null;
        }
    }
    public void setTitle(String title) {
        this.title = title;
        // Before the views exist only the field is updated, and onViewCreated then shows it.
        if (titleView!=null){
            titleView.setText(StringUtils.nullToEmpty(title));
        }
    }
    public void setListener(AddRelationDisePop.RelationListener confirmListener) {
        this.listener = confirmListener;
    }
    /**
     * Typed as AddRelationDisePop.RelationListener so one listener implementation can serve both
     * popups.
     */
    public AddRelationDisePop.RelationListener listener;
}
