/*
 * Lists the person's insurance records in a refreshable RecyclerView, with a header showing the
 * name and a masked ID number. initData adds the header and starts a refresh. loadData sends the
 * query for the ID card number from InsuredUserStore, and its result fills the header and replaces
 * the list. Tapping a record's title row folds or unfolds its detail section.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.adapter.PersonalInsuInfoQueryAdapter;
import com.valsano.zhyb_android.ui.insured.model.PersonalInsuInfoQueryModel;

import api.ResultCallback;
import app.auth.InsuredUserStore;

/**
 * 个人参保信息查询
 */
public class PersonalInsuInfoQueryActivity extends BaseRecyclerViewActivity {

    public TextView tv_name, tv_certno;

    @Override
    public int getLayoutId() {
        return 2131427507;
    }

    @Override
    public void createAdapter() {
        adapter = new PersonalInsuInfoQueryAdapter();
        // Keeps the header visible together with the empty view when no records are loaded.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void initData() {
        super.initData();
        // The header is added before the first refresh so tv_name and tv_certno exist when data
        // arrives.
        addHeaderView();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    public final void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(2131427860, recyclerView, false);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_certno = (TextView) headerView.findViewById(R.id.tv_certno);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void loadData() {
        PersonalInsuInfoQueryModel.sendPersonalInsuInfoQueryRequest(TAG, "02",
                InsuredUserStore.getIdCardNo(), new ResultCallback<PersonalInsuInfoQueryModel>() {
                    @Override
                    public void onSuccess(PersonalInsuInfoQueryModel personalInsuInfoQueryModel) {
                        // Called in both callbacks so the refresh state never stays on.
                        stopRefreshOrLoading();
                        if (personalInsuInfoQueryModel.getData() != null) {
                            updateBaseInfo(personalInsuInfoQueryModel.getData());
                        }
                    }

                    @Override
                    public void onResult(PersonalInsuInfoQueryModel personalInsuInfoQueryModel, String errorCode) {
                        stopRefreshOrLoading();
                        showShortToast(errorCode);
                    }
                });
    }

    public final void updateBaseInfo(PersonalInsuInfoQueryModel.DataBean data) {
        if (data.getBaseinfo() != null) {
            PersonalInsuInfoQueryModel.DataBean.BaseinfoBean baseinfo = data.getBaseinfo();
            if (tv_name != null) {
                tv_name.setText(StringUtils.defaultIfEmpty(baseinfo.getPsn_name(), "--"));
            }
            if (tv_certno != null) {
                // Only the masked form of the certificate number is put on screen.
                String maskedIdCard = StringUtils.maskIdCard(baseinfo.getCertno());
                tv_certno.setText(maskedIdCard);
            }
        }
        if (adapter != null) {
            // A null record list leaves the previous list in place.
            if (data.getInsuinfo() != null) {
                adapter.setNewData(data.getInsuinfo());
            }
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter baseQuick, View view, int position) {
        super.onChildClicked(baseQuick, view, position);
        if (view.getId() == R.id.ll_title_head) {
            PersonalInsuInfoQueryAdapter adapter = (PersonalInsuInfoQueryAdapter) baseQuick;
            PersonalInsuInfoQueryModel.DataBean.InsuinfoBean item = adapter.getItem(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_iconup);
            // RecyclerView rows include the one header view, so the data item at position sits in
            // row position + 1. For example, the first record, at position 0, is row 1.
            LinearLayout ll_content = (LinearLayout) baseQuick.getViewByPosition(recyclerView, position + 1,
                    R.id.ll_footer_info);

            // If the detail layout is not found, for example when the row is not bound, neither
            // the view nor the item's open flag changes.
            if (item != null) {
                if (imageView != null) {
                    if (ll_content != null) {
                        // The open flag is kept on each item. The arrow is rotated 180 when a
                        // record is folded and 0 when it is open.
                        if (item.isOpen()) {
                            item.setOpen(false);
                            ll_content.setVisibility(View.GONE);
                            imageView.setRotation(180);
                        } else {
                            item.setOpen(true);
                            ll_content.setVisibility(View.VISIBLE);
                            imageView.setRotation(0);
                        }
                    }
                }
            }
        }
    }
}
