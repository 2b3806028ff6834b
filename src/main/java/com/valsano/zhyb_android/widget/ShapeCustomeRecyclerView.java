package com.valsano.zhyb_android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.layout.ShapeRecyclerView;

/**
 * Shaped list that is as tall as all its rows, for lists placed inside a scrolling page.
 */
public class ShapeCustomeRecyclerView extends ShapeRecyclerView {

    public ShapeCustomeRecyclerView(Context context) {
        super(context);
    }

    public ShapeCustomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
