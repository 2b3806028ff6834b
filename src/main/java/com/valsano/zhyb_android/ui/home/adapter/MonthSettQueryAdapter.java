/*
 * Binds selectable month options to shape-styled text chips, restyling each chip's stroke, fill
 * and text color from the item's isChoose flag. The selection lives in the items themselves, so a
 * caller moves it by changing isChoose on the items and rebinding the affected rows.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.home.model.MonthSettModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

public class MonthSettQueryAdapter extends BaseQuickAdapter<MonthSettModel, BaseViewHolder> {
    public MonthSettQueryAdapter() {
        super(2131427820, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MonthSettModel item) {
        ShapeTextView stView = helper.getView(2131232715);
        stView.setText(StringUtils.orEmpty(item.getShowText()));

        // Chosen chips get a transparent stroke, color_4970e0 fill and white text; unchosen ones
        // get a color_333333 stroke, transparent fill and color_333333 text. Both branches set all
        // three values, so a recycled chip never keeps the previous style.
        if(item.isChoose()){
            stView.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(R.color.bar_transparent)).setSolidColor(mContext.getResources().getColor(R.color.color_4970e0)).intoBackground();
            stView.setTextColor(mContext.getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        }else{//未选中
            stView.getShapeDrawableBuilder().setStrokeColor(mContext.getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333)).setSolidColor(mContext.getResources().getColor(R.color.bar_transparent)).intoBackground();
            stView.setTextColor(mContext.getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));

        }
    }
}
