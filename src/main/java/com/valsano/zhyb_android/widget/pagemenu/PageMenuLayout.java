/*
 * A ViewPager that splits a list into pages of rowCount × spanCount items. Each page is a
 * RecyclerView with a vertical grid of spanCount columns, backed by an EntranceAdapter that shows
 * that page's slice, and the pages go to a PageViewPagerAdapter. Row and column counts come from
 * XML attributes, the setters, or the populatePages arguments, and setItems reuses whatever values
 * are current. Touch dispatch keeps the parent from stealing horizontal drags but lets it take
 * vertical ones, and measuring sizes the pager to its tallest page.
 */
package com.valsano.zhyb_android.widget.pagemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.widget.pagemenu.adapter.EntranceAdapter;
import com.valsano.zhyb_android.widget.pagemenu.adapter.PageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pagemenu.HolderFactory;

public class PageMenuLayout<T> extends ViewPager {
    //垂直行数
    public int rowCount = 2;
    //水平行数
    public int spanCount = 5;

    /**
     * Raw screen coordinates of the previous touch event; -1 until the first ACTION_DOWN.
     */
    public int lastX = -1;
    public int lastY = -1;

    //页数
    public int pageCount = 0;

    public PageMenuLayout(@NonNull Context context) {
        // This constructor skips initAttributes, so rowCount and spanCount keep their defaults of
        // 2 and 5.
        super(context, null);
    }

    public PageMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        if (array != null) {
            // Attributes are read by their index in the styleable array: index 0 for rows, index 1
            // for columns, with defaults 2 and 5.
            rowCount = array.getInteger(0, 2);
            spanCount = array.getInteger(1, 5);
            array.recycle();
        }
    }

    /**
     * 填充页面
     *
     * @param rowCount      每页行数
     * @param spanCount     每页列数
     * @param items         填入的item数据，可以是任意的实体
     * @param holderFactory view holder生成工厂
     */
    public void populatePages(int rowCount, int spanCount, @NonNull List<T> items, @NonNull HolderFactory holderFactory) {

        // A null list is treated as empty, which gives zero pages.
        if(items==null)
            items=new ArrayList<>();
        // Both counts are stored before the zero check, so even an early return changes the values
        // that a later setItems uses.
        this.rowCount = rowCount;
        this.spanCount = spanCount;

        final int pageSize = rowCount * spanCount;

        // Returns before any division or page is built, leaving the current adapter and pageCount
        // as they were.
        if (rowCount == 0 || spanCount == 0) {
            return;
        }

        // Rounds up so a partial last page still gets a page; for example, 23 items at 2×5 gives
        // ceil(2.3) = 3 pages, the last holding 3 items.
        pageCount = (int) Math.ceil(items.size() * 1.0 / pageSize);
        List<View> pageViews = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
            // Each page gets the whole list plus its own index; the adapter works out its slice
            // from these.
            recyclerView.setAdapter(new EntranceAdapter<>(holderFactory, items, i, pageSize));

            pageViews.add(recyclerView);
        }

        PageViewPagerAdapter adapter = new PageViewPagerAdapter(pageViews);
        // Replaces the pager's adapter on every call, so pages built by earlier calls are dropped.
        setAdapter(adapter);
    }

    /**
     * 事件分发，解决滑动冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pager claims the gesture from the start; the move handling below may hand it
                // back to the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE: {
                int deltaX = 0;
                int deltaY = 0;
                // ACTION_DOWN sets lastX and lastY. The first move is therefore measured
                // from the point where this gesture started.
                deltaX += Math.abs(currentX - lastX);
                deltaY += Math.abs(currentY - lastY);

                // A move at least as wide as it is tall keeps the parent out, and ties go to the
                // pager. For example, dx 12 and dy 5 blocks the parent, while dx 3 and dy 9 lets
                // it intercept for vertical scrolling.
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Updating after every move makes each delta measure a single event rather than
                // the whole gesture.
                lastX = currentX;
                lastY = currentY;
            }
            break;
            default:
                break;
        }
        // The event always continues to the normal ViewPager dispatch, whatever the parent was
        // told.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 测量目标高度，取所有页中高度最高的一个作为显示高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager adds its pages while it measures: measured first, pages set before the first
        // layout are there to be measured below, instead of leaving the pager 0 high.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The unspecified height lets each page report its natural height for the current
            // width.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));

            int h = child.getMeasuredHeight();
            if (h > height)
                height = h;
        }

        // The pager gets exactly the tallest page's height, or 0 when it has no children yet.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置item
     *
     * @param items         item项
     * @param holderFactory 工厂类
     */
    public void setItems(@NonNull List<T> items, @NonNull HolderFactory holderFactory) {
        // Uses the current counts, so a setRowCount or setSpanCount made earlier takes effect
        // here.
        populatePages(rowCount, spanCount, items, holderFactory);
    }

    /**
     * 返回一共有多少页
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 设置行数
     */
    public void setRowCount(int rowCount) {
        // Rebuilds nothing; the new value is used only by the next setItems.
        this.rowCount = rowCount;
    }

    /**
     * 设置列数
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
