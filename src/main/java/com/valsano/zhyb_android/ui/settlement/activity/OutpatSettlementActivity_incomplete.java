/*
 * Reopens an outpatient settlement that was left unfinished, as a subclass of
 * OutpatSettlementActivity that prefills it from intent extras and, from step 3 on, from a server
 * query of the unsettled visit. start packs the visit identifiers and the step into an Intent and
 * launches for a result. initData copies them into fields before the parent's setup, then
 * loadUnsettledInfo turns the returned fee records into catalogue rows and western or Chinese
 * prescription models, drawn by addDrugItemView, showWestPrescrList and showChinaPrescrList. Rows
 * share the parent's state: catalogueList, chrgBchno (a non-empty batch number blocks editing),
 * currentTraceView and the reused popups. Each completion hook sets RESULT_OK for the caller.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.UnsettledOutpatientInfoModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import app.image.ImageLoadUtils;

public class OutpatSettlementActivity_incomplete
        extends OutpatSettlementActivity {

    /**
     * Step to open, read from the "step" extra with 1 as default. Values of 3 or more also trigger
     * loadUnsettledInfo, and selectTab handles 0 to 3.
     */
    public int step;
    /**
     * Prefill text for etAddress; a null extra is shown as empty.
     */
    public String address;
    /**
     * Prefill text for etPhone.
     */
    public String phone;

    /**
     * The key names must match what initData reads here ("mdtrt_id", "ipt_otp_no", "address",
     * "phone", "step"). The registration list travels under "feedetailBeanList" and the medical
     * type under "medType". Because the activity is started for a result with requestCode, the
     * caller receives the RESULT_OK that the hooks below set.
     */
    public static void start(
            Activity activity, QueryPersonalInfoModel.DataBean.BaseinfoBean baseinfoBean,
            QueryPersonalInfoModel.DataBean.InsuinfoBean insuinfoBean, String mdtrtCertType,
            String inputMedType, String mdtrtId, String iptOtpNo, String address, String phone,
            ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> opspRegList, int step, int requestCode) {
        Intent intent = new Intent(activity, OutpatSettlementActivity_incomplete.class);
        intent.putExtra("baseinfoBean", baseinfoBean);
        intent.putExtra("insuinfoBean", insuinfoBean);
        intent.putExtra("mdtrt_cert_type", mdtrtCertType);
        intent.putExtra("medType", inputMedType);
        intent.putExtra("mdtrt_id", mdtrtId);
        intent.putExtra("ipt_otp_no", iptOtpNo);
        intent.putExtra("address", address);
        intent.putExtra("phone", phone);
        intent.putExtra("feedetailBeanList", opspRegList);
        intent.putExtra("step", step);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * The extras are copied into fields before super.initData() runs, and the address and phone
     * fields are filled only after it returns. A missing "step" extra gives 1, so the diagnosis
     * tab is selected.
     */
    @Override
    public void initData() {
        mdtrtId = getIntent().getStringExtra("mdtrt_id");
        iptOtpNo = getIntent().getStringExtra("ipt_otp_no");
        address = getIntent().getStringExtra("address");
        phone = getIntent().getStringExtra("phone");
        step = getIntent().getIntExtra("step", 1);
        super.initData();
        etAddress.setText(StringUtils.nullToEmpty(address));
        etPhone.setText(phone);
        // For example, step 3 shows the wait dialog here, and both callbacks of loadUnsettledInfo
        // hide it again.
        if (step >= 3) {
            showWaitDialog();
            loadUnsettledInfo();
        }
        // Posted so selectTab runs after layout: it scrolls to each step's getLeft(), which is 0
        // until the views have been laid out.
        mTitleBar.post(() -> {
            selectTab(step);
        });
    }


    /**
     * Inflates one editable row for a catalogue item, wires its delete, quantity, price,
     * tracking-flag and trace controls, and appends it to sllCatalogueList. The row's tag records
     * its trace state: "1" means trace codes, "2" means a photo, and "" means a photo was deleted.
     * The handlers read chrgBchno when they are clicked, not when the row is built, so a batch
     * number set later by loadUnsettledInfo still locks rows added before it.
     */
    public void addDrugItemView(CatalogueModel model) {
        View row = LayoutInflater.from(this)
                .inflate(R.layout.item_incomplete_drug, sllCatalogueList, false);

        TextView nameText = row.findViewById(R.id.tv_name);
        FrameLayout deleteLayout = row.findViewById(R.id.delete_layout);
        TextView tracingLabelText = row.findViewById(R.id.tracing_label_text);
        ShapeLinearLayout trackingFlagLayout = row.findViewById(R.id.tracking_flag_layout);
        TextView trackingFlagText = row.findViewById(R.id.tracking_flag_text);
        FrameLayout decreaseLayout = row.findViewById(R.id.decrease_layout);
        ShapeTextView quantityText = row.findViewById(R.id.stv_num);
        FrameLayout increaseLayout = row.findViewById(R.id.increase_layout);
        ShapeTextView priceText = row.findViewById(R.id.price_text);
        TextView subtotal = row.findViewById(R.id.tv_subtotal);
        ShapeEditText remarkEdit = row.findViewById(R.id.et_item_remark);
        View traceLine = row.findViewById(R.id.trace_line);
        ShapeTextView uploadTraceBtn = row.findViewById(R.id.stv_upload_trace);
        ShapeTextView photoTraceBtn = row.findViewById(R.id.stv_upload_image);
        TextView traceHintText = row.findViewById(R.id.trace_tip_text);
        LinearLayout traceListLayout = row.findViewById(R.id.ll_trace);
        FrameLayout drugPhotoLayout = row.findViewById(R.id.fl_image);
        ImageView drugPic = row.findViewById(R.id.iv_image);
        ImageView drugPicClear = row.findViewById(R.id.drug_pic_clear);

        // list_type selects the layout. Types 101 and 103 get the trace code and photo controls,
        // 102 and 301 reveal shared herb or consumable photo areas, and 201 hides every trace
        // control. Any other value keeps the layout's own visibility.
        switch (model.getList_type()) {
            case "101":
                tracingLabelText.setVisibility(View.VISIBLE);
                trackingFlagLayout.setVisibility(View.VISIBLE);
                traceLine.setVisibility(View.VISIBLE);
                uploadTraceBtn.setVisibility(View.VISIBLE);
                // The photo option is offered only when the institution type is "1".
                photoTraceBtn.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType()) ? View.VISIBLE : View.GONE);
                traceHintText.setVisibility(View.VISIBLE);

                //追溯码
                String drug_trac_codg = model.getDrug_trac_codg();
                String noTracAccessoryUrl = model.getNoTracAccessoryUrl();
                // Saved trace codes take precedence over a saved photo. If a model has both, only
                // the codes are shown and the photo branch is skipped.
                if (!StringUtils.isEmpty(drug_trac_codg)) {//存在追溯码
                    row.setTag("1");
                    uploadTraceBtn.setVisibility(View.GONE);
                    photoTraceBtn.setVisibility(View.GONE);
                    traceHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                    traceListLayout.setVisibility(View.VISIBLE);
                    traceListLayout.removeAllViews();
                    // Stored codes are comma-separated, one row each: "A,B" gives two code rows.
                    // String.split drops trailing empty parts, so "A," gives a single row.
                    String[] d = drug_trac_codg.split(",");
                    for (String s : d) {
                        addTraceCodeView(traceListLayout, s);
                    }
                } else if (!StringUtils.isEmpty(noTracAccessoryUrl)) {
                    row.setTag("2");
                    // Only one row is held as currentTraceView. When several rows load with
                    // photos, the last one added wins.
                    currentTraceView = row;
                    uploadTraceBtn.setVisibility(View.GONE);
                    photoTraceBtn.setVisibility(View.GONE);
                    traceHintText.setVisibility(View.GONE);
                    traceListLayout.setVisibility(View.GONE);
                    drugPhotoLayout.setVisibility(View.VISIBLE);
                    // tag_1 holds the accessory id, which the clear handler needs for deleting the
                    // photo, and tag_2 holds the URL, which the preview uses. The tag keys are
                    // resource ids borrowed from a library's R class.
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, model.getNoTracAccessoryId());
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, noTracAccessoryUrl);
                    ImageLoadUtils.load(noTracAccessoryUrl, drugPic);
                }
                break;
            // Type 102 shows no trace or tracking-flag controls. It only reveals the shared herb
            // photo title and frame.
            case "102":
                tracingLabelText.setVisibility(View.GONE);
                trackingFlagLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setVisibility(View.GONE);
                tvPhotoTitle.setVisibility(View.VISIBLE);
                flHerbPhoto.setVisibility(View.VISIBLE);
                break;
            case "103":
                tracingLabelText.setVisibility(View.GONE);
                trackingFlagLayout.setVisibility(View.GONE);
                // Type 103 repeats the 101 handling except that the tracing label and the
                // tracking-flag selector stay hidden.
                traceLine.setVisibility(View.VISIBLE);
                uploadTraceBtn.setVisibility(View.VISIBLE);
                photoTraceBtn.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType()) ? View.VISIBLE : View.GONE);
                traceHintText.setVisibility(View.VISIBLE);

                //追溯码
                drug_trac_codg = model.getDrug_trac_codg();
                noTracAccessoryUrl = model.getNoTracAccessoryUrl();
                if (!StringUtils.isEmpty(drug_trac_codg)) {//存在追溯码
                    row.setTag("1");
                    uploadTraceBtn.setVisibility(View.GONE);
                    photoTraceBtn.setVisibility(View.GONE);
                    traceHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                    traceListLayout.setVisibility(View.VISIBLE);
                    traceListLayout.removeAllViews();
                    String[] d = drug_trac_codg.split(",");
                    for (String s : d) {
                        addTraceCodeView(traceListLayout, s);
                    }
                } else if (!StringUtils.isEmpty(noTracAccessoryUrl)) {
                    row.setTag("2");
                    currentTraceView = row;
                    uploadTraceBtn.setVisibility(View.GONE);
                    photoTraceBtn.setVisibility(View.GONE);
                    traceHintText.setVisibility(View.GONE);
                    traceListLayout.setVisibility(View.GONE);
                    drugPhotoLayout.setVisibility(View.VISIBLE);
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, model.getNoTracAccessoryId());
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, noTracAccessoryUrl);
                    ImageLoadUtils.load(noTracAccessoryUrl, drugPic);
                }
                break;
            case "201":
                tracingLabelText.setVisibility(View.GONE);
                trackingFlagLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                // Type 201 hides every trace control and touches no shared photo area.
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setVisibility(View.GONE);
                break;
            case "301":
                tracingLabelText.setVisibility(View.GONE);
                trackingFlagLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setVisibility(View.GONE);
                // Type 301 reveals the shared consumable photo area instead of the herb one.
                tvPhotoTitle.setVisibility(View.VISIBLE);
                flConsumablePhoto.setVisibility(View.VISIBLE);
                break;
        }

        // The name suffix is the first non-empty of drug type name, dosage form and spec. For
        // example, with no type name or dosage form and a spec of "10mg", the suffix is "(10mg)".
        String name = "";
        if (!StringUtils.isEmpty(model.getDrug_type_name())) {
            name = "(" + model.getDrug_type_name() + ")";
        } else if (!StringUtils.isEmpty(model.getDosforom())) {
            name = "(" + model.getDosforom() + ")";
        } else if (!StringUtils.isEmpty(model.getSpec())) {
            name = "(" + model.getSpec() + ")";
        }
        nameText.setText("药品名称:  " + model.getFixmedins_hilist_name() + name);
        priceText.setText(StringUtils.nullToEmpty(model.getPrice()));

        // Only "0" is shown as "否"; any other value, null included, is shown as "是".
        trackingFlagText.setText("0".equals(model.getTrdn_flag()) ? "否" : "是");
        quantityText.setText(String.valueOf(model.getNum()));
        // The same rule sets the unit price everywhere in this row: flag "0" uses getPrice, any
        // other flag uses getMinUnitPrice. The quantity passed in is read back from the label that
        // was just set.
        setSubtotal(subtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
        remarkEdit.setText(StringUtils.nullToEmpty(model.getRemark()));

        // Deleting is refused once a charge batch number exists, and the toast asks for the fee
        // details to be revoked first. Otherwise the view and the model are both removed, so
        // catalogueList and the list on screen stay in step.
        deleteLayout.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(chrgBchno)) {
                showShortToast("请先撤销门诊费用明细，再选择药品");
                return;
            }
            sllCatalogueList.removeView(row);
            catalogueList.remove(model);
            // Types 102 and 301 drive the shared photo areas, so only those types refresh them.
            if ("102".equals(model.getList_type()) || "301".equals(model.getList_type())) {
                updatePhotoViews();
            }
            // Totals, the first divider and the empty placeholder are recomputed because the list
            // has shrunk.
            refreshTotal();
            hideFirstDivider();
            refreshEmptyState();
        });

        // Clicks are throttled to one per 500 ms. The keyboard hide is requested first, and the
        // yes/no picker opens 250 ms later. The picker is created once and reused, with its data
        // and listener replaced on each use.
        trackingFlagLayout.setOnClickListener(v -> {
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            trackingFlagLayout.postDelayed(() -> {
                if (dropDownDataPop == null) {
                    dropDownDataPop = new DropDownDataPop(this, DictionaryOptions.getInstance().getYesNoLabels());
                } else {
                    dropDownDataPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
                }
                dropDownDataPop.setListener(text -> {
                    // "否" maps to flag "0"; every other label maps to "1".
                    model.setTrdn_flag("否".equals(text) ? "0" : "1");
                    trackingFlagText.setText(StringUtils.nullToEmpty(text));

                    // Switching to flag "1" clamps the quantity to getMinPackagingQuantity when it
                    // is larger. For example, a limit of 10 and a quantity of 12 give 10 − 12 = −2
                    // < 0, so the quantity becomes 10. Both strings must parse as BigDecimal.
                    if ("1".equals(model.getTrdn_flag()) &&
                            new BigDecimal(model.getMinPackagingQuantity()).subtract(new BigDecimal(quantityText.getText().toString())).doubleValue() < 0) {
                        int max = new BigDecimal(model.getMinPackagingQuantity()).intValue();
                        quantityText.setText(String.valueOf(max));
                        model.setNum(max);
                    }

                    // The trace rows are rebuilt from scratch, which discards any codes already
                    // entered. Flag "0" needs one row per unit (a quantity of 3 gives three rows),
                    // and any other flag needs a single row.
                    traceListLayout.removeAllViews();
                    int count = "0".equals(model.getTrdn_flag()) ? model.getNum() : 1;
                    for (int i = 0; i < count; i++) {
                        addTraceRow(traceListLayout);
                    }

                    // The price label and the subtotal switch to the price that matches the new
                    // flag, and the grand total follows.
                    priceText.setText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));

                    setSubtotal(subtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
                    refreshTotal();
                });
                dropDownDataPop.showPopupWindow(trackingFlagLayout);
            }, 250);
        });

        // Opens a number popup for typing the quantity. It is throttled like the flag picker and
        // locked once chrgBchno is set, and focus is cleared first.
        quantityText.setOnClickListener(v -> {
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            if (!StringUtils.isEmpty(chrgBchno)) {
                showShortToast("请先撤销门诊费用明细，再选择药品");
                return;
            }
            clearFocuses();
            if (updateNumPop == null) {
                updateNumPop = new UpdateNumPop(this);
            }
            updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                @Override
                public void onConfirm(String text) {
                    // intValue truncates decimals, so "2.7" becomes 2. Zero and negative values
                    // are rejected.
                    int num = new BigDecimal(text).intValue();
                    if (num < 1) {
                        showShortToast("请输入正确的数量");
                        return;
                    }
                    // With flag "1" the value must stay strictly below getMinPackagingQuantity.
                    // With a limit of 10, entering 10 gives 10 − 10 = 0 ≤ 0 and is refused, so 9
                    // is the largest value accepted here.
                    if ("1".equals(model.getTrdn_flag()) &&
                            new BigDecimal(model.getMinPackagingQuantity()).subtract(new BigDecimal(num)).doubleValue() <= 0) {
                        showShortToast("已到达最大可选的数量");
                        return;
                    }
                    if ("0".equals(model.getTrdn_flag())) {
                        //每个数量对应1个追溯码
                        if ("101".equals(model.getList_type()) ||
                                "103".equals(model.getList_type())) {

                            // The difference is worked out against the old model.getNum(), so the
                            // model is updated only afterwards. Going from 5 to 3 removes 2 rows
                            // starting at index childCount − 2, which are the last two. Going from
                            // 3 to 5 appends two rows.
                            if (num < model.getNum()) {
                                removeTraceRows(traceListLayout, traceListLayout.getChildCount() - (model.getNum() - num), model.getNum() - num);
                            } else if (num > model.getNum()) {
                                int needCount = num - model.getNum();
                                for (int i = 0; i < needCount; i++) {
                                    addTraceRow(traceListLayout);
                                }
                            }
                        }
                    }

                    // The label, the model and the subtotal are updated together so that later
                    // reads of quantityText and getNum agree.
                    quantityText.setText(String.valueOf(num));
                    model.setNum(num);
                    setSubtotal(subtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), String.valueOf(num));

                    refreshTotal();
                }

                @Override
                public void onCancel() {
                }
            });
            // Integer-only input, prefilled with the current quantity. Tapping outside does not
            // close the popup.
            updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
            updateNumPop.setInputText(String.valueOf(model.getNum()));
            updateNumPop.setOutSideDismiss(false).showPopupWindow();
            KeyboardUtils.showSoftInput(this);
        });
        // Steps the quantity down by one. An empty label resets to "1", and a value of 1 or less
        // is refused with the dialog hidden again. With flag "0" on types 101 and 103, the last
        // trace row is removed so that rows still match units. Unlike increase, this handler is
        // not throttled.
        decreaseLayout.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(chrgBchno)) {
                showShortToast("请先撤销门诊费用明细，再选择药品");
                return;
            }
            showWaitDialog();
            if (StringUtils.isEmpty(quantityText.getText().toString())) {
                quantityText.setText("1");
            } else {
                if (new BigDecimal(quantityText.getText().toString()).intValue() <= 1) {
                    showShortToast("数量最低值为1");
                    hideWaitDialog();
                    return;
                }
                if ("0".equals(model.getTrdn_flag())) {
                    //每个数量对应1个追溯码
                    if ("101".equals(model.getList_type()) ||
                            "103".equals(model.getList_type())) {
                        removeTraceRows(traceListLayout, traceListLayout.getChildCount() - 1, 1);
                    }
                }
                // The arithmetic goes through BigDecimal, and toPlainString keeps the label in
                // plain digits, so "3" becomes "2".
                quantityText.setText(new BigDecimal(quantityText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            }
            // The model takes the label's value, or 1 when the label is empty, so the subtotal and
            // the grand total use the new quantity.
            model.setNum(!StringUtils.isEmpty(quantityText.getText().toString()) ? Integer.valueOf(quantityText.getText().toString()) : 1);
            setSubtotal(subtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
            refreshTotal();
            hideWaitDialog();
        });
        // Steps the quantity up by one, adding a trace row under the same flag "0" and type
        // 101/103 rule. With flag "1" the button stops at the packaging limit: with a limit of 10,
        // a quantity of 9 gives 1 > 0 and becomes 10, and at 10 it is refused.
        increaseLayout.setOnClickListener(v -> {
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            if (!StringUtils.isEmpty(chrgBchno)) {
                showShortToast("请先撤销门诊费用明细，再选择药品");
                return;
            }
            if (StringUtils.isEmpty(quantityText.getText().toString())) {
                quantityText.setText("1");
            } else {
                if ("1".equals(model.getTrdn_flag()) &&
                        new BigDecimal(model.getMinPackagingQuantity()).subtract(new BigDecimal(quantityText.getText().toString())).doubleValue() <= 0) {
                    showShortToast("已到达最大可选的数量");
                    return;
                }
                if ("0".equals(model.getTrdn_flag())) {
                    //每个数量对应1个追溯码
                    if ("101".equals(model.getList_type()) ||
                            "103".equals(model.getList_type())) {
                        addTraceRow(traceListLayout);
                    }
                }
                quantityText.setText(new BigDecimal(quantityText.getText().toString()).add(new BigDecimal("1")).toPlainString());
            }
            model.setNum(!StringUtils.isEmpty(quantityText.getText().toString()) ? Integer.valueOf(quantityText.getText().toString()) : 1);
            setSubtotal(subtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
            refreshTotal();
            hideWaitDialog();
        });
        // Opens a decimal popup for the unit price. The label currently shown must already pass
        // isValidAmount before the popup opens, and the typed text is checked again on confirm.
        // updatePrice then receives the model, the text and both labels to refresh.
        priceText.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(chrgBchno)) {
                showShortToast("请先撤销门诊费用明细，再选择药品");
                return;
            }
            if (!PhoneUtils.isValidAmount(priceText.getText().toString())) {
                showShortToast("请输入正确的金额");
                return;
            }
            if (updateNumPop == null) {
                updateNumPop = new UpdateNumPop(this);
            }
            updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                @Override
                public void onConfirm(String text) {
                    if (!PhoneUtils.isValidAmount(text)) {
                        showShortToast("请输入正确的金额");
                        return;
                    }
                    showWaitDialog();
                    updatePrice(model, text, priceText, subtotal);
                }

                @Override
                public void onCancel() {
                }
            });
            updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The prefill follows the same flag rule as the displayed price.
            updateNumPop.setInputText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
            updateNumPop.setOutSideDismiss(false).showPopupWindow();
            KeyboardUtils.showSoftInput(this);
        });

        // Switches the row into trace-code mode (tag "1"). The code list is made visible but no
        // code rows are added here; rows come from the quantity and flag handlers or from loaded
        // codes.
        uploadTraceBtn.setOnClickListener(view -> {
            row.setTag("1");
            uploadTraceBtn.setVisibility(View.GONE);
            photoTraceBtn.setVisibility(View.GONE);
            traceHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
            traceListLayout.setVisibility(View.VISIBLE);
        });
        // currentTraceView marks this row as the one the photo about to be taken belongs to.
        photoTraceBtn.setOnClickListener(v -> {
            currentTraceView = row;
            takePhoto("1", "39");
        });
        // Previews the stored URL. If tag_2 was never set, String.valueOf gives "null".
        drugPic.setOnClickListener(v -> {
            showPhoto(drugPic, String.valueOf(drugPic.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
        });
        // Does nothing unless tag_1 holds a non-empty accessory id. Only after deleteImage reports
        // success are the row's tag, currentTraceView and both image tags cleared and the trace
        // buttons shown again, so a failed delete leaves the photo state untouched.
        drugPicClear.setOnClickListener(v -> {
            Object tag = drugPic.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
            if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                return;
            }
            deleteImage(String.valueOf(tag), () -> {
                row.setTag("");
                currentTraceView = null;
                drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                //显示追溯码按钮 隐藏照片
                uploadTraceBtn.setVisibility(View.VISIBLE);
                photoTraceBtn.setVisibility(View.VISIBLE);
                traceHintText.setVisibility(View.VISIBLE);
                traceListLayout.setVisibility(View.GONE);
                drugPhotoLayout.setVisibility(View.GONE);
            });
        });

        // Rows are appended in call order, so the list follows catalogueList order as it is
        // loaded.
        sllCatalogueList.addView(row);
    }

    /**
     * Adds one trace-code row showing the given code, with null shown as empty. The scan action
     * hands that row's code text view to the ZBar or the other scanner, chosen by
     * AppConfig.useZbarScan each time it is clicked.
     */
    public void addTraceCodeView(LinearLayout traceListLayout, String code) {
        View traceCodeGroup = LayoutInflater.from(this).inflate(R.layout.item_incomplete_trace_code, traceListLayout, false);

        TextView tracingCodeText = traceCodeGroup.findViewById(R.id.tv_trac_code);
        TextView scanText = traceCodeGroup.findViewById(R.id.scan_text);
        tracingCodeText.setText(StringUtils.nullToEmpty(code));
        scanText.setOnClickListener(view -> {
            if (AppConfig.useZbarScan) {
                scanTracCodeZbar(tracingCodeText);
            } else {
                scanTracCodeHw(tracingCodeText);
            }
        });

        traceListLayout.addView(traceCodeGroup);
    }

    /**
     * Hides all four step indicators and then shows the one for index, scrolling the strip so that
     * step's left edge sits scrollOffset from the start. The keyboard mode of the immersion bar is
     * switched only for steps 0 and 1. Steps up to index are darkened; for example, index 2
     * darkens diagnosis and fee and leaves settle grey. Outside 0 to 3 no indicator is shown, but
     * the pager is still moved to index.
     */
    public void selectTab(int index) {
        ivStepRegister.setVisibility(View.GONE);
        ivStepDiagnosis.setVisibility(View.GONE);
        ivStepFee.setVisibility(View.GONE);
        ivStepSettle.setVisibility(View.GONE);
        switch (index) {
            case 0:
                mImmersionBar.keyboardEnable(true).init();
                hsvSteps.scrollTo(llStepRegister.getLeft() - scrollOffset, 0);
                ivStepRegister.setVisibility(View.VISIBLE);
                break;
            case 1:
                mImmersionBar.keyboardEnable(false).init();
                hsvSteps.scrollTo(llStepDiagnosis.getLeft() - scrollOffset, 0);
                ivStepDiagnosis.setVisibility(View.VISIBLE);
                break;
            case 2:
                hsvSteps.scrollTo(llStepFee.getLeft() - scrollOffset, 0);
                ivStepFee.setVisibility(View.VISIBLE);
                break;
            case 3:
                hsvSteps.scrollTo(llStepSettle.getLeft() - scrollOffset, 0);
                ivStepSettle.setVisibility(View.VISIBLE);
                break;
        }
        // Everything is greyed first and then darkened by threshold, so moving back to an earlier
        // step also resets later colours. The register step's text is never recoloured here.
        tvStepDiagnosis.setTextColor(greyColor);
        tvStepFee.setTextColor(greyColor);
        tvStepSettle.setTextColor(greyColor);
        tvLineDiagnosis.setTextColor(greyColor);
        tvLineFee.setTextColor(greyColor);
        tvLineSettle.setTextColor(greyColor);
        if (index > 0) {
            tvStepDiagnosis.setTextColor(darkColor);
            tvLineDiagnosis.setTextColor(darkColor);
        }
        if (index > 1) {
            tvStepFee.setTextColor(darkColor);
            tvLineFee.setTextColor(darkColor);
        }
        if (index > 2) {
            tvStepSettle.setTextColor(darkColor);
            tvLineSettle.setTextColor(darkColor);
        }
        // false switches pages without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Draws the western prescription lines read-only, keeping only the trace code and photo
     * controls active. The list is cleared before the empty check, so empty data removes old rows
     * but leaves the visibility and summary as they were. The total shown is the model's
     * getHejiPrice, not a sum of the row subtotals.
     */
    public void showWestPrescrList(WestPrescrCataModel westPrescrModel) {
        if (westPrescrModel == null) {
            return;
        }
        sllWestPrescrList.removeAllViews();
        ArrayList<WestPrescrCataModel.DataBean> list = westPrescrModel.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        sllWestPrescrList.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            WestPrescrCataModel.DataBean data = list.get(i);
            CatalogueModel model = data.getCatalogueModel();
            View row = LayoutInflater.from(this).inflate(R.layout.item_incomplete_prescr, sllWestPrescrList, false);

            // The divider id is looked up through a scanner library's resource class. The divider
            // is hidden on the first row only, so dividers appear only between rows.
            View splitLine = row.findViewById(com.huawei.hms.scankit.R.id.line);
            TextView drugNameText = row.findViewById(R.id.tv_name);
            TextView drugTypeText = row.findViewById(R.id.drug_type_text);
            TextView trackingFlagText = row.findViewById(R.id.tracking_flag_text);
            TextView weightText = row.findViewById(R.id.dosage_text);
            TextView frequencyText = row.findViewById(R.id.frequency_text);
            TextView quantityText = row.findViewById(R.id.num_text);
            TextView usageText = row.findViewById(R.id.usage_text);
            TextView remarkText = row.findViewById(R.id.remark_text);
            TextView priceText = row.findViewById(R.id.price_text);
            TextView subtotal = row.findViewById(R.id.subtotal);
            ShapeTextView uploadTraceBtn = row.findViewById(R.id.stv_upload_trace);
            ShapeTextView photoTraceBtn = row.findViewById(R.id.stv_upload_image);
            TextView traceHintText = row.findViewById(R.id.trace_tip_text);
            LinearLayout traceListLayout = row.findViewById(R.id.ll_trace);
            FrameLayout drugPhotoLayout = row.findViewById(R.id.fl_image);
            ImageView drugPic = row.findViewById(R.id.iv_image);
            ImageView drugPicClear = row.findViewById(R.id.drug_pic_clear);

            if (i == 0) {
                splitLine.setVisibility(View.GONE);
            } else {
                splitLine.setVisibility(View.VISIBLE);
            }
            drugNameText.setText("药品名称:  " + model.getFixmedins_hilist_name());
            drugTypeText.setText(model.getDrug_type_name());
            trackingFlagText.setText("0".equals(model.getTrdn_flag()) ? "否" : "是");
            // The number is concatenated with its unit, for example 2 and "片" give "2片".
            weightText.setText(data.getConsump() + data.getConsumpCompany());
            frequencyText.setText(StringUtils.nullToEmpty(data.getFrequency()));
            quantityText.setText(data.getNum() + data.getNumCompany());
            usageText.setText(StringUtils.nullToEmpty(data.getUsage()));
            remarkText.setText(StringUtils.nullToEmpty(data.getRemarks()));
            priceText.setText("¥" + model.getPrice());
            // Subtotal = price × quantity in BigDecimal. For example, "12.5" × 3 gives "37.5". The
            // price must be numeric.
            subtotal.setText("¥" + new BigDecimal(model.getPrice()).multiply(new BigDecimal(String.valueOf(data.getNum()))).toPlainString());

            // The trace handlers and the echo-back below mirror addDrugItemView, with the same tag
            // meanings ("1" codes, "2" photo, "" after delete) and the same tag_1/tag_2 ids.
            uploadTraceBtn.setOnClickListener(view -> {
                row.setTag("1");
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                traceListLayout.setVisibility(View.VISIBLE);
            });
            photoTraceBtn.setOnClickListener(v -> {
                currentTraceView = row;
                takePhoto("1", "39");
            });
            drugPic.setOnClickListener(v -> {
                showPhoto(drugPic, String.valueOf(drugPic.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
            });
            drugPicClear.setOnClickListener(v -> {
                Object tag = drugPic.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                    return;
                }
                deleteImage(String.valueOf(tag), () -> {
                    row.setTag("");
                    currentTraceView = null;
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                    drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                    //显示追溯码按钮 隐藏照片
                    uploadTraceBtn.setVisibility(View.VISIBLE);
                    photoTraceBtn.setVisibility(View.VISIBLE);
                    traceHintText.setVisibility(View.VISIBLE);
                    traceListLayout.setVisibility(View.GONE);
                    drugPhotoLayout.setVisibility(View.GONE);
                });
            });

            //回显(如果存在追溯码上传过的追溯码或照片)
            String drug_trac_codg = model.getDrug_trac_codg();
            String noTracAccessoryUrl = model.getNoTracAccessoryUrl();
            // Saved codes win over a saved photo, as in addDrugItemView. The handlers were
            // attached before this, so the echo only changes visibility and tags.
            if (!StringUtils.isEmpty(drug_trac_codg)) {//存在追溯码
                row.setTag("1");
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                traceListLayout.setVisibility(View.VISIBLE);
                traceListLayout.removeAllViews();
                String[] d = drug_trac_codg.split(",");
                for (String s : d) {
                    addTraceCodeView(traceListLayout, s);
                }
            } else if (!StringUtils.isEmpty(noTracAccessoryUrl)) {
                row.setTag("2");
                currentTraceView = row;
                uploadTraceBtn.setVisibility(View.GONE);
                photoTraceBtn.setVisibility(View.GONE);
                traceHintText.setVisibility(View.GONE);
                traceListLayout.setVisibility(View.GONE);
                drugPhotoLayout.setVisibility(View.VISIBLE);
                drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, model.getNoTracAccessoryId());
                drugPic.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, noTracAccessoryUrl);
                ImageLoadUtils.load(noTracAccessoryUrl, drugPic);
            }

            sllWestPrescrList.addView(row);
        }
        // The summary is shown only when at least one line exists, because the empty case returned
        // earlier.
        srlWestSummary.setVisibility(View.VISIBLE);
        tvWestTotal.setText("¥" + westPrescrModel.getHejiPrice());
    }

    /**
     * Draws the Chinese prescription lines read-only, with no trace controls. Each subtotal is
     * price × weight. As with the western list, the old rows are cleared before the empty check,
     * and both the list and the prescription info block are made visible only when there are
     * lines.
     */
    public void showChinaPrescrList(ChinaPrescrCataModel chinaPrescrModel) {
        if (chinaPrescrModel == null) {
            return;
        }
        sllChinaPrescrList.removeAllViews();
        ArrayList<ChinaPrescrCataModel.DataBean> list = chinaPrescrModel.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        sllChinaPrescrList.setVisibility(View.VISIBLE);
        sllChinaPrescrInfo.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            ChinaPrescrCataModel.DataBean data = list.get(i);
            CatalogueModel model = data.getCatalogueModel();
            View row = LayoutInflater.from(this).inflate(R.layout.item_china_prescr, sllChinaPrescrList, false);

            View splitLine = row.findViewById(com.huawei.hms.scankit.R.id.line);
            TextView drugNameText = row.findViewById(R.id.drug_name_text);
            TextView weightText = row.findViewById(R.id.weight_text);
            TextView priceText = row.findViewById(R.id.price_text);
            TextView subtotal = row.findViewById(R.id.subtotal);

            if (i == 0) {
                splitLine.setVisibility(View.GONE);
            } else {
                splitLine.setVisibility(View.VISIBLE);
            }
            drugNameText.setText("药品名称:  " + model.getFixmedins_hilist_name());
            weightText.setText(StringUtils.nullToEmpty(data.getWeight() + data.getWeightCompany()));
            priceText.setText("¥" + model.getPrice());
            // For example, a price of "0.8" and a weight of 15 give "12.0", since BigDecimal keeps
            // the price's one decimal place.
            subtotal.setText("¥" + new BigDecimal(model.getPrice()).multiply(new BigDecimal(String.valueOf(data.getWeight()))).toPlainString());

            sllChinaPrescrList.addView(row);
        }
        tvChinaNum.setText("药品数量:  " + chinaPrescrModel.getNum() + chinaPrescrModel.getNumCompany());
        // Two space_two strings pad the two-character label so it lines up with the longer labels.
        tvChinaRemark.setText("备" + getResources().getString(R.string.space_two) + getResources().getString(R.string.space_two) + "注:  " + chinaPrescrModel.getRemarks());
        srlChinaSummary.setVisibility(View.VISIBLE);
        tvChinaTotal.setText("¥" + chinaPrescrModel.getHejiPrice());
    }


    /**
     * Each of the five completion hooks only sets RESULT_OK, so the launching screen learns
     * through onActivityResult that this visit changed. None of them finishes the activity.
     */
    @Override
    public void onCommitHook() {
        setResult(RESULT_OK);
    }

    @Override
    public void onCancelSucceeded() {
        setResult(RESULT_OK);
    }

    @Override
    public void onFeeUploaded() {
        setResult(RESULT_OK);
    }

    @Override
    public void onSettleSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public void onDiagnosisUploaded() {
        setResult(RESULT_OK);
    }


    /**
     * Fetches the unsettled visit for iptOtpNo and rebuilds the screen from it: saved photos
     * first, then the prescription headers, then one fee record at a time, and finally the two
     * prescription lists and the totals. Both callbacks hide the wait dialog that initData showed.
     */
    public final void loadUnsettledInfo() {
        UnsettledOutpatientInfoModel.sendUnsettledOutpatientInfoRequest_user(TAG, iptOtpNo, new ResultCallback<UnsettledOutpatientInfoModel>() {
            @Override
            public void onSuccess(UnsettledOutpatientInfoModel model) {
                hideWaitDialog();
                if (model != null) {
                    UnsettledOutpatientInfoModel.DataBean1 data1 = model.getData1();
                    if (data1 != null) {
                        // Herb, consumable and Chinese-prescription photos are restored
                        // independently. Each one found reveals the shared photo title and its own
                        // frame before its id and URL are handed over.
                        String url = data1.getCmAccessoryUrl();
                        if (!StringUtils.isEmpty(url)) {
                            tvPhotoTitle.setVisibility(View.VISIBLE);
                            flHerbPhoto.setVisibility(View.VISIBLE);

                            setHerbPhoto(data1.getCmAccessoryId(), url, 0, 0);
                        }
                        url = data1.getMdAccessoryUrl();
                        if (!StringUtils.isEmpty(url)) {
                            tvPhotoTitle.setVisibility(View.VISIBLE);
                            flConsumablePhoto.setVisibility(View.VISIBLE);

                            setConsumablePhoto(data1.getMdAccessoryId(), url, 0, 0);
                        }
                        url = data1.getCmpAccessoryUrl();
                        if (!StringUtils.isEmpty(url)) {
                            tvPhotoTitle.setVisibility(View.VISIBLE);
                            flChinaPrescrPhoto.setVisibility(View.VISIBLE);

                            setChinaPhoto(data1.getCmpAccessoryId(), url, 0, 0);
                        }
                    }
                    // Headers of type "1" feed the western model and type "2" the Chinese model,
                    // each created on first use. A second header of the same type overwrites the
                    // fields set by the first.
                    List<UnsettledOutpatientInfoModel.DataBean> list = model.getData();
                    if (list != null) {
                        for (UnsettledOutpatientInfoModel.DataBean bean : list) {
                            if ("1".equals(bean.getPrescriptionType())) {
                                if (westPrescrCataModel == null) {
                                    westPrescrCataModel = new WestPrescrCataModel();
                                }
                                westPrescrCataModel.setDiagResult(bean.getWmcpmDiagResults());
                                westPrescrCataModel.setHejiPrice(bean.getWmcpmAmount());
                                westPrescrCataModel.setPrescr_accessoryId(bean.getAccessoryId());
                                westPrescrCataModel.setPrescrNo(bean.getElectronicPrescriptionNo());
                            }
                            if ("2".equals(bean.getPrescriptionType())) {
                                if (chinaPrescrCataModel == null) {
                                    chinaPrescrCataModel = new ChinaPrescrCataModel();
                                }
                                chinaPrescrCataModel.setDiagResult(bean.getCmDiagResults());
                                chinaPrescrCataModel.setNum(bean.getCmDrugNum());
                                chinaPrescrCataModel.setNumCompany(bean.getUnt());
                                chinaPrescrCataModel.setUsage(bean.getCmused_mtd());
                                chinaPrescrCataModel.setRemarks(bean.getCmRemark());
                                chinaPrescrCataModel.setHejiPrice(bean.getCmAmount());
                                chinaPrescrCataModel.setPrescr_accessoryId(bean.getAccessoryId());
                                chinaPrescrCataModel.setPrescrNo(bean.getElectronicPrescriptionNo());
                            }
                        }
                    }
                    // The last three characters of feedetl_sn pick the category: "100" is a
                    // catalogue item, "200" a western prescription line and "300" a Chinese
                    // prescription line. Other suffixes are skipped. An empty serial ends
                    // onSuccess with a toast, so records before it stay drawn but the batch
                    // number, prescription lists and totals are not set.
                    List<UnsettledOutpatientInfoModel.FeesdataBean> feesdata = model.getFeesdata();
                    if (feesdata != null && !feesdata.isEmpty()) {
                        for (UnsettledOutpatientInfoModel.FeesdataBean bean : feesdata) {
                            String feedetl_sn = bean.getFeedetl_sn();
                            if (StringUtils.isEmpty(feedetl_sn)) {
                                showShortToast("处方药信息有误，请重新进入页面");
                                return;
                            }
                            feedetl_sn = feedetl_sn.substring(feedetl_sn.length() - 3, feedetl_sn.length());
                            switch (feedetl_sn) {
                                case "100":
                                    CatalogueModel catalogueModel = new CatalogueModel();
                                    catalogueModel.setList_type(bean.getItemType());

                                    catalogueModel.setMed_list_codg(bean.getMed_list_codg());
                                    catalogueModel.setFixmedins_hilist_id(bean.getMedins_list_codg());
                                    catalogueModel.setFixmedins_hilist_name(bean.getMedins_list_name());
                                    // A count that Integer.valueOf cannot parse falls back to 1;
                                    // for example, "2.0" or null give a quantity of 1.
                                    try {
                                        catalogueModel.setNum(Integer.valueOf(bean.getCnt()));
                                    } catch (Exception e) {
                                        catalogueModel.setNum(1);
                                    }
                                    catalogueModel.setPrice(bean.getPric());
                                    catalogueModel.setRemark(bean.getRemark());
                                    catalogueModel.setMICComparisonItemId(bean.getMICComparisonItemId());

                                    catalogueModel.setDrug_trac_codg(StringUtils.nullToEmpty(bean.getDrug_trac_codg()));
                                    catalogueModel.setNoTracAccessoryId(StringUtils.nullToEmpty(bean.getNoTracAccessoryId()));
                                    catalogueModel.setNoTracAccessoryUrl(StringUtils.nullToEmpty(bean.getNoTracAccessoryUrl()));
                                    catalogueModel.setTrdn_flag(bean.getTrdn_flag());
                                    catalogueModel.setMinUnitPrice(bean.getMinUnitPrice());
                                    catalogueModel.setMinPackagingQuantity(bean.getMinPackagingQuantity());
                                    catalogueModel.setMinPreparationUnt(bean.getMinPreparationUnt());

                                    // The model joins catalogueList before its row is built, so
                                    // the row's delete handler can later remove this same
                                    // instance.
                                    catalogueList.add(catalogueModel);
                                    addDrugItemView(catalogueModel);
                                    break;
                                case "200":
                                    WestPrescrCataModel.DataBean westPrescrCataModel = new WestPrescrCataModel.DataBean();
                                    String sin_dos_dscr = bean.getSin_dos_dscr();

                                    // The dose is the text between index 2 and the last character,
                                    // and the unit is the last character. For example, "每次2片"
                                    // gives dose 2 and unit "片". Null or unparsable text gives a
                                    // dose of 1, and empty text also gives the unit "片".
                                    try {
                                        westPrescrCataModel.setConsump(Integer.valueOf(sin_dos_dscr.substring(2, sin_dos_dscr.length() - 1)));
                                    } catch (Exception e) {
                                        westPrescrCataModel.setConsump(1);
                                    }
                                    if (!StringUtils.isEmpty(sin_dos_dscr)) {
                                        westPrescrCataModel.setConsumpCompany(sin_dos_dscr.substring(sin_dos_dscr.length() - 1, sin_dos_dscr.length()));
                                    } else {
                                        westPrescrCataModel.setConsumpCompany("片");
                                    }

                                    westPrescrCataModel.setFrequency(bean.getUsed_frqu_dscr());
                                    try {
                                        westPrescrCataModel.setNum(Integer.valueOf(bean.getCnt()));
                                    } catch (Exception e) {
                                        westPrescrCataModel.setNum(1);
                                    }
                                    westPrescrCataModel.setNumCompany(bean.getUnt());
                                    westPrescrCataModel.setUsage(bean.getUsed_mtd());
                                    westPrescrCataModel.setRemarks(bean.getRemark());

                                    // The western line's catalogue model takes the spec as its
                                    // drug type name and sets no quantity, because the quantity is
                                    // held on the line itself.
                                    catalogueModel = new CatalogueModel();
                                    catalogueModel.setList_type(bean.getItemType());

                                    catalogueModel.setMed_list_codg(bean.getMed_list_codg());
                                    catalogueModel.setFixmedins_hilist_id(bean.getMedins_list_codg());
                                    catalogueModel.setFixmedins_hilist_name(bean.getMedins_list_name());
                                    catalogueModel.setPrice(bean.getPric());
                                    catalogueModel.setDrug_type_name(bean.getSpec());
                                    catalogueModel.setMICComparisonItemId(bean.getMICComparisonItemId());

                                    catalogueModel.setDrug_trac_codg(StringUtils.nullToEmpty(bean.getDrug_trac_codg()));
                                    catalogueModel.setNoTracAccessoryId(StringUtils.nullToEmpty(bean.getNoTracAccessoryId()));
                                    catalogueModel.setNoTracAccessoryUrl(StringUtils.nullToEmpty(bean.getNoTracAccessoryUrl()));
                                    catalogueModel.setTrdn_flag(bean.getTrdn_flag());
                                    catalogueModel.setMinUnitPrice(bean.getMinUnitPrice());
                                    catalogueModel.setMinPackagingQuantity(bean.getMinPackagingQuantity());
                                    catalogueModel.setMinPreparationUnt(bean.getMinPreparationUnt());

                                    westPrescrCataModel.setCatalogueModel(catalogueModel);
                                    // Qualified with the outer class because the local variable
                                    // shadows the field. This relies on a type "1" header having
                                    // created the outer model, and on its getData() returning a
                                    // list.
                                    OutpatSettlementActivity_incomplete.this.westPrescrCataModel.getData().add(westPrescrCataModel);
                                    break;
                                case "300":
                                    ChinaPrescrCataModel.DataBean chinaPrescrCataModel = new ChinaPrescrCataModel.DataBean();

                                    // Chinese lines store the count as a weight, with the same
                                    // fallback of 1.
                                    try {
                                        chinaPrescrCataModel.setWeight(Integer.valueOf(bean.getCnt()));
                                    } catch (Exception e) {
                                        chinaPrescrCataModel.setWeight(1);
                                    }
                                    chinaPrescrCataModel.setWeightCompany(bean.getUnt());

                                    // Chinese lines carry no trace, photo or flag fields, since
                                    // their rows show none.
                                    catalogueModel = new CatalogueModel();
                                    catalogueModel.setList_type(bean.getItemType());

                                    catalogueModel.setMed_list_codg(bean.getMed_list_codg());
                                    catalogueModel.setFixmedins_hilist_id(bean.getMedins_list_codg());
                                    catalogueModel.setFixmedins_hilist_name(bean.getMedins_list_name());
                                    catalogueModel.setPrice(bean.getPric());
                                    catalogueModel.setMICComparisonItemId(bean.getMICComparisonItemId());

                                    chinaPrescrCataModel.setCatalogueModel(catalogueModel);
                                    OutpatSettlementActivity_incomplete.this.chinaPrescrCataModel.getData().add(chinaPrescrCataModel);
                                    break;
                            }
                        }
                        // The batch number, cycle days and visit id come from the first fee record
                        // only. Setting chrgBchno here is what locks editing in every row built
                        // above.
                        UnsettledOutpatientInfoModel.FeesdataBean feesdataBean = feesdata.get(0);
                        if (feesdataBean != null) {
                            chrgBchno = feesdataBean.getChrg_bchno();
                            etCycleDays.setText(feesdataBean.getPrd_days());
                            tvMdtrtId.setText(StringUtils.nullToEmpty(mdtrtId));
                            tvChrgBchno.setText(StringUtils.nullToEmpty(chrgBchno));
                        }
                    }

                    // Rendering waits until all records are parsed, so each prescription list is
                    // drawn once with all its lines, and the totals and empty state reflect the
                    // rebuilt catalogue.
                    showWestPrescrList(westPrescrCataModel);
                    showChinaPrescrList(chinaPrescrCataModel);
                    hideFirstDivider();
                    refreshTotal();
                    refreshEmptyState();
                }
            }

            // Any outcome reported with a message ends the loading and shows that message. The
            // screen keeps only what initData had filled.
            @Override
            public void onResult(UnsettledOutpatientInfoModel result, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }
}
