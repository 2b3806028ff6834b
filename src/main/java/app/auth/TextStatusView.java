/*
 * Drives a TextView through three visual states, drawing an end-side indicator icon and a text
 * colour for each state and telling a listener about changes after a short delay. setState and
 * toggleState update the stored state and redraw through applyState and setIndicator.
 * scheduleNotify posts the listener call on a main-thread handler so that rapid changes collapse
 * into a single report.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuicallkit.R;

public class TextStatusView {

    // ================== 状态定义 ==================
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PRESSED = 2;

    // ================== 外部字段 ==================
    public final TextView textView;
    public final String text;

    /**
     * Starts at STATE_DEFAULT, but the constructor draws nothing; the TextView keeps its own look
     * until applyState runs.
     */
    public int state = STATE_DEFAULT;

    public int activeColor;
    public int inactiveColor;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingUpdate;

    public Listener listener;

    public interface Listener {
        void onStateChanged(int state, String text);
    }

    public TextStatusView(TextView tv, String text) {
        this.textView = tv;
        this.text = text;

        // 可换成你项目的主色
        this.activeColor = Color.parseColor("#3B71E8");
        this.inactiveColor = Color.parseColor("#999999");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // ================= 状态控制 =================

    public void setState(int newState) {
        // Setting the current state again neither redraws nor notifies.
        if (this.state == newState) return;

        this.state = newState;
        applyState(newState, true);
    }

    public void toggleState() {
        // Cycles DEFAULT → ACTIVE → PRESSED → DEFAULT; any unknown state value also falls back to
        // DEFAULT.
        switch (state) {
            case STATE_DEFAULT:
                setState(STATE_ACTIVE);
                break;
            case STATE_ACTIVE:
                setState(STATE_PRESSED);
                break;
            default:
                setState(STATE_DEFAULT);
                break;
        }
    }

    public void reset() {
        // Drops every pending post on this handler, not only pendingUpdate, and detaches the
        // listener, so no report arrives after reset.
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    // ================= 内部逻辑 =================

    public final void applyState(int state, boolean notify) {
        switch (state) {
            case STATE_ACTIVE:
                setIndicator(R.drawable.icon_button_p, activeColor);
                break;

            case STATE_PRESSED:
                setIndicator(R.drawable.icon_button_np, activeColor);
                break;

            // Unknown state values are drawn the same as STATE_DEFAULT.
            case STATE_DEFAULT:
            default:
                setIndicator(R.drawable.icon_button_d, inactiveColor);
                break;
        }

        if (notify) {
            scheduleNotify(state);
        }
    }

    public final void setIndicator(int resId, int textColor) {
        Drawable dr = loadDrawable(textView.getContext(), resId, textColor);

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, dr, null
        );

        textView.setTextColor(textColor);
    }

    /**
     * 防抖，避免点得太快
     */
    public final void scheduleNotify(int state) {
        // Without a listener nothing is queued, so changes made before setListener are never
        // reported.
        if (listener == null) return;

        // Cancelling the previous post keeps only the latest state: toggling twice within 300 ms
        // from DEFAULT reports only PRESSED, 300 ms after the second toggle.
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
        }

        pendingUpdate = () -> notifyListener(state);

        handler.postDelayed(pendingUpdate, 300);
    }

    private void notifyListener(int state) {
        if (listener != null) {
            listener.onStateChanged(state, text);
        }
    }

    public final Drawable loadDrawable(Context c, int resId, int tint) {
        return c.getResources().getDrawable(resId);
    }
}
