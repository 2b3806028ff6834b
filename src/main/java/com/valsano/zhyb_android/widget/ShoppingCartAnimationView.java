package com.valsano.zhyb_android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * Add-to-cart animation: a red dot flies on a curve from the start point to the end point (both in
 * window coordinates of the parent it is added to), then removes itself.
 */
public class ShoppingCartAnimationView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private Point start = new Point();
    private Point end = new Point();
    private float x;
    private float y;

    public ShoppingCartAnimationView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setStartPosition(Point start) {
        this.start = start;
        x = start.x;
        y = start.y;
    }

    public void setEndPosition(Point end) {
        this.end = end;
    }

    public void startAnim() {
        // The control point sits above the start, between both ends, so the dot rises then falls.
        final float controlX = (start.x + end.x) / 2f;
        final float controlY = Math.min(start.y, end.y) - 200;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                x = u * u * start.x + 2 * u * t * controlX + t * t * end.x;
                y = u * u * start.y + 2 * u * t * controlY + t * t * end.y;
                invalidate();
                if (t >= 1f && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(ShoppingCartAnimationView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(x + radius, y + radius, radius, paint);
    }
}
