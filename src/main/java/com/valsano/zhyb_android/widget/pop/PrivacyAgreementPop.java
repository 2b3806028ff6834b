/*
 * Presents the privacy agreement dialog and reports the user's choice through AgreementListener.
 * Agreeing dismisses the dialog, records a true flag under the key "privacyAgreemen" in
 * KeyValueStore and then calls onAgree. Cancelling dismisses and calls onCancel. The two document
 * links only forward to the listener and leave the dialog open.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.auth.KeyValueStore;

import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import razerdp.basepopup.BasePopupWindow;

public class PrivacyAgreementPop extends BasePopupWindow {

    public AgreementListener callback;

    public PrivacyAgreementPop(Context context, AgreementListener callback) {
        super(context);
        this.callback = callback;
        setContentView(2131427877);
    }

    /**
     * Only clears the callback; unlike a dismiss, it leaves the dialog on screen.
     */
    public void release(){
        if (callback!=null){
            callback = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        ShapeTextView tv_btn_agree = view.findViewById(2131232286);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_user_agreement = view.findViewById(2131233527);
        TextView tv_privacy_detail = view.findViewById(2131233290);

        tv_btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flag is written before onAgree runs, so code inside onAgree that reads it
                // already sees true.
                KeyValueStore.putBoolean("privacyAgreemen",true);
                callback.onAgree();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCancel();
            }
        });
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onUserAgreementClick();
            }
        });
        tv_privacy_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPrivacyPolicyClick();
            }
        });
    }



    public interface AgreementListener {
        void onAgree();
        void onCancel();
        void onUserAgreementClick();
        void onPrivacyPolicyClick();
    }
}
