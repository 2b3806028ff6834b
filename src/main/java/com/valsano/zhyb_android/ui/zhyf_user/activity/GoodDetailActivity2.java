/*
 * Shows one goods item and the stores selling it, and lets the user pick a store and buy. The
 * goods number passed to start() is read in initData and sent by requestGoodDetail together with
 * the current AppLocation coordinates and the search text; the refresh button and the keyboard
 * search action send the same request again. Each successful response goes to bindGoodDetail,
 * which fills the banner, the title, one row per store and the description list. The
 * selectedItem/selectedLayout pair is shared by the row click listeners, customClick and buyNow to
 * track the one chosen store. onStart, onStop and onDestroy start, pause and release the banner.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import api.ResultCallback;

import app.auth.LoginGuard;

import banner.BannerListener;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.banner.widget.BannerAdapter;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodDetailModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodDetailModel_user2;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodsBannerModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductDescribeModel;
import com.valsano.zhyb_android.widget.pop.DrugManualPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import banner.BannerIndicator;

import config.AppLocation;

/**
 * 商品详情
 */

public class GoodDetailActivity2 extends BaseActivity implements BannerListener {

    public NestedScrollView scrollView;
    public EditText searchEdit;
    public ShapeTextView refreshButton;
    public BannerLayout bannerLayout;
    public TextView titleText;
    public ShapeTextView manualButton;
    public LinearLayout specContainer;
    public View lineView;
    public LinearLayout shopLayout;
    public ShapeTextView buyButton;
    /**
     * Read from the "goodsNo" extra in initData and sent unchanged with every detail request.
     */
    public String goodsNo;
    /**
     * Stays null until a response is bound; showDrugManual does nothing while it is null.
     */
    public GoodDetailModel_user.DataBean goodsData;
    /**
     * Set together with selectedLayout: both are reset to null on each bind, then set by a row the
     * server marks as chosen or by a tap on a row.
     */
    public GoodDetailModel_user2.DataBean1 selectedItem;
    public ShapeRelativeLayout selectedLayout;
    public DrugManualPop manualPop;
    /**
     * Created lazily on the first buy attempt; its dialog is dismissed in onDestroy.
     */
    public LoginGuard checker;
    /**
     * Rebuilt by setBanners and also handed to the image viewer in onBannerClick; set to null in
     * onDestroy.
     */
    public List<GoodsBannerModel> bannerItems = new ArrayList<>();
    /**
     * Cleared and refilled in place by fillDescribes, so the list object given to DrugManualPop
     * stays the same one.
     */
    public ArrayList<ProductDescribeModel> describeItems = new ArrayList<>();

    /**
     * The extra key must match the one read in initData, or the request is sent with a null goods
     * number.
     */
    public static void start(Context context, String goodsNo) {
        Intent intent = new Intent(context, GoodDetailActivity2.class);
        intent.putExtra("goodsNo", goodsNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_detail2;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.btnBuy) {
            buyNow();
        } else if (id == R.id.btnRefresh) {
            showWaitDialog();
            requestGoodDetail();
        } else if (id == R.id.btnManual) {
            showDrugManual();
        } else if (id == R.id.shopLayout) {
            // The store page needs a store code, so a tap with no chosen store only shows a toast.
            if (selectedItem == null) {
                showShortToast("请选择在售商家!");
                return;
            }
            ShopDetailActivity.launch(this, selectedItem.getFixmedins_code());
        }
    }

    @Override
    public void initData() {
        // goodsNo is read first so that the request below carries it.
        goodsNo = getIntent().getStringExtra("goodsNo");
        super.initData();
        showWaitDialog();
        requestGoodDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the search action reloads the detail with the typed text and returns true to
        // consume the event; any other action returns false and is left to the default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEdit);
                showWaitDialog();
                requestGoodDetail();
                return true;
            }
            return false;
        });
        refreshButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.scroll_view);
        searchEdit = findViewById(R.id.edtSearch);
        refreshButton = findViewById(R.id.btnRefresh);
        bannerLayout = findViewById(R.id.banner);
        titleText = findViewById(R.id.tv_title);
        manualButton = findViewById(R.id.btnManual);
        specContainer = findViewById(R.id.specContainer);
        lineView = findViewById(R.id.line);
        shopLayout = findViewById(R.id.shopLayout);
        buyButton = findViewById(R.id.btnBuy);
    }
    /**
     * 立即购买
     */
    public final void buyNow(){
        // 初始化检查器
        if (checker == null) {
            checker = new LoginGuard();
        }
        // 检查登录状态
        if (checker.checkLogin(this)){
            // Both the data item and its row must be set; they are null after each bind until a
            // default or a tap picks a store.
            if (selectedItem == null || selectedLayout == null) {
                showShortToast("请先选择在售商家");
                return;
            }
            // Zero or negative stock blocks the purchase with a toast.
            if (selectedItem.getInventoryQuantity() <= 0) {
                showShortToast("库存不足，请联系商家");
                return;
            }

            TextView csNumberText = selectedLayout.findViewById(R.id.csNumberText);

            // 创建商品列表
            ArrayList<GoodsModel.DataBean> selectedProducts = new ArrayList<>();
            // Builds a single order line from the chosen store's copy of the product, with the
            // quantity fixed at 1.
            GoodsModel.DataBean product = new GoodsModel.DataBean(
                    selectedItem.getGoodsNo(),//商品编号
                    selectedItem.getItemType(),//商品类型
                    selectedItem.getEfccAtd(),//功能主治
                    selectedItem.getInventoryQuantity(),//商家库存数量
                    selectedItem.getPrice(),//价格
                    selectedItem.getIsPlatformDrug(),//是否平台药品
                    selectedItem.getFixmedins_code(),//商家编码
                    selectedItem.getGoodsLocation(),//商品位置
                    selectedItem.getCatalogueId(),//目录编码
                    selectedItem.getBannerAccessoryId1(),//商品图片编码1
                    selectedItem.getDrugsClassification(),//药品分类
                    selectedItem.getDrugsClassificationName(),//药品分类名称
                    selectedItem.getIsPromotion(),//是否促销
                    selectedItem.getGoodsName(),//商品名称
                    selectedItem.getPromotionDiscount(),//促销折扣
                    selectedItem.getPreferentialPrice(),//促销价格
                    selectedItem.getIsOnSale(),//是否上架
                    selectedItem.getBannerAccessoryUrl1(),//商品图片地址
                    selectedItem.getMonthlySales(),//月销售量
                    1,// 默认数量为1
                    selectedItem.getSpec(),//药品规格
                    selectedItem.getAssociatedDiagnostics(),//关联诊断
                    selectedItem.getIsShowGoodsSold(),//是否显示月售
                    selectedItem.getIsShowMargin()//是否显示起送差价
            );
            selectedProducts.add(product);
            // 跳转在线购药页面
            OnlineBuyDrugActivity.start(
                    this,  // context
                    selectedProducts,  // 选中的商品列表
                    selectedItem.getStoreName(),  // 商家名称
                    selectedItem.getStoreAccessoryUrl(),  // 商家头像
                    selectedItem.getStartingPrice(),  // 商家起送价
                    selectedItem.getLatitude(),  // 商家纬度
                    selectedItem.getLongitude(),  // 商家经度
                    selectedItem.getFixmedins_type(),//商家类型
                    selectedItem.getTargetedType()//定向类型
            );
        }
    }

    /**
     * 请求商品详情
     */
    public final void requestGoodDetail() {
        GoodDetailModel_user2.sendGoodDetailRequest_user2(
                TAG,
                goodsNo,
                String.valueOf(AppLocation.latitude),
                String.valueOf(AppLocation.longitude),
                StringUtils.nullToEmpty(searchEdit.getText().toString()),
                new ResultCallback<GoodDetailModel_user2>() {
                    @Override
                    public void onResult(GoodDetailModel_user2 data, String message) {
                        hideWaitDialog();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(GoodDetailModel_user2 data) {
                        hideWaitDialog();
                        // A response arriving after the screen has started finishing is dropped,
                        // so no views of a closing screen are filled.
                        if (isFinishing()) return;
                        bindGoodDetail(data);
                    }
                }
        );
    }

    @SuppressLint("SetTextI18n")
    public final void bindGoodDetail(GoodDetailModel_user2 detailData) {
        // 绑定商品基本信息
        this.goodsData = detailData.getData();
        // The old selection is cleared first, so that a store from an earlier response is never
        // bought after a reload.
        selectedItem = null;
        selectedLayout = null;
        if (goodsData != null) {
            // 绑定轮播图
            setBanners(goodsData);
            // 绑定标题
            titleText.setText(StringUtils.nullToEmpty(goodsData.getGoodsName()));
        }
        // 绑定在售商家列表
        ArrayList<GoodDetailModel_user2.DataBean1> products = detailData.getData1();
        // Rows are replaced only when the store list is present; with a null list the previous
        // rows stay on screen.
        if (products != null) {
            specContainer.removeAllViews();
            for (GoodDetailModel_user2.DataBean1 product : products) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_chain_product, specContainer, false);
                ShapeRelativeLayout chainProductLayout = itemView.findViewById(R.id.chainProductLayout);
                TextView moneyText = itemView.findViewById(R.id.moneyText);
                TextView monthSalesText = itemView.findViewById(R.id.monthSalesText);
                TextView csNumberText = itemView.findViewById(R.id.csNumberText);
                TextView chainProductNameText = itemView.findViewById(R.id.chainProductNameText);
                TextView siteTypeText = itemView.findViewById(R.id.siteTypeText);

                // 设置默认选中状态
                if (product.isChoose()) {
                    chainProductLayout.getShapeDrawableBuilder()
                            .setStrokeColor(getResources().getColor(R.color.appColor_normal))
                            .setSolidColor(getResources().getColor(R.color.color_fbfcf8))
                            .intoBackground();
                    selectedItem = product;
                    selectedLayout = chainProductLayout;
                } else {
                    chainProductLayout.getShapeDrawableBuilder()
                            .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                            .setSolidColor(getResources().getColor(R.color.color_F1F5F9))
                            .intoBackground();
                }
                // 设置价格
                String price = StringUtils.nullToEmpty(
                        "1".equals(product.getIsPromotion()) ?
                                product.getPreferentialPrice() : product.getPrice()
                );
                moneyText.setText("¥" + price);
                // 设置月销量
                if ("1".equals(product.getIsShowGoodsSold())) {
                    monthSalesText.setVisibility(View.VISIBLE);
                    monthSalesText.setText("月售" + product.getMonthlySales());
                } else {
                    monthSalesText.setVisibility(View.GONE);
                }
                // 计算差价
                BigDecimal priceDiff = new BigDecimal(product.getStartingPrice())
                        .subtract(new BigDecimal(StringUtils.defaultIfEmpty(price, "0")));
                // Zero or negative means this single item already meets the starting price, so the
                // hint is hidden.
                if (priceDiff.doubleValue() <= 0) {
                    csNumberText.setVisibility(View.GONE);
                } else {
                    csNumberText.setVisibility(View.VISIBLE);
                    csNumberText.setText("差¥" + priceDiff.doubleValue() + "起送");
                }
                // 设置名称和配送方式
                chainProductNameText.setText(StringUtils.nullToEmpty(product.getStoreName()));
                siteTypeText.setText(StringUtils.nullToEmpty(product.getDistributionMethod()));
                // 设置点击事件
                chainProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!product.isChoose()) {
                            if (selectedItem != null) {
                                selectedItem.setChoose(false);
                            }
                            if (selectedLayout != null) {
                                selectedLayout.getShapeDrawableBuilder()
                                        .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                                        .setSolidColor(getResources().getColor(R.color.color_F1F5F9))
                                        .intoBackground();
                            }
                            product.setChoose(true);
                            chainProductLayout.getShapeDrawableBuilder()
                                    .setStrokeColor(getResources().getColor(R.color.appColor_normal))
                                    .setSolidColor(getResources().getColor(R.color.color_fbfcf8))
                                    .intoBackground();
                            selectedItem = product;
                            selectedLayout = chainProductLayout;
                        }
                    }
                });
                // Rows are added in the order the server returned them.
                specContainer.addView(itemView);
            }
        }
        // 填充产品描述信息
        if (goodsData != null) {
            // Runs after the rows, and only with detail data, so that the manual popup reads the
            // current list.
            fillDescribes(goodsData);
        }
    }

    /**
     * 设置轮播图
     */
    public final void setBanners(GoodDetailModel_user.DataBean goodInfo) {
        // 获取轮播URL列表
        bannerItems.clear();
        if (!StringUtils.isEmpty(goodInfo.getBannerAccessoryUrl1())) {
            bannerItems.add(new GoodsBannerModel(goodInfo.getBannerAccessoryUrl1()));
        }
        if (!StringUtils.isEmpty(goodInfo.getBannerAccessoryUrl2())) {
            bannerItems.add(new GoodsBannerModel(goodInfo.getBannerAccessoryUrl2()));
        }
        if (!StringUtils.isEmpty(goodInfo.getBannerAccessoryUrl3())) {
            bannerItems.add(new GoodsBannerModel(goodInfo.getBannerAccessoryUrl3()));
        }
        // 轮播间隔（秒转毫秒）
        int intervalTime = new BigDecimal(goodInfo.getIntervaltime())
                .multiply(new BigDecimal("1000"))
                .intValue();
        // 设置轮播
        if (bannerItems != null && !bannerItems.isEmpty()) {
            // Clears the default picture so that it does not show behind the loaded images.
            bannerLayout.setBackground(null);
            // A single image uses single mode with autoplay off; several images differ only in the
            // second display option, multi mode and autoplay on.
            if (bannerItems.size() == 1) {
                bannerLayout.setDisplayOptions(false, false, false)
                        .setIndicator(new BannerIndicator<>())
                        .setMargins(12, 12, 12, 12)
                        .setSingleMode(true)
                        .setInterval(intervalTime)
                        .setData(bannerItems)
                        .setAutoPlay(false)
                        .setOnBannerClickListener(this);
            }else {
                // 多个URL，显示轮播
                bannerLayout.setDisplayOptions(false, true, false)
                        .setIndicator(new BannerIndicator<>())
                        .setMargins(12, 12, 12, 12)
                        .setSingleMode(false)
                        .setInterval(intervalTime)
                        .setData(bannerItems)
                        .setAutoPlay(true)
                        .setOnBannerClickListener(this);
            }
        } else {
            // 设置默认背景
            bannerLayout.setBackground(getResources().getDrawable(R.drawable.img_default_banner));
        }
    }

    /**
     * 根据药品分类填充药品描述信息
     * @param goodInfo 药品信息数据对象
     */
    public final void fillDescribes(GoodDetailModel_user.DataBean goodInfo) {
        // Old entries are removed first, so an unknown classification leaves the list empty rather
        // than showing the previous goods.
        describeItems.clear();
        String category = goodInfo.getDrugsClassification();
        // Switching on a String throws NullPointerException when the classification is null; only
        // the values "1" to "4" add entries, four entries each.
        switch (category) {
            case "1":
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_indications, "功能主治", StringUtils.nullToEmpty(goodInfo.getEfccAtd())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_usage, "常见用法", StringUtils.nullToEmpty(goodInfo.getUsualWay())));
                // The expiry count is shown with the 个月 suffix added; it is not run through
                // nullToEmpty like the text fields.
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_validity, "有效期", goodInfo.getExpiryDateCount() + "个月"));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_storage, "贮存条件", StringUtils.nullToEmpty(goodInfo.getStorageConditions())));
                break;
            case "2":
                describeItems.add(new ProductDescribeModel(R.drawable.icon_detail_applyto, "适用范围", StringUtils.nullToEmpty(goodInfo.getApplicableScope())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_dosage, "用法用量", StringUtils.nullToEmpty(goodInfo.getUsageDosage())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_validity, "有效期", goodInfo.getExpiryDateCount() + "个月"));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_packaging, "包装", StringUtils.nullToEmpty(goodInfo.getPackaging())));
                break;
            case "3":
                // Unlike cases "1" and "2", this case begins with the usage method and puts
                // storage before expiry.
                describeItems.add(new ProductDescribeModel(R.drawable.icon_detail_usage, "使用方法", StringUtils.nullToEmpty(goodInfo.getUsagemethod())));

                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_storage, "贮存条件", StringUtils.nullToEmpty(goodInfo.getStorageConditions())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_validity, "有效期", goodInfo.getExpiryDateCount() + "个月"));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_packaging, "包装", StringUtils.nullToEmpty(goodInfo.getPackaging())));
                break;
            case "4":

                // Same entries as case "3", except that usage and dosage comes first instead of
                // the usage method.
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_dosage, "用法用量", StringUtils.nullToEmpty(goodInfo.getUsageDosage())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_storage, "贮存条件", StringUtils.nullToEmpty(goodInfo.getStorageConditions())));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_validity, "有效期", goodInfo.getExpiryDateCount() + "个月"));
                describeItems.add(new ProductDescribeModel(R.drawable.icon_drug_packaging, "包装", StringUtils.nullToEmpty(goodInfo.getPackaging())));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until detail data is bound. The popup is built once, with the instructions URL
     * from the data of that first call; later reloads reuse it.
     */
    public final void showDrugManual() {
        if (goodsData == null) {
            return;
        }
        if (manualPop == null) {
            manualPop = new DrugManualPop(this, describeItems, goodsData.getInstructionsAccessoryUrl());
        }
        manualPop.showPopupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始轮播
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止轮播
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放轮播资源
        if (bannerLayout != null) {
            bannerLayout.release();
            bannerLayout = null;
        }
        // 释放检查器
        if (checker != null) {
            checker.dismissDialog();
            checker = null;
        }
        // 释放弹窗
        if (manualPop != null) {
            manualPop.onDestroy();
        }
        // 清理数据集合
        if (bannerItems != null) {
            bannerItems.clear();
            bannerItems = null;
        }
    }

    @Override
    public void onBannerClick(View view, int position, Object o) {
        if (!ClickUtils.checkClickInterval(500)) {
            return;
        }
        // Opens a full-screen viewer over the banner's ViewPager, starting at the tapped image and
        // using the same bannerItems list that feeds the banner.
        OpenImage.with(this).setClickViewPager(bannerLayout.getViewPager(), (BannerAdapter) bannerLayout.getViewPager().getAdapter())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(bannerItems)
                .setClickPosition(position)
                .show();
    }
}
