package com.frame.compiler.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingTabLayout extends android.widget.HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
