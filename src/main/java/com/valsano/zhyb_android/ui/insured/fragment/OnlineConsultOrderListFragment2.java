/*
 * Same order list, with lazy loading on, no page reset in initData, and needRefresh cleared on
 * every resume so that returning never triggers the parent's reload.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

public class OnlineConsultOrderListFragment2 extends OnlineConsultOrderListFragment {


    public static OnlineConsultOrderListFragment2 newInstanceForStatus(String status){
        OnlineConsultOrderListFragment2 fragment = new OnlineConsultOrderListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume so the parent's check always sees false.
        needRefresh = false;
        super.onResume();
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initFlags() {
        lazyLoad = true;
    }



}
