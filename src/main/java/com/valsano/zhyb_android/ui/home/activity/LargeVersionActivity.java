/*
 * Shows a two-column grid menu of business entries and opens the matching screen when one is
 * tapped. initData adds a header view, then loads one of two menu lists from DictionaryOptions,
 * depending on whether UserInfoStore.isTypeEmpty() is true, and passes the institution type from
 * MechanismInfoUtils. onItemClicked reads the tapped item's string id and starts the screen for
 * that id. Some entries are blocked while isTypeEmpty() is true and show a toast asking the user
 * to log into a physician or pharmacist account instead.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.home.adapter.LargeVersionAdapter;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatRegListActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleTypeActivity;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

public class LargeVersionActivity extends BaseRecyclerViewActivity {

    /**
     * Starts the screen with no extras; the menu depends only on stored login and institution
     * state.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, LargeVersionActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int pos) {
        super.onItemClicked(adapter, view, pos);
        // Items are matched by their string id from the menu data; ids not listed below do
        // nothing.
        String id = ((LargeVersionAdapter) adapter).getItem(pos).getId();
        switch (id) {
            case "1001":
                BindRelatActivity.start(this);
                break;
            case "1002":
                DataVersionActivity.start(this);
                break;
            case "1003":
                DepartmentManageActivity.launch(this, "1");
                break;
            case "1004":
                DoctorManageActivity.start(this, "1");
                break;
            case "1005":
                SelectCataManageActivity.start(this, "1");
                break;
            case "1006":
                // While the type is empty, institution type "1" gets the physician-account message
                // and any other type gets the pharmacist one. The method then returns without
                // opening the registration list.
                if (UserInfoStore.isTypeEmpty()) {
                    if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                        showShortToast("请登录医师账户，进行该业务操作");
                    } else {
                        showShortToast("请登录药师账户，进行该业务操作");
                    }
                    return;
                }
                OutpatRegListActivtiy.start(this);
                break;

            case "1007":
                StmtInfoListActvity.start(this);
                break;
            case "1008":
                MonthSettQueryActivity.start(this);
                break;
            case "1009":
                // Blocked while the type is empty, with a fixed physician-account message whatever
                // the institution type.
                if (UserInfoStore.isTypeEmpty()) {
                    showShortToast("请登录医师账户，进行该业务操作");
                    return;
                }
                SettleTypeActivity.start(this);
                break;
            case "1010"://个人信息
                // Blocked while the type is empty, with a fixed pharmacist-account message.
                if (UserInfoStore.isTypeEmpty()) {
                    showShortToast("请登录药师账户，进行该业务操作");
                    return;
                }
                QueryPersonalInfoActivity.launch(this, "2");
                break;
            case "1011":
                // Institution type "1" opens the outpatient settlement records and any other type
                // opens the pharmacy records; both receive 0.
                if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                    OutpatSettleRecordActivtiy.start(this, 0);
                } else {
                    //药师结算单查询
                    PharmacySettleRecordActivtiy.start(this, 0);
                }
                break;
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        //网格布局
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void createAdapter() {
        adapter = new LargeVersionAdapter();
        // Keeps the header shown even when the menu list is empty.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_largeversion;
    }

    public final void addHeader() {
        // The header is inflated with recyclerView as parent only for layout parameters and is not
        // attached; the adapter takes ownership.
        View header = LayoutInflater.from(this).
                inflate(R.layout.header_largeversion, recyclerView, false);
        adapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        super.initData();
        // Each call to addHeader adds another header, so it runs once per initData.
        addHeader();
        // An empty type loads the large-version menu and any other type loads the secondary menu.
        // Both are chosen further by institution type.
        if (UserInfoStore.isTypeEmpty()) {
            adapter.setNewData(
                    DictionaryOptions.getInstance().getLargeVersionMenu(MechanismInfoUtils.getFixmedinsType()));
        } else {
            adapter.setNewData(
                    DictionaryOptions.getInstance().getSecondaryVersionMenu(MechanismInfoUtils.getFixmedinsType()));
        }
    }
}
