package com.frame.compiler.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/** The app's pull-to-refresh layout: a SmartRefreshLayout with the classic text header. */
public class CustRefreshLayout extends SmartRefreshLayout {

    public CustRefreshLayout(Context context) {
        this(context, null);
    }

    public CustRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new ClassicsHeader(context));
    }

    /** Ends a refresh that is running; otherwise nothing happens. */
    public void stopRefreshing() {
        if (getState() == RefreshState.Refreshing) {
            finishRefresh();
        }
    }
}
