/*
 * Bottom sheet that lists plain strings. The constructor stores the title, items, preselected
 * index, caller payload and listener, then inflates the layout; onViewCreated reads those fields
 * to fill the header and build a BottomChooseAdapter. Tapping a row closes the sheet and passes
 * the row's tagged text and index, plus the payload, to the listener, while Cancel only closes it.
 */
package com.frame.compiler.widget.customPop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.compiler.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.adapter.BottomChooseAdapter;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class BottomListPop<T> extends BasePopupWindow {
    public T extra;
    public String title;
    public ArrayList<String> items;
    public OnItemChooseListener listener;
    /**
     * Index of the row the adapter should mark as chosen; this class only passes it through to
     * BottomChooseAdapter.
     */
    public int selectedPosition;

    public BottomListPop(Context context, String title, ArrayList<String> items, T extra, int selectedPosition, OnItemChooseListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.extra = extra;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        // The fields are assigned before this call, so onViewCreated, which the popup library runs
        // for the inflated view, finds them already set.
        setContentView(R.layout.layout_bottom_pop);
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
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvChoose = contentView.findViewById(R.id.rl_bottom_choose);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancle);

        // A title that StringUtils.isEmpty rejects hides the header entirely rather than leaving a
        // blank row.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        rvChoose.setHasFixedSize(true);
        rvChoose.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        BottomChooseAdapter adapter = new BottomChooseAdapter(items, selectedPosition);
        rvChoose.setAdapter(adapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The casts below require the adapter to have tagged each row view with a String under
        // tag_1 and an Integer under tag_2.
        adapter.setOnChooseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                String tag = (String) v.getTag(R.id.tag_1);
                Integer index = (Integer) v.getTag(R.id.tag_2);
                // Unboxing index fails if tag_2 holds null, and the listener is called without a
                // null check, so a non-null listener must be passed to the constructor.
                listener.onItemChoose(tag, index, extra);
            }
        });
    }

    /**
     * 完成回调
     *
     * @param <T> 指定参数
     */
    public interface OnItemChooseListener<T> {
        void onItemChoose(String item, int position, T extra);
    }
}
