/*
 * A NestedScrollView that gives up intercepting a gesture once the finger has moved sideways past
 * the system touch slop. It measures that movement from the recorded down point. Otherwise it
 * defers to NestedScrollView's own interception.
 */
package com.valsano.zhyb_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
        // The touch slop is the platform's minimum drag distance, scaled for screen density. Each
        // constructor sets it, because onInterceptTouchEvent compares against it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * These are raw screen coordinates, so down and move positions stay comparable even while the
     * view scrolls.
     */
    public int downRawX;
    public int downRawY;
    public int moveRawX;
    public int moveRawY;
    public int touchSlop;

    // Don't intercept once the finger has moved horizontally beyond the touch slop,
    // so horizontally scrolling children keep the gesture.
    @Override
         public boolean onInterceptTouchEvent(MotionEvent ev) {
        // true here means that super should be consulted, not a final decision to intercept.
        boolean onInterceptTouchEvent = true;
         // getAction is not masked, so pointer-down and pointer-up events for extra fingers match
         // neither case and go straight to super, as do up and cancel.
         switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                        downRawX = (int) ev.getRawX();
                         downRawY = (int) ev.getRawY();
                         break;
                 case MotionEvent.ACTION_MOVE:
                         moveRawY = (int) ev.getRawY();
                        moveRawX = (int) ev.getRawX();
                         // Only horizontal distance from the down point counts. For example, with
                         // a slop of 16, down at x 100 and a move to x 120, the distance is 20 and
                         // the method returns false. If the finger comes back within 16 pixels,
                         // later moves reach super again.
                         int absDX = Math.abs(moveRawX - downRawX);
                         if (absDX > touchSlop) {
                                 onInterceptTouchEvent = false;
                            }
                 }
         // When the slop is exceeded, super does not see this move event in its interception
         // logic.
         if (onInterceptTouchEvent){
                 onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
             }
         return onInterceptTouchEvent;
     }

}
