/*
 * Bottom sheet for entering a verification code that slides up on show and down on dismiss, with
 * the popup's keyboard adaptation turned on. Its two buttons only forward to the CodeListener: one
 * asks for a code to be sent, and the other submits the typed text.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class VerificationCodePop extends BasePopupWindow {

    public CodeListener listener;
    public VerificationCodePop(Context context, CodeListener listener) {
        super(context);
        this.listener = listener;
        setKeyboardAdaptive(true);
        setContentView(R.layout.verification_code_dialog);
    }

    public void releaseListener(){
        if (listener != null){
            listener = null;
        }
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        EditText etCode=contentView.findViewById(R.id.et_code);
        TextView tvGetCode=contentView.findViewById(R.id.tv_getCode);
        ShapeTextView tvSubmit=contentView.findViewById(R.id.tv_submit);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The get-code view is handed over so the caller can change that view itself.
                listener.onSendCode(tvGetCode);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed with no trimming or checks, so an empty field submits an
                // empty string.
                String code = etCode.getText().toString();
                listener.onSubmit(code,tvGetCode);
            }
        });
    }

    public interface CodeListener {
        /**
         * Both methods receive the get-code view, so submit handling can also update it.
         */
        void onSubmit(String code, TextView tvGetCode);
        void onSendCode(TextView tvGetCode);
    }
}
