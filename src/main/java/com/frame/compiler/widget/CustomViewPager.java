/*
 * A plain ViewPager: both constructors pass straight to the framework class, and no behaviour is
 * changed.
 */
package com.frame.compiler.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CustomViewPager extends androidx.viewpager.widget.ViewPager {

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
