/*
 * Runs short, 250 ms linear property animations on views: a half-turn for an expand arrow and a
 * brief pulse in size.
 */
package pf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ViewAnimators {
    public static void rotateArrow(ImageView imageView, boolean isExpanding) {
        // Expanding turns from 0 to 180 degrees, and collapsing turns from 180 back to 0. The
        // start value is fixed, so a call made mid-turn jumps to it first.
        float toRotation = 0.0f;
        float fromRotation;
        if (isExpanding) {
            fromRotation = 0.0f;
            toRotation = 180.0f;
        } else {
            fromRotation = 180.0f;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", fromRotation, toRotation);
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    public static void bounceView(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes grow to 1.05 and return to 1.0 together, around the view's pivot, which
        // defaults to its centre.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.05f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.05f, 1.0f)
        );
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }
}
