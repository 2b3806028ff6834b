/*
 * Keeps its own copy of the items and a selected index, and draws each row near the view at a
 * place given by its distance from the selected index plus the current drag offset. Touch only
 * changes that offset while dragging; on release the offset is rounded to whole rows, cleared, and
 * the index moves, so the selection changes in one step. Setters store values and ask for a redraw
 * or relayout, and onMeasure sizes the height to the visible row count.
 */
package com.frame.compiler.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.frame.compiler.widget.wheel.entity.IWheelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items (their wheel text for IWheelEntity, else toString) in rows, the
 * selected one in the middle between two divider lines. Dragging turns the wheel; on release it
 * settles on the nearest row and tells the listener. The wheel is drawn flat; the curve settings
 * are kept but not drawn.
 */
public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener<T> listener;
    private int visibleItems = 5;
    private int selectedPosition;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private float lineSpacing;
    private float dividerHeight = 1;
    private float dividerPadding;
    private boolean showDivider;
    private boolean autoFitTextSize;
    private boolean resetSelectedPosition;
    private int dividerType;
    private int curvedArcDirection;
    private float curvedArcDirectionFactor;
    /**
     * Pixels dragged since touch-down, positive moving rows down; reset to 0 on release and in
     * setData.
     */
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(16, true));
        lineSpacing = px(10, true);
        dividerPaint.setColor(Color.LTGRAY);
    }

    private float px(float value, boolean isDp) {
        return isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }

    private float rowHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full text height: ascent -30, descent 8
        // and spacing 20 give 58 px.
        return fm.descent - fm.ascent + lineSpacing;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // The selection is kept across new data unless a reset is set or it no longer fits:
        // selected 7 with 5 new items becomes 0.
        if (resetSelectedPosition || selectedPosition >= data.size()) {
            selectedPosition = 0;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        // With no data this returns null, as selectedPosition is then 0.
        return selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public void setVisibleItems(int count) {
        // At least one row, so the measured height always holds a row.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setAutoFitTextSize(boolean autoFit) {
        autoFitTextSize = autoFit;
        invalidate();
    }

    public void setSelectedRectColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setTextSize(float size, boolean isDp) {
        textPaint.setTextSize(px(size, isDp));
        requestLayout();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    /** 0 draws the dividers across the whole width, 1 only as wide as the text (plus padding). */
    public void setDividerType(int type) {
        dividerType = type;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        dividerPadding = px(padding, isDp);
        invalidate();
    }

    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = px(height, isDp);
        invalidate();
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = px(spacing, isDp);
        requestLayout();
    }

    public void setCurvedArcDirection(int direction) {
        curvedArcDirection = direction;
    }

    public void setCurvedArcDirectionFactor(float factor) {
        curvedArcDirectionFactor = factor;
    }

    private String textOf(T item) {
        if (item instanceof IWheelEntity) {
            return String.valueOf(((IWheelEntity) item).getWheelText());
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits visibleItems rows exactly: 5 rows of 58 px plus 20 px padding give 310 px,
        // within the parent's limits via resolveSize.
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float baseSize = textPaint.getTextSize();
        for (int i = 0; i < data.size(); i++) {
            // A row sits as many rows from the centre as it is from the selected index, and the
            // drag shifts all rows together.
            float y = centerY + (i - selectedPosition) * row + scrollOffset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            String text = textOf(data.get(i));
            float size = baseSize;
            if (autoFitTextSize) {
                // Shrinks one unit at a time, not below 8, until the text fits the width less
                // twice the divider padding; the base size is restored after each row.
                while (size > 8 && textPaint.measureText(text) > getWidth() - dividerPadding * 2) {
                    size -= 1;
                    textPaint.setTextSize(size);
                }
            }
            textPaint.setColor(i == selectedPosition ? selectedTextColor : normalTextColor);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent puts the text's vertical middle, not its
            // baseline, on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
            textPaint.setTextSize(baseSize);
        }
        if (showDivider) {
            float left = 0;
            float right = getWidth();
            if (dividerType == 1 && selectedPosition < data.size()) {
                // Measured at the base size, which the loop restored, so the dividers follow the
                // unshrunk text width.
                float half = textPaint.measureText(textOf(data.get(selectedPosition))) / 2 + dividerPadding;
                left = centerX - half;
                right = centerX + half;
            }
            // Both bars lie inside the selected row, one at its top edge and one at its bottom
            // edge.
            canvas.drawRect(left, centerY - row / 2, right, centerY - row / 2 + dividerHeight, dividerPaint);
            canvas.drawRect(left, centerY + row / 2 - dividerHeight, right, centerY + row / 2, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up makes the offset negative and moves to later items: -95 px with 40
                // px rows rounds 2.375 to 2, so the index grows by 2, clamped to the list.
                int moved = Math.round(-scrollOffset / rowHeight());
                scrollOffset = 0;
                setSelected(Math.max(0, Math.min(data.size() - 1, selectedPosition + moved)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setSelected(int position) {
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        invalidate();
        // The listener hears only real changes; a release within half a row of the start gives no
        // call.
        if (changed && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }
}
