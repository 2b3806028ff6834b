/*
 * Runs a checkout screen for a list of drug goods. The goods and store data arrive in the Intent
 * built by start. The screen draws one editable row per item and keeps the goods total, discount
 * and quantity in fields that recalculateTotal rebuilds whenever a count changes. Two radio groups
 * pick a delivery mode and a payment mode; their listeners toggle sections, load a default
 * address, query a delivery fee and set the submit button's tag to submittable or not. Three
 * startup requests share one wait dialog, and a submit passes a real-name check, a one-time
 * agreement tip, submitOrder's validation and an optional confirm dialog before sendBuyDrugRequest
 * opens the next page and finishes this one.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.InsuredUserStore;
import app.auth.LoginGuard;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.SpanUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.DefaultAddressModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineBuyDrugModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryDeliverFeeModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryShoppingCartNumModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.UserQueryErrandServiceModel;
import com.valsano.zhyb_android.widget.pop.BuyDrugTipPop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import observer.ValueObserver;

import app.transform.ImageOptions;

import transform.RoundedCornersTransform;

import config.AppLocation;

import app.event.AppEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import picker.DataDicPickerDialog;

import location.CoordinateConverter;
import location.MapNavigator;

/**
 * Module zhyf.
 */
public class OnlineBuyDrugActivity
        extends BaseActivity
        implements BuyDrugTipPop.AgreementListener {

    /**
     * View references assigned in initView. initData and the listeners set up in initEvent read
     * them, so they are null until initView has run.
     */
    public TextView titleText, subtitleText;
    public RadioGroup deliveryTypeGroup;
    public AppCompatRadioButton selfPickupRadio, riderRadio, merchantDeliveryRadio;
    public View sectionDivider;
    public LinearLayout addressSelectLayout;
    public ImageView addressArrow;
    public TextView addressText;
    public LinearLayout deliveryInfoLayout;
    public TextView shopNameText, shopAddressText;
    public LinearLayout shopInfoLayout;
    public TextView distanceText;
    public EditText contactNameEdit, contactPhoneEdit;
    public RadioGroup paymentTypeGroup;
    public AppCompatRadioButton paymentSelfRadio, chronicRadio, commonRadio, personalRadio;
    public TextView chronicLabelText,commonLabelText;
    public LinearLayout insuranceLayout;
    public EditText patientNameEdit,idCardEdit;
    public View deliveryInfoView,medicalCardView,remarkView;
    public LinearLayout couponLayout, diseaseSelectLayout;
    public TextView diseaseText;
    public LinearLayout addressRow;
    public ImageView storeImage;
    public TextView storeNameText;
    public LinearLayout goodsContainer;
    public LinearLayout totalLayout;
    public TextView goodsTotalText, deliveryFeeAmountText, discountText, payableText;
    public EditText noteEdit, extraNoteEdit;
    public TextView groupBuyHintText;
    public TextView totalLabelText, priceLabelText, totalAmountText,deliveryLabelText;
    public ShapeTextView shopDetailButton, submitButton;

    /**
     * The rows change these items in place through setShoppingCartNum, and the same objects are
     * sent with the order, so the edited counts travel with it.
     */
    public ArrayList<GoodsModel.DataBean> goodsList;//传入的商品集合
    /**
     * Chronic-disease choices as (name, code) pairs. queryPersonalInfo clears and refills the
     * list, the rb_chronic branch preselects its first entry, and submitOrder refuses mode "3"
     * while the list is empty.
     */
    public ArrayList<KVModel> chronicDiseaseList = new ArrayList<>();
    public ArrayList<KVModel> opspDiseaseList = new ArrayList<>();
    /**
     * Created on first use by openStoreMap and released in onDestroy.
     */
    public MapNavigator locationHelper;
    /**
     * Picker reused across showDiseaseDialog calls and dismissed in onDestroy.
     */
    public DataDicPickerDialog diseaseDialog;
    /**
     * Agreement tip popup. This activity is passed as its AgreementListener, so its agreement
     * arrives in onAgreed.
     */
    public BuyDrugTipPop buyTipPop;
    /**
     * Created on the first submit tap to run the real-name check; onDestroy dismisses its dialog.
     */
    public LoginGuard permissionHelper;

    /**
     * latitude and longitude come from start's extras and are the second point when submitOrder
     * measures the rider delivery distance. storeName and storeAccessoryUrl only fill the store
     * header.
     */
    public String latitude,storeName,storeAccessoryUrl,startingPrice="0";//商家起送价
    /**
     * The default codes "1" are the same values the rb_self and rb_selfPay branches of the
     * listeners set. The listeners always rewrite a code and its name together, and both are sent
     * with the order.
     */
    public String longitude, deliveryMode = "1", deliveryModeName = "自提",paymentMode = "1", paymentModeName = "自助购药";
    /**
     * goodsTotalPrice and discountAmount are decimal strings built with BigDecimal, so the money
     * sums stay exact. insuranceType takes the first insurance entry from queryPersonalInfo, and
     * targetedType decides in submitOrder whether a confirm dialog appears.
     */
    public String goodsTotalPrice, discountAmount,insuranceType,fixmedinsType,targetedType = "";//商品总价，以及优惠金额
    /**
     * Cached store detail. loadShopDetail requests it only while it is null, and openStoreMap and
     * refreshShopInfoView need it set before they run.
     */
    public ShopDetailModel.DataBean shopDetail;
    /**
     * Address chosen on the address page or loaded as the default, and cleared when switching to
     * self-pickup. When it is null, the fee and order requests send empty address fields and the
     * stored user phone.
     */
    public AddressManageModel.DataBean selectedAddress;
    public UpdateNumPop updateNumPop;
    /**
     * pendingRequestCount counts callbacks from the startup requests; finishPendingRequest uses
     * it.
     */
    public int totalQuantity = 0,pendingRequestCount;//商品总数量
    /**
     * Last fee returned by queryDeliverFee, reset to 0 for self-pickup. updateDeliveryFeeView adds
     * it to the goods total.
     */
    public double deliveryFee = 0;//配送费用
    /**
     * hasPrescriptionItem is true when any item has item type "2", and it sends a successful order
     * to the prescription page. addressValid gates submitOrder and is maintained by
     * queryDeliverFee and the delivery-type listener.
     */
    public boolean hasPrescriptionItem,addressValid = true;
    /**
     * Stays "0" until onAgreed sets it to "1". While it is "0", a submit tap shows the tip instead
     * of submitting.
     */
    public String dataReadyFlag = "0";//是否已确认购药提示

    @Override
    public int getLayoutId() {
        return R.layout.activity_on_line_buy_drug;
    }

    /**
     * 启动购药
     */
    public static void start(Context activity, ArrayList<GoodsModel.DataBean> goodsList,String storeName,String storeAccessoryUrl,String startingPrice,String latitude,String longitude,String fixMedicalType,String targetedType){
        // Finishes any OnlineBuyDrugActivity already on the activity stack, so a new checkout
        // replaces the old one instead of stacking on top of it.
        if (ActivityStack.getInstance().contains(OnlineBuyDrugActivity.class)) {
            ActivityStack.getInstance().finishActivity(OnlineBuyDrugActivity.class);
        }
        // The extra keys here must match the ones initData reads. The goods travel as a Parcelable
        // list.
        Intent intent = new Intent(activity, OnlineBuyDrugActivity.class);
        intent.putExtra("goodBeans", goodsList);
        intent.putExtra("storeName",storeName);
        intent.putExtra("storeAccessoryUrl",storeAccessoryUrl);
        intent.putExtra("startingPrice",startingPrice);
        intent.putExtra("latitude",latitude);
        intent.putExtra("longitude",longitude);
        intent.putExtra("fixmedins_type",fixMedicalType);
        intent.putExtra("targetedType",targetedType);
        activity.startActivity(intent);
    }

    /**
     * Counts one finished startup request. It hides the wait dialog from initData once three have
     * reported, which happens after queryPersonalInfo, loadShopDetail and queryErrandService have
     * each called back once, in any order. Later callbacks from these requests keep counting and
     * call hideWaitDialog again.
     */
    public void finishPendingRequest(){
        this.pendingRequestCount++;
        if(this.pendingRequestCount>=3){
            this.hideWaitDialog();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Observes user-info updates for this activity's lifecycle. The observer is a field
        // initialized at construction, so it already exists at this point.
        AppEventBus.userInfoUpdate().observe(this, this.locationCallback);
        this.goodsList = intent.getParcelableArrayListExtra("goodBeans");
        this.storeName = intent.getStringExtra("storeName");
        this.storeAccessoryUrl = intent.getStringExtra("storeAccessoryUrl");
        this.startingPrice = intent.getStringExtra("startingPrice");
        this.latitude = intent.getStringExtra("latitude");
        this.longitude = intent.getStringExtra("longitude");
        this.fixmedinsType = intent.getStringExtra("fixmedins_type");
        this.targetedType = intent.getStringExtra("targetedType");
        super.initData();
        // A null goods list cannot be shown or ordered, so the page closes. Code after this point
        // still needs at least one item, because several requests read goodsList.get(0).
        if(this.goodsList==null) {
            showShortToast("数据有误，请重新点击直接购药");
            this.finish();
            return;
        }
        // customClick unboxes this tag as a Boolean, so it must be set before the first tap. TRUE
        // means the order can be submitted directly.
        this.submitButton.setTag(Boolean.TRUE);
        // An empty tag rather than none, because sendBuyDrugRequest sends String.valueOf of the
        // tag, and a null tag would become the text "null".
        this.diseaseText.setTag("");
        this.diseaseText.setText("");
        // Resets the prescription flag and the running totals before the loop adds each item.
        this.hasPrescriptionItem = false;
        this.goodsContainer.removeAllViews();
        this.goodsTotalPrice = "0";
        this.totalQuantity = 0;
        this.discountAmount = "0";
        boolean hasPlatformDrug = false;
        for(int i=0,j=this.goodsList.size();i<j;i++){
            final GoodsModel.DataBean goodsBean = this.goodsList.get(i);
            // Any platform drug unlocks the insurance payment radios after the loop.
            if("1".equals(goodsBean.getIsPlatformDrug())){
                hasPlatformDrug = true;
            }
            if("2".equals(goodsBean.getItemType())){
                this.hasPrescriptionItem = true;
            }
            // A promoted item counts at its preferential price and also adds (price −
            // preferential) × count to the discount. For example, price 10, preferential 8 and
            // count 3 add 24 to the total and 6 to the discount.
            if("1".equals(goodsBean.getIsPromotion())){//计算优惠价
                this.goodsTotalPrice = new BigDecimal(this.goodsTotalPrice).add(new BigDecimal(goodsBean.getPreferentialPrice()).multiply(new BigDecimal(String.valueOf(goodsBean.getShoppingCartNum())))).toPlainString();
                this.discountAmount = new BigDecimal(this.discountAmount).add(new BigDecimal(goodsBean.getPrice()).subtract(new BigDecimal(goodsBean.getPreferentialPrice())).multiply(new BigDecimal(String.valueOf(goodsBean.getShoppingCartNum())))).toPlainString();
            }else{//未优惠为原价
                this.goodsTotalPrice = new BigDecimal(this.goodsTotalPrice).add(new BigDecimal(goodsBean.getPrice()).multiply(new BigDecimal(String.valueOf(goodsBean.getShoppingCartNum())))).toPlainString();
            }
            // The quantity total sums cart counts, not rows: two items with counts 2 and 3 give 5.
            this.totalQuantity+=goodsBean.getShoppingCartNum();
            // Inflates one row per item without attaching it and adds it to goodsContainer at the
            // end of the loop body. Each row's listeners capture goodsBean and tv_count, so edits
            // write straight into that item.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_shop_goods, this.goodsContainer, false);
            ImageView checkView = itemView.findViewById(R.id.check_view);
            ImageView iv_prescription_only = itemView.findViewById(R.id.iv_prescription_only);
            ShapeTextView tv_medicine_type = itemView.findViewById(R.id.tv_medicine_type);
            TextView goodsNameText = itemView.findViewById(R.id.tv_title);
            TextView goodsPriceText = itemView.findViewById(R.id.tv_price);
            TextView stockText = itemView.findViewById(R.id.tv_stock);
            ShapeFrameLayout sfl_sub = itemView.findViewById(R.id.sfl_sub);
            ShapeTextView tv_count = itemView.findViewById(R.id.tv_count);
            ShapeFrameLayout sfl_add = itemView.findViewById(R.id.sfl_add);
            final ShapeFrameLayout sfl = itemView.findViewById(R.id.sfl);
            ImageLoadUtils.loadSquareWithTransform(goodsBean.getBannerAccessoryUrl1(), checkView,R.drawable.ic_placeholder_square, new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_16),0));
            // Item type "1" shows an OTC badge, "2" shows the prescription icon and badge, and any
            // other value hides both.
            if("1".equals(goodsBean.getItemType())){
                iv_prescription_only.setVisibility(View.GONE);
                tv_medicine_type.setText("OTC");
                tv_medicine_type.setVisibility(View.VISIBLE);
            }else if("2".equals(goodsBean.getItemType())){
                iv_prescription_only.setVisibility(View.VISIBLE);
                tv_medicine_type.setText("处方药");
                tv_medicine_type.setVisibility(View.VISIBLE);
            }else{
                iv_prescription_only.setVisibility(View.GONE);
                tv_medicine_type.setVisibility(View.GONE);
            }
            goodsNameText.setText(StringUtils.nullToEmpty(goodsBean.getGoodsName()));
            // Shows the same unit price the totals use: the preferential price for promoted items,
            // the list price otherwise.
            goodsPriceText.setText("1".equals(goodsBean.getIsPromotion())?goodsBean.getPreferentialPrice():goodsBean.getPrice());
            stockText.setText("剩"+ goodsBean.getInventoryQuantity()+"件");
            tv_count.setText(String.valueOf(goodsBean.getShoppingCartNum()));
            tv_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickUtils.isClickAllowed(500)){
                        return;
                    }
                    // All rows share one popup. The listener is replaced on every open, so the
                    // confirmed number goes to the row that was tapped.
                    if(updateNumPop==null){
                        updateNumPop = new UpdateNumPop(OnlineBuyDrugActivity.this);
                    }
                    updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                        @Override
                        public void onConfirm(String inputNum) {
                            // The text is parsed as a BigDecimal and truncated by intValue, so
                            // "2.9" becomes 2. Anything below 1 is refused with a toast and leaves
                            // the count unchanged.
                            int inputTotalNum = new BigDecimal(inputNum).intValue();
                            if(inputTotalNum<1){
                                showShortToast("请输入正确的数量");
                                return;
                            }
                            // Updates the label and the item, then recalculates the totals, the
                            // fee view and the merchant starting-price state.
                            tv_count.setText(String.valueOf(inputTotalNum));
                            goodsBean.setShoppingCartNum(inputTotalNum);
                            recalculateTotal();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Digit input, prefilled with the item's current count. Taps outside do not
                    // dismiss the popup.
                    updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                    updateNumPop.setInputText(String.valueOf(goodsBean.getShoppingCartNum()));
                    updateNumPop.setOutSideDismiss(false).showPopupWindow();
                    KeyboardUtils.showSoftInput(OnlineBuyDrugActivity.this);
                }
            });
            sfl_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty label resets to 1. A count of 1 or less is refused with a toast and
                    // nothing else changes, so this button never takes the quantity below 1.
                    if(StringUtils.isEmpty(tv_count.getText().toString())){
                        tv_count.setText("1");
                    }else {
                        if(new BigDecimal(tv_count.getText().toString()).intValue()<=1){
                            showShortToast("每次用量最低值为1");
                            return;
                        }else {
                            tv_count.setText(new BigDecimal(tv_count.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                        }
                    }
                    // Writes the label's value back to the item before recalculating, with 1 for
                    // an empty label.
                    goodsBean.setShoppingCartNum(StringUtils.isEmpty(tv_count.getText().toString())?1:Integer.valueOf(tv_count.getText().toString()));
                    recalculateTotal();
                }
            });
            sfl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickUtils.isClickAllowed(500)){
                        return;
                    }
                    // An empty label becomes 1; otherwise the label goes up by one through
                    // BigDecimal and toPlainString, so "3" becomes "4".
                    if(StringUtils.isEmpty(tv_count.getText().toString())){
                        tv_count.setText("1");
                    }else {
                        tv_count.setText(new BigDecimal(tv_count.getText().toString()).add(new BigDecimal("1")).toPlainString());
                    }
                    goodsBean.setShoppingCartNum(StringUtils.isEmpty(tv_count.getText().toString())?1:Integer.valueOf(tv_count.getText().toString()));
                    recalculateTotal();
                }
            });
            this.goodsContainer.addView(itemView);
        }

        // Without a platform drug, the chronic and regular-outpatient radios and their tip labels
        // are hidden, which leaves the self-pay and personal-account radios.
        if(hasPlatformDrug){//平台药品时可以自助购药、慢特病、门诊
            this.chronicRadio.setVisibility(View.VISIBLE);
            this.commonRadio.setVisibility(View.VISIBLE);
        }else{
            this.chronicRadio.setVisibility(View.GONE);
            this.chronicLabelText.setVisibility(View.GONE);
            this.commonRadio.setVisibility(View.GONE);
            this.commonLabelText.setVisibility(View.GONE);
        }
        // The group-buy hint appears only when some item has item type "2".
        if(this.hasPrescriptionItem){
            this.groupBuyHintText.setVisibility(View.VISIBLE);
        }else{
            this.groupBuyHintText.setVisibility(View.GONE);
        }
        // Prefills the patient name and ID number from the stored insured user; locationCallback
        // refills them when user info changes.
        this.patientNameEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getName()));
        this.idCardEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getIdCardNo()));
        ImageLoadUtils.loadSquareWithTransform(this.storeAccessoryUrl, this.storeImage,R.drawable.ic_placeholder_bg,new ImageOptions());
        this.storeNameText.setText(StringUtils.nullToEmpty(this.storeName));
        // Before any fee is known, the goods total is shown as both the payable and the combined
        // total, and the fee shows 0.
        this.goodsTotalText.setText(StringUtils.nullToEmpty(this.goodsTotalPrice));
        this.deliveryFeeAmountText.setText("¥0");
        this.discountText.setText("已优惠¥"+this.discountAmount);
        this.payableText.setText(StringUtils.nullToEmpty(this.goodsTotalPrice));
        this.totalAmountText.setText(StringUtils.nullToEmpty(this.goodsTotalPrice));
        // The wait dialog stays up until finishPendingRequest has seen the three callbacks from
        // the requests started next.
        this.showWaitDialog();
        queryPersonalInfo();
        loadShopDetail();
        this.queryErrandService();
    }

    @Override
    public void initView() {
        // Binds every view field used by initData and initEvent, after the base class has done its
        // own setup.
        super.initView();
        this.titleText = findViewById(R.id.tv_page_title);
        this.subtitleText = findViewById(R.id.tv_sub_title);
        this.deliveryTypeGroup = findViewById(R.id.rg_delivery);
        this.selfPickupRadio = findViewById(R.id.rb_self);
        this.riderRadio = findViewById(R.id.rb_rider);
        this.merchantDeliveryRadio = findViewById(R.id.rb_merchant);
        this.sectionDivider = findViewById(R.id.section_divider);
        this.addressSelectLayout = findViewById(R.id.address_select_layout);
        this.addressArrow = findViewById(R.id.iv_arrow_up);
        this.addressText = findViewById(R.id.address_text);
        this.deliveryInfoLayout = findViewById(R.id.delivery_info_layout);
        this.shopNameText = findViewById(R.id.shop_name_text);
        this.shopAddressText = findViewById(R.id.shop_address_text);
        this.shopInfoLayout = findViewById(R.id.shop_info_layout);
        this.distanceText = findViewById(R.id.shop_distance_text);
        this.contactNameEdit = findViewById(R.id.contact_name_edit);
        this.contactPhoneEdit = findViewById(R.id.contact_phone_edit);
        this.paymentTypeGroup = findViewById(R.id.rg_payment);
        this.paymentSelfRadio = findViewById(R.id.rb_selfPay);
        this.chronicRadio = findViewById(R.id.rb_chronic);
        this.chronicLabelText = findViewById(R.id.chronic_tips);
        this.commonRadio = findViewById(R.id.rb_regular);
        this.commonLabelText = findViewById(R.id.common_tips);
        this.personalRadio = findViewById(R.id.rb_medical);
        this.insuranceLayout = findViewById(R.id.insurance_layout);
        this.patientNameEdit = findViewById(R.id.patient_name_edit);
        this.deliveryInfoView = findViewById(R.id.delivery_info_view);
        this.couponLayout = findViewById(R.id.coupon_layout);
        this.idCardEdit = findViewById(R.id.id_card_edit);
        this.medicalCardView = findViewById(R.id.medical_card_view);
        this.diseaseSelectLayout = findViewById(R.id.disease_select_layout);
        this.diseaseText = findViewById(R.id.disease_text);
        this.remarkView = findViewById(R.id.remark_view);
        this.addressRow = findViewById(R.id.address_row);
        this.storeImage = findViewById(R.id.store_image);
        this.storeNameText = findViewById(R.id.store_name_text);
        this.goodsContainer = findViewById(R.id.goods_container);
        this.goodsTotalText = findViewById(R.id.goods_total_text);
        this.totalLayout = findViewById(R.id.total_layout);
        this.deliveryFeeAmountText = findViewById(R.id.delivery_fee_amount_text);
        this.discountText = findViewById(R.id.discount_text);
        this.payableText = findViewById(R.id.payable_text);
        this.noteEdit = findViewById(R.id.note_edit);
        this.extraNoteEdit = findViewById(R.id.extra_note_edit);
        this.groupBuyHintText = findViewById(R.id.group_buy_hint_text);
        this.totalLabelText = findViewById(R.id.total_label_text);
        this.priceLabelText = findViewById(R.id.detail_price_total_text);
        this.totalAmountText = findViewById(R.id.total_amount_text);
        this.deliveryLabelText = findViewById(R.id.delivery_label_text);
        this.shopDetailButton = findViewById(R.id.shop_detail_button);
        this.submitButton = findViewById(R.id.tv_order_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Delivery-type listener. Each switch first resets addressValid, so an earlier failed fee
        // query does not block the newly chosen mode.
        this.deliveryTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                addressValid = true;
                // Self-pickup hides the address and total sections and shows store info through
                // loadShopDetail. It drops any address and sets the fee to 0, so the payable
                // equals the goods total.
                if(checkedId==R.id.rb_self){//自提
                    addressSelectLayout.setVisibility(View.GONE);
                    totalLayout.setVisibility(View.GONE);
                    loadShopDetail();
                    selectedAddress = null;
                    deliveryMode = "1";
                    deliveryModeName = "自提";
                    deliveryFee = 0;
                    updateDeliveryFeeView(deliveryFee);
                    submitButton.setTag(Boolean.TRUE);
                    submitButton.setText("提交订单");
                }else if(checkedId==R.id.rb_rider){//骑手
                    deliveryInfoLayout.setVisibility(View.GONE);
                    totalLayout.setVisibility(View.VISIBLE);
                    deliveryMode = "2";
                    deliveryModeName = "骑手";
                    if(selectedAddress==null){
                        showWaitDialog();
                        DefaultAddressModel.sendDefaultAddressRequest(TAG, new ResultCallback<DefaultAddressModel>() {
                            // onResult hides the dialog and shows the message. onSuccess keeps the
                            // returned address and redraws it, which queries the fee when the
                            // address has an id.
                            public void onResult(final DefaultAddressModel resultObj,String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }
                            public void onSuccess(final DefaultAddressModel resultObj) {
                                hideWaitDialog();
                                selectedAddress = resultObj.getData();
                                refreshAddressView();
                            }
                        });
                    }else {
                        refreshAddressView();
                    }
                    submitButton.setTag(Boolean.TRUE);
                    submitButton.setText("提交订单");
                }else{//商家配送
                    // Merchant delivery loads an address the same way as the rider branch and also
                    // compares the goods total with startingPrice right away.
                    deliveryInfoLayout.setVisibility(View.GONE);
                    totalLayout.setVisibility(View.VISIBLE);
                    deliveryMode = "3";
                    deliveryModeName = "商家配送";
                    if(selectedAddress==null){
                        showWaitDialog();
                        DefaultAddressModel.sendDefaultAddressRequest(TAG, new ResultCallback<DefaultAddressModel>() {
                            public void onResult(final DefaultAddressModel resultObj,String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }
                            public void onSuccess(final DefaultAddressModel resultObj) {
                                hideWaitDialog();
                                selectedAddress = resultObj.getData();
                                refreshAddressView();
                            }
                        });
                    }else {
                        refreshAddressView();
                    }
                    // chaTuan is startingPrice minus the goods total. For example, 20 − 15.5 = 4.5
                    // sets the tag to FALSE and shows the missing 4.5 on a second line. 20 − 25 =
                    // −5 keeps the plain submit text.
                    double chaTuan = new BigDecimal(startingPrice).subtract(new BigDecimal(StringUtils.defaultIfEmpty(goodsTotalPrice,"0"))).doubleValue();
                    if(chaTuan<=0){//已达起送价
                        submitButton.setTag(Boolean.TRUE);
                        submitButton.setText("提交订单");
                    }else {
                        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                .append("凑单购买")
                                .setFontSize(getResources().getDimensionPixelSize(R.dimen.dp_30))
                                .append("\n")
                                .append("差¥"+chaTuan+"起送")
                                .setFontSize(getResources().getDimensionPixelSize(R.dimen.dp_16))
                                .create();
                        // A FALSE tag makes customClick send the tap to the cart or store page
                        // instead of submitting.
                        submitButton.setTag(Boolean.FALSE);
                        submitButton.setText(spannableStringBuilder);
                    }
                }
            }
        });

        this.paymentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any payment change clears the chosen disease code and name, so a diagnosis
                // picked for one mode is not sent with another.
                diseaseText.setTag("");
                diseaseText.setText("");
                // Self-pay hides the insurance, card, coupon, disease and remark sections.
                if(checkedId==R.id.rb_selfPay){
                    chronicLabelText.setVisibility(View.GONE);
                    commonLabelText.setVisibility(View.GONE);
                    insuranceLayout.setVisibility(View.GONE);
                    deliveryInfoView.setVisibility(View.GONE);
                    couponLayout.setVisibility(View.GONE);
                    medicalCardView.setVisibility(View.GONE);
                    diseaseSelectLayout.setVisibility(View.GONE);
                    remarkView.setVisibility(View.GONE);
                    paymentMode = "1";
                    paymentModeName = "自费结算";
                }else if(checkedId==R.id.rb_regular){
                    chronicLabelText.setVisibility(View.GONE);
                    commonLabelText.setVisibility(View.VISIBLE);
                    insuranceLayout.setVisibility(View.VISIBLE);
                    deliveryInfoView.setVisibility(View.VISIBLE);
                    couponLayout.setVisibility(View.VISIBLE);
                    medicalCardView.setVisibility(View.VISIBLE);
                    diseaseSelectLayout.setVisibility(View.VISIBLE);
                    remarkView.setVisibility(View.VISIBLE);
                    paymentMode = "2";
                    paymentModeName = "普通门诊购药（医保结算）";
                }else if(checkedId==R.id.rb_chronic) {
                    // The toast is only a warning: the sections still open, and submitOrder blocks
                    // mode "3" while the list is empty.
                    if(chronicDiseaseList.isEmpty()){
                        showShortToast("您不是慢特病患者，请先进行慢特病备案");
                    }
                    chronicLabelText.setVisibility(View.VISIBLE);
                    commonLabelText.setVisibility(View.GONE);
                    insuranceLayout.setVisibility(View.VISIBLE);
                    deliveryInfoView.setVisibility(View.VISIBLE);
                    couponLayout.setVisibility(View.VISIBLE);
                    medicalCardView.setVisibility(View.VISIBLE);
                    diseaseSelectLayout.setVisibility(View.VISIBLE);
                    remarkView.setVisibility(View.VISIBLE);
                    // Preselects the first filed chronic disease so the field is not left empty.
                    if(!chronicDiseaseList.isEmpty()){
                        diseaseText.setTag(chronicDiseaseList.get(0).getCode());
                        diseaseText.setText(StringUtils.nullToEmpty(chronicDiseaseList.get(0).getText()));
                    }
                    paymentMode = "3";
                    paymentModeName = "慢特病购药（医保结算）";
                }else if(checkedId==R.id.rb_medical){
                    chronicLabelText.setVisibility(View.GONE);
                    commonLabelText.setVisibility(View.GONE);
                    insuranceLayout.setVisibility(View.GONE);
                    deliveryInfoView.setVisibility(View.GONE);
                    couponLayout.setVisibility(View.GONE);
                    medicalCardView.setVisibility(View.GONE);
                    diseaseSelectLayout.setVisibility(View.GONE);
                    remarkView.setVisibility(View.GONE);
                    paymentMode = "5";
                    paymentModeName = "定点药店购药（个账结算）";
                }
            }
        });
        // customClick below dispatches on the ids of these five views.
        this.shopInfoLayout.setOnClickListener(this);
        this.addressSelectLayout.setOnClickListener(this);
        this.diseaseSelectLayout.setOnClickListener(this);
        this.shopDetailButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if(id==R.id.address_select_layout){//选择收获地址
            // Opens the address list with from=1. On RESULT_OK it takes the "itemData" extra as
            // the new address and redraws it, which also queries the fee again.
            Intent intent = new Intent(this, AddressManageActivtiy.class);
            intent.putExtra("from",1);
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if(resultCode==Activity.RESULT_OK){
                        selectedAddress = data.getParcelableExtra("itemData");
                        refreshAddressView();
                    }
                }
            });
        }else if(id==R.id.disease_select_layout){//选择疾病名称
            // Hides the keyboard, then picks the disease source by payment mode: the catalogue
            // page for "2" and the filed-chronic list for "3". Other modes do nothing.
            KeyboardUtils.hideSoftInput(this);
            switch (paymentMode){
                case "2":{//普通门诊
                    Intent intent = new Intent(this, DiseCataActivity.class);
                    intent.putExtra("from","3");
                    startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if(resultCode==Activity.RESULT_OK){
                                // A result without "selectDatas" leaves the current disease
                                // untouched.
                                DiseCataModel.DataBean dataBean = data.getParcelableExtra("selectDatas");
                                if(dataBean!=null){
                                    diseaseText.setTag(dataBean.getCode());
                                    diseaseText.setText(StringUtils.nullToEmpty(dataBean.getName()));
                                }
                            }
                        }
                    });
                }break;
                case "3":{//慢特病
                    showDiseaseDialog(chronicDiseaseList);
                }break;
            }
        }else if(id==R.id.shop_detail_button){
            if(goodsList==null){
                showShortToast("数据有误，请重新点击直接购药");
                return;
            }
            // Opens store detail for the first item's store code.
            ShopDetailActivity.launch(this, goodsList.get(0).getFixmedins_code());
        } else if(id == R.id.tv_order_submit){
            // The real-name check runs before every submit path; when it returns false, the tap
            // ends here.
            if (permissionHelper == null) {
                permissionHelper = new LoginGuard();
            }
            if (!permissionHelper.checkRealNameAuth(this)) {
                return;
            }
            if((Boolean) this.submitButton.getTag()) {//已达起送价可直接提交订单
                // While the tip is unconfirmed, a tap only shows the tip. After onAgreed, the next
                // tap calls submitOrder.
                if("0".equals(dataReadyFlag)){
                    showBuyDrugTip();
                }else {
                    submitOrder();
                }
            }else{//未达到起送价需凑单提交购物车
                if(this.goodsList.size() > 1){//多个商品时跳转至店铺详情页
                    ShopDetailActivity2.launch(this, this.goodsList.get(0).getFixmedins_code());
                }else{//单个商品时先加入购物车
                    this.checkShoppingCartNum(this.goodsList.get(0).getGoodsNo(),this.goodsList.get(0).getFixmedins_code());
                }
            }
        }else if(id == R.id.shop_info_layout){
            openStoreMap();
        }
    }

    /**
     * 检查购物车数量
     *
     */
    public final void checkShoppingCartNum(final String goodsNo, final String fixMedicalCode){
        // Asks the server how many of this item the cart holds. A count of 0 adds the item with
        // count 1 through addShopCar, which then opens the store page; a nonzero count opens the
        // store page right away. The callback that ends the chain hides the wait dialog shown
        // here.
        this.showWaitDialog();
        QueryShoppingCartNumModel.sendQueryShoppingCartNumRequest(TAG,goodsNo,fixMedicalCode,new ResultCallback<QueryShoppingCartNumModel>(){
            public void onResult(final QueryShoppingCartNumModel resultObj,String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            public void onSuccess(final QueryShoppingCartNumModel resultObj) {
                QueryShoppingCartNumModel.DataBean dataBean = resultObj.getData();
                if(dataBean!=null){
                    // An empty count is treated as 0, and the pre-increment then passes 1 to
                    // addShopCar.
                    int shoppingCartNum = new BigDecimal(StringUtils.defaultIfEmpty(dataBean.getShoppingCartNum(),"0")).intValue();
                    if(shoppingCartNum==0){
                        addShopCar(goodsNo, fixMedicalCode, ++shoppingCartNum);
                    }else{
                        hideWaitDialog();
                        ShopDetailActivity2.launch(OnlineBuyDrugActivity.this, fixMedicalCode);
                    }
                }
            }
        });
    }

    /**
     * 添加购物车
     */
    public final void addShopCar(final String goodsNo, final String fixMedicalCode,final int shopCarNum)  {
        // Adds the item with the given count. On success it posts a ShopCarRefreshModel tagged "1"
        // on the shopCarRefresh bus before opening the store page.
        BaseModel.sendAddShopCarRequest(TAG, fixMedicalCode, goodsNo,shopCarNum, new ResultCallback<BaseModel>(){
            public void onResult(final BaseModel resultObj,String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            public void onSuccess(final BaseModel resultObj) {
                hideWaitDialog();
                AppEventBus.shopCarRefresh().post(new ShopCarRefreshModel(TAG,"1"));
                ShopDetailActivity2.launch(OnlineBuyDrugActivity.this, fixMedicalCode);
            }
        });
    }

    /**
     * Fetches the store detail once, using AppLocation's coordinates and the first item's store
     * code, and caches it in shopDetail. With a cached value it only redraws and leaves
     * pendingRequestCount untouched. Both callbacks count toward the startup wait dialog.
     */
    public final void loadShopDetail(){
        if(this.shopDetail==null){
            ShopDetailModel.sendShopDetailRequest_user(TAG, goodsList.get(0).getFixmedins_code(),String.valueOf(AppLocation.latitude),String.valueOf(AppLocation.longitude), new ResultCallback<ShopDetailModel>(){
                public void onResult(final ShopDetailModel resultObj,String msg) {
                    finishPendingRequest();
                    showShortToast(msg);
                }

                public void onSuccess(final ShopDetailModel resultObj) {
                    finishPendingRequest();
                    shopDetail = resultObj.getData();
                    // A success without data leaves shopDetail null, so the next call requests it
                    // again.
                    if(shopDetail!=null){
                        refreshShopInfoView();
                    }else{
                        showShortToast("获取店铺信息有误，请重新进入页面");
                    }
                }
            });
        }else{
            this.refreshShopInfoView();
        }
    }

    /**
     * Queries insurance details for the stored ID number at the first item's store. Both callbacks
     * count toward the startup wait dialog, and onResult shows no message.
     */
    public final void queryPersonalInfo(){
        QueryPersonalInfoModel.sendQueryPersonalInfoRequest_user(TAG, goodsList.get(0).getFixmedins_code(),StringUtils.nullToEmpty(InsuredUserStore.getIdCardNo()),"02","14", new ResultCallback<QueryPersonalInfoModel>(){
            @Override
            public void onResult(QueryPersonalInfoModel resultObj, String msg) {
                finishPendingRequest();
            }

            @Override
            public void onSuccess(QueryPersonalInfoModel resultObj) {
                finishPendingRequest();
                if(resultObj.getData()!=null){
                    // Only the first insurance entry's type is kept.
                    if(resultObj.getData().getInsuinfo()!=null && !resultObj.getData().getInsuinfo().isEmpty()){
                        List<QueryPersonalInfoModel.DataBean.InsuinfoBean> insuinfoBeans = resultObj.getData().getInsuinfo();
                        insuranceType = insuinfoBeans.get(0).getInsutype();
                    }
                }
                ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> psnOpspReg = resultObj.getPsnOpspReg();
                // Clearing the list first lets locationCallback rerun this query without
                // duplicating diseases.
                chronicDiseaseList.clear();
                if(psnOpspReg!=null){
                    for(QueryPersonalInfoModel.PsnOpspRegBean psnOpspRegBean:psnOpspReg){
                        // KVModel takes the name first and the code second; getText and getCode
                        // read them back.
                        chronicDiseaseList.add(new KVModel(psnOpspRegBean.getOpsp_dise_name(),psnOpspRegBean.getOpsp_dise_code()));
                    }
                }
            }
        });
    }

    /**
     * 打开门店地图
     */
    public final void openStoreMap(){
        // Creates the navigator on first use. This needs shopDetail to be loaded. Empty store
        // coordinates fall back to 0.
        if(this.locationHelper==null){
            this.locationHelper = new MapNavigator();
        }
        this.locationHelper.openNavigation(this,AppLocation.latitude,AppLocation.longitude,"",Double.valueOf(StringUtils.defaultIfEmpty(this.shopDetail.getLatitude(),"0")),Double.valueOf(StringUtils.defaultIfEmpty(this.shopDetail.getLongitude(),"0")),StringUtils.defaultIfEmpty(shopDetail.getStoreAdress()+shopDetail.getDetailedAddress(),""));
    }

    /**
     * 提交订单前校验
     */
    public final void submitOrder(){
        // Checks run in order, and the first failure shows a toast and returns. The order is:
        // address validity, coordinates for delivery modes, the rider starting price, patient
        // fields, then a confirm dialog when targetedType does not fit the insurance mode.
        if(!addressValid){
            showShortToast("收货地址报错，请重新设置收货地址");
            return;
        }
        // Modes "2" and "3" need an address with both latitude and longitude.
        if(!"1".equals(deliveryMode)){
            if(selectedAddress==null || StringUtils.isEmpty(selectedAddress.getLatitude())
                    || StringUtils.isEmpty(selectedAddress.getLongitude())){
                showShortToast("收货地址经纬度有误，请重新设置收货地址");
                return;
            }
        }
        String deliveryDistance = "";
        //判断是否是骑手配送
        if("2".equals(deliveryMode)){
            // Rider orders must reach startingPrice: a total of 15 against 20 gives −5 and stops
            // here. Merchant orders are gated by the button tag instead.
            if(new BigDecimal(goodsTotalPrice).subtract(new BigDecimal(startingPrice)).doubleValue()<0){
                showShortToast("您的订单低于起送价"+startingPrice+"元,无法提交订单");
                return;
            }else if(selectedAddress==null){
                showShortToast("请选择配送地址");
                return;
            }else{
                // The distance from the address to the start coordinates is
                // CoordinateConverter.getDistance divided by 1000 and sent as text, so 2500
                // becomes "2.5". Missing coordinates fall back to 0.
                deliveryDistance = String.valueOf(CoordinateConverter.getDistance(Double.valueOf(StringUtils.defaultIfEmpty(selectedAddress.getLongitude(),"0")),Double.valueOf(StringUtils.defaultIfEmpty(selectedAddress.getLatitude(),"0")),Double.valueOf(StringUtils.defaultIfEmpty(longitude,"0")),Double.valueOf(StringUtils.defaultIfEmpty(latitude,"0")))/1000.0);
            }
        }
        // Self-pay needs no patient or diagnosis fields. All other payment modes need name and ID
        // number, and all but personal-account settlement need a disease.
        if(!"1".equals(paymentMode)){//自助购药不用填以下内容
            if(StringUtils.isEmpty(patientNameEdit.getText().toString())){
                showShortToast("请填写您的姓名");
                return;
            }
            if(StringUtils.isEmpty(idCardEdit.getText().toString())){
                showShortToast("请填写您的身份证号");
                return;
            }
            // Mode "3" still needs at least one filed chronic disease.
            if("3".equals(paymentMode) && chronicDiseaseList.isEmpty()){
                showShortToast("您不是慢特病患者，请先进行慢特病备案");
                return;
            }
            if(!"5".equals(paymentMode) && StringUtils.isEmpty(diseaseText.getText().toString())){
                showShortToast("请选择病种名称与诊断信息");
                return;
            }
        }
        // Chronic mode goes straight to sendBuyDrugRequest when targetedType is "1", "5", "6" or
        // "8". Any other value first opens a dialog, and only its second button sends the order.
        if("3".equals(paymentMode)){
            if(!("1".equals(targetedType) || "5".equals(targetedType) || "6".equals(targetedType) || "8".equals(targetedType))){
                if(customerDialogUtils==null){
                    customerDialogUtils = new CustomDialog();
                }
                // deliveryDistance is reassigned above, so the anonymous listener needs this final
                // copy to capture it.
                final String finalDeliveryDistance = deliveryDistance;
                customerDialogUtils.showWithTitleColor(this, "提示", "非定点慢保药店，不可慢保报销，是否继续购药?", 2, "关闭", "确定", R.color.txt_color_666, R.color.color_4970e0,new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        sendBuyDrugRequest(finalDeliveryDistance);
                    }
                });
            }else{
                sendBuyDrugRequest(deliveryDistance);
            }
        }else if("2".equals(paymentMode)){
            // Regular outpatient follows the same rule with the set "2", "5", "7" and "8".
            if(!("2".equals(targetedType) || "5".equals(targetedType) || "7".equals(targetedType) || "8".equals(targetedType))){
                if(customerDialogUtils==null){
                    customerDialogUtils = new CustomDialog();
                }
                final String finalDeliveryDistance = deliveryDistance;
                customerDialogUtils.showWithTitleColor(this, "提示", "非定点门诊统筹药店，不可门诊统筹报销，是否继续购药?", 2, "关闭", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        sendBuyDrugRequest(finalDeliveryDistance);
                    }
                });
            }else{
                sendBuyDrugRequest(deliveryDistance);
            }
        }else {
            // Self-pay and personal-account modes send without a dialog.
            sendBuyDrugRequest(deliveryDistance);
        }
    }

    @Override
    public void onAgreed() {
        // Called by BuyDrugTipPop through AgreementListener; from then on, submit taps go to
        // submitOrder.
        this.dataReadyFlag = "1";
    }

    /**
     * 选择疾病名称弹窗
     */
    public final void showDiseaseDialog(final ArrayList<KVModel> dataList){
        // An empty list only shows the filing reminder.
        if(dataList.isEmpty()){
            showShortToast("您不是慢特病患者，请先进行慢特病备案");
            return;
        }
        if (this.diseaseDialog == null) {
            this.diseaseDialog = new DataDicPickerDialog();
        }
        // The chosen item's code goes into the tag and its text into the field, which is the pair
        // sendBuyDrugRequest reads.
        this.diseaseDialog.show(this, "选择诊断信息", 0, dataList, new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
            @Override
            public void onItemSelected(int position, KVModel item) {
                diseaseText.setTag(item.getCode());
                diseaseText.setText(StringUtils.nullToEmpty(item.getText()));
            }
        });
    }

    /**
     * 计算配送费用
     */
    public final void queryDeliverFee(){
        // Merchant mode sends "1" as the first argument and every other mode sends "2". With no
        // address, the location fields are empty and the stored phone is used.
        this.showWaitDialog();
        QueryDeliverFeeModel.sendQueryDeliverFeeRequest(TAG,"3".equals(deliveryMode)?"1":"2", goodsList.get(0).getFixmedins_code(),goodsTotalPrice, selectedAddress==null?"":selectedAddress.getAreaName(),selectedAddress==null?"":selectedAddress.getFullName(),selectedAddress==null?"":selectedAddress.getAddress(),selectedAddress==null?"":selectedAddress.getLatitude(),selectedAddress==null?"":selectedAddress.getLongitude(),selectedAddress==null? InsuredUserStore.getPhone():selectedAddress.getPhone(), new ResultCallback<QueryDeliverFeeModel>() {
            @Override
            public void onResult(QueryDeliverFeeModel resultObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                // A failed fee query marks the address as unusable, and submitOrder refuses to
                // submit. A change of delivery type or a later successful fee query sets the flag
                // back to true.
                addressValid = false;
            }

            @Override
            public void onSuccess(QueryDeliverFeeModel resultObj) {
                hideWaitDialog();
                // Success marks the address usable again. A missing or empty fee counts as 0,
                // which updateDeliveryFeeView shows as no fee.
                addressValid = true;
                QueryDeliverFeeModel.DataBean dataBean = resultObj.getData();
                if(dataBean!=null) {
                    deliveryFee = Double.valueOf(StringUtils.defaultIfEmpty(dataBean.getDeliverFee(),"0"));
                    updateDeliveryFeeView(deliveryFee);
                }
            }
        });
    }

    public final void refreshAddressView(){
        // Shows the address row. Without an address id, the row asks the user to choose and no fee
        // is queried; otherwise it shows the name, masked phone and address and calls
        // queryDeliverFee.
        this.addressSelectLayout.setVisibility(View.VISIBLE);
        if(this.selectedAddress==null || StringUtils.isEmpty(this.selectedAddress.getShipToAddressId())){
            this.addressArrow.setVisibility(View.GONE);
            this.addressText.setText("请选择地址");
        }else{
            this.addressArrow.setVisibility(View.VISIBLE);
            this.addressText.setText(this.selectedAddress.getFullName()+"    "+StringUtils.maskPhone(this.selectedAddress.getPhone())+"\n"+this.selectedAddress.getLocation()+this.selectedAddress.getAddress());
            queryDeliverFee();
        }
    }

    /**
     * 刷新配送费用与合计信息
     */
    public final void updateDeliveryFeeView(double deliveryFee){
        // With a positive fee, the total is goods plus fee through BigDecimal of the fee's string
        // form, so goods "24" and fee 3.5 give "27.5". A fee of 0 shows the goods total as
        // payable, with no fee.
        if(deliveryFee>0){
            this.totalLabelText.setText("合计:(含运费)");
            String totalAmount = new BigDecimal(goodsTotalPrice).add(new BigDecimal(String.valueOf(deliveryFee))).toPlainString();
            this.totalAmountText.setText(totalAmount);
            this.deliveryLabelText.setText("配送费用:¥"+deliveryFee);
            this.deliveryFeeAmountText.setText("¥"+deliveryFee);
            this.payableText.setText(StringUtils.nullToEmpty(totalAmount));
        }else{
            this.totalLabelText.setText("合计:");
            this.totalAmountText.setText(StringUtils.nullToEmpty(goodsTotalPrice));
            this.deliveryLabelText.setText("不含运费");
            this.deliveryFeeAmountText.setText("¥0");
            this.payableText.setText(StringUtils.nullToEmpty(goodsTotalPrice));
        }
    }

    public final void refreshShopInfoView(){
        // Shows the store block and fills the contact fields from the stored user, with the phone
        // masked.
        this.deliveryInfoLayout.setVisibility(View.VISIBLE);
        this.shopNameText.setText(StringUtils.nullToEmpty(this.shopDetail.getStoreName()));
        this.shopAddressText.setText(StringUtils.nullToEmpty(this.shopDetail.getStoreAdress()+this.shopDetail.getDetailedAddress()));
        this.distanceText.setText("距您"+this.shopDetail.getDistance()+"KM");
        this.contactNameEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getName()));
        this.contactPhoneEdit.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
    }

    public final void showBuyDrugTip(){
        if(this.buyTipPop==null){
            this.buyTipPop = new BuyDrugTipPop(this, this);
        }
        // Starts the 5000 ms countdown before showing. The popup is built once and reused.
        this.buyTipPop.startCountDown(5000L);
        this.buyTipPop.showPopupWindow();
    }

    /**
     * 数量改变时需要重新计算起送价、总价等
     */
    public final void recalculateTotal(){
        // Same summing rule as the loop in initData, run over the items' current counts.
        this.goodsTotalPrice = "0";
        this.totalQuantity = 0;
        this.discountAmount = "0";
        for(int i=0,j=this.goodsList.size();i<j;i++){
            GoodsModel.DataBean dataBean = this.goodsList.get(i);
            this.totalQuantity+=dataBean.getShoppingCartNum();
            if("1".equals(dataBean.getIsPromotion())){//计算优惠价
                this.goodsTotalPrice = new BigDecimal(this.goodsTotalPrice).add(new BigDecimal(dataBean.getPreferentialPrice()).multiply(new BigDecimal(String.valueOf(dataBean.getShoppingCartNum())))).toPlainString();
                this.discountAmount = new BigDecimal(this.discountAmount).add(new BigDecimal(dataBean.getPrice()).subtract(new BigDecimal(dataBean.getPreferentialPrice())).multiply(new BigDecimal(String.valueOf(dataBean.getShoppingCartNum())))).toPlainString();
            }else{//未优惠为原价
                this.goodsTotalPrice = new BigDecimal(this.goodsTotalPrice).add(new BigDecimal(dataBean.getPrice()).multiply(new BigDecimal(String.valueOf(dataBean.getShoppingCartNum())))).toPlainString();
            }
        }
        this.goodsTotalText.setText(StringUtils.nullToEmpty(this.goodsTotalPrice));
        this.discountText.setText("已优惠¥"+this.discountAmount);
        this.payableText.setText(StringUtils.nullToEmpty(this.goodsTotalPrice));
        // Runs after payableText is set, because updateDeliveryFeeView overwrites it with the fee
        // included when the fee is positive.
        updateDeliveryFeeView(this.deliveryFee);
        //计算凑几块钱起送
        if(this.deliveryTypeGroup.getCheckedRadioButtonId()==R.id.rb_merchant){
            // Same gap rule as the merchant branch of the delivery listener, so a quantity change
            // can turn the submit button on or off. With startingPrice 20, raising the total from
            // 15.5 to 21 makes the gap −1 and restores the plain submit text.
            double chaTuan = new BigDecimal(this.startingPrice).subtract(new BigDecimal(StringUtils.defaultIfEmpty(this.goodsTotalPrice,"0"))).doubleValue();
            if(chaTuan<=0){
                this.submitButton.setTag(Boolean.TRUE);
                this.submitButton.setText("提交订单");
            }else {
                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                        .append("凑单购买")
                        .setFontSize(getResources().getDimensionPixelSize(R.dimen.dp_30))
                        .append("\n")
                        .append("差¥"+chaTuan+"起送")
                        .setFontSize(getResources().getDimensionPixelSize(R.dimen.dp_16))
                        .create();
                this.submitButton.setTag(Boolean.FALSE);
                this.submitButton.setText(spannableStringBuilder);
            }
        }
    }

    public final void queryErrandService(){
        // Disables delivery radios the store does not offer. An isExpress of "0" greys out
        // merchant delivery and an isErrand of "0" greys out rider; any other value enables them.
        // Both callbacks count toward the startup wait dialog.
        UserQueryErrandServiceModel.sendUserQueryErrandServiceRequest(TAG, goodsList.get(0).getFixmedins_code(), new ResultCallback<UserQueryErrandServiceModel>() {
            @Override
            public void onResult(UserQueryErrandServiceModel resultObj, String msg) {
                finishPendingRequest();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(UserQueryErrandServiceModel resultObj) {
                finishPendingRequest();
                UserQueryErrandServiceModel.DataBean dataBean = resultObj.getData();
                if(dataBean!=null) {
                    if("0".equals(dataBean.getIsExpress())){
                        merchantDeliveryRadio.setEnabled(false);
                        merchantDeliveryRadio.setTextColor(getResources().getColor(R.color.txt_color_999));
                    }else{
                        merchantDeliveryRadio.setEnabled(true);
                        merchantDeliveryRadio.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                    if("0".equals(dataBean.getIsErrand())){
                        riderRadio.setEnabled(false);
                        riderRadio.setTextColor(getResources().getColor(R.color.txt_color_999));
                    }else{
                        riderRadio.setEnabled(true);
                        riderRadio.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses dialogs and popups, releases the navigator, and drops the lists and address
        // held by this activity.
        super.onDestroy();
        if(this.permissionHelper!=null){
            this.permissionHelper.dismissDialog();
        }
        if(this.diseaseDialog!=null){
            this.diseaseDialog.dismiss();
        }
        if(this.goodsList!=null){
            this.goodsList.clear();
            this.goodsList = null;
        }
        if(this.locationHelper!=null){
            this.locationHelper.release();
        }
        this.selectedAddress = null;
        if(this.buyTipPop!=null){
            this.buyTipPop.clearListener();
            this.buyTipPop.dismiss();
            this.buyTipPop = null;
        }
        if(this.chronicDiseaseList!=null){
            this.chronicDiseaseList.clear();
            this.chronicDiseaseList = null;
        }
        if(this.updateNumPop!=null){
            this.updateNumPop.releaseListener();
            this.updateNumPop.onDestroy();
        }
    }

    /**
     * Registered in initData. On a "SUCCESS" status it refills the patient fields and reruns
     * queryPersonalInfo, whose callbacks also add to pendingRequestCount.
     */
    public ValueObserver<String> locationCallback = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String status) {
            if("SUCCESS".equals(status)){
                patientNameEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getName()));
                idCardEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getIdCardNo()));
                queryPersonalInfo();
            }
        }
    };

    public final void sendBuyDrugRequest(String deliveryDistance){
        // Sends the order with the current modes, the address, the disease code and name, the
        // goods with their edited counts, the totals, the distance and the insurance type. With no
        // address it sends empty fields and the stored phone. Self-pay sends the stored user name
        // instead of the name field.
        this.showWaitDialog();
        OnlineBuyDrugModel.sendOnlineBuyDrugRequest(TAG, deliveryMode, deliveryModeName, selectedAddress==null?"":selectedAddress.getFullName(), selectedAddress==null?InsuredUserStore.getPhone():selectedAddress.getPhone(), selectedAddress==null?"":selectedAddress.getLocation(), selectedAddress==null?"":selectedAddress.getAddress(), paymentMode, paymentModeName, String.valueOf(diseaseText.getTag()), diseaseText.getText().toString(), "1".equals(paymentMode)?InsuredUserStore.getName():patientNameEdit.getText().toString(), idCardEdit.getText().toString(), String.valueOf(totalQuantity), goodsTotalPrice, StringUtils.nullToEmpty(noteEdit.getText().toString()), extraNoteEdit.getText().toString(), goodsList.get(0).getFixmedins_code(),goodsList,selectedAddress==null?"":selectedAddress.getAreaName(),selectedAddress==null?"":selectedAddress.getCity(),deliveryDistance,StringUtils.nullToEmpty(insuranceType),selectedAddress==null?"":selectedAddress.getLatitude(),selectedAddress==null?"":selectedAddress.getLongitude(), StringUtils.defaultIfEmpty(discountAmount,"0"), new ResultCallback<OnlineBuyDrugModel>() {
            @Override
            public void onResult(OnlineBuyDrugModel resultObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OnlineBuyDrugModel resultObj) {
                hideWaitDialog();
                // Posts a cart-refresh event tagged "2" before checking the result data.
                AppEventBus.shopCarRefresh().post(new ShopCarRefreshModel(TAG, "2"));
                OnlineBuyDrugModel.DataBean dataBean = resultObj.getData();
                showShortToast("提交订单成功");
                // Without an order number, the page stays open and shows an error toast.
                if(resultObj.getData()!=null && !StringUtils.isEmpty(dataBean.getOrderNo())){
                    if(("1".equals(paymentMode) || "5".equals(paymentMode)) && !hasPrescriptionItem){//自费或个账结算且无处方药时跳转订单详情
                        OrderDetailActivity_user_v2.start(OnlineBuyDrugActivity.this,dataBean.getOrderNo(),1);
                    }else{//其他（处方药提交后先强制跳转补充处方）
                        SupplePrescrInfoActivity2.launch(OnlineBuyDrugActivity.this,dataBean.getOrderNo(),"1");
                    }
                    // Closes this page after opening the next one.
                    goFinish();
                }else{
                    showShortToast("提交订单有误，请重新提交");
                }
            }
        });
    }
}
