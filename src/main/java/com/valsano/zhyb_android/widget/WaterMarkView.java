package com.valsano.zhyb_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Watermark layer over a screen's content. Screens that add one recycle it when destroyed.
 */
public class WaterMarkView extends View {

    public WaterMarkView(Context context) {
        super(context);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void recycle() {
        setBackground(null);
    }
}
