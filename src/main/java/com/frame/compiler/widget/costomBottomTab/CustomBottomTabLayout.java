package com.frame.compiler.widget.costomBottomTab;

import android.content.Context;
import android.util.AttributeSet;

public class CustomBottomTabLayout extends android.widget.LinearLayout {

    public CustomBottomTabLayout(Context context) {
        this(context, null);
    }

    public CustomBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
