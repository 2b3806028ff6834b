package com.valsano.zhyb_android.ui.home.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class OtherRegistDeptManaActivity extends DepartmentManageActivity {
    public String fixmedinsCode;
    public String fixmedinsName;

    @Override
    public void initData() {
        // The extras are read before super.initData, so they are already set for any load that
        // call starts; missing values are sent as empty strings.
        fixmedinsCode  = getIntent().getStringExtra("fixmedins_code");
        fixmedinsName  = getIntent().getStringExtra("fixmedins_name");

        super.initData();
    }

    @Override
    public void loadData(){
        // Each request asks for 20 rows of the page given by pageIndex.
        DepartmentManageModel.sendDepartmentManageRequest_otherReg(TAG, String.valueOf(pageIndex), "20", StringUtils.orEmpty(fixmedinsCode), StringUtils.orEmpty(fixmedinsName),new ResultCallback<DepartmentManageModel>() {
            @Override
            public void onResult(DepartmentManageModel result, String tipInfo) {
                stopRefreshOrLoading();

                onLoadMoreFail();
                showShortToast(tipInfo);
            }

            @Override
            public void onSuccess(DepartmentManageModel result) {
                stopRefreshOrLoading();

                List<DepartmentManageModel.DataBean> list = result.getData();

                if (adapter != null && list != null) {
                    for (DepartmentManageModel.DataBean dataBean : list) {
                        // The first dictionary entry whose value equals the department's caty
                        // supplies caty_name; with no match, caty_name is left unset.
                        for (DataDicModel dict : DictionaryOptions.getInstance().getDeptDicts()) {
                            if (dataBean.getCaty().equals(dict.getValue())) {
                                dataBean.setCaty_name(dict.getLabel());
                                break;
                            }
                        }
                    }

                    if (pageIndex == 0){
                        adapter.setNewData(list);
                    }else{
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends load-more, and when fewer than 8 rows are loaded in
                    // total, loadMoreEnd is called with true.
                    if (list.isEmpty()){
                        if (adapter.getData().size() < 8){
                            adapter.loadMoreEnd(true);
                        }else{
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }
}
