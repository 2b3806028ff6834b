/*
 * Builds a prescription form: patient fields, one diagnosis, a list of editable drug rows, a
 * remark and a doctor signature. The diagnosis and drug pickers are other activities, started with
 * request codes 8008 and 8015. Their results come back through onActivityResult into addDiagItem
 * and addDrugItem, which keep the lists and the on-screen rows in step. A hand-drawn signature
 * goes from HandWritePop into onBitmap, is saved to a local file, is uploaded, and is then shown
 * from the returned URL. On submit the inputs are checked and turned into a JSON string, which is
 * passed to OpenWestPrescrPreviewActivity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import storage.AppPaths;

import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

import app.image.ImageLoadUtils;

import app.presenter.BitmapSaver;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Receives hand-drawn signatures from HandWritePop through onBitmap. All form state lives in the
 * fields below and is changed only by click and result callbacks.
 */
public class OpenWestPrescrActivity extends BaseActivity implements HandWritePop.BitmapCallback {

    /**
     * Selected drugs, in the same order as the rows in drugContainer. refreshDrugNum looks rows up
     * by this index, so each add or remove must touch the list and the container together.
     */
    private ArrayList<WestPrescrCataModel.DataBean> drugList = new ArrayList<>();
    /**
     * Selected diagnoses. customClick refuses to add past one entry, and submitPrescription reads
     * only index 0.
     */
    private ArrayList<DiseCataModel.DataBean> diagList = new ArrayList<>();
    private EditText patientName;
    private EditText patientIdCard;
    private EditText patientPhone;
    private TextView deptName;
    private TextView addDiagButton;
    private ShapeTextView diagEmptyText;
    private LinearLayout diagContainer;
    private TextView addDrugButton;
    private ShapeTextView drugEmptyText;
    private LinearLayout drugContainer;
    private EditText remarkEdit;
    private TextView wordCountText;
    private ShapeLinearLayout signatureContainer;
    private TextView uploadSignButton;
    private TextView handWriteButton;
    private ImageView signatureImage;
    private ShapeTextView submitButton;
    private HandWritePop handWritePop;
    private BitmapSaver signatureHelper;
    /**
     * Local file that BitmapSaver writes the hand-drawn signature to before uploadSignatureFile
     * sends it.
     */
    private String signaturePath;
    /**
     * One number-entry popup shared by the consumption, drug count and day-count fields of every
     * row. Each tap replaces its listener and initial text, so it always edits the row that was
     * tapped last.
     */
    private UpdateNumPop updateNumPop;
    /**
     * One drop-down shared by all four pickers of every drug row. Each tap loads that picker's
     * list and listener before showing it.
     */
    private DropDownDataPop dropDownPop;
    /**
     * Logged-in user record loaded in initData. Its accessory URL decides whether a stored
     * signature exists, and uploadSignatureFile writes the new URL into it.
     */
    private UserInfoModel userInfo;

    public OpenWestPrescrActivity() {
        // Plain concatenation of the app file directory and a fixed name, so each new hand-drawn
        // signature overwrites the same file.
        signaturePath = AppPaths.getFileDir() + "doctor_signature.png";
    }

    /**
     * Starts the form with no extras; all content comes from user input, pickers and
     * UserInfoStore.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenWestPrescrActivity.class));
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int viewId = v.getId();
        // A second diagnosis is refused while one is listed. The picked diagnosis returns in
        // onActivityResult under request code 8008.
        if (viewId == R.id.add_diag_btn) {
            if (diagList.size() >= 1) {
                showShortToast("只能选择一个诊断信息");
                return;
            }
            DiseCataActivity.startForResult(this, "3", 8008);
            return;
        }
        if (viewId == R.id.add_drug_btn) {
            // The chosen catalogue item returns under request code 8015 and is handled by
            // addDrugItem.
            SelectWestCataManageActivity2.start(this, "101", "西药中成药", 8015);
            return;
        }
        if (viewId == R.id.signature_upload_btn) {
            // With no uploaded signature URL the user is sent to hand-write one first; otherwise
            // type "1" shows the stored signature.
            if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
                showShortToast("未签名过,请先签名");
                showSignaturePop("2");
                return;
            }
            showSignaturePop("1");
            return;
        }
        if (viewId == R.id.handwrite_btn) {
            showSignaturePop("2");
            return;
        }
        if (viewId == R.id.submit_btn) {
            submitPrescription();
        }
    }

    /**
     * Adds a row only when exists is false, appending to diagList and diagContainer together; a
     * duplicate is ignored without any message. The row's delete link removes that same bean and
     * view, then refreshes the empty hint.
     */
    private void addDiagnosisView(DiseCataModel.DataBean diagnosis, boolean exists) {
        if (!exists) {
            diagList.add(diagnosis);
            View v = LayoutInflater.from(this)
                    .inflate(R.layout.item_prescr_diagnosis, this.diagContainer, false);
            TextView diagTypeText = v.findViewById(R.id.diag_type_text);
            TextView diagNameText = v.findViewById(R.id.diag_name_text);
            TextView deleteText = v.findViewById(R.id.delete_text);
            diagTypeText.setText("诊断类别:" + diagnosis.getDiag_typename());
            diagNameText.setText("诊断名称:" + diagnosis.getName());
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diagList.remove(diagnosis);
                    diagContainer.removeView(v);
                    refreshDiagEmptyState();
                }
            });
            diagContainer.addView(v);
        }
    }

    /**
     * Inflates one editable drug row bound to data. Every control writes back into that bean, so
     * submitPrescription reads the edited values from drugList and not from the views. A bean
     * without a catalogue entry gets a toast and no row.
     */
    private void addDrugView(WestPrescrCataModel.DataBean data) {
        CatalogueModel catalogueModel = data.getCatalogueModel();
        if (catalogueModel == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        View v = LayoutInflater.from(this).inflate(R.layout.item_day_prescr_drug,
                this.drugContainer, false);
        v.findViewById(R.id.line);
        TextView drugNameText = v.findViewById(R.id.drug_name_text);
        FrameLayout deletelayout = v.findViewById(R.id.deletelayout);
        TextView drugTypeText = v.findViewById(R.id.drug_type_text);
        FrameLayout updateConsumpMinusLayout = v.findViewById(R.id.updateConsumpMinusLayout);
        ShapeTextView consumpNumText = v.findViewById(R.id.edit_consump_num_text);
        FrameLayout updateConsumpPlusLayout = v.findViewById(R.id.updateConsumpPlusLayout);
        ShapeLinearLayout consumpCompanyPicker = v.findViewById(R.id.picker_consump_company_layout);
        TextView consumpCompanyText = v.findViewById(R.id.picker_consump_company_text);
        ShapeLinearLayout frequencyPicker = v.findViewById(R.id.picker_frequency_layout);
        TextView frequencyText = v.findViewById(R.id.picker_frequency_text);
        FrameLayout updateDrugNumMinusLayout = v.findViewById(R.id.updateDrugNumMinusLayout);
        ShapeTextView drugNumText = v.findViewById(R.id.edit_drug_num_text);
        FrameLayout updateDrugNumPlusLayout = v.findViewById(R.id.updateDrugNumPlusLayout);
        ShapeLinearLayout drugNumCompanyPicker = v.findViewById(R.id.picker_drug_num_company_layout);
        TextView drugNumCompanyText = v.findViewById(R.id.picker_drug_num_company_text);
        ShapeLinearLayout usagePicker = v.findViewById(R.id.picker_usage_layout);
        TextView usageText = v.findViewById(R.id.picker_usage_text);
        ShapeTextView prescrDayNumText = v.findViewById(R.id.edit_prescr_day_num_text);

        drugNameText.setText("药品名称:  " + catalogueModel.getFixmedins_hilist_name());
        drugTypeText.setText(catalogueModel.getDrug_type_name());
        // Counts are shown with String.valueOf, while units, frequency, usage and days go through
        // nullToEmpty, so unset text fields appear blank.
        consumpNumText.setText(String.valueOf(data.getConsump()));
        consumpCompanyText.setText(StringUtils.nullToEmpty(data.getConsumpCompany()));
        frequencyText.setText(StringUtils.nullToEmpty(data.getFrequency()));
        drugNumText.setText(String.valueOf(data.getNum()));
        drugNumCompanyText.setText(StringUtils.nullToEmpty(data.getNumCompany()));
        usageText.setText(StringUtils.nullToEmpty(data.getUsage()));
        prescrDayNumText.setText(StringUtils.nullToEmpty(data.getPrd_days()));

        deletelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the view and the bean together, so drugList indices stay equal to
                // container child positions.
                drugContainer.removeView(v);
                drugList.remove(data);
                refreshDrugEmptyState();
            }
        });

        // Tapping the per-dose amount opens the shared number popup, filled with the bean's
        // current value.
        consumpNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(OpenWestPrescrActivity.this);
                }
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String number) {
                        // The input is parsed as a decimal and then truncated. For example, "2.7"
                        // stores 2, and "0.5" becomes 0, which is rejected with a toast and leaves
                        // the old value.
                        BigDecimal inputNumber = new BigDecimal(number);
                        int newNum = inputNumber.intValue();
                        if (newNum < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        consumpNumText.setText(String.valueOf(newNum));
                        data.setConsump(newNum);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(String.valueOf(data.getConsump()));
                updateNumPop.setOutSideDismiss(false)
                        .showPopupWindow();
                // Opens the soft keyboard right after the popup so the number can be typed at
                // once.
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity.this);
            }
        });

        // Decreases by one with a floor of 1: "3" becomes "2", and at "1" a toast is shown and
        // nothing changes. An empty field is reset to "1".
        updateConsumpMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaitDialog();
                if (StringUtils.isEmpty(consumpNumText.getText().toString())) {
                    consumpNumText.setText("1");
                } else {
                    BigDecimal currNum = new BigDecimal(consumpNumText.getText().toString());
                    if (currNum.intValue() <= 1) {
                        showShortToast("每次用量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    BigDecimal newNum = currNum.subtract(new BigDecimal("1"));
                    consumpNumText.setText(newNum.toPlainString());
                }
                // The bean is synced from the displayed text after the change, falling back to 1
                // if the text is empty.
                data.setConsump(StringUtils.isEmpty(consumpNumText.getText().toString()) ? 1
                        : Integer.valueOf(consumpNumText.getText().toString()));
                hideWaitDialog();
            }
        });

        // Increases by one, so "5" becomes "6", and an empty field becomes "1". The result is then
        // copied into the bean the same way as for the minus button.
        updateConsumpPlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                if (StringUtils.isEmpty(consumpNumText.getText().toString())) {
                    consumpNumText.setText("1");
                } else {
                    BigDecimal currNum = new BigDecimal(consumpNumText.getText().toString());
                    BigDecimal newNum = currNum.add(new BigDecimal("1"));
                    consumpNumText.setText(newNum.toPlainString());
                }
                data.setConsump(StringUtils.isEmpty(consumpNumText.getText().toString()) ? 1
                        : Integer.valueOf(consumpNumText.getText().toString()));
                hideWaitDialog();
            }
        });

        // Chooses the per-dose unit from the dictionary's drug-unit list.
        consumpCompanyPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity.this);
                // The popup is built 250 ms after the keyboard-hide request and anchored to the
                // picker. It is reloaded with this list because the same instance serves the other
                // pickers.
                consumpCompanyPicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenWestPrescrActivity.this, DictionaryOptions.getInstance().getDrugUnits());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDrugUnits());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String label) {
                                // The selected label is stored in the bean first, so the row text
                                // and the submitted data show the same value.
                                data.setConsumpCompany(label);
                                consumpCompanyText.setText(StringUtils.nullToEmpty(label));
                            }
                        });
                        dropDownPop.showPopupWindow(consumpCompanyPicker);
                    }
                }, 250);
            }
        });

        // Chooses the frequency from the dictionary's frequency list, using the same shared
        // drop-down and 250 ms delay as the unit picker.
        frequencyPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity.this);
                frequencyPicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenWestPrescrActivity.this, DictionaryOptions.getInstance().getFrequencies());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String label) {
                                data.setFrequency(label);
                                frequencyText.setText(StringUtils.nullToEmpty(label));
                            }
                        });
                        dropDownPop.showPopupWindow(frequencyPicker);
                    }
                }, 250);
            }
        });

        // Same flow as the per-dose amount, but the confirmed value goes to the bean's total count
        // through setNum.
        drugNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(OpenWestPrescrActivity.this);
                }
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String number) {
                        // Truncates like the per-dose input, so "1.9" stores 1 and anything below
                        // 1 is rejected.
                        BigDecimal inputNumber = new BigDecimal(number);
                        int newNum = inputNumber.intValue();
                        if (newNum < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        drugNumText.setText(String.valueOf(newNum));
                        data.setNum(newNum);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(String.valueOf(data.getNum()));
                updateNumPop.setOutSideDismiss(false)
                        .showPopupWindow();
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity.this);
            }
        });

        // Decrements the total count with a floor of 1, for example "2" to "1". It then syncs the
        // bean, using 1 when the text is empty.
        updateDrugNumMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaitDialog();
                if (StringUtils.isEmpty(drugNumText.getText().toString())) {
                    drugNumText.setText("1");
                } else {
                    BigDecimal currNum = new BigDecimal(drugNumText.getText().toString());
                    if (currNum.intValue() <= 1) {
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    BigDecimal newNum = currNum.subtract(new BigDecimal("1"));
                    drugNumText.setText(newNum.toPlainString());
                }
                data.setNum(StringUtils.isEmpty(drugNumText.getText().toString()) ? 1
                        : Integer.valueOf(drugNumText.getText().toString()));
                hideWaitDialog();
            }
        });

        // Increments the total count by one and syncs the bean the same way; an empty field
        // becomes "1".
        updateDrugNumPlusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                if (StringUtils.isEmpty(drugNumText.getText().toString())) {
                    drugNumText.setText("1");
                } else {
                    BigDecimal currNum = new BigDecimal(drugNumText.getText().toString());
                    BigDecimal newNum = currNum.add(new BigDecimal("1"));
                    drugNumText.setText(newNum.toPlainString());
                }
                data.setNum(StringUtils.isEmpty(drugNumText.getText().toString()) ? 1
                        : Integer.valueOf(drugNumText.getText().toString()));
                hideWaitDialog();
            }
        });

        // Chooses the unit of the total count from the dictionary's dosage-form list.
        drugNumCompanyPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity.this);
                drugNumCompanyPicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenWestPrescrActivity.this, DictionaryOptions.getInstance().getDosageForms());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageForms());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String label) {
                                data.setNumCompany(label);
                                drugNumCompanyText.setText(StringUtils.nullToEmpty(label));
                            }
                        });
                        dropDownPop.showPopupWindow(drugNumCompanyPicker);
                    }
                }, 250);
            }
        });

        // Chooses the usage from the dictionary's medication-usage list.
        usagePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity.this);
                usagePicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenWestPrescrActivity.this, DictionaryOptions.getInstance().getMedicationUsages());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getMedicationUsages());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String label) {
                                data.setUsage(label);
                                usageText.setText(StringUtils.nullToEmpty(label));
                            }
                        });
                        dropDownPop.showPopupWindow(usagePicker);
                    }
                }, 250);
            }
        });

        // Day count is kept in the bean as a string. The popup is seeded from that string, and the
        // confirmed int is stored back with String.valueOf.
        prescrDayNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(OpenWestPrescrActivity.this);
                }
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String number) {
                        BigDecimal inputNumber = new BigDecimal(number);
                        int newNum = inputNumber.intValue();
                        if (newNum < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        prescrDayNumText.setText(String.valueOf(newNum));
                        data.setPrd_days(String.valueOf(newNum));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(String.valueOf(data.getPrd_days()));
                updateNumPop.setOutSideDismiss(false)
                        .showPopupWindow();
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity.this);
            }
        });

        // The row is appended last, after all listeners are bound. Its position equals the bean's
        // index because addDrugItem appended the bean just before.
        drugContainer.addView(v);
    }

    /**
     * Shows the empty hint only while no drug is listed; called after every add and delete.
     */
    private void refreshDrugEmptyState() {
        if (drugList.isEmpty()) {
            drugEmptyText.setVisibility(View.VISIBLE);
        } else {
            drugEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the department label and caches the user record, which the signature clicks and the
     * upload callback read.
     */
    @Override
    public void initData() {
        super.initData();
        deptName.setText(StringUtils.nullToEmpty(UserInfoStore.getDeptName()));
        userInfo = UserInfoStore.getUserInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // This activity is the listener for all five buttons, so their taps arrive in customClick.
        addDiagButton.setOnClickListener(this);
        addDrugButton.setOnClickListener(this);
        uploadSignButton.setOnClickListener(this);
        handWriteButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows how many of 200 characters remain, for example 35 typed characters gives
                // "165/200". Only the label is updated here.
                int maxLength = 200;
                int remainLength = maxLength - s.length();
                String countStr = remainLength + "/" + maxLength;
                wordCountText.setText(countStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Binds every view used elsewhere; initData and initEvent read these fields, so they depend on
     * this binding.
     */
    @Override
    public void initView() {
        super.initView();
        patientName = findViewById(R.id.patient_name_edit);
        patientIdCard = findViewById(R.id.patient_idcard_edit);
        patientPhone = findViewById(R.id.patient_phone_edit);
        deptName = findViewById(R.id.dept_name_text);
        addDiagButton = findViewById(R.id.add_diag_btn);
        diagEmptyText = findViewById(R.id.diag_empty_text);
        diagContainer = findViewById(R.id.diag_container);
        addDrugButton = findViewById(R.id.add_drug_btn);
        drugEmptyText = findViewById(R.id.tv_empty_text);
        drugContainer = findViewById(R.id.ll_drug_contain);
        remarkEdit = findViewById(R.id.remark_edit);
        wordCountText = findViewById(R.id.word_count_text);
        signatureContainer = findViewById(R.id.signature_layout);
        uploadSignButton = findViewById(R.id.signature_upload_btn);
        handWriteButton = findViewById(R.id.handwrite_btn);
        signatureImage = findViewById(R.id.signature_image);
        submitButton = findViewById(R.id.submit_btn);
    }

    /**
     * Shows the diagnosis empty hint only while diagList is empty.
     */
    private void refreshDiagEmptyState() {
        if (diagList.isEmpty()) {
            diagEmptyText.setVisibility(View.VISIBLE);
        } else {
            diagEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a toast. Otherwise it
     * builds the request JSON and passes it as a string to the preview activity; nothing is sent
     * over the network here.
     */
    private void submitPrescription() {
        if (StringUtils.isEmpty(patientName.getText().toString())) {
            showShortToast("请输入用药人姓名");
            return;
        }
        if (StringUtils.isEmpty(patientIdCard.getText().toString())) {
            showShortToast("请输入用药人证件号码");
            return;
        }
        // The trimmed number must be non-empty and the raw text at least 11 characters long, so
        // "1380013" is rejected.
        if (StringUtils.isEmpty(patientPhone.getText().toString().trim())
                || patientPhone.getText().toString().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (diagList.isEmpty()) {
            showShortToast("请选择诊断");
            return;
        }
        if (drugList.isEmpty()) {
            showShortToast("请选择药品");
            return;
        }
        // In this class only showSignatureImage makes the image visible, so a hidden image means
        // no signature has been shown yet.
        if (signatureImage.getVisibility() == View.GONE) {
            showShortToast("请先选择签名");
            return;
        }
        JSONObject requestData = new JSONObject();
        JSONArray drugFeeDetails = new JSONArray();
        // Drug numbering starts at 1 because index is incremented before it is used.
        int index = 0;
        for (WestPrescrCataModel.DataBean data : drugList) {
            CatalogueModel catalogueModel = data.getCatalogueModel();
            ++index;
            // Builds a title such as "1.<name>    <type>    *<count><unit>    共<count><unit>",
            // with the count and unit appearing twice.
            String drugTitle = index + "." + catalogueModel.getFixmedins_hilist_name()
                    + "    " + catalogueModel.getDrug_type_name()
                    + "    " + "*" + data.getNum() + data.getNumCompany()
                    + "    " + "共" + data.getNum() + data.getNumCompany();
            // Builds the dosage text "每次<amount><unit>,<frequency>,<usage>" from the row's picker
            // values.
            String usageDosage = "每次" + data.getConsump() + data.getConsumpCompany()
                    + "," + data.getFrequency()
                    + "," + data.getUsage();
            JSONObject drugItem = new JSONObject();
            drugItem.put("ItemCode", StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_id()));
            drugItem.put("MIC_Code", StringUtils.nullToEmpty(catalogueModel.getMed_list_codg()));
            drugItem.put("Price", StringUtils.nullToEmpty(catalogueModel.getPrice()));//单价
            drugItem.put("DrugNum", String.valueOf(data.getNum()));//数量
            drugItem.put("unt", StringUtils.nullToEmpty(data.getNumCompany()));//单位
            drugItem.put("prd_days", StringUtils.nullToEmpty(data.getPrd_days()));//周期
            drugItem.put("usageDosage", usageDosage);//用法
            // Frequency, per-dose amount and per-dose unit are put in without nullToEmpty, unlike
            // the fields above.
            drugItem.put("used_frqu_dscr", data.getFrequency());//频次
            drugItem.put("sinDoscnt", data.getConsump());//单次剂量
            drugItem.put("sinDosunt", data.getConsumpCompany());//单次剂量单位
            drugItem.put("drugTitle", drugTitle);//药品标题
            drugFeeDetails.add(drugItem);
        }
        requestData.put("fullname", StringUtils.nullToEmpty(patientName.getText().toString()));
        requestData.put("mdtrt_cert_no", StringUtils.nullToEmpty(patientIdCard.getText().toString()));
        requestData.put("phone", StringUtils.nullToEmpty(patientPhone.getText().toString()));
        requestData.put("dept_name", StringUtils.nullToEmpty(deptName.getText().toString()));
        // Only the first diagnosis is sent; customClick keeps the list to one entry.
        requestData.put("diag_code", StringUtils.nullToEmpty(diagList.get(0).getCode()));
        requestData.put("diag_name", StringUtils.nullToEmpty(diagList.get(0).getName()));
        requestData.put("dr_code", StringUtils.nullToEmpty(UserInfoStore.getDrCode()));
        requestData.put("wmcpmDiagResults", StringUtils.nullToEmpty(diagList.get(0).getName()));//西医诊断
        // Fixed type value, plus empty strings for the diagnosis, count and method fields of the
        // other prescription kind, which this form does not collect.
        requestData.put("PrescriptionType", "1");
        requestData.put("cmDiagResults", "");//中成药诊断
        requestData.put("cmDrugNum", "");//中成药药品数量
        requestData.put("cmused_mtd", "");//中成药使用方法
        requestData.put("Remark", StringUtils.nullToEmpty(remarkEdit.getText().toString()));
        requestData.put("DrugFeedetails", drugFeeDetails);//药品明细
        OpenWestPrescrPreviewActivity.start(this, requestData.toJSONString());
    }

    /**
     * Hides both signature buttons, shows the image view and loads the stored signature URL into
     * it. The view is resized once the bitmap's size is known.
     */
    private void showSignatureImage() {
        uploadSignButton.setVisibility(View.GONE);
        handWriteButton.setVisibility(View.GONE);
        signatureImage.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadBitmapWithSizeCallback(this,
                userInfo.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                    @Override
                    public void onBitmapSized(@NonNull Bitmap resource, int originWidth,
                                              int originHeight, double aspectRatio) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                        // Wide images (ratio at least 2.243) get the dp_166 width, and a height of
                        // width divided by ratio, rounded half-up to one decimal and then
                        // truncated. Narrower images get the dp_74 height and a width of dp_74
                        // times the ratio. For example, a ratio of 4 gives a height of a quarter
                        // of the dp_166 width.
                        if (aspectRatio >= 2.243d) {
                            int width = (int) getResources().getDimension(R.dimen.dp_166);
                            int height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_166)).
                                    divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                            params.width = width;
                            params.height = height;
                        } else {
                            int width = (int) (getResources().getDimension(R.dimen.dp_74) * aspectRatio);
                            int height = (int) getResources().getDimension(R.dimen.dp_74);
                            params.width = width;
                            params.height = height;
                        }
                        signatureImage.setLayoutParams(params);
                        signatureImage.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Called by HandWritePop with the drawn bitmap. The bitmap is saved to signaturePath, and the
     * upload starts only in onSaved. The wait dialog opened in onSaveStart is closed by a save
     * failure or by the upload callbacks.
     */
    @Override
    public void onBitmap(final Bitmap bitmap) {
        if (signatureHelper == null) {
            signatureHelper = new BitmapSaver();
        }
        signatureHelper.saveBitmap(this, false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaved() {
                uploadSignatureFile();
            }

            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }

            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }
        });
    }

    /**
     * Type "2", or having no stored URL, opens the hand-writing popup, which is created once with
     * this activity as its bitmap callback. Any other type shows the stored signature.
     */
    private void showSignaturePop(String type) {
        if ("2".equals(type) || StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            if (handWritePop == null) {
                handWritePop = new HandWritePop(this, this);
            }
            handWritePop.showPopupWindow();
        } else {
            showSignatureImage();
        }
    }

    private void addDrugItem(CatalogueModel model) {
        boolean isExist = false;
        int existIndex = 0;
        WestPrescrCataModel.DataBean dataBean = null;
        if (!drugList.isEmpty()) {
            int index = 0;
            for (WestPrescrCataModel.DataBean data : drugList) {
                if (data.getCatalogueModel().getFixmedins_hilist_id()
                        .equals(model.getFixmedins_hilist_id())) {
                    isExist = true;
                    existIndex = index;
                    // The count is raised on the existing bean, so the submitted DrugNum reflects
                    // the repeat pick even before the row text is refreshed.
                    data.setNum(data.getNum() + 1);
                    dataBean = data;
                    break;
                }
                ++index;
            }
        }
        if (isExist) {
            refreshDrugNum(existIndex, dataBean);
        } else {
            WestPrescrCataModel.DataBean data = new WestPrescrCataModel.DataBean();
            data.setCatalogueModel(model);
            drugList.add(data);
            addDrugView(data);
        }
        // Runs in both branches, so the empty hint is hidden after any successful add.
        refreshDrugEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for the two request codes used in customClick are handled, and a
        // missing parcelable is ignored.
        if (requestCode == 8015
                && resultCode == RESULT_OK) {
            CatalogueModel model = data.getParcelableExtra("catalogueModels");
            if (model != null) {
                addDrugItem(model);
            }
        } else if (requestCode == 8008
                && resultCode == RESULT_OK) {
            DiseCataModel.DataBean model = data.getParcelableExtra("selectDatas");
            if (model != null) {
                addDiagItem(model);
            }
        }
    }

    /**
     * Releases the three popups and their listeners, each only if it was created during this
     * screen's life.
     */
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

    /**
     * Matches by diagnosis code. A code already listed is passed with exists true, so
     * addDiagnosisView adds nothing; the empty hint is refreshed either way.
     */
    private void addDiagItem(DiseCataModel.DataBean diagnosis) {
        boolean isExist = false;
        if (!diagList.isEmpty()) {
            for (DiseCataModel.DataBean bean : diagList) {
                if (bean.getCode().equals(diagnosis.getCode())) {
                    isExist = true;
                    break;
                }
            }
            addDiagnosisView(diagnosis, isExist);
        } else {
            addDiagnosisView(diagnosis, false);
        }
        refreshDiagEmptyState();
    }

    /**
     * Finds the row by position in drugContainer, which works because each drug row sits at its
     * bean's index in drugList.
     */
    private void refreshDrugNum(int pos, WestPrescrCataModel.DataBean dataBean) {
        View itemView = drugContainer.getChildAt(pos);
        ShapeTextView drugNumText = itemView.findViewById(R.id.edit_drug_num_text);
        drugNumText.setText(String.valueOf(dataBean.getNum()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_west_prescr;
    }

    /**
     * Uploads the saved signature file. On success the returned accessory id and URL are written
     * into userInfo and saved with update, then showSignatureImage loads that URL. A response
     * without data is treated as a failed upload.
     */
    private void uploadSignatureFile() {
        FileUploadModel.sendFileUploadRequest(TAG,
                "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
                    @Override
                    public void onResult(FileUploadModel model, String error) {
                        // Error path: closes the wait dialog and shows the returned message as a
                        // toast.
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(FileUploadModel result) {
                        hideWaitDialog();
                        FileUploadModel.DataBean data = result.getData();
                        if (data != null) {
                            showShortToast("上传成功");
                            if (userInfo != null) {
                                userInfo.setSubAccessoryId(data.getAccessoryId());
                                userInfo.setAccessoryUrl1(data.getAccessoryUrl());
                                userInfo.update(userInfo.getId());
                            }
                            showSignatureImage();
                        } else {
                            showShortToast("图片上传失败，请重新上传");
                        }
                    }
                });
    }
}
