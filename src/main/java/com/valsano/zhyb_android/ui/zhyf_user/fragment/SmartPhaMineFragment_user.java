/*
 * Shows the signed-in user's avatar, masked phone number and name, all read from InsuredUserStore,
 * above two four-column grids of menu items from DictionaryOptions: order status tabs and the
 * "mine" menu. initView binds the views and initData fills them and creates both adapters, so
 * initData must run before initEvent, which attaches click listeners to those adapters. Grid taps
 * are dispatched on the item's string id to open an activity, and header taps open the message
 * list or the personal page. An event-bus observer refreshes the name while the fragment is alive,
 * and a lazily created LoginGuard gates one menu entry.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AboutUsActivity_ZhyfManage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MsgListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortMineAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddressManageActivtiy;
import com.valsano.zhyb_android.ui.zhyf_user.activity.FreeBackActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.InsuredAccountActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyCollectionActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyTracksActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderListActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PersonalActivity_user;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.LoginGuard;

import app.event.AppEventBus;

import app.transform.ImageOptions;

import app.image.ImageLoadUtils;

import observer.ValueObserver;

/**
 * 智慧云药房用户信息
 */
public class SmartPhaMineFragment_user extends BaseFragment {
    /**
     * flLayoutLeft opens the message list, while flLayoutRight is bound in initView, hidden there
     * and given no listener.
     */
    private FrameLayout flLayoutLeft,flLayoutRight;
    private ShapeRelativeLayout srlLayout;
    private ImageView ivUser;
    private TextView tvPhone,tvName;
    private CustomeRecyclerView rvList1,rvList2;
    /**
     * Both adapters are null until initData runs; they are a PhaSortMineAdapter each, one for
     * order tabs and one for service entries.
     */
    private PhaSortMineAdapter orderAdapter,serviceAdapter;
    public static SmartPhaMineFragment_user newInstance() {
        return new SmartPhaMineFragment_user();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smartphamine1;
    }

    /**
     * Stays null until menu id "5106" is first tapped, then is reused; onDestroy dismisses its
     * dialog only if it was ever created.
     */
    private LoginGuard loginGuard;

    @Override
    public void initEvent() {
        super.initEvent();
        flLayoutLeft.setOnClickListener(this);
        srlLayout.setOnClickListener(this);
        // Each order tab id maps to an order list index one below its last digit, so "4001" gives
        // 0 and "4006" gives 5; any other id is ignored.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch(orderAdapter.getItem(position).getId()){
                    case "4001":
                        OrderListActivity_user.start(getContext(),0);
                        break;
                    case "4002":
                        OrderListActivity_user.start(getContext(),1);
                        break;
                    case "4003":
                        OrderListActivity_user.start(getContext(),2);
                        break;
                    case "4004":
                        OrderListActivity_user.start(getContext(),3);
                        break;
                    case "4005":
                        OrderListActivity_user.start(getContext(),4);
                        break;
                    case "4006":
                        OrderListActivity_user.start(getContext(),5);
                        break;
                }
            }
        });
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids "5101" to "5106" each open one screen, and an unlisted id does nothing.
                switch(serviceAdapter.getItem(position).getId()){
                    case "5101":
                        AddressManageActivtiy.start(getContext());
                        break;
                    case "5102":
                        MyCollectionActivity.start(getContext());
                        break;
                    case "5103":
                        MyTracksActivity.start(getContext());
                        break;
                    case "5104":
                        FreeBackActivity.start(getContext());
                        break;
                    case "5105":
                        AboutUsActivity_ZhyfManage.start(getContext(),1);
                        break;
                    case "5106":
                        // Created on first use, so the guard exists only once the user has tried
                        // to open the insured account.
                        if (loginGuard == null) {
                            loginGuard = new LoginGuard();
                        }
                        // The insured account screen opens only when checkLogin returns true; on
                        // false this tap starts nothing.
                        if (loginGuard.checkLogin(getContext())) {
                            InsuredAccountActivity.start(getContext());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        flLayoutLeft =  view.findViewById(R.id.fl_layout_left);
        flLayoutRight =  view.findViewById(R.id.fl_layout_right);
        srlLayout = view.findViewById(R.id.srl_layout);
        ivUser = view.findViewById(R.id.iv_user);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvName = view.findViewById(R.id.tv_name);
        rvList1 = view.findViewById(R.id.rv_list1);
        rvList2 = view.findViewById(R.id.rv_list2);
        // Only the left frame stays visible and gets a listener in initEvent.
        flLayoutRight.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        super.initData();
        // Passing this fragment as owner ties the observer's registration to the fragment; it
        // updates tvName when a matching value arrives.
        AppEventBus.getInstance().observe(this, observer);
        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAvatar(), ivUser, R.drawable.bg_userdef, new ImageOptions());
        // The phone is shown masked, and a null name becomes an empty string.
        tvPhone.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
        tvName.setText(StringUtils.nullToEmpty(InsuredUserStore.getName()));
        rvList1.setHasFixedSize(true);
        // Four columns per row, so six order tabs fill one row of four and a second row of two.
        rvList1.setLayoutManager(new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false));
        orderAdapter = new PhaSortMineAdapter();
        rvList1.setAdapter(orderAdapter);

        orderAdapter.setNewData(DictionaryOptions.getInstance().getOrderStatusTabs());

        rvList2.setHasFixedSize(true);
        rvList2.setLayoutManager(new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false));
        serviceAdapter = new PhaSortMineAdapter();
        rvList2.setAdapter(serviceAdapter);

        serviceAdapter.setNewData(DictionaryOptions.getInstance().getMineMenu());
    }

    /**
     * Only the value "11" is handled: it re-reads the name from InsuredUserStore, here without the
     * nullToEmpty used in initData.
     */
    private ValueObserver<String> observer = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            switch (s) {
                case  "11":
                    tvName.setText(InsuredUserStore.getName());
                    break;
            }

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginGuard != null) {
            loginGuard.dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, then the view id picks the activity; any other id is
        // ignored.
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.fl_layout_left){
            MsgListActivity.start(getContext());

        }else if(id == R.id.srl_layout){
            PersonalActivity_user.start(getContext());

        }
    }
}
