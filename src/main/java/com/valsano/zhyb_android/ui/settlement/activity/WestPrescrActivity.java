/*
 * Runs the Western-medicine prescription screen: start() packs patient details and an optional
 * existing prescription, and initData() either fetches a diagnosis for a new prescription or
 * rebuilds rows from the existing one. Drugs arrive from the picker, from scan results or from
 * catalogue edit screens, and all go through addCatalogue(), which keeps items and the child views
 * of itemContainer in the same order. Row listeners write straight into their DataBean and refresh
 * the row and grand totals. Submitting checks the diagnosis, rows and signature, copies remarks by
 * row index and opens the preview screen, whose OK result closes this one.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.home.activity.ScanCataListActivtiy;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.valsano.zhyb_android.ui.home.model.ScanOrganModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.ui.settlement.model.DiagNameModel;
import com.valsano.zhyb_android.ui.settlement.model.PriceEditModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import storage.AppPaths;

import api.ResultCallback;
import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import app.dialog.CustomDialog;
import app.presenter.BitmapSaver;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * 西药处方
 *
 */
public class WestPrescrActivity extends BaseActivity implements HandWritePop.BitmapCallback {
    /**
     * These are the views shared by all rows and are bound in initView(); per-row controls are
     * looked up inside each inflated row instead.
     */
    public ShapeEditText diagEdit;
    public TextView      addBtn;
    public TextView      scanBtn;
    public ShapeTextView emptyText;
    public LinearLayout  itemContainer;
    public ShapeRelativeLayout contentLayout;
    public TextView                totalPrice;
    public ShapeLinearLayout signLayout;
    public TextView      signStatus;
    public ShapeTextView submitBtn;

    /** 基本信息 **/
    public Bundle baseInfo;
    /** 列表数据 **/
    public ArrayList<WestPrescrCataModel.DataBean> items;
    /** 用户信息 **/
    public UserInfoModel  userInfo;
    /** 西药处方信息 **/
    public WestPrescrCataModel prescrModel;
    /** 数量 **/
    public UpdateNumPop numPop;
    /** 通用类下拉选择 **/
    public DropDownDataPop dropDownPop;
    /** 签名 **/
    public HandWritePop handWritePop;

    /** 签名本地路径 **/
    public String         signaturePath = AppPaths.getFilePath() + "doctor_signature.png";
    /** 是否为已有处方 **/
    public boolean        existing;
    /**
     * Created on the first signature bitmap and reused for later ones.
     */
    public BitmapSaver    signatureSaver;

    /**
     * Routes the four click listeners registered in initEvent(). Preview and submit both go
     * through submitPrescr() and differ only in the type passed: "1" comes from the title button
     * and "2" from the submit button.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            // The picker answers with request code 8015, which onActivityResult() turns into a
            // row.
            case R.id.tv_add:
                //选择西药中成药
                SelectWestCataManageActivity.start(WestPrescrActivity.this, "101", "西药中成药", 8015);
                break;
            case R.id.tv_scan:
                // AppConfig.useZbarScan chooses between the two scanners; both hand their text to
                // requestScanOrgan().
                if (AppConfig.useZbarScan) {
                    //Zbar扫码
                    startZbarScan();
                    return;
                }
                //扫描二维码
                startHwScan();
                break;
            case R.id.fl_sign:
                //签名
                if(handWritePop == null) {
                    // Created once; the activity is both host and BitmapCallback, so the drawn
                    // signature comes back through onBitmap().
                    handWritePop = new HandWritePop(WestPrescrActivity.this, WestPrescrActivity.this);
                }
                handWritePop.showPopupWindow();
                break;
            case R.id.spv_submit:
                //提交
                submitPrescr("2");
                break;
            default:
                break;
        }
    }

    /**
     * Puts the patient fields into a nested bundle under "baseInfo" and the prescription under
     * "westPrescrCataModel". A null prescription makes initData() treat the screen as a new
     * prescription, and the caller's reqCode receives whatever result this activity sets.
     */
    public static void start(Activity activity, String iptOtpNo, String name, String sex, String age,
                             String address, String phone, WestPrescrCataModel westPrescrCataModel, int reqCode) {
        Intent intent = new Intent(activity, WestPrescrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ipt_otp_no", iptOtpNo);
        bundle.putString("name", name);
        bundle.putString("sex", sex);
        bundle.putString("age", age);
        bundle.putString("address", address);
        bundle.putString("phone", phone);
        intent.putExtra("baseInfo", bundle);
        intent.putExtra("westPrescrCataModel", westPrescrCataModel);
        activity.startActivityForResult(intent, reqCode);
    }
    @Override
    public void initData() {
        // The bundle and prescription come from the extras written by start(); a caller that omits
        // the prescription gets the new-prescription path.
        baseInfo = getIntent().getBundleExtra("baseInfo");
        prescrModel = getIntent().getParcelableExtra("westPrescrCataModel");
        super.initData();
        setRightTitleView("预览处方");
        userInfo = UserInfoStore.getUser();
        // The sign status only reflects whether the stored user has a signature URL;
        // uploadSignature() switches it after a new signature is sent.
        signStatus.setText(StringUtils.isEmpty(userInfo.getAccessoryUrl1()) ? "未签" : "已签");

        // A null prescription means a new one: an empty model is created and the diagnosis is
        // fetched asynchronously, with the wait dialog hidden in loadDiagName()'s callbacks.
        if(prescrModel == null) { //新处方，获取诊断
            prescrModel = new WestPrescrCataModel();
            showWaitDialog();
            loadDiagName();
        } else { //已有处方，用其数据初始化
            // fillExistingItems() also sets existing, which changes how an empty submission is
            // handled.
            fillExistingItems();
        }

        // From here on, rows are added to, removed from and read through items.
        items = prescrModel.getData();
        updateEmptyState();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Clicks on these four views all arrive in customClick().
        addBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_west_prescrption;
    }

    @Override
    public void initView() {
        super.initView();
        diagEdit = (ShapeEditText) findViewById(R.id.et_diag);
        addBtn = (TextView) findViewById(R.id.tv_add);
        scanBtn = (TextView) findViewById(R.id.tv_scan);
        emptyText = (ShapeTextView) findViewById(R.id.tv_empty_text);
        itemContainer = (LinearLayout) findViewById(R.id.ll_item_container);
        contentLayout = (ShapeRelativeLayout) findViewById(R.id.fl_content);
        totalPrice = (TextView) findViewById(R.id.tv_total_price);
        signLayout = (ShapeLinearLayout) findViewById(R.id.fl_sign);
        signStatus = (TextView) findViewById(R.id.tv_sign_status);
        submitBtn = (ShapeTextView) findViewById(R.id.spv_submit);
    }

    /**
     * The title button labelled in initData() runs the same checks as submit, but with type "1".
     */
    @Override
    public void rightTitleViewClick() {
        //保存再预览
        submitPrescr("1");
    }

    /**
     * 提交处方
     *
     * @param type
     */
    public final void submitPrescr(String type) {
        //判断输入信息是否完整
        if(StringUtils.isEmpty(diagEdit.getText().toString())) {
            showShortToast("请填写诊断结果");
            return;
        }

        //判断药品数量是否为0
        if(itemContainer.getChildCount() <= 0) {
            // With no rows, a preview ("1") is refused. A submit ("2") of an existing prescription
            // reports deletion success and returns RESULT_OK with an empty Intent, while a new
            // prescription is refused.
            if("1".equals(type)) {
                //保存再预览
                showShortToast("请选择药品");
            } else {
                if(existing) {
                    //提交删除
                    showShortToast("删除西药处方成功");
                    setResult(RESULT_OK, new Intent());
                    goFinish();
                } else {
                    //提交新增
                    showShortToast("请选择药品");
                }
            }
            return;
        }

        //判断用户签名
        if(StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            // The signature check reads the cached user; after uploadSignature() succeeds the URL
            // is set and this check passes.
            showShortToast("请先签名");
            return;
        }

        //备注
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            // Remarks are read from row view i and written to items.get(i), so this depends on the
            // child order matching the order of items.
            View v = itemContainer.getChildAt(i);
            ShapeEditText remarkText = v.findViewById(R.id.et_remarks);
            items.get(i).setRemarks(StringUtils.emptyIfNull(remarkText.getText().toString()));
        }

        //西药中成药处方
        prescrModel.setDiagResult(StringUtils.emptyIfNull(diagEdit.getText().toString())); //诊断结果
        // Both the preview and the submit path open the preview screen with request code 8019; its
        // RESULT_OK is forwarded by onActivityResult().
        PreWestPrescActivity.start(WestPrescrActivity.this, prescrModel, getIntent().getBundleExtra("baseInfo"),
                type, 8019);
    }

    /**
     * 获取诊断
     */
    public final void loadDiagName() {
        // Uses the visit number from baseInfo. Either callback hides the wait dialog opened in
        // initData(); the second one shows its message.
        DiagNameModel.sendDiagNameRequest(TAG, StringUtils.emptyIfNull(baseInfo.getString("ipt_otp_no")),
                new ResultCallback<DiagNameModel>() {
            @Override
            public void onSuccess(DiagNameModel result) {
                hideWaitDialog();
                DiagNameModel.DataBean data = result.getData();
                // A response without data leaves the diagnosis field as it was, so the user can
                // type one.
                if(data != null) {
                    diagEdit.setText(StringUtils.emptyIfNull(data.getDiagName()));
                }
            }

            @Override
            public void onResult(DiagNameModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 扫码
     */
    public final void startHwScan() {
        // The scanner returns its text under "scanResult", and only RESULT_OK triggers the lookup.
        // The wait dialog opened here is hidden by requestScanOrgan()'s callbacks.
        startActivityForResult(HwScanActivity.class, new BaseActivity.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    showWaitDialog();
                    requestScanOrgan(scanResult);
                }
            }
        });
    }

    /**
     * Zbar扫码
     */
    public final void startZbarScan() {
        // Same flow as startHwScan(), launched with an explicit Intent for the Zbar scanner.
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new BaseActivity.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    showWaitDialog();
                    requestScanOrgan(scanResult);
                }
            }
        });
    }

    /**
     * 根据扫码结果查询药品
     *
     * @param scanResult
     */
    public final void requestScanOrgan(String scanResult) {
        // Resolves a scanned code into a row. Type "1" means catalogue matches: a single match is
        // added directly unless its lot number is empty or its stock is zero or below, in which
        // case a dialog offers to open an editor first; several matches go to a list screen with
        // request code 8012. Type "2" means there is no catalogue entry, and the returned entry is
        // opened for adding. Any other type, or an empty list, does nothing after the dialog is
        // hidden.
        ScanOrganModel.sendScanOrganRequest(TAG, scanResult, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onResult(ScanOrganModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(ScanOrganModel result) {
                hideWaitDialog();
                String type = result.getType();
                if ("1".equals(type)) {
                    //目录中已有的药品
                    ArrayList<CatalogueModel> data1 = result.getData1();
                    if (data1 != null && !data1.isEmpty()) {
                        if (data1.size() == 1) {
                            CatalogueModel catalogueModel = data1.get(0);
                            // An empty inventory string becomes "0", so a missing stock figure
                            // counts as out of stock. The lot number check comes first, so a drug
                            // lacking both a lot number and stock gets the lot number dialog.
                            double inventory = new BigDecimal(StringUtils.defaultIfEmpty(catalogueModel.getInventoryQuantity(),
                                    "0")).doubleValue();
                            if (StringUtils.isEmpty(catalogueModel.getManu_lotnum())) {
                                //药品信息不全，先去修改
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(WestPrescrActivity.this, "提示",
                                        "\u60a8\u7684\u836f\u54c1\u4fe1\u606f\u4e0d\u9f50\u5168\u5f71\u54cd\u836f\u54c1\u63d0\u4ea4,\u8bf7\u5148\u5230\u836f\u54c1\u76ee\u5f55\u4e2d\u4fee\u6539\u4fe1\u606f,\u4fee\u6539\u540e\u518d\u8fd4\u56de\u5230\u8d39\u7528\u660e\u7ec6\u9875\u9762\u7ee7\u7eed\u64cd\u4f5c\uff01",
                                        2, "关闭", "确定", R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                    // Only the second button acts. It opens
                                    // UpdateWestEnaCataActivity for this drug with "from" set to
                                    // 1, and a RESULT_OK carrying a ScanCataRefreshModel under
                                    // "data" adds the edited drug.
                                    @Override
                                    public void onBtn02Click() {
                                        Intent intent = new Intent(WestPrescrActivity.this,
                                                UpdateWestEnaCataActivity.class);
                                        intent.putExtra("resultObjBean", catalogueModel);
                                        intent.putExtra("from", 1);
                                        WestPrescrActivity.this.startActivityForResult(intent,
                                                new BaseActivity.ActivityResultListener() {
                                            @Override
                                            public void onResult(int resultCode, @Nullable Intent data) {
                                                if (resultCode == RESULT_OK) {
                                                    ScanCataRefreshModel refreshModel = data.getParcelableExtra("data");
                                                    if (refreshModel != null) {
                                                        addCatalogue(refreshModel.getCatalogueModel());
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBtn01Click() {}
                                });
                            } else if (inventory <= 0.0) {
                                //库存不足，先去补充
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(WestPrescrActivity.this, "提示",
                                        "\u60a8\u6240\u9009\u62e9\u7684\u836f\u54c1\u5e93\u5b58\u4e0d\u8db3\uff0c\u8bf7\u5230\u836f\u54c1\u76ee\u5f55\u8865\u5145\u836f\u54c1\u91c7\u8d2d\u6570\u91cf!",
                                        2, "关闭", "确定", R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                    // The stock editor takes a WestCataListModel.DataBean, so the
                                    // catalogue fields it needs are copied across, including list
                                    // type, supplier and Rx flag.
                                    @Override
                                    public void onBtn02Click() {
                                        WestCataListModel.DataBean cataBean = new WestCataListModel.DataBean(
                                                catalogueModel.getMed_list_codg(), catalogueModel.getFixmedins_hilist_name(),
                                                catalogueModel.getDrug_spec_code(), catalogueModel.getDrug_type_name(),
                                                catalogueModel.getEnterpriseName(), catalogueModel.getAprvno_begndate());
                                        cataBean.setListType(catalogueModel.getList_type());
                                        cataBean.setSpler_name(catalogueModel.getSpler_name());
                                        cataBean.setRx_flag(catalogueModel.getRx_flag());
                                        Intent intent = new Intent(WestPrescrActivity.this,
                                                UpdateWestCataActivity.class);
                                        intent.putExtra("resultObjBean", cataBean);
                                        intent.putExtra("list_type", cataBean.getListType());
                                        intent.putExtra("from", 1);
                                        WestPrescrActivity.this.startActivityForResult(intent,
                                                new BaseActivity.ActivityResultListener() {
                                            @Override
                                            public void onResult(int resultCode, @Nullable Intent data) {
                                                if (resultCode == RESULT_OK) {
                                                    ScanCataRefreshModel refreshModel = data.getParcelableExtra("data");
                                                    if (refreshModel != null) {
                                                        addCatalogue(refreshModel.getCatalogueModel());
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBtn01Click() {}
                                });
                            } else {
                                // A complete drug that is in stock is added immediately and merges
                                // with any existing row for the same drug.
                                addCatalogue(catalogueModel);
                            }
                        } else {
                            //多个结果，进入列表选择
                            ScanCataListActivtiy.startForResult(WestPrescrActivity.this, "101", "2", data1, 8012);
                        }
                    }
                } else if ("2".equals(type)) {
                    //目录中没有的药品，先去添加
                    List<WestCataListModel.DataBean> data2 = result.getData2();
                    if (data2 != null && !data2.isEmpty()) {
                        // Only the first entry of data2 is used, even when more are returned.
                        WestCataListModel.DataBean cataBean = data2.get(0);
                        Intent intent = new Intent(WestPrescrActivity.this, UpdateWestCataActivity.class);
                        intent.putExtra("resultObjBean", cataBean);
                        intent.putExtra("list_type", cataBean.getListType());
                        intent.putExtra("from", 1);
                        // As with the editors above, the drug is added only if the editor returns
                        // RESULT_OK with a "data" refresh model.
                        WestPrescrActivity.this.startActivityForResult(intent, new BaseActivity.ActivityResultListener() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent data) {
                                if (resultCode == RESULT_OK) {
                                    ScanCataRefreshModel refreshModel = data.getParcelableExtra("data");
                                    if (refreshModel != null) {
                                        addCatalogue(refreshModel.getCatalogueModel());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the drawn signature to signaturePath, then uploads it. After a successful save, the
     * wait dialog shown at save start stays up and is hidden by uploadSignature()'s callbacks; a
     * failed save hides it here.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        if(signatureSaver == null) {
            signatureSaver = new BitmapSaver();
        }
        signatureSaver.saveBitmap(WestPrescrActivity.this, false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }

            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }

            @Override
            public void onSaved() {
                //上传到服务端
                uploadSignature();
            }
        });
    }

    /**
     * 选完药品后处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 8015 (picker) and 8012 (scan list) both carry a CatalogueModel under
        // "catalogueModels" and add it as a row; a missing model is ignored.
        if (requestCode == 8015 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addCatalogue(catalogueModel);
            }
        } else if(requestCode == 8012 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addCatalogue(catalogueModel);
            }
        } else if(requestCode == 8019 && resultCode == RESULT_OK) {
            // Request 8019 is the preview screen; its OK result and data are passed to this
            // activity's caller before closing.
            setResult(RESULT_OK, data);
            goFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popups are released only if they were created. The shared popups also drop their
        // listeners, which hold references to row views and data.
        if(handWritePop != null) {
            handWritePop.release();
        }
        if(numPop != null) {
            numPop.releaseListener();
            numPop.onDestroy();
        }
        if(dropDownPop != null) {
            dropDownPop.clearListener();
            dropDownPop.onDestroy();
        }
    }

    /**
     * 加载已有处方的药品到页面
     */
    public final void fillExistingItems() {
        // Marks the prescription as existing, which submitPrescr() checks when no rows remain.
        existing = true;
        diagEdit.setText(StringUtils.emptyIfNull(prescrModel.getDiagResult()));
        // The stored total is shown as is; it is recomputed from the rows on the first quantity,
        // price or row change.
        totalPrice.setText("¥" + prescrModel.getHejiPrice());

        for (WestPrescrCataModel.DataBean data: prescrModel.getData()) {
            // Rows are appended in data order, matching the order of items that the index-based
            // code relies on.
            addItemView(data);
        }
    }

    /**
     * 添加项目到页面
     *
     * @param catalogueModel
     */
    public final void addCatalogue(CatalogueModel catalogueModel) {
        //更新数量
        boolean isExist = false;
        int index = 0;
        if(!items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                WestPrescrCataModel.DataBean item = items.get(i);
                if(item.getCatalogueModel().getFixmedins_hilist_id().equals(catalogueModel.getFixmedins_hilist_id())) {
                    // Only the first row with a matching id is updated; the loop stops there.
                    item.setNum(item.getNum() + 1);
                    isExist = true;
                    index = i;
                    break;
                }
            }
        }
        if(isExist) {
            // The index found in items is also used as the child index in itemContainer.
            refreshItemView(index, items.get(index));
        } else {
            //更新药品
            WestPrescrCataModel.DataBean model = new WestPrescrCataModel.DataBean();
            model.setCatalogueModel(catalogueModel);
            // The new DataBean holds only the catalogue model; its quantity and usage fields start
            // at the DataBean's own defaults.
            items.add(model);
            addItemView(model);
        }
        //刷新总价及页面显示
        updateTotalPrice();
        updateEmptyState();
    }

    /**
     * 刷新item
     *
     * @param layoutPosition
     * @param data
     */
    public final void refreshItemView(int layoutPosition, WestPrescrCataModel.DataBean data) {
        // Only the quantity text and row total are redrawn, and layoutPosition must be the row's
        // child index in itemContainer. The row total uses the package price when trdn_flag is "0"
        // and the minimum-unit price otherwise.
        CatalogueModel catalogueModel = data.getCatalogueModel();
        if (catalogueModel == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        View item = itemContainer.getChildAt(layoutPosition);
        ShapeTextView numText = item.findViewById(R.id.shape_tv_num);
        TextView totalText = item.findViewById(R.id.tv_total);
        numText.setText(String.valueOf(data.getNum()));
        setItemTotal(totalText, StringUtils.emptyIfNull("0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                : catalogueModel.getMinUnitPrice()), numText.getText().toString());
    }

    /**
     * 添加item
     * @param data
     */
    public final void addItemView(WestPrescrCataModel.DataBean data) {
        // A row without a catalogue model is not drawn; the toast asks the user to choose again.
        CatalogueModel catalogueModel = data.getCatalogueModel();
        if (catalogueModel == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        // The row is inflated with the parent's layout params but not attached, and is added at
        // the end as the last step. Because rows are appended after all earlier rows, the new view
        // sits at the same index as its DataBean.
        View view = LayoutInflater.from(this).inflate(R.layout.item_west_cata, itemContainer, false);

        TextView drugNameText = view.findViewById(R.id.tv_drug_name);
        FrameLayout delLayout = view.findViewById(R.id.fl_del);
        TextView typeText = view.findViewById(R.id.tv_type);
        ShapeLinearLayout tradeLayout = view.findViewById(R.id.fl_trade);
        TextView tradeText = view.findViewById(R.id.tv_trade);
        //单次用量
        FrameLayout reMinusLayout = view.findViewById(R.id.fl_re_minus);
        ShapeTextView reNumText= view.findViewById(R.id.shape_tv_re_num);
        FrameLayout rePlusLayout = view.findViewById(R.id.fl_re_plus);
        ShapeLinearLayout reLayout = view.findViewById(R.id.fl_re);
        TextView reText = view.findViewById(R.id.tv_re);
        //每日用量
        ShapeLinearLayout dayReLayout = view.findViewById(R.id.fl_day_re);
        TextView dayReText = view.findViewById(R.id.tv_day_re);
        //数量
        FrameLayout numMinusLayout = view.findViewById(R.id.fl_num_minus);
        ShapeTextView numText= view.findViewById(R.id.shape_tv_num);
        FrameLayout numPlusLayout = view.findViewById(R.id.fl_num_plus);
        //包装单位
        ShapeLinearLayout packLayout = view.findViewById(R.id.fl_pack);
        TextView packText = view.findViewById(R.id.tv_pack);
        //用法
        ShapeLinearLayout useageLayout = view.findViewById(R.id.fl_useage);
        TextView useageText = view.findViewById(R.id.tv_useage);
        EditText remarkEdit = view.findViewById(R.id.et_remarks);

        ShapeTextView priceText = view.findViewById(R.id.spv_price);
        TextView totalText = view.findViewById(R.id.tv_total);

        //药品信息
        drugNameText.setText("药品名称:  " + catalogueModel.getFixmedins_hilist_name());
        typeText.setText(catalogueModel.getDrug_type_name());
        // trdn_flag "0" shows "否"; any other value, null included, shows "是".
        tradeText.setText("0".equals(catalogueModel.getTrdn_flag()) ? "否" : "是");
        // A final copy of the row view for the delete listener, which removes it from
        // itemContainer.
        View itemRef = view;
        //单次用量
        reNumText.setText(String.valueOf(data.getConsump()));
        reText.setText(StringUtils.emptyIfNull(data.getConsumpCompany()));
        //每日用量
        dayReText.setText(StringUtils.emptyIfNull(data.getFrequency()));
        //数量
        numText.setText(String.valueOf(data.getNum()));
        packText.setText(StringUtils.emptyIfNull(data.getNumCompany()));
        useageText.setText(StringUtils.emptyIfNull(data.getUsage()));
        remarkEdit.setText(StringUtils.emptyIfNull(data.getRemarks()));
        // The price field shows the package price, while the row total below picks its price by
        // trdn_flag.
        priceText.setText(StringUtils.emptyIfNull(catalogueModel.getPrice()));
        setItemTotal(totalText, "0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                : catalogueModel.getMinUnitPrice(), numText.getText().toString());

        //是否拆零
        tradeLayout.setOnClickListener(new TrdnFlagClickListener(this, tradeLayout, catalogueModel, tradeText, numText,
                data, priceText, totalText));

        //移除子项
        delLayout.setOnClickListener(new View.OnClickListener() {
            // Deleting removes the view and the DataBean together, keeping items and the child
            // views aligned, then recomputes the grand total and the empty state.
            @Override
            public void onClick(View v) {
                itemContainer.removeView(itemRef);
                items.remove(data);
                updateTotalPrice();
                updateEmptyState();
            }
        });
        //单次用量输入
        reNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtils.isClickAllowed(500) refuses are ignored.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                // A single UpdateNumPop is shared by all rows; its listener is replaced on each
                // open, so the confirmed value goes to the row that opened it.
                if (numPop == null) {
                    numPop = new UpdateNumPop(WestPrescrActivity.this);
                }
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The text is parsed as a decimal and truncated by intValue(), so "2.7"
                        // becomes 2. Values below 1 are rejected and leave the row unchanged.
                        int count = new BigDecimal(text).intValue();
                        if (count < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        reNumText.setText(String.valueOf(count));
                        // The view and the DataBean are updated together, so submission reads the
                        // confirmed amount.
                        data.setConsump(count);
                    }

                    @Override
                    public void onCancel() {}
                });
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The popup opens prefilled with the current per-dose amount, accepts numeric
                // input and has outside dismissal turned off.
                numPop.setInputText(String.valueOf(data.getConsump()));
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(WestPrescrActivity.this);
            }
        });
        //单次用量减
        reMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // An empty field becomes "1", and a value of 1 or less stops with a toast, so this
                // button does not take the amount below 1. Otherwise one is subtracted (for
                // example, "3" becomes "2"), and the DataBean is updated from the text.
                if (StringUtils.isEmpty(reNumText.getText().toString())) {
                    reNumText.setText("1");
                } else {
                    if (new BigDecimal(reNumText.getText().toString()).intValue() <= 1) {
                        showShortToast("每次用量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    reNumText.setText(new BigDecimal(reNumText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                data.setConsump(StringUtils.isEmpty(reNumText.getText().toString()) ? 1 : Integer.valueOf(reNumText.getText().toString()));
                hideWaitDialog();
            }
        });
        //单次用量加
        rePlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                // An empty field becomes "1"; otherwise one is added. There is no upper bound for
                // the per-dose amount.
                if (StringUtils.isEmpty(reNumText.getText().toString())) {
                    reNumText.setText("1");
                } else {
                    reNumText.setText(new BigDecimal(reNumText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                data.setConsump(StringUtils.isEmpty(reNumText.getText().toString()) ? 1 : Integer.valueOf(reNumText.getText().toString()));
                hideWaitDialog();
            }
        });
        //单次用量单位
        reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                // The keyboard is hidden, and the dropdown is shown 250 ms later, anchored to the
                // unit field.
                KeyboardUtils.hideSoftInput(WestPrescrActivity.this);
                reLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One DropDownDataPop is shared by every dropdown field of every row. It
                        // is built with the first list needed; after that, its data and listener
                        // are swapped before each show.
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(WestPrescrActivity.this, DictionaryOptions.getInstance().getDrugUnits());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDrugUnits());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String time) {
                                // The chosen unit is stored on the DataBean and shown in the row.
                                data.setConsumpCompany(time);
                                reText.setText(StringUtils.emptyIfNull(time));
                            }
                        });
                        dropDownPop.showPopupWindow(reLayout);
                    }
                }, 250L);
            }
        });
        //每日用量
        dayReLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(WestPrescrActivity.this);
                // Same shared-dropdown pattern, loaded with frequency options and writing to the
                // DataBean's frequency.
                dayReLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(WestPrescrActivity.this, DictionaryOptions.getInstance().getFrequencies());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String time) {
                                data.setFrequency(time);
                                dayReText.setText(StringUtils.emptyIfNull(time));
                            }
                        });
                        dropDownPop.showPopupWindow(dayReLayout);
                    }
                }, 250L);
            }
        });
        //数量输入
        QuantityClickListener listener = new QuantityClickListener(this, catalogueModel, numText, data, totalText);
        // Tapping the quantity opens input handled by QuantityClickListener, which receives the
        // row's model, quantity view, DataBean and total view.
        numText.setOnClickListener(listener);
        //数量减
        numMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // Same floor of 1 as the per-dose buttons, but a quantity change also redraws the
                // row total and the grand total.
                if (StringUtils.isEmpty(numText.getText().toString())) {
                    numText.setText("1");
                } else {
                    if (new BigDecimal(numText.getText().toString()).intValue() <= 1) {
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    numText.setText(new BigDecimal(numText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // The DataBean quantity is re-read from the text, so the DataBean and the view
                // agree before the totals are recomputed.
                data.setNum(StringUtils.isEmpty(numText.getText().toString()) ? 1 : Integer.valueOf(numText.getText().toString()));
                setItemTotal(totalText, "0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice(), numText.getText().toString());
                updateTotalPrice();
                hideWaitDialog();
            }
        });
        //数量加
        numPlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                if (StringUtils.isEmpty(numText.getText().toString())) {
                    numText.setText("1");
                } else {
                    //拆零时数量不能超过最小包装数量
                    if ("1".equals(catalogueModel.getTrdn_flag())) {
                        // When trdn_flag is "1", the quantity cannot pass the minimum packaging
                        // quantity. With a minimum of 10, a shown 9 becomes 10, while a shown 10
                        // gives 10 - 10 = 0 and is refused.
                        if (new BigDecimal(catalogueModel.getMinPackagingQuantity()).subtract(new BigDecimal(numText.getText().toString())).doubleValue() <= 0) {
                            showShortToast("已到达最大可选的数量");
                            return;
                        }
                    }
                    // Adds one via BigDecimal so the text stays plain; for example, "9" becomes
                    // "10".
                    numText.setText(new BigDecimal(numText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                data.setNum(StringUtils.isEmpty(numText.getText().toString()) ? 1 : Integer.valueOf(numText.getText().toString()));
                setItemTotal(totalText, "0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice(), numText.getText().toString());
                updateTotalPrice();
                hideWaitDialog();
            }
        });
        //包装单位
        packLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(WestPrescrActivity.this);
                packLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Package unit options come from the dosage-form list.
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(WestPrescrActivity.this, DictionaryOptions.getInstance().getDosageForms());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageForms());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String time) {
                                // The chosen package unit is stored as the DataBean's numCompany
                                // and shown in the row.
                                data.setNumCompany(time);
                                packText.setText(StringUtils.emptyIfNull(time));
                            }
                        });
                        dropDownPop.showPopupWindow(packLayout);
                    }
                }, 250L);
            }
        });
        //用法
        useageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(WestPrescrActivity.this);
                useageLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Usage options; the selected text is stored as the DataBean's usage.
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(WestPrescrActivity.this, DictionaryOptions.getInstance().getMedicationUsages());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getMedicationUsages());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String text) {
                                data.setUsage(text);
                                useageText.setText(StringUtils.emptyIfNull(text));
                            }
                        });
                        dropDownPop.showPopupWindow(useageLayout);
                    }
                }, 250L);
            }
        });
        //修改价格
        priceText.setOnClickListener(new PriceClickListener(this, catalogueModel, data, priceText,totalText));
        // Added last, after all listeners are wired, so the row sits at the end of itemContainer.
        itemContainer.addView(view);
    }

    /**
     * 判断是否为空
     */
    public final void updateEmptyState() {
        // Driven by items rather than the child count: an empty list shows the placeholder and
        // hides the content area.
        if (items.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新价格
     *
     * @param model
     * @param text
     * @param numText
     * @param priceText
     * @param totalText
     */
    public final void updateItemPrice(CatalogueModel model, String text, String numText, TextView priceText, TextView totalText) {
        // Sends the catalogue entry with the typed price to the server. On success with data, the
        // model takes the server's package and minimum-unit prices, and the row and grand totals
        // are recomputed; numText is the quantity captured when the popup was confirmed.
        PriceEditModel.sendContentsEditRequest(TAG, model.getMICComparisonItemId(), model.getList_type(), model.getFixmedins_hilist_id(),
                model.getFixmedins_hilist_name(), model.getMed_list_codg(), text, model.getSpler_name(), model.getManu_lotnum(),
                model.getRx_flag(), model.getManu_date(), model.getExpy_end(), model.getPurc_retn_stoin_time(), model.getPurc_retn_cnt(),
                model.getTrdn_flag(), new ResultCallback<PriceEditModel>() {
            @Override
            public void onSuccess(PriceEditModel result) {
                hideWaitDialog();
                PriceEditModel.DataBean dataBean = result.getData();
                if(dataBean != null) {
                    model.setPrice(dataBean.getPrice());
                    model.setMinUnitPrice(dataBean.getMinUnitPrice());
                    priceText.setText(text);
                    // The price field displays the typed text, while the total uses the server's
                    // price chosen by trdn_flag.
                    setItemTotal(totalText, "0".equals(model.getTrdn_flag()) ? model.getPrice()
                            : model.getMinUnitPrice(), numText);
                    updateTotalPrice();
                    showShortToast("修改成功");
                } else {
                    // A success without data leaves the model and views unchanged.
                    showShortToast("修改失败，请重试");
                }
            }

            @Override
            public void onResult(PriceEditModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 设置total
     * @param totalText
     * @param price
     * @param num
     */
    public final void setItemTotal(TextView totalText, String price, String num) {
        // Multiplies price by quantity with BigDecimal and prints the result without an exponent:
        // "12.50" and "3" give "¥37.50". Both strings must be numeric, because new BigDecimal
        // throws NumberFormatException otherwise; a null view skips the update.
        if(totalText != null) {
            totalText.setText("¥" + new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString());
        }
    }

    /**
     * 更新总价
     */
    public final void updateTotalPrice() {
        // Sums every row with BigDecimal, starting from "0", so an empty list gives "¥0". Each row
        // uses the package price when trdn_flag is "0" and the minimum-unit price otherwise: a row
        // at 5.00 × 2 plus a row at 0.30 × 4 gives 11.20.
        String priceStr = "0";
        for (WestPrescrCataModel.DataBean item : items) {
            CatalogueModel model = item.getCatalogueModel();
            String singleTotalPriceStr = "0";
            if("0".equals(model.getTrdn_flag())) {
                // Each row amount passes through toPlainString() before being added, so the
                // running sum and the shown text stay in plain notation.
                singleTotalPriceStr = new BigDecimal(model.getPrice()).multiply(new BigDecimal(item.getNum())).toPlainString();
            } else {
                singleTotalPriceStr = new BigDecimal(model.getMinUnitPrice()).multiply(new BigDecimal(item.getNum())).toPlainString();
            }
            priceStr = new BigDecimal(priceStr).add(new BigDecimal(singleTotalPriceStr)).toPlainString();
        }
        // The total is stored on prescrModel, so the preview screen receives it along with the
        // rows.
        prescrModel.setHejiPrice(priceStr);
        totalPrice.setText("¥" + priceStr);
    }

    /**
     * 上传用户签名
     */
    public final void uploadSignature() {
        //上传签名图片
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            // Uploads the saved file with type "3". When the response has data, the user record
            // gets the new accessory id and URL and is saved through update(), which lets
            // submitPrescr()'s signature check pass; without data, nothing is stored.
            @Override
            public void onSuccess(FileUploadModel model) {
                hideWaitDialog();
                FileUploadModel.DataBean dataBean = model.getData();
                if(dataBean != null) {
                    showShortToast("上传成功");
                    signStatus.setText("已签");
                    if(userInfo != null) {
                        userInfo.setSubAccessoryId(dataBean.getAccessoryId());
                        userInfo.setAccessoryUrl1(dataBean.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                } else {
                    showShortToast("图片上传失败，请重新上传");
                }
            }

            @Override
            public void onResult(FileUploadModel model, String msg) {
                // The second callback hides the dialog left open since onBitmap() and shows the
                // message.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
