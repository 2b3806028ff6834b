/*
 * Bottom sheet listing items that are Strings or ChooseItem objects and highlighting the one whose
 * text equals the current selection. The constructor inflates the layout, and onViewCreated
 * captures the header views and creates the adapter; refresh then pushes a new title, message,
 * selection and data into them. A refresh that arrives before that setup only stores the values
 * and shows a toast. Tapping a row's tv_choose closes the sheet and reports the item together with
 * the stored title, but only when its text differs from the current selection.
 */
package com.frame.compiler.widget.customPop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.R;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.MaxHeightRecyclerView;
import com.frame.compiler.widget.customPop.adapter.CustomBottomChooseAdapter;

import app.toast.ToastUtils;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;
import model.ChooseItem;

import razerdp.basepopup.BasePopupWindow;

public class CustomerBottomListPop<T> extends BasePopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Receives the stored title and the tapped item; it is called without a null check, so it must
     * be non-null.
     */
    public OnItemSelectListener listener;
    public CustomBottomChooseAdapter adapter;
    public TextView titleView;
    public View titleLine;
    public String title;
    public String message;
    public String selectedText;
    public List<T> data;

    public CustomerBottomListPop(Context context, OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.layout_bottom_choose_list_pop);
    }

    /**
     * 刷新数据
     *
     * @param title        pop主标题
     * @param message      弹框内容提示信息
     * @param selectedText 选择回文本
     * @param data         列表数据
     */
    public void refresh(String title, String message, String selectedText, List<T> data) {
        this.title = title;
        this.message = message;
        this.data = data;
        this.selectedText = selectedText;
        // adapter and titleView are assigned only in onViewCreated, so this check tells whether
        // the views exist yet. If they do not, message and data remain in the fields for
        // onViewCreated to apply.
        if (adapter != null && titleView != null) {
            if (StringUtils.isEmpty(message)) {
                titleView.setVisibility(View.GONE);
                titleLine.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleLine.setVisibility(View.VISIBLE);
                titleView.setText(message);
            }
            adapter.setSelectedText(selectedText);
            adapter.setNewData(data);
        } else
            ToastUtils.show("页面初始化未完成，请重新点击选择");
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        T item = (T) adapter.getItem(position);
        // Only clicks on tv_choose that ClickUtils.canClick(500) lets through are handled; every
        // other click is ignored.
        if (R.id.tv_choose == view.getId() && ClickUtils.canClick(500)) {
            dismiss();
            String value;
            // Text is derived the same way as in CustomBottomChooseAdapter.convert, so the
            // comparison with selectedText matches the highlighted row; any other item type yields
            // an empty string.
            if (item instanceof String) {
                value = (String) item;
            } else if (item instanceof ChooseItem) {
                value = ((ChooseItem) item).getText();
            } else
                value = "";
            // Tapping the row that is already selected only closes the sheet. For example, with
            // selectedText "A", tapping "A" reports nothing and tapping "B" calls onSelect(title,
            // item). With no selection, every tap is reported.
            if (StringUtils.isEmpty(selectedText) || !selectedText.equals(value))
                listener.onSelect(title, item);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.tv_dialog_title);
        titleLine = contentView.findViewById(R.id.title_line);
        MaxHeightRecyclerView rvChoose = contentView.findViewById(R.id.rl_bottom_choose);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancle);

        // Applies a message stored by an earlier refresh call that ran before the views existed.
        if (StringUtils.isEmpty(message)) {
            titleView.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            titleView.setText(message);
        }

        rvChoose.setHasFixedSize(true);
        rvChoose.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CustomBottomChooseAdapter(listener);
        rvChoose.setAdapter(adapter);
        adapter.setNewData(data);
        // Clicks on tv_choose, registered as a child-click target in the adapter's
        // onCreateViewHolder, arrive in onItemChildClick above.
        adapter.setOnItemChildClickListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnItemSelectListener<T> {
        void onSelect(String title, T current);
    }
}
