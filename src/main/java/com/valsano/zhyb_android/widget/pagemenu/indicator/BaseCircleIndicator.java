/*
 * Draws a row or column of indicator dots as plain child views of a LinearLayout, and marks one
 * dot as selected by swapping its drawable and running an animator. Construction reads styled
 * attributes into an IndicatorConfig, and applyConfig turns that into sizes, drawables,
 * orientation, gravity and four animators. updateItems rebuilds the child list to a given size and
 * snaps every dot to its end state with zero-duration animators. setSelectedPosition animates a
 * change from the current dot to a new one. currentPosition is the state both methods read and
 * write.
 */
package com.valsano.zhyb_android.widget.pagemenu.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valsano.zhyb_android.R;

class BaseCircleIndicator extends LinearLayout {
    /**
     * These stay -1 until applyConfig replaces them; a negative config value falls back to
     * defaultSize.
     */
    public int itemMargin = -1;
    public int itemWidth = -1;
    public int itemHeight = -1;
    /**
     * Index of the highlighted child, or -1 for none; setSelectedPosition animates away from it
     * and updateItems overwrites it.
     */
    public int currentPosition = -1;
    public Animator selectedAnimator;
    /**
     * The Immediate animators get duration 0 in applyConfig, and updateItems uses them to jump
     * straight to the end state.
     */
    public Animator selectedAnimatorImmediate;
    public Animator unselectedAnimator;
    public Animator unselectedAnimatorImmediate;
    public int unselectedDrawableRes;
    @Nullable
    public BaseCircleIndicator.OnIndicatorCreatedListener indicatorCreatedListener;
    public int selectedDrawableRes;

    public BaseCircleIndicator(Context context) {
        super(context);
        this.initFromAttributes(context, (AttributeSet)null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFromAttributes(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFromAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.initFromAttributes(context, attrs);
    }

    /**
     * The margin goes on both sides along the axis, so neighbouring dots sit 2 × itemMargin apart;
     * a 4px margin gives an 8px gap.
     */
    public void addItemView(int orientation) {
        View item = new View(this.getContext());
        LayoutParams params = this.generateDefaultLayoutParams();
        params.width = this.itemWidth;
        params.height = this.itemHeight;
        if (orientation == LinearLayout.HORIZONTAL) {
            params.rightMargin = params.leftMargin = this.itemMargin;
        } else {
            params.bottomMargin = params.topMargin = this.itemMargin;
        }

        this.addView(item, params);
    }

    public void setSelectedPosition(int desiredPosition) {
        // Reselecting the same index does nothing, so repeated page callbacks do not restart
        // animations.
        if (this.currentPosition != desiredPosition) {
            // end() moves a running animation to its final values before the animator is
            // retargeted, so the dot it was on is not left half-way.
            if (this.unselectedAnimator.isRunning()) {
                this.unselectedAnimator.end();
                this.unselectedAnimator.cancel();
            }

            if (this.selectedAnimator.isRunning()) {
                this.selectedAnimator.end();
                this.selectedAnimator.cancel();
            }

            View currentView;
            // -1 means nothing was highlighted yet, so only the new dot is animated.
            if (this.currentPosition >= 0) {
                currentView = this.getChildAt(this.currentPosition);
                if (currentView != null) {
                    currentView.setBackgroundResource(this.unselectedDrawableRes);
                    this.unselectedAnimator.setTarget(currentView);
                    this.unselectedAnimator.start();
                }
            }

            // An out-of-range index gives a null child: no dot is highlighted, yet currentPosition
            // still takes the new value.
            currentView = this.getChildAt(desiredPosition);
            if (currentView != null) {
                currentView.setBackgroundResource(this.selectedDrawableRes);
                this.selectedAnimator.setTarget(currentView);
                this.selectedAnimator.start();
            }

            this.currentPosition = desiredPosition;
        }
    }

    // Without a dedicated animator the default one is played in reverse
    public Animator createInterpolatedAnimator(IndicatorConfig config) {
        Animator animator;
        // readAttributes stores 0 when the attribute is absent, and only then is the reverse
        // interpolator attached.
        if (config.selectedAnimatorRes == 0) {
            animator = AnimatorInflater.loadAnimator(this.getContext(), config.defaultAnimatorRes);
            animator.setInterpolator(new BaseCircleIndicator.ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(this.getContext(), config.selectedAnimatorRes);
        }

        return animator;
    }

    /**
     * Used for both selected animators; each call inflates a new instance, so the animated and
     * immediate versions never share state.
     */
    public Animator createDefaultAnimator(IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(this.getContext(), config.defaultAnimatorRes);
    }

    public void updateItems(int newSize, int selectedChild) {
        // Stop both immediate animators before they are retargeted to the children below.
        if (this.selectedAnimatorImmediate.isRunning()) {
            this.selectedAnimatorImmediate.end();
            this.selectedAnimatorImmediate.cancel();
        }

        if (this.unselectedAnimatorImmediate.isRunning()) {
            this.unselectedAnimatorImmediate.end();
            this.unselectedAnimatorImmediate.cancel();
        }

        int childCount = this.getChildCount();
        int i;
        // Children are trimmed from the tail or appended, never rebuilt. With 5 children and
        // newSize 3, indices 3 and 4 are removed; newSize 0 removes all.
        if (newSize < childCount) {
            this.removeViews(newSize, childCount - newSize);
        } else if (newSize > childCount) {
            int addCount = newSize - childCount;
            int orientation = this.getOrientation();

            for(int index = 0; index < addCount; ++index) {
                this.addItemView(orientation);
            }
        }

        // Every remaining dot is reset, not just the changed ones; a selectedChild of -1 or ≥
        // newSize leaves all dots unselected.
        for(i = 0; i < newSize; ++i) {
            View child = this.getChildAt(i);
            if (selectedChild == i) {
                child.setBackgroundResource(this.selectedDrawableRes);
                // Calling start() then end() on a zero-duration animator applies its final values
                // at once, with no visible motion.
                this.selectedAnimatorImmediate.setTarget(child);
                this.selectedAnimatorImmediate.start();
                this.selectedAnimatorImmediate.end();
            } else {
                child.setBackgroundResource(this.unselectedDrawableRes);
                this.unselectedAnimatorImmediate.setTarget(child);
                this.unselectedAnimatorImmediate.start();
                this.unselectedAnimatorImmediate.end();
            }

            // The listener fires for every dot on each call, including dots that already existed.
            if (this.indicatorCreatedListener != null) {
                this.indicatorCreatedListener.onItemCreated(child, i);
            }
        }

        // Stored even when out of range, so a later setSelectedPosition with the same value is
        // ignored.
        this.currentPosition = selectedChild;
    }

    public final IndicatorConfig readAttributes(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        // Without attrs, as for a view created in code, the config keeps whatever IndicatorConfig
        // starts with.
        if (attrs == null) {
            return config;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
            // Missing dimensions read as -1, which applyConfig later replaces with defaultSize.
            config.defaultSize = typedArray.getDimensionPixelSize(8, -1);
            config.itemWidth = typedArray.getDimensionPixelSize(9, -1);
            config.itemHeight = typedArray.getDimensionPixelSize(5, -1);
            config.itemMargin = typedArray.getDimensionPixelSize(6, -1);
            config.defaultAnimatorRes = typedArray.getResourceId(0, 2130837530);
            config.selectedAnimatorRes = typedArray.getResourceId(1, 0);
            // The selected drawable is read first, and its value is also the default for the
            // unselected one, so a layout that sets only the selected drawable uses it for both.
            config.unselectedDrawableRes = typedArray.getResourceId(3, config.selectedDrawableRes = typedArray.getResourceId(2, 2131165311));
            config.orientation = typedArray.getInt(7, -1);
            config.gravity = typedArray.getInt(4, -1);
            // recycle() returns the TypedArray to the framework, so it must not be read after
            // this.
            typedArray.recycle();
            return config;
        }
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {
        IndicatorConfig config = this.readAttributes(context, attrs);
        this.applyConfig(config);
        // In the layout editor, three dots are drawn with index 1 (the middle dot) selected.
        if (this.isInEditMode()) {
            this.updateItems(3, 1);
        }

    }

    public void applyConfig(IndicatorConfig config) {
        // Negative sizes fall back to defaultSize: a width of -1 with a defaultSize of 12 gives
        // 12.
        this.itemWidth = config.itemWidth < 0 ? config.defaultSize : config.itemWidth;
        this.itemHeight = config.itemHeight < 0 ? config.defaultSize : config.itemHeight;
        this.itemMargin = config.itemMargin < 0 ? config.defaultSize : config.itemMargin;
        // Animators are created here, before any call to setSelectedPosition or updateItems, which
        // use them without null checks.
        this.selectedAnimator = this.createDefaultAnimator(config);
        this.selectedAnimatorImmediate = this.createDefaultAnimator(config);
        this.selectedAnimatorImmediate.setDuration(0L);
        this.unselectedAnimator = this.createInterpolatedAnimator(config);
        this.unselectedAnimatorImmediate = this.createInterpolatedAnimator(config);
        this.unselectedAnimatorImmediate.setDuration(0L);
        this.selectedDrawableRes = config.selectedDrawableRes == 0 ? 2131165311 : config.selectedDrawableRes;
        // A zero unselected drawable takes config.selectedDrawableRes, the value before the
        // fallback on the line above.
        this.unselectedDrawableRes = config.unselectedDrawableRes == 0 ? config.selectedDrawableRes : config.unselectedDrawableRes;
        // Any orientation other than VERTICAL, including the -1 default, becomes HORIZONTAL.
        this.setOrientation(config.orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // A negative gravity, such as the -1 default, centres the dots.
        this.setGravity(config.gravity < 0 ? Gravity.CENTER : config.gravity);
    }

    public void setIndicatorCreatedListener(@Nullable BaseCircleIndicator.OnIndicatorCreatedListener indicatorCreatedListener) {
        this.indicatorCreatedListener = indicatorCreatedListener;
    }

    // Plays an animation backwards
    public class ReverseInterpolator implements Interpolator {
        /**
         * Maps progress p to |1 − p|: 0 → 1, 0.25 → 0.75 and 1 → 0, so the animation starts at its
         * end values.
         */
        public float getInterpolation(float value) {
            return Math.abs(1.0F - value);
        }
    }

    /**
     * updateItems calls this once per dot, after setting its background, with the dot's index, so
     * callers can style each dot.
     */
    public interface OnIndicatorCreatedListener {
        void onItemCreated(View view, int position);
    }
}
