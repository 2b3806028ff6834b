// Stand-in for TUICallKit's RippleRoundView (from its source module, not published here): rings
// that grow from the centre and fade while the view is started, a new one every "speed" ms, each
// living "duration" ms.
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleRoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> ringStarts = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private int speed = 500;
    private int color = Color.WHITE;
    private boolean running;
    private long lastRingStart;

    public RippleRoundView(Context context) {
        this(context, null);
    }

    public RippleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            lastRingStart = 0;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        ringStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastRingStart >= speed) {
            ringStarts.add(now);
            lastRingStart = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> it = ringStarts.iterator();
        while (it.hasNext()) {
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float eased = interpolator.getInterpolation(progress);
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * (1f - eased)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * eased, paint);
        }
        postInvalidateOnAnimation();
    }
}
