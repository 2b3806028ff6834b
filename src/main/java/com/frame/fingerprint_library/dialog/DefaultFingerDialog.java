/*
 * Ready-made fingerprint dialog. newInstance copies the title, description and negative-button
 * text from an AuthConfig into the fragment arguments. onCreateView inflates the layout, fills the
 * three text views from those arguments and builds a shake animation for the description.
 * showRetryHint and showMessage change the texts and shake the description, while onError and
 * closeDialog dismiss. The views and shakeAnimator exist only after onCreateView, so the hint
 * methods must not be called before the view is created.
 */
package com.frame.fingerprint_library.dialog;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.frame.fingerprint_library.R;

import fingerprint.AuthConfig;

/**
 * 默认实现一个指纹验证弹窗
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class DefaultFingerDialog extends BaseFingerDialog {
    public TextView titleView;
    public TextView desView;
    public TextView cancelView;
    public ObjectAnimator shakeAnimator;

    public static DefaultFingerDialog newInstance(AuthConfig authConfig) {
        DefaultFingerDialog fingerDialog = new DefaultFingerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", authConfig.getTitle());
        bundle.putString("des", authConfig.getDescription());
        bundle.putString("negativeText", authConfig.getNegativeText());
        fingerDialog.setArguments(bundle);
        return fingerDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_finger, container, true);
        titleView = (TextView) view.findViewById(R.id.finger_dialog_title_tv);
        desView = (TextView) view.findViewById(R.id.finger_dialog_des_tv);
        cancelView = (TextView) view.findViewById(R.id.finger_dialog_cancel_tv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Arguments are absent only when the no-argument constructor is used without newInstance;
        // the views then keep their layout text.
        if (getArguments() != null) {
            titleView.setText(getArguments().getString("title"));
            desView.setText(getArguments().getString("des"));
            cancelView.setText(getArguments().getString("negativeText"));
        }

        // Moves the description from 20 to -20 along X in 500 ms; setRepeatCount(1) plays it once
        // more, about 1000 ms per shake.
        this.shakeAnimator =  ObjectAnimator.ofFloat(this.desView, View.TRANSLATION_X,
                new float[]{20, -20});
        shakeAnimator.setRepeatCount(1);
        shakeAnimator.setDuration(500);
        return view;
    }


    @Override
    public void showRetryHint() {
        titleView.setText(getString(R.string.retry));
        desView.setText(getString(R.string.change_finger));

        // Skips start while a shake runs, so repeated hints only change the text.
        if(!shakeAnimator.isRunning()){
            shakeAnimator.start();
        }
    }

    @Override
    public void showMessage(String string) {
        // Null or empty messages are ignored; a whitespace-only string passes this check and,
        // after trim(), leaves the description empty but still shakes.
        if (!TextUtils.isEmpty(string)) {
            desView.setText(string.trim());
            if(!shakeAnimator.isRunning()){
                shakeAnimator.start();
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Uses the state-loss variant, so an error reported after the host saved its state still
        // closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

}
