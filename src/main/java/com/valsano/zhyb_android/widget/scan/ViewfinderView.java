/*
 * Draws a centred square, two thirds of the view's shorter side, with a line inside it. The line's
 * height follows an animator that runs from 0 to 1 every 2 seconds and repeats; each update stores
 * progress and redraws. The animator starts in the constructor and runs until release() cancels
 * it.
 */
package com.valsano.zhyb_android.widget.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: a square outline in the middle with a line sweeping
 * down it. release() stops the sweep.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4970E0"));
        paint.setStrokeWidth(4f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 1080 by 1920 view, the square is 720 wide with its corner at 180,600. The line
        // moves from y 600 at progress 0 to y 1320 at 1.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + size, top + size, paint);
        float y = top + size * progress;
        canvas.drawLine(left, y, left + size, y, paint);
    }

    public void release() {
        animator.cancel();
    }
}
