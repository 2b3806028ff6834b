/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a GestureListener.
 * onTouchEvent passes each event first to a ScaleGestureDetector, which reports scale factor,
 * focus and focus movement. handleTouch then tracks one active pointer, starts a drag once
 * movement passes the touch slop, reports per-move deltas, and on release reports a fling if the
 * velocity is high enough. Pointer identity, last position, drag state and the velocity tracker
 * persist across calls, so events must arrive in order from one gesture stream.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.frame.compiler.utils.PointerUtils;

public class MultiTouchHandler {

    public GestureListener listener;
    public boolean dragging;
    /**
     * Position from which the next drag delta is measured. It advances only while dragging, so
     * before the slop is crossed, distance is measured from the down point.
     */
    public float lastX;
    public float lastY;

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the active pointer in the current event, recomputed after every event because
     * indices shift when fingers lift.
     */
    public int activePointerIndex = 0;

    public final ScaleGestureDetector scaleDetector;
    public final float minFlingVelocity;

    // 触控滑动敏度
    public final float touchSlop;

    public VelocityTracker velocityTracker;

    public MultiTouchHandler(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration scaled for the device density, so they are
        // in pixels, or pixels per second for the fling velocity.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // 最小滑动距离
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            // Focus at the previous scale callback, used to report how far the pinch centre moved.
            public float lastFocusX = 0f;
            public float lastFocusY = 0f;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();

                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false tells the detector the event was not consumed, so it keeps
                // accumulating until a usable factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (scaleFactor >= 0) {
                    float focusX = detector.getFocusX();
                    float focusY = detector.getFocusY();
                    // The last two arguments are the focus shift since the previous callback: a
                    // focus moving from 100 to 110 in x gives a scaleChangeX of 10.
                    MultiTouchHandler.this.listener.onScale(scaleFactor, focusX, focusY, focusX - lastFocusX, focusY - lastFocusY);
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final float getActiveX(MotionEvent ev) {
        try {
            // activePointerIndex can be -1 after a failed lookup; if reading by that index throws,
            // the first pointer's coordinate is used.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The scale detector sees every event before drag handling. An
            // IllegalArgumentException from either is swallowed, and the event still counts as
            // handled.
            scaleDetector.onTouchEvent(event);
            return handleTouch(event);
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }

    //触控事件逻辑
    public final boolean handleTouch(MotionEvent event) {
        //单点滑动-触发点的id
        int pointerId;
        //多点滑动-触发点的索引
        int pointerIndex;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // A tracker is obtained per gesture and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getActiveX(event);
                lastY = getActiveY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                if (!dragging) {
                    // Dragging starts once the straight-line distance reaches touchSlop: with a
                    // slop of 8, dx 6 and dy 8 give 10 and start a drag. It then stays true until
                    // the next down.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (dragging) {
                    if ((velocityTracker != null)) {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);
                        // Velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second, comparable with minFlingVelocity.
                        // A fling fires when either axis reaches it.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();
                        // 如果运动速度大于最小匹配(快速拖动)
                        if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                            // Velocities are negated, so a leftward swipe with negative vX reaches
                            // the listener as a positive value.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                //多点触控中松开的手指索引
                pointerIndex = PointerUtils.getPointerIndex(event.getAction());
                //多点触控中松开的手指id
                pointerId = event.getPointerId(pointerIndex);
                //松开的是当前活动手指时，改用另一根手指作为活动手指
                if (pointerId == activePointerId) {
                    // Picks the other of the first two pointers, and lastX/lastY jump to it so the
                    // next delta does not include the switch.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }
        // When no pointer is active, pointer id 0 is looked up instead.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

}
