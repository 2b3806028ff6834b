/*
 * Builds a fixed menu of prescription actions and opens the matching screen when an entry is
 * tapped. populateOptions adds the two prescribing entries only when the stored user type is "2",
 * and adds the detail-view entry last in every case. onItemClicked matches the tapped item's text
 * against the same labels, so a label changed in one method must be changed in the other.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.PrescrSelectAdapter;
import com.valsano.zhyb_android.ui.home.model.PrescrSelectModel;

import java.util.ArrayList;
import java.util.List;

import app.auth.UserInfoStore;

public class PrescrSelectActivity extends BaseRecyclerViewActivity {


    public static void launch(Context context) {
        context.startActivity(new Intent(context, PrescrSelectActivity.class));
    }

    @Override
    public void createAdapter() {
        adapter = new PrescrSelectAdapter();
    }

    @Override
    public void initData() {
        super.initData();

        populateOptions();
    }

    public void populateOptions() {

        List<PrescrSelectModel> data = new ArrayList<>();

        if ("2".equals(UserInfoStore.getType())) {

            data.add(new PrescrSelectModel(2131165643, "开立西药中成药处方"));
            data.add(new PrescrSelectModel(2131165637, "开立中药处方"));
        }

        data.add(new PrescrSelectModel(2131165676, "处方详情查看"));

        adapter.setNewData(data);
    }


    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

        PrescrSelectAdapter prescrSelectAdapter = (PrescrSelectAdapter) adapter;

        PrescrSelectModel item = prescrSelectAdapter.getItem(position);

        // nullToEmpty guards the switch, because switching on a null String throws
        // NullPointerException; text matching no case does nothing.
        String text = StringUtils.nullToEmpty(item.getText());

        switch (text) {

            case "开立西药中成药处方":

                OpenWestPrescrActivity.start(this);
                break;
            case "开立中药处方":

                OpenChinaPrescrActivity.start(this);
                break;
            case "处方详情查看":

                PrescrActivity_pharmacist.start(this);
                break;
        }
    }
}
