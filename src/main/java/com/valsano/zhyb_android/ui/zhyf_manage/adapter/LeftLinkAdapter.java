/*
 * Drives the left-hand category list, where each item's choose string selects its background. "1"
 * is the selected item, white with a check icon. "top01" is the item just above it, grey with a
 * rounded bottom-right corner. "bottom01" is the item just below it, grey with a rounded top-right
 * corner. "0" is plain grey. updateChoose moves this three-item highlight from the old index to
 * the new one by resetting or restyling the neighbours and notifying each changed position.
 * convert only renders whichever state is stored.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;

/**
 * 左侧链接列表
 */
public class LeftLinkAdapter extends BaseQuickAdapter<PhaSortModel.DataBean, BaseViewHolder> {
    public LeftLinkAdapter() {
        super(R.layout.item_classify_sort, null);
    }

    /**
     * 更新选中模式
     *
     * @param size     数量
     * @param selected 之前选中的下标
     * @param id       当前选中的下标
     */
    public void updateChoose(int size, int selected, int id) {
        // Each branch first handles the old highlight and then styles the new neighbours; the new
        // index itself is set to "1" after the branches. Here the new index is one below the old
        // one, so the old selected item becomes the new "top01" and only the old upper neighbour
        // needs resetting.
        if (id - 1 == selected) {
            getData().get(selected).setChoose("top01");
            notifyItemChanged(selected);
            if (id + 1 < size) {
                getData().get(id + 1).setChoose("bottom01");
                notifyItemChanged(id + 1);
            }
            if (selected - 1 >= 0) {
                getData().get(selected - 1).setChoose("0");
                notifyItemChanged(selected - 1);
            }
        } else if (id + 1 == selected) {
            if (id - 1 >= 0) {
                getData().get(id - 1).setChoose("top01");
                notifyItemChanged(id - 1);
            }
            getData().get(selected).setChoose("bottom01");
            notifyItemChanged(selected);
            if (selected + 1 < size) {
                getData().get(selected + 1).setChoose("0");
                notifyItemChanged(selected + 1);
            }
        } else if (id - 2 == selected) {
            if (selected - 1 >= 0) {
                getData().get(selected - 1).setChoose("0");
                notifyItemChanged(selected - 1);
            }
            getData().get(selected).setChoose("0");
            notifyItemChanged(selected);
            if (selected + 1 < size) {
                getData().get(selected + 1).setChoose("top01");
                notifyItemChanged(selected + 1);
            }
            if (id + 1 < size) {
                getData().get(id + 1).setChoose("bottom01");
                notifyItemChanged(id + 1);
            }
        } else if (id + 2 == selected) {
            if (selected - 1 >= 0) {
                getData().get(selected - 1).setChoose("bottom01");
                notifyItemChanged(selected - 1);
            }
            getData().get(selected).setChoose("0");
            notifyItemChanged(selected);
            if (selected + 1 < size) {
                getData().get(selected + 1).setChoose("0");
                notifyItemChanged(selected + 1);
            }
            if (id - 1 >= 0) {
                getData().get(id - 1).setChoose("top01");
                notifyItemChanged(id - 1);
            }
        } else {
            if (selected - 1 >= 0) {
                getData().get(selected - 1).setChoose("0");
                notifyItemChanged(selected - 1);
            }
            getData().get(selected).setChoose("0");
            notifyItemChanged(selected);
            if (selected + 1 < size) {
                getData().get(selected + 1).setChoose("0");
                notifyItemChanged(selected + 1);
            }
            if (id - 1 >= 0) {
                getData().get(id - 1).setChoose("top01");
                notifyItemChanged(id - 1);
            }
            if (id + 1 <size){
                getData().get(id + 1).setChoose("bottom01");
                notifyItemChanged(id + 1);
            }
        }
        getData().get(id).setChoose("1");
        notifyItemChanged(id);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhaSortModel.DataBean dataBean) {
        ShapeFrameLayout parent = holder.getView(R.id.sflayout);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(StringUtils.emptyIfNull(dataBean.getCatalogueName()));
        String choose = dataBean.getChoose();
        // choose must be non-null, because switching on a null String throws a
        // NullPointerException. Any value outside the four cases leaves the recycled background
        // and check icon unchanged.
        switch (choose) {
            case "0":
                parent.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(R.color.colorF6F6F6))
                        .setTopRightRadius(0)
                        .setBottomRightRadius(0)
                        .intoBackground();
                ivCheck.setVisibility(View.GONE);
                break;
            case "1":
                parent.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(R.color.white))
                        .setTopRightRadius(0)
                        .setBottomRightRadius(0)
                        .intoBackground();
                ivCheck.setVisibility(View.VISIBLE);
                break;
            case "top01":
                parent.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(R.color.colorF6F6F6))
                        .setTopRightRadius(0)
                        .setBottomRightRadius(mContext.getResources().getDimensionPixelSize(R.dimen.dp_30))
                        .intoBackground();
                ivCheck.setVisibility(View.GONE);
                break;
            case "bottom01":
                parent.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(R.color.colorF6F6F6))
                        .setTopRightRadius(mContext.getResources().getDimensionPixelSize(R.dimen.dp_30))
                        .setBottomRightRadius(0)
                        .intoBackground();
                ivCheck.setVisibility(View.GONE);
                break;
        }
    }
}
