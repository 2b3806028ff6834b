package com.frame.compiler.widget.safeKeyBoard;

import android.content.Context;
import android.util.AttributeSet;

public class MyKeyboardView extends android.inputmethodservice.KeyboardView {

    public MyKeyboardView(Context context) {
        this(context, null);
    }

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
