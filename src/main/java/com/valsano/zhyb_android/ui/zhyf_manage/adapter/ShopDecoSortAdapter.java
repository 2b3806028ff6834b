/*
 * Binds the category entries of the shop-decoration screen into three row layouts chosen by item
 * type: types 1 and 2 show the category name, and type 3 shows a drag handle. Types 2 and 3 read
 * the global AppLocation.storeStatus at bind time to choose their border, fill and text colour or
 * icon, so rows change colour only when they are bound again. A DraggableController built in the
 * constructor is applied to every holder during convert and is exposed through
 * getDraggableController.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.DraggableController;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ShopDecoActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ShopStyleModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import config.AppLocation;

/**
 * 药店档口  可拖拽
 */
public class ShopDecoSortAdapter extends BaseMultiItemQuickAdapter<ShopStyleModel.DataBean.ClassificationBean, BaseViewHolder> {

    /**
     * Stored for callers. convert does not read it.
     */
    public ShopDecoActivity activity;
    /**
     * Created once per adapter and tied to it. It is the same instance that convert and the getter
     * use.
     */
    public DraggableController draggableController;

    public ShopDecoSortAdapter(ShopDecoActivity activity) {
        // A null list starts the adapter empty. Each entity's item type selects one of the three
        // layouts registered below.
        super(null);
        //分类名称
        addItemType(1, R.layout.item_shop_deco_sort1);
        addItemType(2, R.layout.item_shop_deco_sort2);
        //可拖拽类型
        addItemType(3, R.layout.item_shop_deco_sort3);
        this.activity = activity;
        draggableController = new DraggableController(this);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ShopStyleModel.DataBean.ClassificationBean entity) {

        // Runs for every row type, not only the drag-handle type 3, and before any type-specific
        // binding.
        draggableController.initView(baseViewHolder);
        // This is the type registered with addItemType for this entity, one of 1, 2 or 3.
        int viewType = baseViewHolder.getItemViewType();
        switch (viewType) {
            // Type 1 keeps its layout colours. Only types 2 and 3 change with AppLocation.storeStatus.
            case 1:
                ShapeTextView cateName0 = baseViewHolder.getView(R.id.tv_cate_name0);
                cateName0.setText(entity.getCatalogueName());
                break;
            case 2:
                ShapeTextView cateName1 = baseViewHolder.getView(R.id.tv_cate_name1);
                cateName1.setText(entity.getCatalogueName());
                // AppLocation.storeStatus "1" selects the alternate colour set. Any other value, null
                // included, uses the theme colour.
                if ("1".equals(AppLocation.storeStatus)) {
                    cateName1.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(R.color.btn_normal_bg_color))
                            .setSolidColor(mContext.getResources().getColor(R.color.btn_selected_bg_color))
                            .intoBackground();
                    cateName1.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
                } else {
                    cateName1.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(R.color.font_theme_color))
                            .setSolidColor(Color.parseColor("#264870E0"))
                            .intoBackground();
                    cateName1.setTextColor(mContext.getResources().getColor(R.color.font_theme_color));
                }
                break;
            case 3:
                ShapeFrameLayout drag = baseViewHolder.getView(R.id.fl_drag);
                ImageView ivDrag = baseViewHolder.getView(R.id.iv_drag);

                // Uses the same storeStatus test as type 2. It also swaps the handle icon between
                // two mipmaps so the icon matches the chosen colours.
                if ("1".equals(AppLocation.storeStatus)) {
                    drag.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(R.color.btn_normal_bg_color))
                            .setSolidColor(mContext.getResources().getColor(R.color.btn_selected_bg_color))
                            .intoBackground();
                    ivDrag.setImageResource(R.mipmap.icon_zhuangxiu1);
                } else {
                    drag.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(R.color.font_theme_color))
                            .setSolidColor(Color.parseColor("#264870E0"))
                            .intoBackground();
                    ivDrag.setImageResource(R.mipmap.icon_zhuangxiu);
                }
                break;
            default:
        }
    }

    /**
     * Returns the controller built in the constructor, which is the one convert attaches to each
     * holder.
     */
    public DraggableController getDraggableController() {
        return draggableController;
    }

}
