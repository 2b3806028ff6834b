package pf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ViewAnimators {
    public static void rotateArrow(ImageView imageView, boolean isExpanding) {
        float f = 0.0f;
        float f2;
        if (isExpanding) {
            f2 = 0.0f;
            f = 180.0f;
        } else {
            f2 = 180.0f;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", f2, f);
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    public static void bounceView(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.05f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.05f, 1.0f)
        );
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }
}
