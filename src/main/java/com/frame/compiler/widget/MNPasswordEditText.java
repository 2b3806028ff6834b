package com.frame.compiler.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MNPasswordEditText extends androidx.appcompat.widget.AppCompatEditText {

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
