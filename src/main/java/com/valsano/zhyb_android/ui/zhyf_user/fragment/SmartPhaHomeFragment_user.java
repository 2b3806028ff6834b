package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.model.BannerDataModel;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DBEmployeeClinicActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DBOneDayPharmacyActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DBSlowCarePharmacyActitiy;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DrugQueryActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MsgListActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PhaSortSpecialAreaActivity2_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PhaSortSpecialAreaActivity3_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShoppingCarActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DrugRecommendAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DrugStoreAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.FeaturedZoneAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.DrugStoreModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.UserIsReadMessageCountModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;
import com.valsano.zhyb_android.widget.pagemenu.PageMenuLayout;
import com.valsano.zhyb_android.widget.pagemenu.holder.AbstractHolder;
import com.valsano.zhyb_android.widget.pagemenu.indicator.CircleIndicator;

import api.ResultCallback;

import app.image.ImageLoadUtils;

import observer.ValueObserver;

import app.transform.ImageOptions;

import config.AppLocation;

import app.event.AppEventBus;

import banner.BannerListener;

import banner.BannerIndicator;

import location.LocationCallback;

import location.LocationManager;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import pagemenu.HolderFactory;

import java.util.List;

/**
 * 描述:智慧药房-首页
 */
public class SmartPhaHomeFragment_user extends BaseRecyclerViewFragment implements BannerListener {

    public TextView addressText = null, locationText;
    public BannerLayout bannerLayout;
    public LinearLayout msgLayout, locationLayout, titleBar, cartLayout;
    public FeaturedZoneAdapter featuredAdapter;
    public FrameLayout closeLayout;
    public DrugRecommendAdapter recommendAdapter;
    public CustomeRecyclerView featuredRecycler, recommendRecycler;
    public ShapeLinearLayout searchLayout;
    public ShapeView unreadDot;
    public PageMenuLayout pageMenuLayout;
    public CircleIndicator pageIndicator;
    public TextView moreText;

    public int refreshCount = 0;

    public String sortType = "1";


    public static SmartPhaHomeFragment_user newInstance() {
        return new SmartPhaHomeFragment_user();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
        closeLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = view.findViewById(R.id.ll_titleBar);
        closeLayout = view.findViewById(R.id.fl_close);
        locationLayout = view.findViewById(R.id.ll_locationLayout);
        addressText = view.findViewById(R.id.tv_address);
        cartLayout = view.findViewById(R.id.ll_shoppingCart);
        msgLayout = view.findViewById(R.id.ll_message);
        unreadDot = view.findViewById(R.id.shView_unreadDot);
        ImmersionBar.setTitleBar(this, titleBar);
    }

    @Override
    public void initData() {
        // 在 initData 方法中添加事件监听
        AppEventBus.getInstance().observe(this, dataChangeListener);
        super.initData();
        requestLocation();
        addRecommendHeader();
        showWaitDialog();
        loadBanners();
        loadSortCategories();
        loadRecommendGoods();
    }

    public ValueObserver<Integer> dataChangeListener = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer data) {
            if (recommendAdapter != null) {
                recommendAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * 检查所有请求是否完成以更新刷新状态。
     */
    public void onRequestDone() {
        refreshCount++;
        if (refreshCount >= 3) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                hideWaitDialog();
            }
        }
    }

    /**
     * 加载药店列表
     */
    public final void loadPharmacies() {
        DBPharmacyModel.sendDBPharmacyModelRequest(TAG, "0", "3", "", "", "",
                "", "", String.valueOf(AppLocation.latitude), String.valueOf(AppLocation.longitude), "",
                sortType, new ResultCallback<DBPharmacyModel>() {
                    @Override
                    public void onResult(DBPharmacyModel dbPharmacyModel, String exception) {
                        onRequestDone();
                        onLoadMoreFail();
                        showShortToast(exception);
                    }

                    @Override
                    public void onSuccess(DBPharmacyModel dbPharmacyModel) {
                        onRequestDone();
                        if (featuredAdapter == null) {
                            // 完成布局
                            initFeaturedZone();
                        }
                        List<DBPharmacyModel.DataBean> dataBeans = dbPharmacyModel.getData();
                        // 设置数据
                        if (dataBeans != null) {
                            if (dataBeans.size() <= 0) {
                                // 自定义空状态逻辑
                                featuredAdapter.isUseEmpty(true);
                            }
                            featuredAdapter.setNewData(dataBeans);
                        }
                    }
                });
    }

    /**
     * 功能描述：实例化栏目列表适配器
     */
    public final void initFeaturedZone() {
        featuredAdapter = new FeaturedZoneAdapter();
        featuredAdapter.setEmptyView(R.layout.empty_view, recyclerView);
        featuredRecycler.setAdapter(featuredAdapter);

        featuredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DBPharmacyModel.DataBean bean = featuredAdapter.getItem(position);
                if (bean != null) {
                    switch (bean.getIsSettled()) {
                        case "0":
                            showShortToast("暂未开放");
                            break;
                        case "1":
                            ShopDetailActivity.launch(getContext(), bean.getFixmedins_code());
                            break;
                    }
                }
            }
        });
    }

    public final void addRecommendHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_home_user, recyclerView, false);
        searchLayout = view.findViewById(R.id.ll_search);
        bannerLayout = view.findViewById(R.id.banner);
        pageMenuLayout = view.findViewById(R.id.pageMnuLayout);
        pageIndicator = view.findViewById(R.id.view_pageIndicator);
        RadioGroup radioGroup = view.findViewById(R.id.rg_group);
        ShapeRadioButton radioBtn1 = view.findViewById(R.id.rb_slowDisease);
        ShapeRadioButton radioBtn2 = view.findViewById(R.id.rb_clinic);
        ShapeRadioButton radioBtn3 = view.findViewById(R.id.rb_in24Hours);
        ImageView moreDrugLayout = view.findViewById(R.id.iv_more);
        featuredRecycler = view.findViewById(R.id.recycler_featuredZone);
        LinearLayout forMoreLayout = view.findViewById(R.id.ll_forMore);
        locationText = view.findViewById(R.id.tv_location);
        recommendRecycler = view.findViewById(R.id.recycler_recommend);
        moreText = view.findViewById(R.id.tv_moreText);

        featuredRecycler.setHasFixedSize(true);
        featuredRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        initFeaturedZone();


        recommendRecycler.setHasFixedSize(true);
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recommendAdapter = new DrugRecommendAdapter();
        recommendRecycler.setAdapter(recommendAdapter);
        styleRadioButton(radioBtn1);
        styleRadioButton(radioBtn2);
        styleRadioButton(radioBtn3);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_slowDisease:
                        sortType = "1";
                        locationText.setText("更多慢特病药店");
                        showWaitDialog();
                        loadPharmacies();
                        break;
                    case R.id.rb_clinic:
                        sortType = "2";
                        locationText.setText("更多职工门诊统筹药店");
                        showWaitDialog();
                        loadPharmacies();
                        break;
                    case R.id.rb_in24Hours:
                        sortType = "3";
                        locationText.setText("更多24小时药店");
                        showWaitDialog();
                        loadPharmacies();
                        break;
                }
            }
        });

        moreDrugLayout.setOnClickListener(this);
        forMoreLayout.setOnClickListener(this);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                GoodsModel.DataBean bean = recommendAdapter.getItem(position);
                GoodDetailActivity.launch(getContext(), bean.getGoodsNo(), bean.getFixmedins_code(), bean.getGoodsName());
            }
        });

        adapter.addHeaderView(view);
    }

    public final void styleRadioButton(ShapeRadioButton radioButton) {
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioButton.getShapeDrawableBuilder()
                            .setStrokeColor(getResources().getColor(R.color.newMainColor))
                            .setSolidColor(getResources().getColor(R.color.color_6A4EAD))
                            .intoBackground();
                    radioButton.setTextColor(getResources().getColor(R.color.newMainColor));
                } else {
                    radioButton.getShapeDrawableBuilder()
                            .setStrokeColor(getResources().getColor(R.color.transparent))
                            .setSolidColor(getResources().getColor(R.color.color_d6))
                            .intoBackground();
                    radioButton.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    /**
     * 加载分类菜单
     */
    public final void loadSortCategories() {
        PhaSortModel.sendShopClassifyRequest_user(TAG, "", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel phaSortModel, String exception) {
                onRequestDone();
                showShortToast(exception);
            }

            @Override
            public void onSuccess(PhaSortModel phaSortModel) {
                onRequestDone();
                List<PhaSortModel.DataBean> list = phaSortModel.getData();
                if (list != null) {
                    showPhaSortMenu(list);
                }
            }
        });
    }

    /**
     * 功能描述：设置商品分类
     */
    public final void showPhaSortMenu(List<PhaSortModel.DataBean> dataBeans) {
        pageMenuLayout.setItems(dataBeans, new HolderFactory() {
            @Override
            public AbstractHolder createHolder(View view) {
                return new AbstractHolder<PhaSortModel.DataBean>(view) {
                    public ImageView imageView;
                    public TextView textView;

                    @Override
                    public void initView(View view) {
                        imageView = view.findViewById(R.id.item_img);
                        textView = view.findViewById(R.id.item_text);
                    }

                    @Override
                    public void bindData(RecyclerView.ViewHolder holder, PhaSortModel.DataBean item, int position) {
                        ImageLoadUtils.loadSquareWithTransform(item.getAccessoryUrl(), imageView, R.mipmap.ic_placeholder, new ImageOptions());
                        textView.setText(StringUtils.nullToEmpty(item.getCatalogueName()));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickAllowed(1000)) {
                                    return;
                                }
                                if ("1".equals(item.getCatalogueId())) {
                                    PhaSortSpecialAreaActivity2_user.start(SmartPhaHomeFragment_user.this.getContext(),
                                            item.getCatalogueId(), item.getCatalogueName());
                                } else {
                                    PhaSortSpecialAreaActivity3_user.start(SmartPhaHomeFragment_user.this.getContext(),
                                            item.getCatalogueId(), item.getCatalogueName(), "", 0);
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_vinletdrugbyclass_user;
            }
        });

        // 设置完成以后再初始化指示器
        if (pageMenuLayout.getPageCount() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(pageMenuLayout);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    /**
     * 分页加载附近药店列表
     */
    @Override
    public void loadData() {
        super.loadData();
        DrugStoreModel.sendDrugStoreRequest(TAG, String.valueOf(pageIndex),
                "10", String.valueOf(AppLocation.latitude), String.valueOf(AppLocation.longitude),
                new ResultCallback<DrugStoreModel>() {
                    @Override
                    public void onResult(DrugStoreModel drugStoreModel, String exception) {
                        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        showShortToast(exception);
                    }

                    @Override
                    public void onSuccess(DrugStoreModel drugStoreModel) {
                        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        List<DrugStoreModel.DataBean> data = drugStoreModel.getData();
                        // 设置数据
                        if (adapter != null && data != null) {
                            if (pageIndex == 0) {
                                adapter.setNewData(data);
                                if (data.isEmpty()) {
                                    // 自定义空状态逻辑
                                    adapter.isUseEmpty(true);
                                }
                            } else {

                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            if (data.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        DrugStoreModel.DataBean bean = ((DrugStoreAdapter) adapter).getItem(position);
        ShopDetailActivity.launch(getContext(), bean.getFixmedins_code());
    }

    @Override
    public void createAdapter() {
        adapter = new DrugStoreAdapter();
        adapter.setHeaderAndEmpty(true);
    }

    public final void loadBanners() {
        BannerDataModel.sendInsuredBannerDataRequest(TAG, new ResultCallback<BannerDataModel>() {
            @Override
            public void onResult(BannerDataModel bannerDataModel, String exception) {
                onRequestDone();
                showShortToast(exception);
            }

            @Override
            public void onSuccess(BannerDataModel bannerDataModel) {
                onRequestDone();
                List<BannerDataModel.DataBean> beans = bannerDataModel.getData();
                if (beans != null && !beans.isEmpty()) {
                    if (beans.size() == 1) {
                        bannerLayout.setDisplayOptions(false, false, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(true)
                                .setData(beans)
                                .setAutoPlay(false)
                                .setOnBannerClickListener(SmartPhaHomeFragment_user.this); //设置 banner 条目点击事件监听
                    } else {
                        bannerLayout.setDisplayOptions(false, true, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(false)
                                .setData(beans)
                                .setAutoPlay(true)
                                .setOnBannerClickListener(SmartPhaHomeFragment_user.this);
                    }
                }
            }
        });
    }

    @Override
    public void onBannerClick(View ImageView, int position, Object object) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (object instanceof BannerDataModel.DataBean) {
            BannerDataModel.DataBean bean = (BannerDataModel.DataBean) object;
            if (bean != null) {
                switch (bean.getTypeX()) {
                    case "2":
                        //h5页面
                        MyWebViewActivity.newIntance(getContext(), bean.getTitle(), bean.getUrlX(), true, false);
                        break;
                    case "3":
                        //站内新闻
                        NewsDetailActivity.start(getContext(), bean.getUrlX());
                        break;
                }
            }
        }
    }

    public final void loadRecommendGoods() {
        GoodsModel.sendHomeRecommendListRequest_user(TAG, new ResultCallback<GoodsModel>() {
            @Override
            public void onResult(GoodsModel goodsModel, String exception) {
                onRequestDone();
                showShortToast(exception);
            }

            @Override
            public void onSuccess(GoodsModel goodsModel) {
                onRequestDone();
                List<GoodsModel.DataBean> data = goodsModel.getData();
                if (recommendAdapter != null && data != null) {
                    recommendAdapter.setNewData(data);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 仅在页面可见时刷新
        if (getUserVisibleHint()) {
            refreshUnreadMessage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            refreshUnreadMessage();
        }
    }

    public final void refreshUnreadMessage() {
        UserIsReadMessageCountModel.sendUserIsReadMessageCountRequest(TAG, new ResultCallback<UserIsReadMessageCountModel>() {
            @Override
            public void onSuccess(UserIsReadMessageCountModel userIsReadMessageCountModel) {
                if (userIsReadMessageCountModel.getData() != null) {

                    if ("0".equals(userIsReadMessageCountModel.getData().getMessageCount())) {
                        unreadDot.setVisibility(View.GONE);
                    } else {
                        unreadDot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResult(UserIsReadMessageCountModel userIsReadMessageCountModel, String exception) {
                showShortToast(exception);
            }
        });
    }


    /**
     * 请求位置信息。
     */
    public final void requestLocation() {
        LocationManager.getInstance().startLocation(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(CustomLocationBean result) {
                AppLocation.latitude = result.getLatitude();
                AppLocation.longitude = result.getLongitude();
                locationLayout.setEnabled(false);
                String address = result.getDetail_address();
                if (!StringUtils.isEmpty(address) && address.startsWith("在")) {
                    address = address.substring(1);
                }
                addressText.setText(address);
                loadPharmacies();
                onRefresh(refreshLayout);
            }

            @Override
            public void onLocationFail(String message) {
                onRequestDone();
                locationLayout.setEnabled(true);
                addressText.setText("定位失败");
                showLongToast(message);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.fl_close:
                getActivity().finish();
                break;
            case R.id.iv_more:
                DrugQueryActivity.start(getContext());
                break;
            case R.id.ll_locationLayout:
                requestLocation();
                break;
            case R.id.ll_forMore:
                switch (sortType) {
                    //慢特病服务药店
                    case "1":
                        DBSlowCarePharmacyActitiy.start(getContext(), "1");
                        break;
                    //职工门诊统筹药店
                    case "2":
                        DBEmployeeClinicActivity.start(getContext(), "2");
                        break;
                    //24小时药店
                    case "3":
                        DBOneDayPharmacyActivity.start(getContext(), "3");
                        break;
                }

                break;
            //消息中心
            case R.id.ll_message:
                MsgListActivity_user.start(getContext());
                break;
            //我的购物车
            case R.id.ll_shoppingCart:
                ShoppingCarActivity.launch(getContext());
                break;
            case R.id.ll_search:
                SearchActivity_user.start(getContext());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_pha_home_user;
    }

    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }


}
