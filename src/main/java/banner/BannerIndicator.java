package banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** Row of dots under a banner, one a page; the current page's dot is white, the others grey. */
public class BannerIndicator<T> {

    private LinearLayout dots;

    public View create(Context context, int count) {
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, size);
            dots.addView(dot, params);
        }
        select(0);
        return dots;
    }

    public void select(int position) {
        if (dots == null) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(shape);
        }
    }
}
