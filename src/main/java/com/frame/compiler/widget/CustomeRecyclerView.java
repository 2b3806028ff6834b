package com.frame.compiler.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows all its rows at full height and leaves scrolling to the scrolling
 * parent it sits in.
 */
public class CustomeRecyclerView extends RecyclerView {

    public CustomeRecyclerView(Context context) {
        this(context, null);
    }

    public CustomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
