/*
 * Drives the screen for writing or editing a traditional Chinese medicine prescription for one
 * patient. The caller passes patient details in a bundle and, when editing, an existing
 * prescription model. The user builds the item list from a catalogue picker or a barcode scan,
 * then adjusts each item's weight, unit and price, sets the dose count and usage, and signs by
 * hand. itemBeans and the child rows of itemContainer are appended and removed together, so index
 * i in one matches row i in the other. Each change to the items, a weight, a price or the dose
 * count ends in updateTotal, which writes the total back into the model. Submitting validates the
 * form, copies it into the model and opens a preview screen whose successful result is passed back
 * to the caller.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectChinaCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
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
import com.tencent.qcloud.tuikit.tuicallkit.R;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

import app.presenter.BitmapSaver;

import app.dialog.CustomDialog;

import api.ResultCallback;
import api.SimpleResultCallback;

/**
 * Receives the hand-drawn signature through onBitmap, because the handwriting popup is created
 * with this activity as its callback.
 */
public class ChinaPrescrActivity extends BaseActivity implements HandWritePop.BitmapCallback {

    /**
     * Patient details packed by launch. Only "ipt_otp_no" is read here, to look up the diagnosis;
     * submit passes the intent's copy of the bundle on to the preview screen.
     */
    public Bundle baseInfoBundle;

    /**
     * The prescription being edited. initData replaces a null extra with a new empty model, so
     * later code can always dereference it.
     */
    public ChinaPrescrCataModel prescrModel;

    public ShapeEditText diagEdit;
    public TextView addDrugButton;
    public TextView scanButton;
    public ShapeTextView emptyText;
    public LinearLayout itemContainer;
    public RelativeLayout bodyLayout;
    public FrameLayout minusButton;
    public ShapeTextView quantityText;
    public FrameLayout plusButton;
    public ShapeLinearLayout usageLayout;
    public TextView usageText;
    public ShapeEditText remarksEdit;
    public ShapeRelativeLayout bottomLayout;
    public TextView totalPriceText;
    public ShapeLinearLayout signLayout;
    public TextView signStatusText;
    public ShapeTextView previewButton;

    public DropDownDataPop dropDownPop;
    public UpdateNumPop numberPop;

    /**
     * Set only by fillFromIntent, that is, when an existing prescription was passed in. It lets a
     * preview submit with no rows return as a deletion instead of an error.
     */
    public boolean editMode;

    public UserInfoModel userInfo;
    public HandWritePop handWritePop;
    /**
     * Fixed file that each new signature overwrites before it is uploaded by uploadSignature.
     */
    public String signaturePath = AppPaths.getRootDir() + "doctor_signature.png";
    public BitmapSaver imageSaver;

    /**
     * Item list taken from prescrModel.getData(). Rows in itemContainer are added and removed in
     * step with it, and addCatalogueItem relies on that to find a row by list index.
     */
    public ArrayList<ChinaPrescrCataModel.DataBean> itemBeans;

    /**
     * Packs the patient fields under the keys this screen and the preview screen read. Passing a
     * null model starts a new prescription. The caller gets the result under requestCode once the
     * preview step succeeds or an edited prescription is emptied.
     */
    public static void launch(Activity activity, String iptotpno, String patientName, String gender, String age, String address, String phone, ChinaPrescrCataModel prescrCataModel, int requestCode) {
        Intent intent = new Intent(activity, ChinaPrescrActivity.class);
        Bundle baseInfoBundle = new Bundle();
        baseInfoBundle.putString("ipt_otp_no", iptotpno);
        baseInfoBundle.putString("name", patientName);
        baseInfoBundle.putString("sex", gender);
        baseInfoBundle.putString("age", age);
        baseInfoBundle.putString("address", address);
        baseInfoBundle.putString("phone", phone);
        intent.putExtra("baseInfo", baseInfoBundle);
        intent.putExtra("chinaPrescrCataModel", prescrCataModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return 2131427388;
    }

    @Override
    public void initData() {
        // Both extras are read before anything else in initData uses prescrModel or
        // baseInfoBundle.
        baseInfoBundle = getIntent().getBundleExtra("baseInfo");
        prescrModel = getIntent().getParcelableExtra("chinaPrescrCataModel");

        super.initData();
        setRightTitleView("预览处方");

        userInfo = UserInfoStore.getUser();
        // Signature state comes only from the stored user's accessory URL: non-empty shows
        // "signed", empty shows "not signed".
        signStatusText.setText(StringUtils.isEmpty(userInfo.getAccessoryUrl1()) ? "未签" : "已签");

        // A new prescription starts empty, and its diagnosis is prefilled from the server under a
        // wait dialog. An existing one has its fields and rows rebuilt from the model.
        if (prescrModel == null) {
            prescrModel = new ChinaPrescrCataModel();
            showWaitDialog();
            fetchDiagName();
        } else {
            fillFromIntent();
        }

        // Taken after either branch so it refers to the model's data list. updateEmptyState and
        // every add, remove and total pass use it, so it must not be null.
        itemBeans = prescrModel.getData();

        // Usage is restored here for both paths, which is why fillFromIntent does not set it.
        usageText.setText(StringUtils.nullToEmpty(prescrModel.getUsage()));

        updateEmptyState();
    }

    /**
     * Shows the placeholder when there are no items, and the item body and total bar otherwise. It
     * is called after each add and delete so the layout follows the list.
     */
    public final void updateEmptyState() {
        if (itemBeans.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            bodyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            bodyLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        addDrugButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        quantityText.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        usageLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        previewButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.tv_add_drug_button: //添加药品
                // Opens the catalogue picker for category "102". The chosen CatalogueModel comes
                // back in onActivityResult under request code 8017.
                SelectChinaCataManageActivity.start(this, "102", "中药饮片", 8017);
                break;
            case R.id.tv_scan_button: //扫码
                // The config flag chooses the scanner. Both scanners end in requestScanOrgan with
                // the scanned text.
                if (AppConfig.useZbarScan) {
                    startZbarScan();
                } else {
                    startHwScan();
                }
                break;
            case R.id.fl_minus_button: //数量-
                showWaitDialog();
                // An empty count resets to 1 instead of decrementing. A count of 1 or less stops
                // with a toast, so the minus button never takes the count below 1. Example: "3"
                // becomes "2".
                if (StringUtils.isEmpty(quantityText.getText().toString())) {
                    quantityText.setText("1");
                } else {
                    if (new BigDecimal(quantityText.getText().toString()).intValue() <= 1) {
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    quantityText.setText(new BigDecimal(quantityText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // The model count is parsed back from the label, using 1 when it is empty.
                // updateTotal then multiplies the item sum by it.
                prescrModel.setNum(StringUtils.isEmpty(quantityText.getText().toString()) ? 1 : Integer.valueOf(quantityText.getText().toString()));
                updateTotal();
                hideWaitDialog();
                break;
            case R.id.tv_num: //数量
                // One number popup is shared by the dose count, every row's weight and every row's
                // price. Its listener is replaced on each open so that confirm updates whichever
                // field opened it.
                if (numberPop == null) {
                    numberPop = new UpdateNumPop(ChinaPrescrActivity.this);
                }
                numberPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String content) {
                        // The entry goes through BigDecimal and intValue, so decimals are
                        // truncated: "2.7" becomes 2. Anything below 1 is rejected with a toast
                        // and the count is left as it was.
                        int result = new BigDecimal(content).intValue();
                        if (result < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        quantityText.setText(String.valueOf(result));
                        prescrModel.setNum(result);
                        updateTotal();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numberPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The popup is seeded from the model's count, not from the label text.
                numberPop.setInputText(String.valueOf(prescrModel.getNum()));
                numberPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showKeyboard(ChinaPrescrActivity.this);
                break;
            case R.id.fl_plus_button: //数量+
                showWaitDialog();
                // The plus button has no upper limit. An empty label becomes 1; otherwise 1 is
                // added to the current text.
                if (StringUtils.isEmpty(quantityText.getText().toString())) {
                    quantityText.setText("1");
                } else {
                    quantityText.setText(new BigDecimal(quantityText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                prescrModel.setNum(StringUtils.isEmpty(quantityText.getText().toString()) ? 1 : Integer.valueOf(quantityText.getText().toString()));
                updateTotal();
                hideWaitDialog();
                break;
            case R.id.sll_usage: //用法
                // The keyboard is hidden first, and the dropdown is built and anchored to
                // usageLayout 250 ms later.
                KeyboardUtils.hideKeyboard(this);
                usageLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            // The same dropdown serves the rows' unit picker. Its options are
                            // replaced with the dosage frequencies on each open, and its listener
                            // is replaced too, so a selection goes to usage.
                            dropDownPop = new DropDownDataPop(ChinaPrescrActivity.this, DictionaryOptions.getInstance().getDosageFrequencies());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String selectName) {
                                // Usage is kept in both the model and the label, and submit reads
                                // the label again before previewing.
                                prescrModel.setUsage(selectName);
                                usageText.setText(StringUtils.nullToEmpty(selectName));
                            }
                        });
                        dropDownPop.showPopupWindow(usageLayout);
                    }
                }, 250);
                break;
            case R.id.sll_hand_write: //手写签名
                // Created once with this activity as the bitmap callback, so a finished drawing
                // arrives in onBitmap.
                if (handWritePop == null) {
                    handWritePop = new HandWritePop(this, this);
                }
                handWritePop.showPopupWindow();
                break;
            case R.id.tv_preview_button: //预览
                // The bottom preview button submits with type "2". The title-bar action submits
                // with type "1", and only type "2" allows the empty-list deletion path.
                submit("2");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: diagnosis text, at least one item row, then a stored signature. The
     * first failure stops with a toast. Once all pass, the form fields are copied into the model
     * and the preview screen opens under request code 8019, whose success onActivityResult
     * forwards to the caller.
     */
    public final void submit(String type) {
        if (StringUtils.isEmpty(diagEdit.getText().toString())) {
            showShortToast("请填写诊断结果");
            return;
        }
        // Counts rendered rows, not itemBeans. With no rows, a type "2" submit on an edited
        // prescription returns RESULT_OK with an empty intent and closes, which the caller
        // receives as a deletion.
        if (itemContainer.getChildCount() <= 0) {
            if ("1".equals(type)) {
                showShortToast("请选择药品");
            } else {
                if (editMode) {
                    showShortToast("删除中药处方成功");
                    setResult(Activity.RESULT_OK, new Intent());
                    goFinish();
                } else {
                    showShortToast("请选择药品");
                }
            }
            return;
        }
        if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            showShortToast("请先签名");
            return;
        }

        prescrModel.setDiagResult(StringUtils.nullToEmpty(diagEdit.getText().toString()));
        // Same parsing as the count buttons: an empty label becomes 1.
        prescrModel.setNum(StringUtils.isEmpty(quantityText.getText().toString()) ? 1 : Integer.valueOf(quantityText.getText().toString()));
        prescrModel.setUsage(StringUtils.nullToEmpty(usageText.getText().toString()));
        prescrModel.setRemarks(StringUtils.nullToEmpty(remarksEdit.getText().toString()));

        // The patient bundle is read again from the launching intent rather than from
        // baseInfoBundle.
        PreChinaPrescActivity.start(this, prescrModel, getIntent().getBundleExtra("baseInfo"), type, 8019);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds every view field that initData, initEvent and the click handlers use.
        diagEdit = findViewById(R.id.et_diag_edit);
        addDrugButton = findViewById(R.id.tv_add_drug_button);
        scanButton = findViewById(R.id.tv_scan_button);
        emptyText = findViewById(R.id.tv_empty_text);
        itemContainer = findViewById(R.id.ll_item_container);
        bodyLayout = findViewById(R.id.rl_body_layout);
        minusButton = findViewById(R.id.fl_minus_button);
        quantityText = findViewById(R.id.tv_num);
        plusButton = findViewById(R.id.fl_plus_button);
        usageLayout = findViewById(R.id.sll_usage);
        usageText = findViewById(R.id.tv_usage);
        remarksEdit = findViewById(R.id.et_remarks);
        bottomLayout = findViewById(R.id.srl_bottom_layout);
        totalPriceText = findViewById(R.id.tv_total_price);
        signLayout = findViewById(R.id.sll_hand_write);
        signStatusText = findViewById(R.id.tv_sign_text);
        previewButton = findViewById(R.id.tv_preview_button);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The saver is created once. The bitmap goes to signaturePath, and onSaveStart puts up the
        // wait dialog. A successful save goes straight on to uploadSignature, which closes the
        // dialog when it finishes; a failed save closes it here.
        if (imageSaver == null) {
            imageSaver = new BitmapSaver();
        }
        imageSaver.saveBitmap(this, false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveStart() {
                ChinaPrescrActivity.this.showWaitDialog("图片处理中");
            }

            @Override
            public void onSaved() {
                uploadSignature();
            }

            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                ChinaPrescrActivity.this.showShortToast("图片保存失败，请重新保存");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8017 comes from the catalogue picker and 8012 from the multi-result scan
        // list. Both return the chosen item under "catalogueModels" and go through the same merge
        // in addCatalogueItem.
        if (requestCode == 8017) {
            if (resultCode == RESULT_OK) {
                // data is only read after RESULT_OK, and a missing model is ignored.
                CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
                if (catalogueModel != null) {
                    addCatalogueItem(catalogueModel);
                }
            }
        } else if (requestCode == 8012) {
            if (resultCode == RESULT_OK) {
                CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
                if (catalogueModel != null) {
                    addCatalogueItem(catalogueModel);
                }
            }
        } else if (requestCode == 8019) {
            // A successful preview ends the flow: its result intent is passed unchanged to this
            // screen's caller.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                goFinish();
            }
        }
    }

    /**
     * Builds one row for an item and wires its delete, weight, unit and price controls. Each
     * control updates the bean directly and then refreshes that row's subtotal and the total. An
     * item without a catalogue record gets no row, only a toast.
     */
    public final void addItemView(ChinaPrescrCataModel.DataBean itemBean) {
        CatalogueModel dataBean = itemBean.getCatalogueModel();
        if (dataBean == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }

        // Inflated without attaching. The row is added at the end only after all listeners are
        // set, so it lands at the same index as its bean in itemBeans.
        View view = LayoutInflater.from(this).inflate(2131427722, itemContainer, false);
        TextView nameText = view.findViewById(R.id.tv_item_name);
        FrameLayout deleteButton = view.findViewById(R.id.fl_delete_button);
        FrameLayout childMinusLayout = view.findViewById(R.id.fl_child_minus_layout);
        ShapeTextView weightText = view.findViewById(R.id.tv_child_num);
        FrameLayout childPlusLayout = view.findViewById(R.id.fl_child_plus_layout);
        ShapeLinearLayout unitLayout = view.findViewById(R.id.sll_unit_layout);
        TextView unitText = view.findViewById(R.id.tv_unit_text);
        ShapeTextView priceText = view.findViewById(R.id.tv_price_text);
        TextView subPriceText = view.findViewById(R.id.tv_sub_price);

        nameText.setText("药品名称:  " + dataBean.getFixmedins_hilist_name());
        weightText.setText(String.valueOf(itemBean.getWeight()));

        unitText.setText(StringUtils.nullToEmpty(itemBean.getWeightCompany()));

        priceText.setText(StringUtils.nullToEmpty(dataBean.getPrice()));

        // Row subtotal is price × weight, both parsed as BigDecimal from strings. Example: price
        // "12.5" and weight "4" give "¥50.0".
        updateItemPrice(subPriceText, dataBean.getPrice(), weightText.getText().toString());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view and the bean together keeps row i matched with itemBeans[i].
                // The total and empty state are then recomputed.
                itemContainer.removeView(view);
                itemBeans.remove(itemBean);
                updateTotal();
                updateEmptyState();
            }
        });

        weightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 500 ms of the previous accepted click are ignored, so a double tap
                // does not open the popup twice.
                if (!ClickUtils.isIntervalPassed(500)) {
                    return;
                }
                if (numberPop == null) {
                    numberPop = new UpdateNumPop(ChinaPrescrActivity.this);
                }
                numberPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String content) {
                        // As with the dose count, the entry is truncated to an int, and a weight
                        // below 1 is rejected with a toast.
                        int result = new BigDecimal(content).intValue();
                        if (result < 1) {
                            showShortToast("请输入正确的重量");
                            return;
                        }
                        weightText.setText(String.valueOf(result));
                        // The bean is updated first, then the row subtotal is taken from the new
                        // label text, then the total is recomputed.
                        itemBean.setWeight(result);
                        updateItemPrice(subPriceText, dataBean.getPrice(), weightText.getText().toString());
                        updateTotal();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numberPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numberPop.setInputText(String.valueOf(itemBean.getWeight()));
                numberPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showKeyboard(ChinaPrescrActivity.this);
            }
        });

        childMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                if (StringUtils.isEmpty(weightText.getText().toString())) {
                    weightText.setText("1");
                } else {
                    // A weight of 1 or less stops with a toast, so the minus control never takes a
                    // weight below 1.
                    if (new BigDecimal(weightText.getText().toString()).intValue() <= 1) {
                        showShortToast("每次用量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    weightText.setText(new BigDecimal(weightText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // An empty label falls back to weight 1, the same as the dose-count buttons.
                itemBean.setWeight(StringUtils.isEmpty(weightText.getText().toString()) ? 1 : Integer.valueOf(weightText.getText().toString()));

                updateItemPrice(subPriceText, dataBean.getPrice(), weightText.getText().toString());

                updateTotal();
                hideWaitDialog();
            }
        });

        childPlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isIntervalPassed(500)) {
                    return;
                }
                // Adds 1 with no upper limit. An empty label becomes 1.
                if (StringUtils.isEmpty(weightText.getText().toString())) {
                    weightText.setText("1");
                } else {
                    weightText.setText(new BigDecimal(weightText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                itemBean.setWeight(StringUtils.isEmpty(weightText.getText().toString()) ? 1 : Integer.valueOf(weightText.getText().toString()));

                updateItemPrice(subPriceText, dataBean.getPrice(), weightText.getText().toString());

                updateTotal();
                hideWaitDialog();
            }
        });

        unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isIntervalPassed(500)) {
                    return;
                }
                KeyboardUtils.hideKeyboard(ChinaPrescrActivity.this);
                unitLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The shared dropdown is loaded with unit options here, replacing whatever
                        // usage options it last held.
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(ChinaPrescrActivity.this, DictionaryOptions.getInstance().getUnitSuffixes());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getUnitSuffixes());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String selectName) {
                                // Changing the unit does not affect any price, so no subtotal or
                                // total is recomputed.
                                itemBean.setWeightCompany(selectName);
                                unitText.setText(StringUtils.nullToEmpty(selectName));
                            }
                        });
                        dropDownPop.showPopupWindow(unitLayout);
                    }
                }, 250);
            }
        });

        priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isIntervalPassed(500)) {
                    return;
                }
                if (numberPop == null) {
                    numberPop = new UpdateNumPop(ChinaPrescrActivity.this);
                }
                numberPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String content) {
                        // The entry must pass isMoney before any request is sent. The row and
                        // total change only after the server accepts the new price.
                        if (!PhoneUtils.isMoney(content)) {
                            showShortToast("请输入正确的金额");
                            return;
                        }
                        showWaitDialog();
                        // The weight is captured as a string when the price is confirmed, and
                        // sendPriceEdit computes the new subtotal with it.
                        sendPriceEdit(dataBean, content, String.valueOf(itemBean.getWeight()), priceText, subPriceText);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Unlike the count and weight popups, the price popup allows a decimal point.
                numberPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                numberPop.setInputText(StringUtils.nullToEmpty(dataBean.getPrice()));
                numberPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showKeyboard(ChinaPrescrActivity.this);
            }
        });
        itemContainer.addView(view);
    }

    /**
     * Sends the item's full catalogue record with the new price to the server. On success with
     * data, the record's price and minimum unit price are replaced by the server's values, the
     * label shows the entered price, and the subtotal and total are recomputed from the stored
     * price. A reply with no data, or an error, leaves the row unchanged and shows a toast.
     */
    public final void sendPriceEdit(CatalogueModel dataBean, String price, String weight, TextView priceText, TextView subPriceText) {
        PriceEditModel.sendContentsEditRequest(TAG, dataBean.getMICComparisonItemId(), dataBean.getList_type(), dataBean.getFixmedins_hilist_id(), dataBean.getFixmedins_hilist_name(),
                dataBean.getMed_list_codg(), price, dataBean.getSpler_name(), dataBean.getManu_lotnum(), dataBean.getRx_flag(), dataBean.getManu_date(), dataBean.getExpy_end(),
                dataBean.getPurc_retn_stoin_time(), dataBean.getPurc_retn_cnt(), dataBean.getTrdn_flag(), new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onSuccess(PriceEditModel data) {
                        hideWaitDialog();
                        PriceEditModel.DataBean result = data.getData();
                        if (result != null) {
                            dataBean.setPrice(result.getPrice());
                            dataBean.setMinUnitPrice(result.getMinUnitPrice());
                            // The label shows the entered text, while the subtotal uses the price
                            // the server returned.
                            priceText.setText(price);
                            updateItemPrice(subPriceText, dataBean.getPrice(), weight);
                            updateTotal();
                            showShortToast("修改成功");
                        } else {
                            showShortToast("修改失败，请重试");
                        }
                    }

                    @Override
                    public void onResult(PriceEditModel data, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }
                });
    }

    public final void updateItemPrice(TextView subPriceText, String price, String weight) {
        if (subPriceText != null) {
            // Both strings must parse as BigDecimal. A null subPriceText skips the update
            // entirely.
            BigDecimal amount = new BigDecimal(price).multiply(new BigDecimal(weight));
            subPriceText.setText("¥" + amount.toPlainString());
        }
    }

    /**
     * Total = (sum of price × weight over all items) × dose count. Example: items 12.5×4 = 50.0
     * and 3×10 = 30 sum to 80.0; with a count of 3 the result is "240.0". It is saved as the
     * model's combined price and shown in the bottom bar.
     */
    public final void updateTotal() {
        String total = "0";
        for (ChinaPrescrCataModel.DataBean dataBean : itemBeans) {
            CatalogueModel model = dataBean.getCatalogueModel();
            String price = new BigDecimal(model.getPrice()).multiply(new BigDecimal(dataBean.getWeight())).toPlainString();
            total = new BigDecimal(total).add(new BigDecimal(price)).toPlainString();
        }
        // The multiplier comes from the model's count, which every count change sets before
        // calling here.
        String resultAmount = new BigDecimal(total).multiply(new BigDecimal(String.valueOf(prescrModel.getNum()))).toPlainString();
        prescrModel.setHejiPrice(resultAmount);

        totalPriceText.setText("¥" + resultAmount);
    }

    @Override
    public void rightTitleViewClick() {
        // Title-bar "preview prescription" action. It submits with type "1", so an empty list is
        // always reported as "please choose items".
        submit("1");
    }

    @Override
    public void onDestroy() {
        // Popup listeners and resources are released so none of them keeps calling back into the
        // destroyed activity.
        super.onDestroy();
        if (handWritePop != null) {
            handWritePop.release();
        }
        if (numberPop != null) {
            numberPop.releaseListener();
            numberPop.onDestroy();
        }
        if (dropDownPop != null) {
            dropDownPop.clearListener();
            dropDownPop.onDestroy();
        }
    }

    public final void addCatalogueItem(CatalogueModel catalogueModel) {
        int countChoice = 0;
        boolean exist = false;
        if (!itemBeans.isEmpty()) {
            int count = itemBeans.size();
            for (int i = 0; i < count; i++) {
                ChinaPrescrCataModel.DataBean dataBean = itemBeans.get(i);
                if (dataBean.getCatalogueModel().getFixmedins_hilist_id().equals(catalogueModel.getFixmedins_hilist_id())) {
                    exist = true;
                    countChoice = i;
                    dataBean.setWeight(dataBean.getWeight() + 1);
                    break;
                }
            }
        }

        if (exist) {
            // The list index found above is used as the child index in itemContainer, which relies
            // on rows and beans staying in the same order.
            refreshItemView(countChoice, itemBeans.get(countChoice));
        } else {
            ChinaPrescrCataModel.DataBean model = new ChinaPrescrCataModel.DataBean();
            model.setCatalogueModel(catalogueModel);
            itemBeans.add(model);

            addItemView(model);
        }

        updateTotal();
        updateEmptyState();
    }

    /**
     * Updates only the weight label and subtotal of the row at the given index. The row's
     * listeners already hold the same bean, so no rewiring is needed.
     */
    public final void refreshItemView(int choice, ChinaPrescrCataModel.DataBean data) {
        CatalogueModel dataBean = data.getCatalogueModel();
        if (dataBean == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }

        View view = itemContainer.getChildAt(choice);
        ShapeTextView weightText = view.findViewById(R.id.tv_child_num);
        TextView subPriceText = view.findViewById(R.id.tv_sub_price);

        weightText.setText(String.valueOf(data.getWeight()));
        updateItemPrice(subPriceText, dataBean.getPrice(), weightText.getText().toString());
    }

    /**
     * Resolves a scanned code on the server. Type "1" returns catalogue matches. With one match, a
     * missing batch number opens an edit prompt, stock of zero or less opens a restock prompt, and
     * otherwise the item is added. Several matches open a picker that returns under 8012. Type "2"
     * opens the first returned record for editing. Any edited record that comes back is merged
     * through addCatalogueItem.
     */
    public final void requestScanOrgan(String scanResult) {
        ScanOrganModel.sendScanOrganRequest(TAG, scanResult, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onSuccess(ScanOrganModel data) {
                // Closes the wait dialog opened before scanning, including on the early returns
                // below.
                hideWaitDialog();

                String type = data.getType();
                if ("1".equals(type)) {
                    ArrayList<CatalogueModel> resultObjBeans = data.getData1();
                    if (resultObjBeans == null || resultObjBeans.isEmpty()) {
                        return;
                    }
                    if (resultObjBeans.size() == 1) {
                        CatalogueModel resultObjBean = resultObjBeans.get(0);
                        // A blank inventory value counts as "0", which sends the item to the
                        // restock prompt.
                        final double countInt = new BigDecimal(StringUtils.defaultIfEmpty(resultObjBean.getInventoryQuantity(), "0")).doubleValue();
                        // The batch-number check runs before the stock check, so an item missing
                        // both shows only the batch-number prompt.
                        if (StringUtils.isEmpty(resultObjBean.getManu_lotnum())) {
                            //批号为空，需先到药品目录完善信息
                            if (customerDialogUtils == null) {
                                // The dialog helper is created on first use and reused for later
                                // prompts.
                                customerDialogUtils = new CustomDialog();
                            }
                            customerDialogUtils.showWithTitleColor(ChinaPrescrActivity.this, "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息," +
                                    "修改后再返回到费用明细页面继续操作！", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                                @Override
                                public void onBtn01Click() {
                                }

                                @Override
                                public void onBtn02Click() {
                                    Intent intent3 = new Intent(ChinaPrescrActivity.this, UpdateWestEnaCataActivity.class);
                                    // The scanned record goes to the edit screen, and the updated
                                    // record comes back as "data" and is added like a picker
                                    // result.
                                    intent3.putExtra("resultObjBean", resultObjBean);
                                    intent3.putExtra("from", 1);
                                    startActivityForResult(intent3, new ActivityCallback() {
                                        @Override
                                        public void onResult(int resultCode, @Nullable Intent data) {
                                            if (resultCode == RESULT_OK) {
                                                ScanCataRefreshModel dataBean = data.getParcelableExtra("data");
                                                if (dataBean != null) {
                                                    addCatalogueItem(dataBean.getCatalogueModel());
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } else if (countInt <= 0) {
                            //库存不足，需先到药品目录补充
                            if (customerDialogUtils == null) {
                                customerDialogUtils = new CustomDialog();
                            }
                            customerDialogUtils.showWithTitleColor(ChinaPrescrActivity.this, "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                                @Override
                                public void onBtn01Click() {
                                }

                                @Override
                                public void onBtn02Click() {
                                    // The restock edit screen takes a different record type, so
                                    // one is built from the scanned record's fields.
                                    WestCataListModel.DataBean setModel = new WestCataListModel.DataBean(resultObjBean.getMed_list_codg(), resultObjBean.getFixmedins_hilist_name(),
                                            resultObjBean.getDrug_spec_code(), resultObjBean.getDrug_type_name(), resultObjBean.getEnterpriseName(), resultObjBean.getAprvno_begndate());
                                    setModel.setListType(resultObjBean.getList_type());
                                    setModel.setSpler_name(resultObjBean.getSpler_name());
                                    setModel.setRx_flag(resultObjBean.getRx_flag());

                                    Intent intent3 = new Intent(ChinaPrescrActivity.this, UpdateWestCataActivity.class);
                                    intent3.putExtra("resultObjBean", setModel);
                                    intent3.putExtra("list_type", setModel.getListType());
                                    intent3.putExtra("from", 1);
                                    startActivityForResult(intent3, new ActivityCallback() {
                                        @Override
                                        public void onResult(int resultCode, @Nullable Intent data) {
                                            if (resultCode == RESULT_OK) {
                                                ScanCataRefreshModel dataBean = data.getParcelableExtra("data");
                                                if (dataBean != null) {
                                                    addCatalogueItem(dataBean.getCatalogueModel());
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            addCatalogueItem(resultObjBean);
                        }
                    } else {
                        // More than one match: the user picks one in the list screen, and
                        // onActivityResult receives it under request code 8012.
                        ScanCataListActivtiy.startForResult(ChinaPrescrActivity.this, "101", "2", resultObjBeans, 8012);
                    }
                } else if ("2".equals(type)) {
                    List<WestCataListModel.DataBean> resultObjBeans2 = data.getData2();
                    if (resultObjBeans2 == null || resultObjBeans2.isEmpty()) {
                        return;
                    }
                    // Only the first record of a type "2" response is used.
                    WestCataListModel.DataBean resultObjBean2 = resultObjBeans2.get(0);
                    Intent intent1 = new Intent(ChinaPrescrActivity.this, UpdateWestCataActivity.class);
                    intent1.putExtra("resultObjBean", resultObjBean2);
                    intent1.putExtra("list_type", resultObjBean2.getListType());
                    intent1.putExtra("from", 1);

                    startActivityForResult(intent1, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                ScanCataRefreshModel dataBean = data.getParcelableExtra("data");
                                if (dataBean != null) {
                                    addCatalogueItem(dataBean.getCatalogueModel());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult(ScanOrganModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    /**
     * Opens the scanner through the base class's callback form of startActivityForResult. On
     * success, the scanned text goes to requestScanOrgan with a wait dialog, which that request's
     * callbacks close.
     */
    public final void startHwScan() {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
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
     * Same flow as startHwScan, but using the other scanner, started from an explicit intent.
     */
    public final void startZbarScan() {
        Intent intent = new Intent(this, ZbarScanActivity.class);
        startActivityForResult(intent, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {

                    String result = data.getStringExtra("scanResult"); //获取result数据
                    showWaitDialog();
                    requestScanOrgan(result);
                }
            }
        });
    }

    /**
     * Restores an existing prescription. The total is shown from the stored combined price rather
     * than recomputed, and rows are rebuilt in model order, so row i matches data item i from the
     * start.
     */
    public final void fillFromIntent() {
        editMode = true;
        //填充诊断名称
        diagEdit.setText(StringUtils.nullToEmpty(prescrModel.getDiagResult()));
        //合计金额
        totalPriceText.setText("¥" + prescrModel.getHejiPrice());
        //数量
        quantityText.setText(String.valueOf(prescrModel.getNum()));
        //备注
        remarksEdit.setText(StringUtils.nullToEmpty(prescrModel.getRemarks()));

        List<ChinaPrescrCataModel.DataBean> models = prescrModel.getData();
        for (ChinaPrescrCataModel.DataBean model : models) {
            addItemView(model);
        }
    }

    /**
     * Prefills the diagnosis from the server using the visit number in the patient bundle. Both
     * callbacks close the wait dialog that initData opened, and an error only shows a toast,
     * leaving the field for manual entry.
     */
    public final void fetchDiagName() {
        DiagNameModel.sendDiagNameRequest(TAG, StringUtils.nullToEmpty(baseInfoBundle.getString("ipt_otp_no")), new ResultCallback<DiagNameModel>() {
            @Override
            public void onSuccess(DiagNameModel data) {
                hideWaitDialog();

                DiagNameModel.DataBean result = data.getData();
                if (result != null) {
                    diagEdit.setText(StringUtils.nullToEmpty(result.getDiagName()));
                }
            }

            @Override
            public void onResult(DiagNameModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    /**
     * Uploads the saved signature file with upload type "3". On success with data, the label
     * switches to "signed" and the user's accessory id and URL are stored and persisted, so
     * submit's signature check passes and the next launch also shows it as signed. A reply with no
     * data, or an error, changes nothing but shows a toast.
     */
    public final void uploadSignature() {
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onSuccess(FileUploadModel data) {
                hideWaitDialog();
                FileUploadModel.DataBean result = data.getData();
                if (result != null) {
                    ChinaPrescrActivity.this.showShortToast("上传成功");
                    signStatusText.setText("已签");
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(result.getAccessoryId());
                        userInfo.setAccessoryUrl1(result.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                } else {
                    ChinaPrescrActivity.this.showShortToast("图片上传失败，请重新上传");
                }
            }

            @Override
            public void onResult(FileUploadModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }
}
