/*
 * Shows a bottom password popup with a title and description from the caller. The listener
 * receives the hex digest that DigestUtils.digestHex computes from the entered text, never the
 * text itself. The popup and its view are built once and reused until dismiss() drops them. Each
 * show rewrites both texts, rebinds the listeners and replaces the callback.
 */
package app.auth;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.compiler.widget.MNPasswordEditText;
import com.frame.compiler.widget.customPop.BottomPop;
import com.frame.compiler.widget.safeKeyBoard.MyKeyboardView;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import com.frame.compiler.utils.DigestUtils;

import razerdp.basepopup.BasePopupWindow;

public class TitledPasswordPopup {
    public BottomPop popup;
    public View contentView;
    public OnPasswordInputListener callback;

    public interface OnPasswordInputListener {
        void onInput(String password);
    }

    public void dismiss() {
        if (popup != null){
            popup.dismiss();
            popup = null;
        }
        contentView = null;
    }

    public void show(Context context, String title, String desc, OnPasswordInputListener callback) {
        this.callback = callback;

        if (popup == null || contentView == null) {
            contentView = View.inflate(context, R.layout.pop_switch_layout, null);
            popup = new BottomPop(context, contentView);
        }

        FrameLayout fl_close = contentView.findViewById(R.id.fl_close);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_desc = contentView.findViewById(R.id.tv_desc);
        MNPasswordEditText pwdEt = (MNPasswordEditText) contentView.findViewById(R.id.pwdEt);
        MyKeyboardView keyboardView = (MyKeyboardView) contentView.findViewById(R.id.keyboard_view);

        // Concatenating with an empty string turns a null title or description into the text
        // "null" rather than throwing.
        tv_title.setText(title+"");
        tv_desc.setText(desc+"");

        // The keyboard is bound once per inflated view; later shows only reset it to the
        // number-only password keys.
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
                // The digest is reported before dismiss, since dismissing clears the field through
                // the dismiss listener.
                this.callback.onInput(DigestUtils.digestHex(text+""));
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
