/*
 * Reuses the WestCataEnaListFragment list with its own adapter and tap handling, where from picks
 * what a tap does. With "1" the tapped CatalogueModel opens in UpdateMedSerEnaCataActivity. With
 * "2" it goes back to a SelectCataManageActivity as the "catalogueModels" result with RESULT_OK
 * and that activity finishes.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateMedSerEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.MedSerCataEnaListAdapter;

public class MedSerCataEnaListFragment extends WestCataEnaListFragment {

    public static MedSerCataEnaListFragment newInstance4(String list_type, String from,String listTypeName) {
        MedSerCataEnaListFragment fragment = new MedSerCataEnaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", list_type);
        bundle.putString("from", from);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The base click handler is not called, so for any from other than "1" or "2" a tap does
        // nothing.
        CatalogueModel catalogueModel = ((MedSerCataEnaListAdapter)adapter).getItem(position);
        if ("1".equals(from)) {
            UpdateMedSerEnaCataActivity.start(getContext(), catalogueModel);
        } else if ("2".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("catalogueModels", catalogueModel);
            ((SelectCataManageActivity)getActivity()).setResult(Activity.RESULT_OK, intent);
            ((SelectCataManageActivity)getActivity()).finish();
        }
    }

    /**
     * from is handed to the adapter as well, so the list and the tap handling share one mode
     * value.
     */
    @Override
    public void createAdapter() {
        adapter = new MedSerCataEnaListAdapter(from);
    }
}
