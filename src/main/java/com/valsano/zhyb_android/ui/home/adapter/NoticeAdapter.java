/*
 * Binds institution notices to rows: a text icon holding the first character of the institution
 * name, the name as title, the date part of the creation time, and a prescription-status tag. The
 * tag is shown with its own label and fill color for status "1" or "3" and hidden otherwise.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.home.model.NoticeModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class NoticeAdapter extends BaseQuickAdapter<NoticeModel.DataBean, BaseViewHolder> {
    public NoticeAdapter() {
        super(2131427827, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NoticeModel.DataBean item) {
        // In the icon text below, the isEmpty check runs before substring(0, 1), which would throw
        // on an empty string; an empty or missing name gives an empty icon.
        ShapeTextView stIsPrescription = helper.getView(2131233449);

        //图标使用第一个字的汉字
        helper.setText(R.id.iv, StringUtils.isEmpty(item.getFixmedins_name()) ? "" : item.getFixmedins_name().substring(0, 1));
        //title
        helper.setText(R.id.tv_title, StringUtils.orEmpty(item.getFixmedins_name()));
        //日期
        helper.setText(2131233484, DateUtils.convertDateFormat(item.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        //是否开方

        switch (StringUtils.orEmpty(item.getIsPrescription())) {

            // Any value other than "1" or "3", null included, hides the tag.
            case "1"://待开方
                stIsPrescription.setVisibility(View.VISIBLE);
                stIsPrescription.setText("待开方");
                // The fill color is applied through the shape builder's intoBackground, and
                // statuses "1" and "3" use different color resources so the two tags differ.
                stIsPrescription.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(2131034225)).intoBackground();
                break;
            case "3"://开方中
                stIsPrescription.setVisibility(View.VISIBLE);
                stIsPrescription.setText("开方中");
                stIsPrescription.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(2131034180)).intoBackground();
                break;
            default:
                // GONE rather than INVISIBLE, so the hidden tag takes no space and recycled rows
                // lose any tag from earlier status values.
                stIsPrescription.setVisibility(View.GONE);
                break;
        }
    }
}
