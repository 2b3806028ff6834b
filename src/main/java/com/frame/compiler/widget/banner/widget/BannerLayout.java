package com.frame.compiler.widget.banner.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BannerLayout extends android.widget.FrameLayout {

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
