package loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valsano.zhyb_android.R;

/**
 * The app's paging footer: "loading", "failed, tap to retry" and "no more data" rows.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.appcore_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
