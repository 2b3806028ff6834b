/*
 * Drives the institution home screen: showing staff and institution details, role-dependent
 * shortcut icons, menu grids, a banner carousel and a video-prescription switch, and routing taps
 * to other screens. initView binds the views, initData fills the grids, subscribes to app-wide
 * events and starts the banner and prescription-switch requests, and initEvent attaches listeners.
 * initEvent uses the three adapters that initData creates, so initData must run first. The banner
 * and switch requests share loadCount, so the wait dialog or pull-to-refresh header closes only
 * after enough callbacks have reported. Some taps first ask the server (unuploaded settlement
 * slips through SettleCheckCallback, doctor activation, single-point login) before choosing a
 * destination.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.AlipayUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.CatalogueManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.home.activity.AttachmentManageActivity;
import com.valsano.zhyb_android.ui.home.activity.BindRelatActivity;
import com.valsano.zhyb_android.ui.home.activity.DataVersionActivity;
import com.valsano.zhyb_android.ui.home.activity.DepartmentManageActivity;
import com.valsano.zhyb_android.ui.home.activity.DoctorManageActivity;
import com.valsano.zhyb_android.ui.home.activity.LargeVersionActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.activity.MonthSettDeclarListActivity;
import com.valsano.zhyb_android.ui.home.activity.MonthSettQueryActivity;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.activity.PrescrSelectActivity;
import com.valsano.zhyb_android.ui.home.activity.PrescrSelectActivity_pharmacist;
import com.valsano.zhyb_android.ui.home.activity.QuestionnaireActivity;
import com.valsano.zhyb_android.ui.home.activity.ScanCataListActivtiy;
import com.valsano.zhyb_android.ui.home.activity.ScanPaySelectDrugActivity;
import com.valsano.zhyb_android.ui.home.activity.StmtInfoListActvity;
import com.valsano.zhyb_android.ui.home.activity.WhiteListManageActivity;
import com.valsano.zhyb_android.ui.home.adapter.HomeSortAdapter;
import com.valsano.zhyb_android.ui.home.adapter.QueryComFunctAdapter;
import com.valsano.zhyb_android.ui.home.model.BannerDataModel;
import com.valsano.zhyb_android.ui.home.model.GetSettleUnUploadNumModel;
import com.valsano.zhyb_android.ui.home.model.HomeSortModel;
import com.valsano.zhyb_android.ui.home.model.PresSwitchModel;
import com.valsano.zhyb_android.ui.home.model.QuestionnairePopModel;
import com.valsano.zhyb_android.ui.home.model.ScanOrganModel;
import com.valsano.zhyb_android.ui.index.model.SinglePointLoginModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.activity.MonthSettQueryActivtiy_IW;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatLogListActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatRegListActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleRecordActivtiy_IW;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SmartPhaMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryDoctorActivationStatusModel;
import com.valsano.zhyb_android.widget.pop.QuestionnairePop;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import app.dialog.CustomDialog;
import app.dialog.ShapeDialog;
import app.image.ImageLoadUtils;

import observer.ValueObserver;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

import app.event.AppEventBus;

import banner.BannerListener;

import banner.BannerIndicator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import config.AppConfig;

/**
 * Acts as the banner click listener, the item click listener for the sort grid and the
 * pull-to-refresh listener; the two function grids use the separate functionItemClickListener
 * instead.
 */
public class HomeFragment extends HomePermissionFragment implements
        BannerListener,
        BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public CustRefreshLayout refreshLayout;
    public NestedScrollView scrollView;

    public FrameLayout authLayout;
    public LinearLayout insuredLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public ImageView iconImage;
    public TextView codeText;

    public BannerLayout bannerLayout;

    public ImageView pharmacyIcon;
    public ImageView doctorIcon;
    public ImageView outpatRegIcon;
    public ImageView catalogueIcon;
    public ImageView settleRecordIcon;

    public CustomeRecyclerView sortRecycler;
    public CustomeRecyclerView functionRecycler;
    public CustomeRecyclerView secondFunctionRecycler;
    public LinearLayout applyLayout;
    public LinearLayout scanLayout;
    public LinearLayout versionLayout;

    public LinearLayout alipayLayout;
    public LinearLayout scanPayLayout;

    public ShapeLinearLayout expandLayout;
    public ShapeLinearLayout collapseLayout;

    public SwitchButton videoSwitch;

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to the accent
     * colour; set in initData from a dimension resource.
     */
    public int scrollThreshold;
    public HomeSortAdapter sortAdapter;
    public QueryComFunctAdapter functionAdapter;
    public QueryComFunctAdapter secondFunctionAdapter;
    /**
     * Built on the first showQuestionnaire call and reused after that; onDestroy releases it and
     * sets it back to null.
     */
    public QuestionnairePop questionnairePop;

    /**
     * Created lazily by the logout tap or by verifyLoginStatus, whichever comes first; onDestroy
     * clears its callbacks.
     */
    public CallLoginManager loginHelper;

    /**
     * Reused across promptRelogin calls so that repeated prompts do not build new dialog objects.
     */
    public ShapeDialog messageDialog;

    @Override
    public int getLayoutId() {
        return 2131427657;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshEvent) {
        // A pull reloads only the banner, so the counter starts at 1 and the banner callback alone
        // takes it to 2, which lets checkLoadFinished stop the header. When refreshListener also
        // calls loadPresSwitch, whichever of the two callbacks arrives first reaches 2.
        loadCount = 1;
        loadBanner();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The ids of every view registered here are the cases switched on in onViewClick.
        authLayout.setOnClickListener(this);

        insuredLayout.setOnClickListener(this);

        pharmacyIcon.setOnClickListener(this);
        doctorIcon.setOnClickListener(this);
        outpatRegIcon.setOnClickListener(this);
        catalogueIcon.setOnClickListener(this);
        settleRecordIcon.setOnClickListener(this);

        applyLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);

        scanPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);

        sortAdapter.setOnItemClickListener(this);

        // Both function grids share one listener, which casts the adapter it receives, so a tap in
        // either grid is resolved against that grid's own items.
        functionAdapter.setOnItemClickListener(functionItemClickListener);
        secondFunctionAdapter.setOnItemClickListener(functionItemClickListener);

        expandLayout.setOnClickListener(this);
        collapseLayout.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView,
                                       int x, int y, int oldX, int oldY) {
                // At the top of the page the title bar is fully transparent and untitled, which
                // matches the state that initView sets.
                if (y <= 0) {
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                            ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 0.0f));
                    titleBar.setTitle("");
                } else if (y <= scrollThreshold) {
                    // Blend factor grows linearly with scroll: if scrollThreshold were 600 px, a
                    // scroll of 150 px gives 0.25, a quarter of the way from transparent to the
                    // accent colour.
                    float alpha = (float) y / scrollThreshold;
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                            ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), alpha));
                    titleBar.setTitle("");
                } else {
                    // Past the threshold the bar is fully opaque and the title appears.
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                            ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 1.0f));
                    titleBar.setTitle("示例健康服务");
                }
            }
        });

        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is sent as "1" or "0". Code that sets the switch from server
                // data uses setCheckedImmediatelyNoEvent, so this listener fires only for user
                // taps.
                setPresSwitch(isChecked ? "1" : "0");
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        refreshLayout = (CustRefreshLayout) rootView.findViewById(2131232190);
        scrollView = (NestedScrollView) rootView.findViewById(2131232315);
        authLayout = (FrameLayout) rootView.findViewById(2131231271);

        insuredLayout = (LinearLayout) rootView.findViewById(2131231854);
        avatarImage = (ImageView) rootView.findViewById(2131231573);
        nameText = (TextView) rootView.findViewById(2131233531);
        iconImage = (ImageView) rootView.findViewById(2131231564);
        codeText = (TextView) rootView.findViewById(2131233027);

        bannerLayout = (BannerLayout) rootView.findViewById(cn.jpush.client.android.R.id.banner);

        pharmacyIcon = (ImageView) rootView.findViewById(2131231652);
        doctorIcon = (ImageView) rootView.findViewById(2131231653);
        outpatRegIcon = (ImageView) rootView.findViewById(2131231610);
        catalogueIcon = (ImageView) rootView.findViewById(2131231505);
        settleRecordIcon = (ImageView) rootView.findViewById(2131231654);

        sortRecycler = (CustomeRecyclerView) rootView.findViewById(2131232247);
        functionRecycler = (CustomeRecyclerView) rootView.findViewById(2131232236);
        secondFunctionRecycler = (CustomeRecyclerView) rootView.findViewById(2131232237);

        applyLayout = (LinearLayout) rootView.findViewById(2131232001);
        scanLayout = (LinearLayout) rootView.findViewById(2131231949);
        versionLayout = (LinearLayout) rootView.findViewById(2131231866);

        alipayLayout = (LinearLayout) rootView.findViewById(2131232000);
        scanPayLayout = (LinearLayout) rootView.findViewById(2131231950);

        expandLayout = (ShapeLinearLayout) rootView.findViewById(2131232405);
        collapseLayout = (ShapeLinearLayout) rootView.findViewById(2131232406);

        videoSwitch = (SwitchButton) rootView.findViewById(2131232283);

        // The title bar starts transparent with an empty white title, matching the y <= 0 case of
        // the scroll listener, so there is no jump on the first scroll.
        initTitleBar();
        // 初始化沉浸式
        ImmersionBar.setTitleBar(this, titleBar);
        // 设置标题栏的背景颜色
        titleBar.setLineVisible(false);
        titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 0.0f));
        titleBar.setTitleColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        titleBar.setTitle("");
    }

    /**
     * Runs on the home-refresh event: it re-reads the stored avatar, name, institution code, role
     * and menu data, checks for a questionnaire, reloads the banner and re-reads the prescription
     * switch. It returns without doing anything if any of the views or the sort adapter has not
     * been assigned yet.
     */
    public ValueObserver<Integer> refreshListener = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer data) {
            if (nameText == null || codeText == null || sortRecycler == null
                    || avatarImage == null || sortAdapter == null) {
                return;
            }

            ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getAvatar(),
                    avatarImage,
                    2131165567,
                    new CircleCrop());

            // 设置职工名称
            nameText.setText(StringUtils.nullToEmpty(UserInfoStore.getUserName()));
            // 设置定点编码
            codeText.setText(StringUtils.nullToEmpty(MechanismInfoUtils.getFixmedinsCode()));

            // 刷新角色relatedViews
            refreshRoleViews();

            // 刷新展开和收起状态
            refreshExpandViews();

            // 刷新排序
            ArrayList<HomeSortModel> datas = null;
            // Admins get a menu chosen by the online flag and the institution type; other users
            // get a menu chosen by the institution type alone.
            if (UserInfoStore.isAdmin()) {
                datas = DictionaryOptions.getInstance().getHomeMenu(
                        MechanismInfoUtils.getOnlineFlag(),
                        MechanismInfoUtils.getFixmedinsType()
                );
            } else {
                datas = DictionaryOptions.getInstance().getRuralHomeMenu(
                        MechanismInfoUtils.getFixmedinsType());
            }
            if (sortAdapter != null) {
                sortAdapter.setNewData(datas);
            }

            onUpdateFinished();

            onRefresh(refreshLayout);

            loadPresSwitch();
        }
    };

    @Override
    public void onUpdateFinished() {
        // Asks the server whether a questionnaire is pending. Only an isQuestionnaire value of "1"
        // opens the popup, passing the constraint flag and template code; a missing data bean does
        // nothing, and onResult just shows the message.
        QuestionnairePopModel.sendIsQuestionnaireRequest(TAG, new ResultCallback<QuestionnairePopModel>() {
            @Override
            public void onSuccess(QuestionnairePopModel data) {
                QuestionnairePopModel.DataBean bean = data.getData();
                if (bean != null) {
                    if ("1".equals(bean.getIsQuestionnaire())) {
                        showQuestionnaire(bean.getIsConstraint(),
                                bean.getQuestionnaireTemplateCode());
                    }
                }
            }

            @Override
            public void onResult(QuestionnairePopModel data, String message) {
                showShortToast(message);
            }
        });
    }

    /**
     * A true value shows the wait dialog and reloads the banner; the dialog is later hidden by
     * finishRefresh, because the refresh layout is not in the Refreshing state.
     */
    public ValueObserver<Boolean> loginStateListener = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean data) {
            if (data) {
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    };

    /**
     * Applies a partial profile change: "2" reloads the avatar, "3" reloads the staff name, and
     * any other value is ignored.
     */
    public ValueObserver<String> messageListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String data) {
            switch (data) {
                case "2":
                    // 刷新头像
                    ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getAvatar(),
                            avatarImage,
                            2131165567,
                            new CircleCrop());
                    break;
                case "3":
                    // 刷新职工名称
                    if (nameText != null) {
                        nameText.setText(StringUtils.nullToEmpty(UserInfoStore.getUserName()));
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    /**
     * Counts finished banner and prescription-switch callbacks. It starts at 0 for the first load
     * in initData and is reset to 1 by onRefresh.
     */
    public int loadCount = 0;

    @Override
    public void initData() {
        super.initData();

        // Subscribes the three listeners to app-wide events, passing the fragment itself as the
        // owner.
        AppEventBus.homeRefresh().observe(this, refreshListener);
        AppEventBus.loginState().observe(this, loginStateListener);
        AppEventBus.userInfoChange().observe(this, messageListener);

        // Shows the expand bar from the stored video flag straight away; loadPresSwitch repeats
        // this once the server value arrives.
        refreshExpandViews();

        setupRefreshLayout();
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used, so load-more is switched off.
        refreshLayout.setEnableLoadMore(false);

        // Converted to pixels here so that the scroll listener can compare it directly with scroll
        // offsets.
        scrollThreshold = getResources().getDimensionPixelOffset(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_232);

        // 设置用户头像
        ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getAvatar(),
                avatarImage,
                2131165567,
                new CircleCrop());

        // 设置用户名称
        nameText.setText(StringUtils.nullToEmpty(UserInfoStore.getUserName()));
        // 设置定点编号
        codeText.setText(StringUtils.nullToEmpty(MechanismInfoUtils.getFixmedinsCode()));

        // 刷新角色relatedViews
        refreshRoleViews();

        ArrayList<HomeSortModel> datas = null;
        if (UserInfoStore.isAdmin()) {
            datas = DictionaryOptions.getInstance().getHomeMenu(MechanismInfoUtils.getOnlineFlag(), MechanismInfoUtils.getFixmedinsType());
        } else {
            datas = DictionaryOptions.getInstance().getRuralHomeMenu(MechanismInfoUtils.getFixmedinsType());
        }

        // 配置排序数据列表
        sortRecycler.setHasFixedSize(true);
        sortRecycler.setLayoutManager(new GridLayoutManager(getContext(),
                5, RecyclerView.VERTICAL, false));
        // The adapter is created and assigned in the same expression; refreshListener and
        // initEvent depend on this field being set here.
        sortRecycler.setAdapter(sortAdapter = new HomeSortAdapter());
        sortAdapter.setNewData(datas);

        functionRecycler.setHasFixedSize(true);
        functionRecycler.setLayoutManager(new GridLayoutManager(getContext(),
                2, RecyclerView.VERTICAL, false));
        functionRecycler.setAdapter(functionAdapter = new QueryComFunctAdapter());
        // The two-column grids hold fixed query-function lists from DictionaryOptions, and their
        // ids are handled by functionItemClickListener.
        functionAdapter.setNewData(DictionaryOptions.getInstance().getInsuranceQueryFunctions());

        secondFunctionRecycler.setHasFixedSize(true);
        secondFunctionRecycler.setLayoutManager(new GridLayoutManager(getContext(),
                2, RecyclerView.VERTICAL, false));
        secondFunctionRecycler.setAdapter(secondFunctionAdapter = new QueryComFunctAdapter());
        secondFunctionAdapter.setNewData(DictionaryOptions.getInstance().getInsuranceInfoQueryFunctions());

        // With loadCount at 0, both the banner and the switch callbacks are needed: 0 becomes 1,
        // then 2, and finishRefresh hides this dialog.
        showWaitDialog();
        loadBanner();
        loadPresSwitch();
    }

    /**
     * Ends whichever loading indicator is active: the pull header if the user dragged to refresh,
     * otherwise the wait dialog shown by initData or a login-state change.
     */
    public void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    /**
     * 设置RefreshLayout样式
     */
    public void setupRefreshLayout() {
        refreshLayout.setPrimaryColorsId(com.tencent.qcloud.tuikit.tuicallkit.R.color.windowbackground,
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A drag rate of 5.0 lets the header be pulled up to five times its own height.
        refreshLayout.setHeaderMaxDragRate(5.0F);
    }

    public BaseQuickAdapter.OnItemClickListener functionItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Taps that ClickUtils.isValidClick(500) rejects are dropped before any screen opens.
            if (!ClickUtils.isValidClick(500)){
                return;
            }
            QueryComFunctAdapter functionAdapter = (QueryComFunctAdapter) adapter;
            String id = functionAdapter.getItem(position).getId();
            // Ids 1101 to 1103 open catalogue, disease catalogue and personal-info query screens.
            // Ids 1201 to 1205 only show a "feature in development" toast, and any other id does
            // nothing.
            switch (id) {
                case "1101":
                    CatalogueManageActivity.start(getContext());
                    break;
                case "1102":
                    DiseCataActivity.start(getContext(), "1");
                    break;
                case "1103":
                    QueryPersonalInfoActivity.launch(getContext(), "3");
                    break;
                case "1201":
                    showShortToast("功能正在开发中...");
                    break;
                case "1202":
                    showShortToast("功能正在开发中...");
                    break;
                case "1203":
                    showShortToast("功能正在开发中...");
                    break;
                case "1204":
                    showShortToast("功能正在开发中...");
                    break;
                case "1205":
                    showShortToast("功能正在开发中...");
                    break;

            }
        }
    };

    /**
     * Institution type "1" shows the doctor and outpatient-registration icons and hides the
     * pharmacy icon; every other type, including null, does the reverse. The scan-pay entry
     * appears only when the scan-pay flag is "1".
     */
    public final void refreshRoleViews() {
        // 刷新开方类型
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            pharmacyIcon.setVisibility(View.GONE);
            doctorIcon.setVisibility(View.VISIBLE);
            outpatRegIcon.setVisibility(View.VISIBLE);

        } else {
            pharmacyIcon.setVisibility(View.VISIBLE);
            doctorIcon.setVisibility(View.GONE);
            outpatRegIcon.setVisibility(View.GONE);
        }

        // 刷新支付方式
        if ("1".equals(MechanismInfoUtils.getScanPayFlag())) {
            scanPayLayout.setVisibility(View.VISIBLE);

        } else {
            scanPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The expand bar appears only when both the online flag and the user's video flag are "1".
     * Every branch hides the collapse bar, so any expanded state is reset to closed; the two bars
     * are then swapped by taps in onViewClick.
     */
    public final void refreshExpandViews() {
        if ("1".equals(MechanismInfoUtils.getOnlineFlag())) {
            if ("1".equals(UserInfoStore.getVideoFlag())) {
                expandLayout.setVisibility(View.VISIBLE);
                collapseLayout.setVisibility(View.GONE);

            } else {
                expandLayout.setVisibility(View.GONE);
                collapseLayout.setVisibility(View.GONE);
            }

        } else {
            expandLayout.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending logout or login callbacks so that they cannot reach this fragment after it
        // is destroyed.
        if (loginHelper != null) {
            loginHelper.clearCallbacks();
        }
        if (bannerLayout != null) {
            bannerLayout.release();
            // The banner is set to null so that the null checks in onStart, onStop and the
            // loadBanner callback skip it.
            bannerLayout = null;
        }
        if (questionnairePop != null) {
            questionnairePop.release();
            questionnairePop.dismiss();
            // Set to null so that a later showQuestionnaire call would build a new popup.
            questionnairePop = null;
        }
        if (messageDialog != null) {
            messageDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (bannerLayout != null) {
            // Auto-play runs only while the fragment is started and is stopped again in onStop.
            bannerLayout.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // Auth header tap: logs out first, then follows the same path on success or error. An
            // insured user who is still logged in goes through the single-point login check;
            // otherwise verifyLoginStatus runs. Both paths end in toInsuredMain or in the relogin
            // prompt.
            case 2131231271:
                if (loginHelper == null) {
                    loginHelper = new CallLoginManager();
                }
                // 设置退出登录的回调
                loginHelper.logout(new CallLoginManager.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        if (InsuredUserStore.isLogin()) {
                            checkSinglePointLogin();
                        } else {
                            verifyLoginStatus();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showShortToast(message);
                        if (InsuredUserStore.isLogin()) {
                            checkSinglePointLogin();
                        } else {
                            verifyLoginStatus();
                        }
                    }
                });
                break;
            // Switches the host to tab index 2; the cast requires the host activity to be
            // MainActivity.
            case 2131231854:
                ((MainActivity) getActivity()).setCurrentTab(2);
                break;
            case 2131232001:
                // Apply entry. User type "1" is routed by the institution's approval status: "5"
                // opens the main screen, "0" opens the application form, and anything else checks
                // activation as type "1". Other user types first require the admin's application
                // to be approved, then use their own status: "5" opens the main screen, and
                // anything else checks activation as "2" or "3".
                String insuredType = UserInfoStore.getUserType();
                switch (insuredType) {
                    case "1":
                        if ("5".equals(MechanismInfoUtils.getApproveStatus())) {
                            SmartPhaMainActivity.start(getContext(), 0);
                        } else if ("0".equals(MechanismInfoUtils.getApproveStatus())) {
                            SettleInApplyActivity.start(getContext());
                        } else {
                            checkDoctorActivation("1");
                        }
                        break;
                    case "2":
                        if (MechanismInfoUtils.isAdminApproved()) {
                            if ("5".equals(UserInfoStore.getApproveStatus())) {
                                SmartPhaMainActivity.start(getContext(), 0);
                            } else {
                                checkDoctorActivation("2");
                            }
                        } else {
                            showShortToast("管理员入驻申请审核通过后其他人员才能注册申请");
                        }
                        break;
                    default:
                        if (MechanismInfoUtils.isAdminApproved()) {
                            if ("5".equals(UserInfoStore.getApproveStatus())) {
                                SmartPhaMainActivity.start(getContext(), 0);
                            } else {
                                checkDoctorActivation("3");
                            }
                        } else {
                            showShortToast("管理员入驻申请审核通过后其他人员才能注册申请");
                        }
                        break;
                }
                break;
            case 2131231866:
                LargeVersionActivity.start(getContext());
                break;
            case 2131231949:
                // POS builds use the Zbar scanner and other builds the Hw scanner; both hand the
                // code to scanOrgan.
                if (AppConfig.isPos) {
                    toZbarScan();
                } else {
                    startHwScan();
                }

                break;
            case 2131231950:
                ScanPaySelectDrugActivity.start(getContext());
                break;
            case 2131232000:
                // If Alipay is installed, its deep link is opened in a new task. Otherwise a toast
                // asks the user to install it. On POS the POS app-market detail page for the
                // Alipay package is tried, and any exception from the start becomes a "POS market
                // not found" toast. On other devices the fallback web link is opened with
                // ACTION_VIEW.
                if (AlipayUtils.isAlipayInstalled(getContext())) {
                    Intent actionIntent = new Intent();
                    actionIntent.setData(Uri.parse(alipayUrl));
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(actionIntent);

                } else {
                    showShortToast("请安装支付宝软件");
                    if (AppConfig.isPos) {
                        try {
                            Intent intent = new Intent();
                            // 设置替换APP版本的包名
                            intent.putExtra("packageName", "com.eg.android.AlipayGphone");
                            // 设置POS市场的包名和类名
                            intent.setComponent(new ComponentName("com.dralero.cpay.applicationshop",
                                    "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));

                            startActivity(intent);
                        } catch (Exception e) {
                            showShortToast("未发现pos机应用市场");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(alipayFallbackUrl));
                        startActivity(intent);
                    }
                }
                break;
            // The expand and collapse bars swap places, so exactly one of them is visible after a
            // tap.
            case 2131232405:
                expandLayout.setVisibility(View.GONE);
                collapseLayout.setVisibility(View.VISIBLE);
                break;
            case 2131232406:
                expandLayout.setVisibility(View.VISIBLE);
                collapseLayout.setVisibility(View.GONE);
                break;
            // Pharmacy entry: admins are told to log in as a pharmacist. Other users trigger the
            // unuploaded-slip check with fromType 2, and SettleCheckCallback hides the wait
            // dialog.
            case 2131231652:
                if (UserInfoStore.isAdmin()) {
                    showShortToast("请登录药师账户，进行该业务操作");
                    return;
                }
                showWaitDialog();
                // 检查是否有未上传的结算小票
                checkSettleUnUpload(2);
                break;

            // Doctor entry: the same check with fromType 1; the callback then opens the
            // settlement-type screen instead of the personal-info query.
            case 2131231653:
                if (UserInfoStore.isAdmin()) {
                    showShortToast("请登录医师账户，进行该业务操作");
                    return;
                }
                showWaitDialog();
                // 检查是否有未上传的结算小票
                checkSettleUnUpload(1);
                break;

            // Admins are refused with a message that names the doctor or pharmacist account
            // according to the institution type; other users open the outpatient registration
            // list.
            case 2131231610:
                if (UserInfoStore.isAdmin()) {
                    if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                        showShortToast("请登录医师账户，进行该业务操作");
                    } else {
                        showShortToast("请登录药师账户，进行该业务操作");
                    }
                    return;
                }
                OutpatRegListActivtiy.start(getContext());
                break;
            case 2131231505:
                SelectCataManageActivity.start(getContext(), "1");
                break;

            // Admins get the same refusal. Other users open the outpatient or pharmacy settlement
            // records at tab 0, chosen by institution type "1" or otherwise.
            case 2131231654:
                if (UserInfoStore.isAdmin()) {
                    if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                        showShortToast("请登录医师账户，进行该业务操作");

                    } else {
                        showShortToast("请登录药师账户，进行该业务操作");
                    }
                } else {
                    if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                        OutpatSettleRecordActivtiy.start(getContext(), 0);

                    } else {
                        PharmacySettleRecordActivtiy.start(getContext(), 0);
                    }
                }
                break;

        }

    }

    /**
     * Static accessors that let SettleCheckCallback, which sits outside this class, read and
     * lazily set the fragment's customDialog field.
     */
    public static CustomDialog getSettleDialog(HomeFragment fragment) {
        return fragment.customDialog;
    }

    public static CustomDialog setSettleDialog(HomeFragment fragment, CustomDialog dialog) {
        fragment.customDialog = dialog;
        return dialog;
    }

    public final void checkSettleUnUpload(int fromType) {
        // The callback keeps this fragment and fromType so that it can choose the next screen once
        // the server returns the unuploaded-slip count.
        GetSettleUnUploadNumModel.sendGetSettleUnUploadNumRequest(TAG, new SettleCheckCallback(this, fromType));
    }

    /**
     * Deep link opened when the Alipay app is present; alipayFallbackUrl wraps the same scheme in
     * a web page for devices without it.
     */
    public String alipayUrl = "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=pages%2findex%2findex%3fprovideId%3dALIPAY_PROVIDE_ID%26chInfo%3dXSyibaochaxunqianzhi%26";

    public String alipayFallbackUrl = "https://ds.alipay.com/?scheme=alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=pages%2findex%2findex%3fprovideId%3dALIPAY_PROVIDE_ID%26chInfo%3dXSyibaochaxunqianzhi%26returnUrl%3dhttps%253a%252f%252fwww.alipay.com";

    /**
     * Opens the Zbar scanner. On RESULT_OK it reads the "scanResult" extra, shows the wait dialog
     * and looks the code up with scanOrgan; other result codes are ignored.
     */
    public final void toZbarScan() {
        Intent intent = new Intent(getContext(), ZbarScanActivity.class);
        startForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");

                    showWaitDialog();

                    scanOrgan(scanResult);
                }
            }
        });
    }

    /**
     * Same flow as toZbarScan, using the Hw scanner activity.
     */
    public final void startHwScan() {
        Intent intent = new Intent(getContext(), HwScanActivity.class);
        startForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");

                    showWaitDialog();

                    scanOrgan(scanResult);
                }
            }
        });
    }

    /**
     * If the server reports isSameLogin "1", the session is still this device's and
     * verifyLoginStatus proceeds. Any other value asks the user to log in again. A missing data
     * bean does nothing, while onResult shows the message and still proceeds.
     */
    public final void checkSinglePointLogin() {
        SinglePointLoginModel.sendSinglePointLoginRequest_user(TAG, new ResultCallback<SinglePointLoginModel>() {
            @Override
            public void onSuccess(SinglePointLoginModel data) {
                SinglePointLoginModel.DataBean bean = data.getData();
                if (bean != null) {
                    if ("1".equals(bean.getIsSameLogin())) {
                        verifyLoginStatus();
                    } else {
                        promptRelogin("账号已在其他地方登录，是否重新登录？");
                    }
                }
            }

            @Override
            public void onResult(SinglePointLoginModel data, String message) {
                showShortToast(message);
                verifyLoginStatus();
            }
        });
    }

    /**
     * Shows the prompt on whichever activity is on top of ActivityStack, and returns silently if
     * there is none.
     */
    public final void promptRelogin(String content) {
        if (messageDialog == null) {
            messageDialog = new ShapeDialog();
        }
        final Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        messageDialog.show(activity, "提示", content, 2, "关闭", "登录",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new ShapeDialog.ShapeDialogListener() {
                    @Override
                    public void onBtn01Click() {
                        // "Close" marks the insured user as logged out, opens the insured main
                        // screen at tab 0 and finishes the captured activity unless that activity
                        // is itself InsuredMainActivity, so the target screen is not closed.
                        InsuredUserStore.setLogout(true);
                        InsuredMainActivity.startWithTab(getContext(), 0);
                        if (!InsuredMainActivity.class.equals(activity.getClass())) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onBtn02Click() {
                        // "Login" opens the insured login screen with mode 1 and applies the same
                        // finish rule.
                        InsuredLoginActivity.launch(getContext(), 1);
                        if (!InsuredMainActivity.class.equals(activity.getClass())) {
                            activity.finish();
                        }
                    }
                });
    }

    public final void toInsuredMain() {
        // Starts InsuredMainActivity only if it is not already in the stack, so that a second copy
        // is not created; the host activity is finished in both cases.
        boolean isExitEvent = ActivityStack.getInstance().isActivityExist(InsuredMainActivity.class);
        if (!isExitEvent) {
            InsuredMainActivity.startWithTab(getContext(), 0);
        }
        getActivity().finish();
    }

    /**
     * Looks up a scanned code. Type "1" returns catalogue items: a single item opens its edit
     * screen directly, and several open a list screen. Type "2" opens the first western-medicine
     * item with its own list type. Empty lists and other types only hide the wait dialog.
     */
    public final void scanOrgan(String qrCode) {
        ScanOrganModel.sendScanOrganRequest(TAG, qrCode, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onSuccess(ScanOrganModel data) {
                hideWaitDialog();

                String type = data.getType();
                if ("1".equals(type)) {
                    ArrayList<CatalogueModel> datas = data.getData1();
                    if (datas != null && !datas.isEmpty()) {
                        if (datas.size() == 1) {
                            UpdateWestEnaCataActivity.start(getContext(), datas.get(0));
                        } else {
                            ScanCataListActivtiy.start(getContext(), "101", "1", datas);
                        }
                    }

                } else if ("2".equals(type)) {
                    List<WestCataListModel.DataBean> dataBeans = data.getData2();
                    if (dataBeans != null && !dataBeans.isEmpty()) {
                        WestCataListModel.DataBean bean = dataBeans.get(0);
                        UpdateWestCataActivity.launch(getContext(), bean.getListType(), bean);
                    }
                }
            }

            @Override
            public void onResult(ScanOrganModel data, String message) {
                hideWaitDialog();
                showLongToast(message);
            }
        });
    }

    /**
     * Both outcomes of loginParticipant lead to toInsuredMain, so a login failure does not stop
     * the move to the insured main screen.
     */
    public final void verifyLoginStatus() {
        if (loginHelper == null) {
            loginHelper = new CallLoginManager();
        }
        loginHelper.loginParticipant(getContext(), new CallLoginManager.LoginCallback() {
            @Override
            public void onFail(String message) {
                toInsuredMain();
            }

            @Override
            public void onSuccess() {
                toInsuredMain();
            }
        });
    }

    /**
     * Sends the new switch state. Success leaves the switch as the user set it. onResult shows the
     * message and puts the switch back without firing its listener: requesting "1" leaves it
     * unchecked, and requesting "0" leaves it checked.
     */
    public final void setPresSwitch(String state) {
        BaseModel.sendSetPresSwitchRequest(TAG, state,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {

                    }

                    @Override
                    public void onResult(BaseModel data, String message) {
                        showShortToast(message);
                        videoSwitch.setCheckedImmediatelyNoEvent(!"1".equals(state));
                    }
                });
    }

    public final void loadPresSwitch() {
        PresSwitchModel.sendPresSwitchRequest(TAG, new ResultCallback<PresSwitchModel>() {
            @Override
            public void onSuccess(PresSwitchModel data) {
                // The load counter is advanced before the data is read, so it advances in the
                // success path even when the data bean is null.
                checkLoadFinished();
                PresSwitchModel.DataBean bean = data.getData();
                if (bean != null) {
                    // Set without firing the change listener, so a value read from the server is
                    // not sent back through setPresSwitch.
                    videoSwitch.setCheckedImmediatelyNoEvent("1".equals(bean.getIsIMVideo()));
                    // The flag is stored before refreshExpandViews runs, because that method reads
                    // it from UserInfoStore.
                    UserInfoStore.setVideoFlag(bean.getIsIMVideo());
                    refreshExpandViews();
                }
            }

            @Override
            public void onResult(PresSwitchModel data, String message) {
                checkLoadFinished();
                showShortToast(message);
            }
        });
    }

    public final void showQuestionnaire(String isConstraint, String templateCode) {
        // The first call builds the popup; later calls only update the constraint flag and
        // template code on the existing popup before it is shown again.
        if (questionnairePop == null) {
            questionnairePop = new QuestionnairePop(getContext(),
                    "1".equals(isConstraint), templateCode,
                    new QuestionnairePop.QuestionnaireListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onSubmit(String templateCode) {
                            // Submitting opens QuestionnaireActivity with the template code under
                            // the "questionnaire" extra, and the popup is dismissed only when that
                            // activity returns RESULT_OK.
                            Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
                            intent.putExtra("questionnaire", templateCode);
                            startForResult(intent, new BaseFragment.ActivityResultListener() {
                                @Override
                                public void onResult(int resultCode, @Nullable Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        if (questionnairePop != null) {
                                            questionnairePop.dismiss();
                                        }
                                    }
                                }
                            });
                        }
                    });
        } else {
            questionnairePop.updateState("1".equals(isConstraint), templateCode);
        }
        questionnairePop.showPopupWindow();
    }

    /**
     * Asks the server for the activation status. The type decides where a status of "5" is stored:
     * type "1" writes it to MechanismInfoUtils, other types write it to UserInfoStore. Either way
     * the main screen then opens. Without a "5", type "1" sees the application result screen and
     * other types get a toast. A missing data bean only hides the dialog.
     */
    public final void checkDoctorActivation(String type) {
        showWaitDialog();
        QueryDoctorActivationStatusModel.sendQueryDoctorActivationStatusRequest(TAG, new ResultCallback<QueryDoctorActivationStatusModel>() {
            @Override
            public void onSuccess(QueryDoctorActivationStatusModel data) {
                hideWaitDialog();

                QueryDoctorActivationStatusModel.DataBean bean = data.getData();
                if (bean == null) {
                    return;
                }
                String approveStatus = bean.getApproveStatus();
                if ("5".equals(approveStatus)) {
                    if ("1".equals(type)) {
                        MechanismInfoUtils.setApproveStatus(bean.getApproveStatus());
                    } else {
                        UserInfoStore.setApproveStatus(bean.getApproveStatus());
                    }
                    SmartPhaMainActivity.start(getContext(), 0);

                } else {
                    if ("1".equals(type)) {
                        SettleInApplyResultActivity.start(getContext());

                    } else {
                        showShortToast("请开通在线购药");
                    }
                }
            }

            @Override
            public void onResult(QueryDoctorActivationStatusModel data, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }

    @Override
    public void onBannerClick(View view, int position, Object data) {
        // Debounced in the same way as the grid taps.
        if (!ClickUtils.isValidClick(500)){
            return;
        }
        if (data instanceof BannerDataModel.DataBean) {
            BannerDataModel.DataBean bean = (BannerDataModel.DataBean) data;
            if (bean != null) {
                // Type "2" opens the banner URL in the in-app web view under the banner title;
                // type "3" opens a news detail screen for that URL. Other types do nothing.
                switch (bean.getTypeX()) {
                    case "2":
                        MyWebViewActivity.newIntance(getContext(), bean.getTitle(),
                                bean.getUrlX(), true, false);
                        break;
                    case "3":
                        NewsDetailActivity.start(getContext(), bean.getUrlX());
                        break;
                }
            }
        }
    }

    public final void loadBanner() {
        BannerDataModel.sendBannerDataRequest(TAG, new ResultCallback<BannerDataModel>() {
            @Override
            public void onSuccess(BannerDataModel data) {
                // Counts toward loadCount before the data is checked, so an empty or missing list
                // still lets the loading indicator close.
                checkLoadFinished();
                List<BannerDataModel.DataBean> datas = data.getData();
                if (bannerLayout != null && datas != null && !datas.isEmpty()) {
                    // A single banner is shown in single mode with auto-play off. Two or more
                    // switch the second display option on and enable auto-play. An empty or null
                    // list leaves the banner as it was.
                    if (datas.size() == 1) {
                        bannerLayout.setDisplayOptions(false, false, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(true)
                                .setData(datas)
                                .setAutoPlay(false)
                                .setOnBannerClickListener(HomeFragment.this);
                    } else {
                        bannerLayout.setDisplayOptions(false, true, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(false)
                                .setData(datas)
                                .setAutoPlay(true)
                                .setOnBannerClickListener(HomeFragment.this);
                    }
                }
            }

            @Override
            public void onResult(BannerDataModel data, String message) {
                checkLoadFinished();
                showShortToast(message);
            }
        });

    }

    /**
     * Example: after initData the banner callback makes it 1 and the switch callback makes it 2,
     * so finishRefresh runs. After a pull, onRefresh has already set it to 1, so the banner
     * callback alone reaches 2.
     */
    public void checkLoadFinished() {
        loadCount++;
        if (loadCount >= 2) {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        HomeSortAdapter sortAdapter = (HomeSortAdapter) adapter;
        HomeSortModel model = sortAdapter.getItem(position);
        // Ids 1001 to 1015 each open one screen; unknown ids do nothing. Id 1004 picks the doctor
        // or pharmacist prescription screen by institution type "1", and 1010 opens a fixed
        // external payment page in the in-app web view.
        switch (model.getId()) {
            case "1001":
                BindRelatActivity.start(getContext());
                break;
            case "1002":
                DepartmentManageActivity.launch(getContext(), "1");
                break;
            case "1003":
                DoctorManageActivity.start(getContext(), "1");
                break;
            case "1004":
                if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                    PrescrSelectActivity.launch(getContext());

                } else {
                    PrescrSelectActivity_pharmacist.launch(getContext());
                }
                break;
            case "1005":
                OutpatLogListActivtiy.start(getContext());
                break;
            case "1006":
                MonthSettQueryActivity.start(getContext());
                break;
            case "1007":
                MonthSettDeclarListActivity.start(getContext());
                break;
            case "1008":
                StmtInfoListActvity.start(getContext());
                break;
            case "1009":
                DataVersionActivity.start(getContext());
                break;
            case "1010":
                // 参保缴费
                String insuredUrl = "https://mp.weixin.qq.com/intp/out_jump_cs?params=7chtGSsgDEQUwAs1oKKte3p6xiKx91imREEM3y%2BJrtTXZ6IwmzwLKp%2B7qIXT7e4GxltOOk8RTffsA623%2F0CGKwl9kUfqg%2B3JWhACYNhnDJAIXStGC%2ByulDvSudL7GRApxNDNOtiHm9%2FNH5rY4wFaKm8JoXpS5O3J1h0Rrm3Ca4OrV49peer4DXRKpYl4ulc0%2F9Osg2ml4ahZ9dCYe%2FgIxIMEFjOpbwM0G0ok4lxh5%2BKuvbM8u9uffBC3Iip9KzTftuUImwGf54NAKAslO5b4r%2Bebw%2FmjkpBUNaVMaCUkCA5iH7MBxkQqhiH1FvCt2RFw1qLvexrreBI1UpKczBGxtY3egObaIXGAfABOMdJIIRMOA82L%2BScXXbdH6G%2B5TihL&jump_ts=1719225651#wechat_redirect";
                MyWebViewActivity.newIntance(getContext(), "参保缴费", insuredUrl, true, false);
                break;
            case "1011":
                // 附件管理
                AttachmentManageActivity.start(getContext(), "1");
                break;
            case "1012":
                SelectCataManageActivity_IW.start(getContext(), "1");
                break;
            case "1013":
                SettleRecordActivtiy_IW.start(getContext());
                break;
            case "1014":
                MonthSettQueryActivtiy_IW.start(getContext());
                break;
            case "1015":
                WhiteListManageActivity.start(getContext());
                break;
        }
    }
}
