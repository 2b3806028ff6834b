/*
 * Update-prompt dialog that shows a message with a confirm button and an optional cancel button,
 * and reports taps to an ActionListener. The cancelable flag decides whether the user can leave.
 * When it is true, the cancel button is gone, back press and outside taps are off, and confirm
 * leaves the dialog open.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 检查更新弹框
 */
public class UpdatePop extends BasePopupWindow {

    public ActionListener listener;
    public String message;
    /**
     * Read once in onViewCreated to set up the buttons and dismiss behaviour, and read again on
     * each confirm tap.
     */
    public boolean cancelable;
    public UpdatePop(Context context, String message, boolean cancelable, ActionListener listener) {
        super(context);
        this.listener = listener;
        this.message = message;
        this.cancelable = cancelable;
        setContentView(R.layout.update_pop);
    }

    public void releaseListener(){
        if (listener != null){
            listener = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        TextView messageView = contentView.findViewById(R.id.tv_desc);
        TextView cancelView = contentView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.cancel_button);
        TextView confirmView = contentView.findViewById(R.id.tv_update);
        messageView.setText(StringUtils.nullToEmpty(message));
        // 为 true 时隐藏取消按钮，且不能通过返回键或点击外部关闭
        if (cancelable){
            cancelView.setVisibility(View.GONE);
            setBackPressEnable(false);
            setOutSideDismiss(false);
        }else {
            cancelView.setVisibility(View.VISIBLE);
            setBackPressEnable(true);
            setOutSideDismiss(true);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss. The cancel button can only be reached when cancelable is
                // false.
                listener.onCancel();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When cancelable is true, the dialog stays shown after onConfirm, so the user
                // cannot get past it.
                if (!cancelable){
                    dismiss();
                }
                listener.onConfirm();
            }
        });
    }

    public interface ActionListener{
        void onCancel();

        void onConfirm();

    }
}
