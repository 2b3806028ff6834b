/*
 * Collects every finger stroke into one Path and draws it with a round-capped black stroke 6 dp
 * wide. Touch events extend the path and set touched. clear, release and createBitmap all act on
 * that same path, so a bitmap shows every stroke since the last clear or release.
 */
package com.valsano.zhyb_android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Signature pad: draws the finger's strokes in black and hands them out as a bitmap. */
public class HandWrite extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private boolean touched;

    public HandWrite(Context context) {
        this(context, null);
    }

    public HandWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Each new stroke starts with moveTo, so it does not join the previous stroke. touched
            // turns true even if the finger lifts without moving.
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                touched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture's
        // MOVE events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** Whether anything has been drawn since the last clear. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    /** The strokes on white; with clearBlank the blank margin around them is cut off. */
    public Bitmap createBitmap(boolean clearBlank) {
        // Before layout the size is 0, and Bitmap.createBitmap rejects a zero size, so each side
        // is raised to at least 1.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        if (!clearBlank || !touched) return bitmap;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The path bounds follow the stroke's centre line, so a full stroke width is added on each
        // side and the result is clamped to the view. With density 2 the pad is 12, so bounds from
        // 100,50 to 300,120 give a 224 by 94 crop starting at 88,38.
        float pad = paint.getStrokeWidth();
        int left = (int) Math.max(0, bounds.left - pad);
        int top = (int) Math.max(0, bounds.top - pad);
        int right = (int) Math.min(width, bounds.right + pad);
        int bottom = (int) Math.min(height, bounds.bottom + pad);
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * Unlike clear, this does not invalidate, so the old strokes stay on screen until the view is
     * next drawn.
     */
    public void release() {
        path = new Path();
        touched = false;
    }
}
