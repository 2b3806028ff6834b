/*
 * Binds notification entries to rows showing the title and the date part of the creation time.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.NotifyModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class NewsAdapter extends BaseQuickAdapter<NotifyModel.DataBean, BaseViewHolder> {
    public NewsAdapter() {
        super(2131427825, null);
    }

    /**
     * convertDateFormat reads the creation time as yyyy-MM-dd HH:mm:ss and rewrites it as
     * yyyy-MM-dd, dropping the time of day.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, NotifyModel.DataBean item) {
        //title
        helper.setText(R.id.tv_title, StringUtils.orEmpty(item.getTitle()));
        //日期
        helper.setText(2131233484, DateUtils.convertDateFormat(item.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

    }
}
