/*
 * Shows one news item. start passes its id under "id", and initData reads it into newsId, shows a
 * wait dialog and requests the detail. The success callback then writes the title, creation date
 * and body into the views bound in initView, and also uses the title as the screen title.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.NewsDetailModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import com.frame.compiler.utils.StringUtils;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity {

    public static void start(Context act, String newsId) {
        Intent intent = new Intent(act, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        act.startActivity(intent);
    }

    /**
     * Starts as an empty string, but initData overwrites it with the intent extra, which is null
     * when the extra is absent.
     */
    public String newsId = "";
    public TextView titleView;
    public TextView dateView;
    public TextView contentView;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_news_detail;
    }

    @Override
    public void initData() {
        newsId = getIntent().getStringExtra("id");
        super.initData();

        showWaitDialog();
        loadNewsDetail();
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(com.valsano.zhyb_android.R.id.tv_date);
        contentView = findViewById(R.id.tv_content);
    }

    public final void loadNewsDetail() {
        NewsDetailModel.sendNewsDetailRequest(TAG, newsId, new ResultCallback<NewsDetailModel>() {
            @Override
            public void onResult(NewsDetailModel result, String msg) {
                // Ends the wait and shows the returned message; the views keep their layout text.
                hideWaitDialog();

                showShortToast(msg);
            }

            @Override
            public void onSuccess(NewsDetailModel data) {
                hideWaitDialog();

                NewsDetailModel.DataBean bean = data.getData();
                // With no data in the response, nothing is filled in and the screen keeps its
                // layout text.
                if (bean != null) {
                    setTitle(StringUtils.safeString(bean.getTitle()));
                    titleView.setText(StringUtils.safeString(bean.getTitle()));
                    dateView.setText(StringUtils.safeString(bean.getCreateDT()));
                    contentView.setText(StringUtils.safeString(bean.getContent()));
                }
            }
        });
    }
}
