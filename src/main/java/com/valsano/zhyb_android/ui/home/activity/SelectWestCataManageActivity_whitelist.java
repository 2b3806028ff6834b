/*
 * Reuses the western catalogue list of SelectWestCataManageActivity2 with its own layout, but
 * turns a tapped entry into an add-whitelist step. The bean goes to AddWhiteListActivity as
 * "resultObjBean". Only when that screen returns RESULT_OK does this screen also return RESULT_OK,
 * with no data, and close.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;

public class SelectWestCataManageActivity_whitelist extends SelectWestCataManageActivity2 {
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cata_manage;
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // super is not called here, so this is the only tap handling. A null item does nothing.
        WestCataListModel.DataBean resultObjBean = ((WestCataAdapter) adapter).getItem(position);
        if (resultObjBean!=null){
            Intent intent = new Intent(this,AddWhiteListActivity.class);
            intent.putExtra("resultObjBean",resultObjBean);
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK) {
                        //添加白名单成功后返回结果
                        setResult(RESULT_OK);
                        goFinish();
                    }
                }
            });
        }

    }
}
