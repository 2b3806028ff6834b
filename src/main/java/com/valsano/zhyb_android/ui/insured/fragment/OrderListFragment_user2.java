/*
 * Thin subclass of the user order-list fragment that only retunes two base-class flags: lazyLoad
 * is switched on and isAutoRefresh is forced off, while newInstance stores the status and approval
 * strings as fragment arguments under the keys status and isApprove.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import com.valsano.zhyb_android.ui.zhyf_user.fragment.OrderListFragment_user;

/**
 * 订单列表
 */
public class OrderListFragment_user2 extends OrderListFragment_user {

    /**
     * Both arguments go into the Bundle, but isAutoRefresh below ignores isApprove and always
     * reports false.
     */
    public static OrderListFragment_user2 newInstance(String status, String isApprove) {
        OrderListFragment_user2 fragment = new OrderListFragment_user2();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("isApprove", isApprove);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initFlags() {
        lazyLoad = true;
    }

    @Override
    public boolean isAutoRefresh(){
        return false;
    }
}
