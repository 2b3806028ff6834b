/*
 * Shows a bottom password popup like the Base64 one, but with its own layout, and delivers the
 * password encrypted. The text is turned into bytes by TripleDesUtils.toBytes and encrypted with a
 * key read from ConstantStorage and Base64-decoded; the cipher bytes are then Base64-encoded. The
 * popup and view are reused between shows until dismiss() clears them, and closing the popup
 * empties the field.
 */
package app.auth;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.frame.compiler.widget.MNPasswordEditText;
import com.frame.compiler.widget.customPop.BottomPop;
import com.frame.compiler.widget.safeKeyBoard.MyKeyboardView;
import com.library.constantStorage.ConstantStorage;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import razerdp.basepopup.BasePopupWindow;

public class SecurePasswordPopup {
    public BottomPop popup;
    public View contentView;
    public OnPasswordCompleteListener callback;

    public interface OnPasswordCompleteListener {
        void onComplete(String password);
    }

    public void dismiss() {
        if (popup != null){
            popup.dismiss();
            popup = null;
        }
        contentView = null;
    }

    public void show(Context context, OnPasswordCompleteListener callback) {
        this.callback = callback;

        if (popup == null || contentView == null) {
            contentView = View.inflate(context, R.layout.pop_mn_pay_layout, null);
            popup = new BottomPop(context, contentView);
        }

        FrameLayout fl_close = contentView.findViewById(R.id.fl_close);
        MNPasswordEditText pwdEt = (MNPasswordEditText) contentView.findViewById(R.id.pwdEt);
        MyKeyboardView keyboardView = (MyKeyboardView) contentView.findViewById(R.id.keyboard_view);

        // Binding happens only for a newly inflated view; a reused view is switched back to the
        // number-only password keyboard.
        if (keyboardView.getEditText() != pwdEt){
            keyboardView.bindEditText(pwdEt,popup,5);
        } else {
            keyboardView.switchKeyboard(keyboardView.getKeyboardOnlyNumPwd());
        }

        //关闭密码键盘
        fl_close.setOnClickListener(v -> {
            popup.dismiss();
        });


        //密码输入改变监听
        pwdEt.setOnTextChangeListener((text, isEnough) -> {
            if (isEnough) {
                // The key is read and decoded again on each completed entry, so a newly stored key
                // applies to the next entry. NO_WRAP on both the decode and the encode keeps the
                // values on one line.
                String password = Base64.encodeToString(
                    TripleDesUtils.encrypt(TripleDesUtils.toBytes(text),
                    Base64.decode(ConstantStorage.get3DESKey(context),Base64.NO_WRAP)),Base64.NO_WRAP
                    );

                // The listener runs before dismiss, because dismissing clears the field through
                // the dismiss listener.
                this.callback.onComplete(password);
                popup.dismiss();
            }
        });

        popup.setOnDismissListener (new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pwdEt.setText("");
            }
        });

        popup.showPopupWindow();
    }
}
