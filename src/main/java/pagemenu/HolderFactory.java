package pagemenu;

import android.view.View;

import com.valsano.zhyb_android.widget.pagemenu.holder.AbstractHolder;

/** Makes the item views of a PageMenuLayout page: the layout each item inflates and its holder. */
public interface HolderFactory {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
