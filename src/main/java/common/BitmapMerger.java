package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Lays one bitmap over another, for example a seal over a prescription drug's picture.
 */
public class BitmapMerger {

    /** How the overlay is fitted to the base: STRETCH covers the whole base. */
    public enum ScaleMode {
        STRETCH
    }

    /** A new bitmap of the base's size: the base with the overlay drawn on top. */
    public static Bitmap merge(Bitmap base, Bitmap overlay, ScaleMode mode) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }
}
