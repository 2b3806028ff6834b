/*
 * Lets a merchant mark one order as shipped right away. initData reads the order number, delivery
 * type and consignee details from the launching Intent, shows the input rows that match the type,
 * then loads the express company list and, after it succeeds, the logistics config that can
 * prefill the courier fields. customClick opens a bottom popup to pick a company, and onSelect
 * writes the choice back into the company row. The submit button validates the visible fields and
 * sends one delivery request. initData uses the views bound in initView, so those must be bound
 * first.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.LogisDeliveManageModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.UserQueryExpressCompanyModel;

import java.util.List;

import api.ResultCallback;

/**
 * Implements the popup's selection listener so that a chosen express company comes back through
 * onSelect.
 */
public class ImmediateDeliveryActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<UserQueryExpressCompanyModel.DataBean>{


    public ImageView backIcon;
    public TextView consigneeInfoText;
    public TextView deliveryTypeTitle;
    public LinearLayout selfDeliveryNameLayout;
    public EditText selfDeliveryNameEdit;
    public LinearLayout selfDeliveryPhoneLayout;
    public EditText selfDeliveryPhoneEdit;
    public LinearLayout expressCompanyLayout;
    public TextView expressCompanyText;
    public LinearLayout trackingNoLayout;
    public EditText trackingNoEdit;
    public TextView trackingNoLabel;
    public ShapeTextView submitButton;

    /**
     * Created on the first tap of the express company row and reused after that; onDestroy
     * dismisses and releases it.
     */
    public CustomerBottomListPop companyPop;
    /**
     * Copied from the launching Intent in initData; logisticsType decides which input rows show
     * and which fields submitImmediateDelivery checks.
     */
    public String logisticsType,consigneeName,consigneePhone,regionName,detailAddress;
    /**
     * Set by fillSelfDeliveryInfo whenever the config request returns data, for every delivery
     * type.
     */
    public LogisDeliveManageModel.DataBean logisConfig;
    /**
     * Stays null until the company request returns a non-null list, and while it is null the
     * company row shows a toast instead of opening the popup.
     */
    public List<UserQueryExpressCompanyModel.DataBean> expressCompanies;
    public String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.immediate_delivery_activity;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.expressCompanyLayout:
                // Hides the keyboard first so the bottom popup is not shown under an open
                // keyboard.
                KeyboardUtils.hideKeyboard(this);
                if (null==companyPop){
                    companyPop = new CustomerBottomListPop<UserQueryExpressCompanyModel.DataBean>(this,this);
                }
                if (null!=expressCompanies){
                    companyPop.refresh("1","请选择快递",expressCompanyText.getText().toString(),expressCompanies);
                    companyPop.showPopupWindow();
                }else {
                    showShortToast("请先设置快递数据");
                }
                break;
            case R.id.submitButton:
                submitImmediateDelivery();
                break;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        logisticsType = intent.getStringExtra("isLogistics");
        consigneeName = intent.getStringExtra("fullName");
        consigneePhone = intent.getStringExtra("phone");
        regionName = intent.getStringExtra("location");
        detailAddress = intent.getStringExtra("address");
        super.initData();
        // Switching on a String throws NullPointerException when the "isLogistics" extra is
        // missing, and a value other than "1", "2" or "3" leaves every row at its layout default.
        // Types "1" and "3" show the courier name and phone rows, while "2" shows the express
        // company and tracking rows.
        switch (logisticsType){
            case "1":
                deliveryTypeTitle.setText("商家自配");
                selfDeliveryNameLayout.setVisibility(View.VISIBLE);
                selfDeliveryPhoneLayout.setVisibility(View.VISIBLE);
                expressCompanyLayout.setVisibility(View.GONE);
                trackingNoLayout.setVisibility(View.GONE);
                trackingNoLabel.setVisibility(View.GONE);
                break;
            case "2":
                deliveryTypeTitle.setText("快递物流");
                selfDeliveryNameLayout.setVisibility(View.GONE);
                selfDeliveryPhoneLayout.setVisibility(View.GONE);
                expressCompanyLayout.setVisibility(View.VISIBLE);
                trackingNoLayout.setVisibility(View.VISIBLE);
                trackingNoLabel.setVisibility(View.VISIBLE);
                break;
            case "3":
                deliveryTypeTitle.setText("达达配送");
                selfDeliveryNameLayout.setVisibility(View.VISIBLE);
                selfDeliveryPhoneLayout.setVisibility(View.VISIBLE);
                expressCompanyLayout.setVisibility(View.GONE);
                trackingNoLayout.setVisibility(View.GONE);
                trackingNoLabel.setVisibility(View.GONE);
                break;
        }
        // Builds two lines: the name and masked phone separated by four spaces, then the region
        // and address joined with no separator.
        consigneeInfoText.setText(consigneeName+"    "+StringUtils.maskPhone(consigneePhone)+"\n"+regionName+detailAddress);
        // The wait dialog opened here stays up across both chained requests. It closes in
        // requestLogisConfig's callbacks or in the first request's onResult.
        showWaitDialog();
        requestExpressCompanies();
    }

    // Loads the express companies first, then the self-delivery config
    public final void requestExpressCompanies(){
        UserQueryExpressCompanyModel.sendUserQueryExpressCompanyRequest(TAG, new ResultCallback<UserQueryExpressCompanyModel>() {
            @Override
            public void onResult(UserQueryExpressCompanyModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(UserQueryExpressCompanyModel data) {
                // A null list keeps the earlier value, so on first load expressCompanies stays
                // null and the company row can't open the popup.
                List<UserQueryExpressCompanyModel.DataBean> dataBeans = data.getData();
                if (null!=dataBeans){
                    expressCompanies = dataBeans;
                }
                // The config request is started only from this success path, so when the company
                // request does not succeed, the config is not loaded and nothing is prefilled.
                requestLogisConfig();
            }
        });
    }

    public final void requestLogisConfig(){
        LogisDeliveManageModel.sendQueryLogisCofigRequest(TAG, new ResultCallback<LogisDeliveManageModel>() {
            @Override
            public void onResult(LogisDeliveManageModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(LogisDeliveManageModel data) {
                hideWaitDialog();
                LogisDeliveManageModel.DataBean dataBean = data.getData();
                if (null!=dataBean){
                    fillSelfDeliveryInfo(dataBean);
                }
            }
        });
    }

    public final void fillSelfDeliveryInfo(LogisDeliveManageModel.DataBean data) {
        logisConfig = data;
        // Only type "1" prefills the courier name and phone from the config. Type "3" shows the
        // same rows but leaves them for the user to fill.
        if ("1".equals(logisticsType)){
            selfDeliveryNameEdit.setText(StringUtils.emptyIfNull(data.getSelfDeliveryName()));
            selfDeliveryPhoneEdit.setText(StringUtils.emptyIfNull(data.getSelfDeliveryPhone()));
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Registers this activity as the listener for the two views whose ids customClick handles.
        expressCompanyLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void initView() {
        super.initView();
        backIcon = findViewById(R.id.backIcon);
        consigneeInfoText = findViewById(R.id.consigneeInfoText);
        deliveryTypeTitle = findViewById(R.id.deliveryTypeTitle);
        selfDeliveryNameLayout = findViewById(R.id.selfDeliveryNameLayout);
        selfDeliveryNameEdit = findViewById(R.id.selfDeliveryNameEdit);
        selfDeliveryPhoneLayout = findViewById(R.id.selfDeliveryPhoneLayout);
        selfDeliveryPhoneEdit = findViewById(R.id.selfDeliveryPhoneEdit);
        expressCompanyLayout = findViewById(R.id.expressCompanyLayout);
        expressCompanyText = findViewById(R.id.expressCompanyText);
        trackingNoLayout = findViewById(R.id.trackingNoLayout);
        trackingNoEdit = findViewById(R.id.trackingNoEdit);
        trackingNoLabel = findViewById(R.id.trackingNoLabel);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void onSelect(String type, UserQueryExpressCompanyModel.DataBean data) {
        // Only the company's text is kept. That text in the row is what submit checks and sends as
        // the company.
        expressCompanyText.setText(StringUtils.emptyIfNull(data.getText()));
    }

    public final void submitImmediateDelivery(){
        // "1" and "3" check the courier fields. Every other type is checked for express company
        // and tracking number.
        if ("1".equals(logisticsType) || "3".equals(logisticsType)){//商家自配
            if (StringUtils.isEmpty(selfDeliveryNameEdit.getText().toString())){
                showShortToast("请输入配送人姓名");
                return;
            }
            if (StringUtils.isEmpty(selfDeliveryPhoneEdit.getText().toString())){
                showShortToast("请输入配送人联系电话");
                return;
            }
            // Runs after the empty check, so charAt(0) always has a character to read. The number
            // must be 11 characters long and start with 1, so a 10 character value or one starting
            // with 0 is rejected.
            if (!("1".equals(String.valueOf(selfDeliveryPhoneEdit.getText().charAt(0))))
                    || (selfDeliveryPhoneEdit.getText().length()!=11)){
                showShortToast("请输入正确的手机号码");
                return;
            }
        }else{
            // The company row is filled only through onSelect, so empty text here means no company
            // was picked.
            if (StringUtils.isEmpty(expressCompanyText.getText().toString())){
                showShortToast("请选择物流公司");
                return;
            }
            if (StringUtils.isEmpty(trackingNoEdit.getText().toString())){
                showShortToast("请填写快递物流单号");
                return;
            }
        }

        showWaitDialog();
        // The mode "2" and its label are fixed, whatever logisticsType is. All four courier and
        // express fields are sent, and the hidden ones carry whatever text they hold. Consignee
        // data goes as read from the Intent, with region and address joined.
        BaseModel.sendImmediateDeliveryRequest(TAG
                , orderNo
                , "2"
                , "商家配送"
                , consigneeName
                , consigneePhone
                , regionName+detailAddress
                , selfDeliveryNameEdit.getText().toString()
                , selfDeliveryPhoneEdit.getText().toString()
                , expressCompanyText.getText().toString()
                , trackingNoEdit.getText().toString(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("立即发货成功");
                        // RESULT_OK tells a screen that launched this one for a result that the
                        // order was shipped, and goFinish then closes it.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if the company row was tapped at least once, so there may be
        // nothing to release.
        if (null!=companyPop){
            companyPop.dismiss();
            companyPop.onDestroy();
        }
    }
}
