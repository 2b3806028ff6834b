package com.frame.compiler.widget.permission;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A notice at the top of the screen that tells why a permission is being asked for, shown while
 * the system's permission dialog is up.
 */
public class PermissionTipPop extends BasePopupWindow {
    private final TextView contentView;

    public PermissionTipPop(Context context) {
        super(context);
        contentView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setTextColor(Color.parseColor("#1E1E1E"));
        setContentView(contentView);
        setPopupGravity(Gravity.TOP);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
