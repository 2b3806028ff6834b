package auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Drawable helpers.
 */
public class DrawableUtils {

    /** The drawable with the overlay resource stretched over it, as one drawable. */
    public static Drawable applyOverlay(Context context, Drawable drawable, int overlayResId) {
        Drawable overlay = context.getDrawable(overlayResId);
        if (drawable == null || overlay == null) return drawable;
        return new LayerDrawable(new Drawable[]{drawable, overlay});
    }
}
