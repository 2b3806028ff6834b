package com.frame.compiler.widget.safeKeyBoard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.frame.compiler.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The in-app digit keyboard for password inputs, so no system keyboard sees the password. Keys
 * type into the bound EditText; "删除" deletes the last digit and "完成" closes the popup it is in.
 */
public class MyKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    private final Keyboard keyboardOnlyNumPwd;
    private EditText editText;
    private BasePopupWindow popup;

    public MyKeyboardView(Context context) {
        this(context, null);
    }

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardOnlyNumPwd = new Keyboard(context, R.xml.safe_keyboard_num_pwd);
        setKeyboard(keyboardOnlyNumPwd);
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    /**
     * Types into {@code editText} from now on; "完成" dismisses {@code popup}. Only the digit
     * password keyboard exists, so every {@code keyboardType} shows it.
     */
    public void bindEditText(EditText editText, BasePopupWindow popup, int keyboardType) {
        this.editText = editText;
        this.popup = popup;
        editText.setShowSoftInputOnFocus(false);
        switchKeyboard(keyboardOnlyNumPwd);
    }

    public EditText getEditText() {
        return editText;
    }

    public Keyboard getKeyboardOnlyNumPwd() {
        return keyboardOnlyNumPwd;
    }

    public void switchKeyboard(Keyboard keyboard) {
        setKeyboard(keyboard);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (popup != null) {
                popup.dismiss();
            }
        } else {
            text.append((char) primaryCode);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
