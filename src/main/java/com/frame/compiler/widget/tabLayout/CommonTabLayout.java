package com.frame.compiler.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;

public class CommonTabLayout extends android.widget.FrameLayout {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
