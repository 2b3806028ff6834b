/*
 * Abstract fingerprint prompt built on DialogFragment. Subclasses supply the retry, message, close
 * and error reactions, and this class fixes how the dialog closes. Back and home keys dismiss it,
 * saving instance state dismisses it, and dismissals are reported to the optional DismissListener
 * from onDismiss.
 */
package com.frame.fingerprint_library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

/**
 * 指纹验证弹窗,里面包含一些与错误状态相对应的回调,开发者需要自己实现这些回调
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public abstract class BaseFingerDialog extends DialogFragment {
    /**
     * Optional; onDismiss checks it for null, so it may stay unset.
     */
    public DismissListener dismissListener;

    public BaseFingerDialog() {
        // Turns off the dialog's own cancel on back or outside touch, so closing goes through
        // dismiss() in the key listener or in subclasses.
        setCancelable(false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    // Returning true consumes the key; all other keys return false and keep their
                    // normal handling.
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    /**
     * 显示重试
     */
    public abstract void showRetryHint();

    /**
     * 显示错误提示
     */
    public abstract void showMessage(String string);

    /**
     * 关闭对话框,开发者需要实现你自己的关闭逻辑
     */
    public abstract void closeDialog();

    /**
     * 错误事件通知
     */
    public abstract void onError(String msg);


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Closes the dialog whenever the fragment saves its state; the AllowingStateLoss form is
        // used because saving has already begun.
        dismissAllowingStateLoss();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
