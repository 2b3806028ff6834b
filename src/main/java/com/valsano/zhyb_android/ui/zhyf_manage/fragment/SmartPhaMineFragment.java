/*
 * Builds the pharmacy "mine" screen. initView binds the header, order and service views; initData
 * fills them from UserInfoStore and DictionaryOptions; initListener routes taps to other
 * activities. The order grid is always filled, while the service grid is filled only for user
 * types "1" and "2" and is hidden otherwise. Both grids use PhaSortMineAdapter and choose their
 * action from each item's string id. The adapters are created in initData, so initListener must
 * run after it, and the service listener is skipped when its adapter was never made.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisDeliveManageActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MsgListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfDoctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfMana;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAddressActivity_Manage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyIssuedPrescrActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyQualiActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.PersonalActivity_Zhyf;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettingActivity_ZhyfManage;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortMineAdapter;

import app.transform.ImageOptions;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

import app.image.ImageLoadUtils;

/**
 * @Description 智慧药房 - 药房，我的页面
 */
public class SmartPhaMineFragment extends BaseFragment {

    /**
     * These view fields are public and stay null until initView looks them up in the inflated
     * layout.
     */
    public FrameLayout messageLayout;
    public FrameLayout settingLayout;
    public ShapeRelativeLayout personalLayout;// 个人信息
    public ImageView avatarImage; // 头像
    public TextView nameText;
    public TextView roleText;


    public CustomeRecyclerView orderSortRecyclerView;
    public ShapeLinearLayout serviceSectionLayout;
    public CustomeRecyclerView serviceSortRecyclerView;

    /**
     * Both adapters are created in initData, not in initView. serviceSortAdapter stays null unless
     * the user type is "1" or "2".
     */
    public PhaSortMineAdapter orderSortAdapter;
    public PhaSortMineAdapter serviceSortAdapter;

    /**
     * This factory takes no arguments because the fragment reads all its data from UserInfoStore
     * and DictionaryOptions, not from a Bundle.
     */
    public static SmartPhaMineFragment newInstance() {
        return new SmartPhaMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_mine_pha;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The three header views share this fragment's onClick, which tells them apart by view id.
        messageLayout.setOnClickListener(this); // 消息
        settingLayout.setOnClickListener(this); // 设置
        personalLayout.setOnClickListener(this);  // 个人

        orderSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids map in order to OrderListActivity tabs: "4001" opens tab 0, "4003" opens tab
                // 2, and so on up to "4006", which opens tab 5. Any other id falls through the
                // switch and opens nothing.
                String id = orderSortAdapter.getItem(position).getId();

                switch (id){
                    case "4001":
                        OrderListActivity.startWithTab(getContext(), 0);
                        break;
                    case "4002":
                        OrderListActivity.startWithTab(getContext(), 1);
                        break;
                    case "4003":
                        OrderListActivity.startWithTab(getContext(), 2);
                        break;
                    case "4004":
                        OrderListActivity.startWithTab(getContext(), 3);
                        break;
                    case "4005":
                        OrderListActivity.startWithTab(getContext(), 4);
                        break;
                    case "4006":
                        OrderListActivity.startWithTab(getContext(), 5);
                        break;
                }

            }
        });

        // The guard is needed because serviceSortAdapter exists only for user types "1" and "2".
        // For any other type, no service listener is attached.
        if (serviceSortAdapter!=null)
        serviceSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = serviceSortAdapter.getItem(position).getId();

                switch (id){
                    case "4101":// 我的账户
                        // The account screen depends on the user type. "1" opens the manager
                        // account and "2" opens the doctor account. Any other type does nothing,
                        // although only those two types ever get this list.
                        if ("1".equals(UserInfoStore.getType()))// 管理员
                            MyAccountActivity_ZhyfMana.start(getContext());
                        else if ("2".equals(UserInfoStore.getType())) // 医生
                            MyAccountActivity_ZhyfDoctor.start(getContext());
                        break;
                    case "4102":// 我的资质
                        MyQualiActivity.start(getContext());
                        break;
                    case "4103":// 收货地址管理
                        MyAddressActivity_Manage.start(getContext());
                        break;
                    case "4104":// 物流配送管理
                        LogisDeliveManageActivity.start(getContext());
                        break;
                    case "4105":// 我的处方
                        MyIssuedPrescrActivity.start(getContext());
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // Loads the stored avatar URL into the square avatar view and passes the default avatar
        // mipmap as its fallback image.
        ImageLoadUtils.loadSquareWithTransform(
                UserInfoStore.getThrAccessoryUrl(),
                avatarImage,
                R.mipmap.ic_mine_default_avatar,
                new ImageOptions());

        // The settings icon shows only when the stored user type is empty. Any set type hides it.
        if (UserInfoStore.isTypeEmpty())
            settingLayout.setVisibility(View.VISIBLE);
        else settingLayout.setVisibility(View.GONE);

        String gPhone = UserInfoStore.getDrPhone();
        // The masked phone number goes into nameText, not the user's name.
        String sPhone = StringUtils.maskPhone(gPhone);
        nameText.setText(sPhone);

        String gName = UserInfoStore.getUserName();
        String sName;
        // The exact name "管理员" is shown unmasked. Every other name is passed through maskName
        // before it is written to roleText.
        if (!"管理员".equals(gName))
         sName = StringUtils.maskName(gName);
        else sName = "管理员";
        roleText.setText(sName);

        orderSortRecyclerView.setHasFixedSize(true);
        // The grid lays out four items per row, so five tabs, for example, take two rows.
        orderSortRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false));
        // Each run of initData replaces the adapter with a new one, so initListener has to attach
        // its listener after this line has run.
        orderSortAdapter = new PhaSortMineAdapter();
        orderSortRecyclerView.setAdapter(orderSortAdapter);

        orderSortAdapter.setNewData(DictionaryOptions.getInstance().getOrderStatusTabs());

        // The type is read twice. Any value other than "1" or "2" hides the whole service section
        // and leaves serviceSortAdapter null.
        if ("1".equals(UserInfoStore.getType())
                || "2".equals(UserInfoStore.getType())){
            // 管理员 || 医生
            serviceSectionLayout.setVisibility(View.VISIBLE);

            serviceSortRecyclerView.setHasFixedSize(true);
            serviceSortRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false));
            serviceSortAdapter = new PhaSortMineAdapter();
            serviceSortRecyclerView.setAdapter(serviceSortAdapter);

            serviceSortAdapter.setNewData(DictionaryOptions.getInstance().getMyOrderTabs());


        } else {
            serviceSectionLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This method binds every view field that initData and initListener use later, so it has
        // to run before either of them.
        messageLayout = view.findViewById(R.id.mine_left_fl_icon);
        settingLayout = view.findViewById(R.id.mine_right_fl_icon);
        personalLayout = view.findViewById(R.id.mine_rl_person_layout);
        avatarImage = view.findViewById(R.id.person_riv_avatar);
        nameText = (TextView) view.findViewById(R.id.person_tv_name);
        roleText = (TextView) view.findViewById(R.id.person_tv_role);

        orderSortRecyclerView = (CustomeRecyclerView) view.findViewById(R.id.mine_rv_order_sort);
        serviceSectionLayout = (ShapeLinearLayout) view.findViewById(R.id.mine_ll_service_section);
        serviceSortRecyclerView = (CustomeRecyclerView) view.findViewById(R.id.mine_rv_service_sort);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After the framework attaches the fragment, this runs the inherited initOnAttach hook.
        initOnAttach();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the three header ids are handled. Any other click forwarded here does nothing
        // beyond the super call.
        switch (v.getId()){
            case R.id.mine_left_fl_icon:// 消息
                MsgListActivity.start(getContext());
                break;
            case R.id.mine_right_fl_icon:// 设置
                SettingActivity_ZhyfManage.start(getContext());
                break;
            case R.id.mine_rl_person_layout:// 个人信息
                PersonalActivity_Zhyf.start(getContext());
                break;

        }
    }
}
