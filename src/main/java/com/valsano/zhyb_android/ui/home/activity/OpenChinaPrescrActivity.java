/*
 * Collects a herbal prescription on one screen: patient name, ID and phone, one diagnosis, a list
 * of herbs each with its own weight, unit and days, a dose count, usage text, a remark and a
 * doctor signature. It then packs everything into a fastjson object and opens a preview screen.
 * Diagnoses and herbs come back from catalogue picker activities through onActivityResult. They
 * are kept in selectedDiagnoses and selectedDrugs and mirrored as inflated rows. The signature
 * passes from the handwriting popup to onBitmap, is saved to signaturePath, uploaded by
 * uploadSignature and shown by showSignatureImage. One numeric popup and one dropdown popup are
 * shared by the header controls and every herb row, so each use rebinds their listener.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectChinaCataManageActivity2;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;
import app.presenter.BitmapSaver;

import api.SimpleResultCallback;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implements HandWritePop.BitmapCallback so the handwriting popup created in onSignatureClick
 * hands its drawing back to onBitmap.
 */
public class OpenChinaPrescrActivity extends BaseActivity implements HandWritePop.BitmapCallback {

    public EditText patientNameEdit;
    public EditText patientIdEdit;
    public EditText phoneEdit;
    public TextView deptNameText;
    public TextView addDiagnosisButton;
    public ShapeTextView emptyDiagnosisText;
    public LinearLayout diagnosisContainer;
    public TextView addDrugButton;
    public ShapeTextView emptyDrugText;
    public LinearLayout drugContainer;
    public RelativeLayout drugListLayout;
    public ShapeFrameLayout decreaseQuantityLayout;
    public ShapeTextView quantityText;
    public ShapeFrameLayout increaseQuantityLayout;
    public TextView unusedText;
    public ShapeLinearLayout usageLayout;
    public TextView usageText;
    public EditText remarkEdit;
    public TextView remarkCountText;
    public ShapeLinearLayout unusedLayout;
    public TextView signatureHintText;
    public TextView signatureEditText;
    public ImageView signatureImage;
    public ShapeTextView submitButton;
    /**
     * Cached in initData from UserInfoStore. Its accessoryUrl1 decides whether a stored signature
     * exists, and uploadSignature writes the new signature id and url into it before persisting
     * it.
     */
    public UserInfoModel userInfo;
    public BitmapSaver signaturePop;
    /**
     * onBitmap writes the drawn signature to this path and uploadSignature reads the file back
     * from it, so both depend on the same value; each new signature overwrites the file.
     */
    public String signaturePath = AppPaths.getFileDir() + "doctor_signature.png";
    /**
     * Created lazily and reused for both the usage list and the unit list; setData swaps its items
     * before each show.
     */
    public DropDownDataPop dropDownPop;
    /**
     * Created lazily and shared by the dose count, every row's weight and every row's days; its
     * listener is replaced before each show so a confirm writes only to the control that opened
     * it.
     */
    public UpdateNumPop updateNumPop;
    public HandWritePop handWritePop;
    /**
     * addDrugFromCatalogue appends here and to drugContainer together, and a row's delete removes
     * from both, which lets updateDrugItemView find a herb's row by its index in this list.
     */
    public ArrayList<ChinaPrescrCataModel.DataBean> selectedDrugs = new ArrayList<>();
    /**
     * The add-diagnosis case allows at most one entry, and submitPrescription reads only get(0).
     */
    public ArrayList<DiseCataModel.DataBean> selectedDiagnoses = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenChinaPrescrActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427481;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            // Same id as quantityText, the dose count. Opens the shared numeric popup prefilled
            // with the current count.
            case 2131231171:
                //点击后弹窗修改数量
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(this);
                }
                // Rebound here because a herb row may have left its own listener on the shared
                // popup; without this, a confirm could change that row's weight or days.
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String inputNum) {
                        // intValue truncates, so an input of "2.7" sets 2, while "0.5" becomes 0,
                        // is rejected with a toast and leaves the count as it was.
                        BigDecimal bigDecimal = new BigDecimal(inputNum);
                        int value = bigDecimal.intValue();
                        if (value < 1) {
                            showShortToast("请输入正确的数量");
                        } else {
                            quantityText.setText(String.valueOf(value));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(quantityText.getText().toString());
                // Outside taps do not close the popup, so it closes only through confirm or
                // cancel; the soft keyboard is raised for the number field.
                updateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenChinaPrescrActivity.this);
                break;
            // Same id as usageLayout. The keyboard is hidden first, and the dropdown opens 250 ms
            // later so it anchors to the layout after the keyboard has gone, as the unit picker in
            // herb rows does.
            case 2131232430:
                //药品用法
                KeyboardUtils.hideSoftInput(this);
                usageLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            // The first use builds the popup with the dosage frequencies; later
                            // uses reload them because a herb row may have switched the popup to
                            // unit suffixes.
                            dropDownPop = new DropDownDataPop(OpenChinaPrescrActivity.this, DictionaryOptions.getInstance().getDosageFrequencies());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String item) {
                                usageText.setText(StringUtils.nullToEmpty(item));
                            }
                        });
                        dropDownPop.showPopupWindow(usageLayout);
                    }
                }, 250);
                break;
            // Same id as signatureEditText; type "2" always opens the handwriting pad.
            case 2131233062:
                //打开手写签名
                onSignatureClick("2");
                break;
            // Same id as signatureHintText. With no stored signature url it shows a toast and
            // falls back to handwriting; otherwise type "1" displays the stored image.
            case 2131233074:
                //点击签名
                if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
                    showShortToast("未签名过,请先签名");
                    onSignatureClick("2");
                    return;
                }
                onSignatureClick("1");
                break;
            // Same id as addDiagnosisButton. Once a diagnosis is selected the picker no longer
            // opens; the result comes back under request code 8008.
            case 2131233399:
                //添加诊断信息
                if (selectedDiagnoses.size() >= 1) {
                    showShortToast("只能选择一个诊断信息");
                } else {
                    DiseCataActivity.startForResult(this, "3", 8008);
                }
                break;
            // Same id as addDrugButton. The picked herb returns under request code 8017 and is
            // handled by addDrugFromCatalogue.
            case 2131233402:
                //添加中草药
                SelectChinaCataManageActivity2.start(this, "102", "中药饮片", 8017);
                break;
            // Same id as increaseQuantityLayout. An empty count becomes "1"; otherwise one is
            // added with BigDecimal, so "3" becomes "4", and toPlainString keeps the text free of
            // exponent notation.
            case 2131231255:
                //剂数增加
                showWaitDialog();
                if (StringUtils.isEmpty(quantityText.getText().toString())) {
                    quantityText.setText("1");
                } else {
                    quantityText.setText(new BigDecimal(quantityText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                hideWaitDialog();
                break;
            // Same id as decreaseQuantityLayout. The count stays at 1 or more: "2" becomes "1",
            // while "1" shows a toast. The dialog is hidden before that return so it is not left
            // open.
            case 2131231336:
                //剂数减少
                showWaitDialog();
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
                hideWaitDialog();
                break;
            case 2131233376:
                //提交
                submitPrescription();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        deptNameText.setText(StringUtils.nullToEmpty(UserInfoStore.getDeptIdName()));
        usageText.setText("每日一剂  水煎服  每日两次");
        userInfo = UserInfoStore.getUser();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        addDiagnosisButton.setOnClickListener(this);
        addDrugButton.setOnClickListener(this);
        decreaseQuantityLayout.setOnClickListener(this);
        quantityText.setOnClickListener(this);
        increaseQuantityLayout.setOnClickListener(this);
        usageLayout.setOnClickListener(this);
        signatureHintText.setOnClickListener(this);
        signatureEditText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Computed from the full text on every change: 15 characters shows "185/200".
                int remaining = 200 - s.length();
                remarkCountText.setText(remaining + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        patientNameEdit = (EditText) findViewById(2131231167);
        patientIdEdit = (EditText) findViewById(2131231114);
        phoneEdit = (EditText) findViewById(2131231191);
        deptNameText = (TextView) findViewById(2131232913);
        addDiagnosisButton = (TextView) findViewById(2131233399);
        emptyDiagnosisText = (ShapeTextView) findViewById(2131232991);
        diagnosisContainer = (LinearLayout) findViewById(2131231954);
        addDrugButton = (TextView) findViewById(2131233402);
        emptyDrugText = (ShapeTextView) findViewById(R.id.tv_empty_text);
        drugContainer = (LinearLayout) findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.ll_drug_contain);
        drugListLayout = (RelativeLayout) findViewById(2131232230);
        decreaseQuantityLayout = (ShapeFrameLayout) findViewById(2131231336);
        quantityText = (ShapeTextView) findViewById(2131231171);
        increaseQuantityLayout = (ShapeFrameLayout) findViewById(2131231255);
        unusedText = (TextView) findViewById(2131233523);
        usageLayout = (ShapeLinearLayout) findViewById(2131232430);
        usageText = (TextView) findViewById(2131233522);
        remarkEdit = (EditText) findViewById(2131231227);
        remarkCountText = (TextView) findViewById(2131232864);
        unusedLayout = (ShapeLinearLayout) findViewById(2131232422);
        signatureHintText = (TextView) findViewById(2131233074);
        signatureEditText = (TextView) findViewById(2131233062);
        signatureImage = (ImageView) findViewById(2131231658);
        submitButton = (ShapeTextView) findViewById(2131233376);
    }

    /**
     * When b is true the diagnosis is a duplicate and nothing happens. Otherwise the model is
     * added to selectedDiagnoses and a row showing its type and name is appended. The caller
     * refreshes the empty placeholder afterwards.
     */
    public final void addDiagnosisItem(DiseCataModel.DataBean cataModel, boolean b) {
        if (!b) {
            selectedDiagnoses.add(cataModel);
            // Inflated against diagnosisContainer without attaching, so the row gets that
            // container's layout params; addView below attaches it once its delete handler is
            // wired.
            View diagnosisView = LayoutInflater.from(this).inflate(2131427839, diagnosisContainer, false);
            TextView diagnosisTypeName = diagnosisView.findViewById(2131232926);
            TextView diagnosisName = diagnosisView.findViewById(2131232924);
            TextView deleteText = diagnosisView.findViewById(2131232897);
            diagnosisTypeName.setText("诊断类别:" + cataModel.getDiag_typename());
            diagnosisName.setText("诊断名称:" + cataModel.getName());
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same captured model and row together, then re-shows the
                    // placeholder if the list is now empty, which also re-enables the add button's
                    // check.
                    selectedDiagnoses.remove(cataModel);
                    diagnosisContainer.removeView(diagnosisView);
                    updateDiagnosisEmptyState();
                }
            });
            diagnosisContainer.addView(diagnosisView);
        }
    }

    /**
     * Builds one row for drug and wires its delete, weight, unit and days controls. A row with
     * no catalogue entry is not created.
     */
    public final void addDrugItem(ChinaPrescrCataModel.DataBean drug) {
        // 在Fragment或Activity中动态加载布局
        CatalogueModel dataBean = drug.getCatalogueModel();
        if (dataBean == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        // Inflated without attaching; the row is appended to drugContainer only at the end, after
        // all its controls are wired.
        View drugView = LayoutInflater.from(this).inflate(2131427723, drugContainer, false);
        TextView data = drugView.findViewById(2131233349);
        FrameLayout del_drug = drugView.findViewById(2131231292);
        FrameLayout minus_drug = drugView.findViewById(2131231342);
        ShapeTextView plusMinus = drugView.findViewById(2131231175);
        FrameLayout plus_drug = drugView.findViewById(2131231267);
        ShapeLinearLayout code = drugView.findViewById(2131232432);
        TextView shape_code = drugView.findViewById(2131233547);
        ShapeTextView day = drugView.findViewById(2131231118);

        // Initial row values come from the model, so a re-added or updated herb shows its stored
        // weight, unit and days.
        data.setText("药品名称:  " + dataBean.getFixmedins_hilist_name());
        plusMinus.setText(String.valueOf(drug.getWeight()));
        shape_code.setText(StringUtils.nullToEmpty(drug.getWeightCompany()));
        day.setText(StringUtils.nullToEmpty(drug.getPrd_days()));

        // Removes the view and the list entry together, keeping list indices and container
        // children aligned for updateDrugItemView.
        del_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drugContainer.removeView(drugView);
                selectedDrugs.remove(drug);
                updateDrugEmptyState();
            }
        });

        // 点击修改重量
        plusMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the unit and days editors and the plus button, this ignores clicks when
                // ClickUtils.canClick(500) returns false; delete and minus have no such check.
                if (!ClickUtils.canClick(500)) return;
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(OpenChinaPrescrActivity.this);
                }
                // Bound to this row's drug and plusMinus, so a confirm such as "12" sets both the
                // label and the model weight to 12, which later becomes DrugNum.
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String inputNum) {
                        // 在这里处理用户输入的内容
                        BigDecimal bigDecimal = new BigDecimal(inputNum);
                        int value = bigDecimal.intValue();
                        if (value < 1) {
                            showShortToast("请输入正确的重量");
                        } else {
                            plusMinus.setText(String.valueOf(value));
                            drug.setWeight(value);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // 显示弹窗
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Prefilled from the model weight rather than the label text.
                updateNumPop.setInputText(String.valueOf(drug.getWeight())); // 设置输入框默认内容
                updateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenChinaPrescrActivity.this);
            }
        });

        // 重量减少
        minus_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same floor of 1 as the dose count: "5" becomes "4" and the model weight becomes
                // 4, while "1" only shows a toast.
                showWaitDialog();
                if (StringUtils.isEmpty(plusMinus.getText().toString())) {
                    plusMinus.setText("1");
                } else {
                    if (new BigDecimal(plusMinus.getText().toString()).intValue() <= 1) {
                        showShortToast("每次用量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    plusMinus.setText(new BigDecimal(plusMinus.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // Copies the displayed weight back into drug, so the submitted DrugNum matches
                // what the row shows.
                drug.setWeight(StringUtils.isEmpty(plusMinus.getText().toString()) ? 1 : Integer.valueOf(plusMinus.getText().toString()));
                hideWaitDialog();
            }
        });
        // 重量增加
        plus_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "9" becomes "10", and the model weight is then parsed from that text.
                if (!ClickUtils.canClick(500)) return;
                if (StringUtils.isEmpty(plusMinus.getText().toString())) {
                    plusMinus.setText("1");
                } else {
                    plusMinus.setText(new BigDecimal(plusMinus.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                drug.setWeight(StringUtils.isEmpty(plusMinus.getText().toString()) ? 1 : Integer.valueOf(plusMinus.getText().toString()));
                hideWaitDialog();
            }
        });
        // Opens the shared dropdown with unit suffixes after the same keyboard-hide delay. A
        // choice is stored in the drug's weightCompany, which later feeds "unt" and the drugTitle
        // text.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.canClick(500)) return;
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(OpenChinaPrescrActivity.this);
                //延迟一下，初始化数据，重新定位
                code.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenChinaPrescrActivity.this, DictionaryOptions.getInstance().getUnitSuffixes());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getUnitSuffixes());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String item) {
                                drug.setWeightCompany(item);
                                shape_code.setText(StringUtils.nullToEmpty(item));
                            }
                        });
                        dropDownPop.showPopupWindow(code);
                    }
                }, 250);
            }
        });
        // Edits the row's days with the shared numeric popup. A confirm of "7" sets the label and
        // stores prd_days as "7"; values below 1 after truncation are rejected.
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.canClick(500)) return;
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(OpenChinaPrescrActivity.this);
                }
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String inputNum) {
                        // 在这里处理用户输入的内容
                        BigDecimal bigDecimal = new BigDecimal(inputNum);
                        int value = bigDecimal.intValue();
                        if (value < 1) {
                            showShortToast("请输入正确的数量");
                        } else {
                            day.setText(String.valueOf(value));
                            drug.setPrd_days(String.valueOf(value));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // 显示弹窗
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(String.valueOf(drug.getPrd_days())); // 设置输入框默认内容
                updateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenChinaPrescrActivity.this);
            }
        });
        drugContainer.addView(drugView);
    }

    /**
     * Called after each add and delete. It swaps the whole list block for the placeholder when no
     * herbs remain.
     */
    public final void updateDrugEmptyState() {
        if (selectedDrugs.isEmpty()) {
            drugListLayout.setVisibility(View.GONE);
            emptyDrugText.setVisibility(View.VISIBLE);
        } else {
            drugListLayout.setVisibility(View.VISIBLE);
            emptyDrugText.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles the placeholder; diagnosisContainer itself stays visible and is simply empty.
     */
    public final void updateDiagnosisEmptyState() {
        if (selectedDiagnoses.isEmpty()) {
            emptyDiagnosisText.setVisibility(View.VISIBLE);
        } else {
            emptyDiagnosisText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBitmap(Bitmap signature) {
        if (signaturePop == null) {
            signaturePop = new BitmapSaver();
        }
        signaturePop.saveBitmap(this, false, signaturePath, signature, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }

            @Override
            public void onSaved() {
                uploadSignature();
            }

            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }
        });
    }

    /**
     * Uploads the file at signaturePath with type "3". Both callbacks close the wait dialog. On
     * success the returned accessory id and url are written into userInfo and persisted before
     * showSignatureImage, which loads from that url.
     */
    public final void uploadSignature() {
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onResult(FileUploadModel fileUploadModel, String errorMsg) {
                // Failure path: the server or network message is shown as it is.
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(FileUploadModel fileUploadModel) {
                hideWaitDialog();
                FileUploadModel.DataBean accessoryInfo = fileUploadModel.getData();
                if (accessoryInfo != null) {
                    showShortToast("上传成功");
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(accessoryInfo.getAccessoryId());
                        userInfo.setAccessoryUrl1(accessoryInfo.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                    // Reached only when the response carries data, so the image loads the url that
                    // was just stored.
                    showSignatureImage();
                } else {
                    // 请求成功但解析Data为null
                    showShortToast("图片上传失败，请重新上传");
                }
            }
        });
    }

    /**
     * Checks the form in order and stops at the first failure with a toast. The phone must be
     * non-blank and at least 11 characters, so a 10-digit entry is refused. A signature counts as
     * present only when signatureImage is visible, which only showSignatureImage sets.
     */
    public final void submitPrescription() {
        if (StringUtils.isEmpty(patientNameEdit.getText().toString())) {
            showShortToast("请输入用药人姓名");
            return;
        }
        if (StringUtils.isEmpty(patientIdEdit.getText().toString())) {
            showShortToast("请输入用药人证件号码");
            return;
        }
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim()) || (phoneEdit.getText().toString().length()) < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (selectedDiagnoses.isEmpty()) {
            showShortToast("请选择诊断");
            return;
        }
        if (selectedDrugs.isEmpty()) {
            showShortToast("请选择药品");
            return;
        }
        if (signatureImage.getVisibility() == View.GONE) {
            showShortToast("请先选择签名");
            return;
        }

        // Builds one entry per herb in selection order. For the first herb named X with weight 10,
        // unit g and a dose count of "3", drugTitle is "1.X    规格:10g    配3付". The four dosage
        // fields are sent blank.
        com.alibaba.fastjson.JSONObject outterObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONArray DrugFeedetails = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < selectedDrugs.size(); i++) {
            ChinaPrescrCataModel.DataBean drugInfo = selectedDrugs.get(i);
            CatalogueModel catalogueInfo = drugInfo.getCatalogueModel();
            String drugTitle = (i + 1) + "." + catalogueInfo.getFixmedins_hilist_name() +
                    "    " + "规格:" + drugInfo.getWeight() + drugInfo.getWeightCompany() + "    配" + quantityText.getText().toString() + "付";
            com.alibaba.fastjson.JSONObject innerObj = new com.alibaba.fastjson.JSONObject();
            innerObj.put("ItemCode", StringUtils.nullToEmpty(catalogueInfo.getFixmedins_hilist_id()));
            innerObj.put("MIC_Code", StringUtils.nullToEmpty(catalogueInfo.getMed_list_codg()));
            innerObj.put("Price", StringUtils.nullToEmpty(catalogueInfo.getPrice()));
            innerObj.put("DrugNum", String.valueOf(drugInfo.getWeight()));
            innerObj.put("unt", StringUtils.nullToEmpty(drugInfo.getWeightCompany()));
            innerObj.put("prd_days", StringUtils.nullToEmpty(drugInfo.getPrd_days()));
            innerObj.put("usageDosage", "");
            innerObj.put("used_frqu_dscr", "");
            innerObj.put("sinDoscnt", "");
            innerObj.put("sinDosunt", "");
            innerObj.put("drugTitle", drugTitle);
            DrugFeedetails.add(innerObj);
        }
        outterObject.put("fullname", StringUtils.nullToEmpty(patientNameEdit.getText().toString()));
        outterObject.put("mdtrt_cert_no", StringUtils.nullToEmpty(patientIdEdit.getText().toString()));
        outterObject.put("phone", StringUtils.nullToEmpty(phoneEdit.getText().toString()));
        outterObject.put("dept_name", StringUtils.nullToEmpty(deptNameText.getText().toString()));
        // get(0) is reached only after the non-empty check above, and the list holds at most one
        // diagnosis.
        outterObject.put("diag_code", StringUtils.nullToEmpty(selectedDiagnoses.get(0).getCode()));
        outterObject.put("diag_name", StringUtils.nullToEmpty(selectedDiagnoses.get(0).getName()));
        outterObject.put("dr_code", StringUtils.nullToEmpty(UserInfoStore.getUserId()));
        outterObject.put("wmcpmDiagResults", "");
        outterObject.put("PrescriptionType", "2");
        outterObject.put("cmDiagResults", StringUtils.nullToEmpty(selectedDiagnoses.get(0).getName()));
        outterObject.put("cmDrugNum", StringUtils.nullToEmpty(quantityText.getText().toString()));
        outterObject.put("cmused_mtd", StringUtils.nullToEmpty(usageText.getText().toString()));
        outterObject.put("Remark", StringUtils.nullToEmpty(remarkEdit.getText().toString()));
        outterObject.put("DrugFeedetails", DrugFeedetails);
        // Nothing is sent from here; the whole prescription is handed to the preview screen as a
        // JSON string.
        OpenChinaPrescrPreviewActivity.start(this, outterObject.toJSONString());
    }

    /**
     * Hides both signature prompts, shows the image view and loads the stored url. The size
     * callback sets the layout params, and the cast requires the image's parent to be a
     * LinearLayout.
     */
    public final void showSignatureImage() {
        signatureHintText.setVisibility(View.GONE);
        signatureEditText.setVisibility(View.GONE);
        signatureImage.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadBitmapWithSizeCallback(this, userInfo.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                // For ratios of at least 2.243 the width is fixed at dp_166 and the height is that
                // width divided by the ratio, rounded half-up to one decimal and then truncated.
                // For example, 332 px at a ratio of 4.0 gives 83. Narrower images are fixed at
                // dp_74 height, with width equal to that height times the ratio.
                if (aspectRatio >= 2.243) {
                    params.width = ((int) getResources().getDimension(R.dimen.dp_166));
                    int calculatedHeight = new BigDecimal(((int) getResources().getDimension(R.dimen.dp_166))).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    params.height = calculatedHeight;
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_74) * aspectRatio);
                    params.height = ((int) getResources().getDimension(R.dimen.dp_74));
                }
                signatureImage.setLayoutParams(params);
                signatureImage.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Type "2" always opens handwriting, and any other type does too when no signature url is
     * stored; otherwise the stored image is shown. The pad gets this activity as both context and
     * callback, so its drawing arrives in onBitmap.
     */
    public final void onSignatureClick(String type) {
        if ("2".equals(type) || StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            // 需要手写签名的情况
            if (handWritePop == null) {
                handWritePop = new HandWritePop(this, this);
            }
            handWritePop.showPopupWindow();
        } else {
            // 签名已有的情况
            showSignatureImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8017 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModels = data.getParcelableExtra("catalogueModels");
            if (catalogueModels != null) {
                addDrugFromCatalogue(catalogueModels);
            }
        } else if (requestCode == 8008 && resultCode == RESULT_OK) {
            DiseCataModel.DataBean diagnoses = data.getParcelableExtra("selectDatas");
            if (diagnoses != null) {
                addDiagnosisFromCatalogue(diagnoses);
            }
        }
    }

    /**
     * Treats a diagnosis as a duplicate when its code equals one already selected, and passes that
     * flag to addDiagnosisItem, which adds nothing for a duplicate. The empty placeholder is
     * refreshed in either case.
     */
    public final void addDiagnosisFromCatalogue(DiseCataModel.DataBean diagnoses) {
        boolean exists = false;
        if (!selectedDiagnoses.isEmpty()) {
            for (DiseCataModel.DataBean info : selectedDiagnoses) {
                if (info.getCode().equals(diagnoses.getCode())) {
                    exists = true;
                    break;
                }
            }
            addDiagnosisItem(diagnoses, exists);
        } else {
            addDiagnosisItem(diagnoses, false);
        }
        updateDiagnosisEmptyState();
    }

    public final void addDrugFromCatalogue(CatalogueModel catalogueModel) {
        int index = 0;
        boolean exists = false;
        if (!selectedDrugs.isEmpty()) {
            for (int i = 0; i < selectedDrugs.size(); i++) {
                ChinaPrescrCataModel.DataBean info = selectedDrugs.get(i);
                if (info.getCatalogueModel().getFixmedins_hilist_id().equals(catalogueModel.getFixmedins_hilist_id())) {
                    info.setWeight(info.getWeight() + 1);
                    exists = true;
                    index = i;
                    break;
                }
            }
        }
        if (!exists) {
            ChinaPrescrCataModel.DataBean model = new ChinaPrescrCataModel.DataBean();
            model.setCatalogueModel(catalogueModel);
            selectedDrugs.add(model);
            addDrugItem(model);
        } else {
            updateDrugItemView(index, selectedDrugs.get(index));
        }
        updateDrugEmptyState();
    }

    /**
     * Finds the row by its position in drugContainer, which matches the list index, and refreshes
     * only its weight label from the model.
     */
    public final void updateDrugItemView(int i, ChinaPrescrCataModel.DataBean dataBean) {
        CatalogueModel info = dataBean.getCatalogueModel();
        if (info == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        // 已存在，更新UI
        View view = drugContainer.getChildAt(i);
        ShapeTextView quantityText = view.findViewById(2131231175);
        TextView weightCompany = view.findViewById(2131233425);
        quantityText.setText(String.valueOf(dataBean.getWeight()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handWritePop != null) {
            handWritePop.release();
        }
        if (updateNumPop != null) {
            updateNumPop.releaseListener();
            updateNumPop.onDestroy();
        }
        if (dropDownPop != null) {
            dropDownPop.clearListener();
            dropDownPop.onDestroy();
        }
    }
}
