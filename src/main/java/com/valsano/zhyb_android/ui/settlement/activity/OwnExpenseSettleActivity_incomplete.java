/*
 * Reopens a visit on the own-expense settlement screen. launch packs patient details and a step
 * into the intent, and initData stores them, runs the parent's setup and fills the form. For step
 * 3 or above it calls requestUnsettledInfo, which splits the server response into catalogue rows
 * (addCatalogueItem), west and Chinese prescription models (renderWestPrescr, renderChinaPrescr)
 * and page-level photos. Each row wires its own listeners for quantity, split flag, price, trace
 * codes and photo evidence, and most of them refuse edits once chargeBatchNo is set. The
 * completion hooks set RESULT_OK so the launching screen receives it through onActivityResult.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ResultCallback;
import app.auth.MechanismInfoUtils;
import config.AppConfig;
import app.image.ImageLoadUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.settlement.model.UnsettledOutpatientInfoModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自费结算页面：携带人员信息进入，步骤不小于 3 时加载未结算的门诊信息
 */
public class OwnExpenseSettleActivity_incomplete extends OwnExpenseSettleActivity {

    /**
     * These patient fields are filled from the intent extras in initData and copied into the form
     * views there.
     */
    public String patientName;
    public String certNo;
    public String gender;
    public String age;
    public String address;
    public String phone;
    // 当前步骤，同时作为选中选项卡的下标
    public int step;

    // 携带人员信息与步骤打开本页面
    public static void launch(Activity activity, String mdtrtId, String patientName,
                               String certNo, String gender, String age, String address,
                               String phone, int step, int requestCode) {
        // The extra keys here must match the keys initData reads; mdtrtId travels under
        // "ipt_otp_no". requestCode comes back with the RESULT_OK set by the completion hooks
        // below.
        Intent intent = new Intent(activity, OwnExpenseSettleActivity_incomplete.class);
        intent.putExtra("ipt_otp_no", mdtrtId);
        intent.putExtra("psnName", patientName);
        intent.putExtra("mdtrtCertNo", certNo);
        intent.putExtra("gend", gender);
        intent.putExtra("age", age);
        intent.putExtra("address", address);
        intent.putExtra("phone", phone);
        intent.putExtra("step", step);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initData() {
        // The extras are stored first, then the parent's initData runs, and only afterwards are
        // the form views filled from the stored values. step falls back to 1 when the extra is
        // missing.
        mdtrtId = getIntent().getStringExtra("ipt_otp_no");
        patientName = getIntent().getStringExtra("psnName");
        certNo = getIntent().getStringExtra("mdtrtCertNo");
        gender = getIntent().getStringExtra("gend");
        age = getIntent().getStringExtra("age");
        address = getIntent().getStringExtra("address");
        phone = getIntent().getStringExtra("phone");
        step = getIntent().getIntExtra("step", 1);

        super.initData();

        nameEdit.setText(StringUtils.nullToEmpty(patientName));
        idNumberEdit.setText(StringUtils.nullToEmpty(certNo));
        // The raw gender code stays in the tag, and the label reads 男 only for "1". Any other
        // value, null included, shows 女.
        sexText.setTag(gender);
        sexText.setText("1".equals(gender) ? "男" : "女");
        ageEdit.setText(StringUtils.nullToEmpty(age));
        addressEdit.setText(StringUtils.nullToEmpty(address));
        phoneEdit.setText(phone);

        // A step below 3 opens with an empty form. From step 3 the wait dialog stays up until
        // requestUnsettledInfo's callback hides it on either outcome.
        if (step >= 3) {
            showWaitDialog();
            requestUnsettledInfo();
        }

        // Posting to the title bar moves tab selection to a later main-thread message, after the
        // tabs are laid out, so the getLeft values selectTab2 scrolls to are measured. step is
        // used directly as the tab index.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                selectTab2(OwnExpenseSettleActivity_incomplete.getStep(OwnExpenseSettleActivity_incomplete.this));
            }
        });
    }

    @Override
    public void onFeeUploaded() {
        // Every completion hook only marks the result as OK and leaves the screen open. Any one of
        // fee upload, save, commit, cancel or diagnosis upload is enough for the caller to receive
        // RESULT_OK when this screen finishes.
        setResult(RESULT_OK);
    }

    @Override
    public void onSaveSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public void onCommitDone() {
        setResult(RESULT_OK);
    }

    @Override
    public void onCancelDone() {
        setResult(RESULT_OK);
    }

    @Override
    public void onDiagnosisUploaded() {
        setResult(RESULT_OK);
    }

    // 添加一条药品明细视图
    public void addCatalogueItem(CatalogueModel model) {
        // The row is inflated without attaching and is added to drugContainer only at the end,
        // after all its listeners are wired.
        View drugView = LayoutInflater.from(this).inflate(R.layout.item_catalogue_select_incomplete, drugContainer, false);
        TextView nameText = drugView.findViewById(R.id.tv_name);
        FrameLayout deleteLayout = drugView.findViewById(R.id.deleteLayout);
        TextView tracFlagHint = drugView.findViewById(R.id.tracFlagHint);
        ShapeLinearLayout trdnFlagLayout = drugView.findViewById(R.id.trdnFlagLayout);
        TextView trdnFlagText = drugView.findViewById(R.id.trdnFlagText);
        FrameLayout minusLayout = drugView.findViewById(R.id.minusLayout);
        ShapeTextView quantityText = drugView.findViewById(R.id.stv_num);
        FrameLayout plusLayout = drugView.findViewById(R.id.plusLayout);
        ShapeTextView priceText = drugView.findViewById(R.id.priceText);
        TextView totalText = drugView.findViewById(R.id.tv_subtotal);
        ShapeEditText remarkEdit = drugView.findViewById(R.id.et_item_remark);
        View lineView = drugView.findViewById(R.id.lineView);
        ShapeTextView btnTracScan = drugView.findViewById(R.id.stv_upload_trace);
        ShapeTextView btnTracCamera = drugView.findViewById(R.id.stv_upload_image);
        TextView batchHintText = drugView.findViewById(R.id.trace_tip_text);
        LinearLayout traceCodeLayout = drugView.findViewById(R.id.ll_trace);
        FrameLayout photoLayout = drugView.findViewById(R.id.fl_image);
        ImageView photoImage = drugView.findViewById(R.id.iv_image);
        ImageView deleteImage = drugView.findViewById(R.id.deleteImage);
        String listType = model.getList_type();
        // The list type decides which trace-code and photo controls the row shows. A type other
        // than 101, 103, 102, 301 and 201 keeps the layout's default visibility.
        switch (listType) {
            case "101":
                tracFlagHint.setVisibility(View.VISIBLE);
                trdnFlagLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                btnTracScan.setVisibility(View.VISIBLE);
                // The camera button appears only when the institution type is "1"; otherwise
                // scanning is the only way to add evidence.
                if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                    btnTracCamera.setVisibility(View.VISIBLE);
                } else {
                    btnTracCamera.setVisibility(View.GONE);
                }
                batchHintText.setVisibility(View.VISIBLE);
                String tracCode101 = model.getDrug_trac_codg();
                String accessoryUrl101 = model.getNoTracAccessoryUrl();
                // Saved data restores the row's state, and a non-empty trace-code string takes
                // precedence over a photo URL. Tag "1" marks a row with codes and tag "2" a row
                // with a photo.
                if (!StringUtils.isEmpty(tracCode101)) {
                    drugView.setTag("1");
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    batchHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                    traceCodeLayout.setVisibility(View.VISIBLE);
                    traceCodeLayout.removeAllViews();
                    // Codes are stored comma-joined, so "A,B" becomes two rows. The layout is
                    // cleared first so only the saved codes show.
                    String[] codeList = tracCode101.split(",");
                    for (String code : codeList) {
                        addTraceCode(traceCodeLayout, code);
                    }
                } else if (!StringUtils.isEmpty(accessoryUrl101)) {
                    drugView.setTag("2");
                    // traceItemView ends up pointing at the last row restored with a photo.
                    traceItemView = drugView;
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    batchHintText.setVisibility(View.GONE);
                    traceCodeLayout.setVisibility(View.GONE);
                    photoLayout.setVisibility(View.VISIBLE);
                    // tag_1 keeps the accessory id that the delete listener checks, and tag_2
                    // keeps the URL that the preview click reads.
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, model.getNoTracAccessoryId());
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, accessoryUrl101);
                    ImageLoadUtils.load(accessoryUrl101, photoImage);
                }
                break;
            // Type 103 follows the 101 path, except that the split-flag hint and picker stay
            // hidden.
            case "103":
                tracFlagHint.setVisibility(View.GONE);
                trdnFlagLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                btnTracScan.setVisibility(View.VISIBLE);
                if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                    btnTracCamera.setVisibility(View.VISIBLE);
                } else {
                    btnTracCamera.setVisibility(View.GONE);
                }
                batchHintText.setVisibility(View.VISIBLE);
                String tracCode103 = model.getDrug_trac_codg();
                String accessoryUrl103 = model.getNoTracAccessoryUrl();
                if (!StringUtils.isEmpty(tracCode103)) {
                    drugView.setTag("1");
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    batchHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                    traceCodeLayout.setVisibility(View.VISIBLE);
                    traceCodeLayout.removeAllViews();
                    String[] codeList103 = tracCode103.split(",");
                    for (String code : codeList103) {
                        addTraceCode(traceCodeLayout, code);
                    }
                } else if (!StringUtils.isEmpty(accessoryUrl103)) {
                    drugView.setTag("2");
                    traceItemView = drugView;
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    batchHintText.setVisibility(View.GONE);
                    traceCodeLayout.setVisibility(View.GONE);
                    photoLayout.setVisibility(View.VISIBLE);
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, model.getNoTracAccessoryId());
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, accessoryUrl103);
                    ImageLoadUtils.load(accessoryUrl103, photoImage);
                }
                break;
            // Types 102 and 301 get no trace controls of their own. They reveal photoTitleText
            // together with herbPhotoLayout (102) or consumablePhotoLayout (301) on the page.
            case "102":
                tracFlagHint.setVisibility(View.GONE);
                trdnFlagLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                btnTracScan.setVisibility(View.GONE);
                btnTracCamera.setVisibility(View.GONE);
                batchHintText.setVisibility(View.GONE);
                photoTitleText.setVisibility(View.VISIBLE);
                herbPhotoLayout.setVisibility(View.VISIBLE);
                break;
            case "301":
                tracFlagHint.setVisibility(View.GONE);
                trdnFlagLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                btnTracScan.setVisibility(View.GONE);
                btnTracCamera.setVisibility(View.GONE);
                batchHintText.setVisibility(View.GONE);
                photoTitleText.setVisibility(View.VISIBLE);
                consumablePhotoLayout.setVisibility(View.VISIBLE);
                break;
            // Type 201 hides all trace controls and reveals no photo area.
            case "201":
                tracFlagHint.setVisibility(View.GONE);
                trdnFlagLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                btnTracScan.setVisibility(View.GONE);
                btnTracCamera.setVisibility(View.GONE);
                batchHintText.setVisibility(View.GONE);
                break;
        }
        // The suffix is the first non-empty value of drug type name, getDosforom and spec, wrapped
        // in parentheses. For example, with only spec "10mg" the name ends in "(10mg)", and with
        // none of the three there is no suffix.
        String drugTypeName = "";
        if (!StringUtils.isEmpty(model.getDrug_type_name())) {
            drugTypeName = "(" + model.getDrug_type_name() + ")";
        } else if (!StringUtils.isEmpty(model.getDosforom())) {
            drugTypeName = "(" + model.getDosforom() + ")";
        } else if (!StringUtils.isEmpty(model.getSpec())) {
            drugTypeName = "(" + model.getSpec() + ")";
        }
        nameText.setText(new StringBuilder("药品名称:  ").append(model.getFixmedins_hilist_name()).append(drugTypeName));
        priceText.setText(StringUtils.nullToEmpty(model.getPrice()));
        // Split flag "0" shows 否. Any other value, null included, shows 是.
        trdnFlagText.setText("0".equals(model.getTrdn_flag()) ? "否" : "是");
        quantityText.setText(String.valueOf(model.getNum()));
        // The row amount multiplies the quantity text by the pack price when the flag is "0" and
        // by the minimum-unit price otherwise. The plus, minus, quantity and flag handlers repeat
        // this same choice.
        setAmountText(totalText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
        remarkEdit.setText(StringUtils.nullToEmpty(model.getRemark()));
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty chargeBatchNo blocks removal, just as it blocks the minus, plus and
                // price edits. requestUnsettledInfo sets it from the first fee line.
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                // The view and the model are removed together so drugContainer and drugList stay
                // in step. Only types 102 and 301 call refreshPhotoLayouts, because only they
                // revealed the shared photo areas.
                drugContainer.removeView(drugView);
                drugList.remove(model);
                if ("102".equals(model.getList_type()) || "301".equals(model.getList_type())) {
                    refreshPhotoLayouts();
                }
                refreshTotal();
                hideFirstDrugLine();
                refreshEmptyState();
            }
        });
        trdnFlagLayout.setOnClickListener(new TrdnFlagClickListener(this, trdnFlagLayout, model, trdnFlagText, quantityText, traceCodeLayout, priceText, totalText));
        quantityText.setOnClickListener(new QuantityClickListener(this, model, traceCodeLayout, quantityText, totalText));
        minusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                // The quantity never drops below 1. An empty text becomes 1, and a value of 1 or
                // less is refused with a toast.
                showWaitDialog();
                if (StringUtils.isEmpty(quantityText.getText().toString())) {
                    quantityText.setText("1");
                } else {
                    if (new BigDecimal(quantityText.getText().toString()).intValue() <= 1) {
                        showShortToast("数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    // For unsplit rows of type 101 or 103, trace-code rows track the quantity
                    // one-to-one. Going from 3 to 2 therefore drops the last row before the text
                    // changes.
                    if ("0".equals(model.getTrdn_flag()) && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        removeTraceCodeRows(traceCodeLayout, traceCodeLayout.getChildCount() - 1, 1);
                    }
                    quantityText.setText(new BigDecimal(quantityText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // The model follows the displayed text and falls back to 1 when the text is empty.
                // The row amount and the page total are then recomputed.
                model.setNum(!StringUtils.isEmpty(quantityText.getText().toString()) ? Integer.valueOf(quantityText.getText().toString()) : 1);
                setAmountText(totalText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
                refreshTotal();
                hideWaitDialog();
            }
        });
        plusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                if (StringUtils.isEmpty(quantityText.getText().toString())) {
                    quantityText.setText("1");
                } else {
                    // Split rows (flag "1") are capped at minPackagingQuantity. With 10 per pack,
                    // a quantity of 9 can still become 10, but 10 stops here.
                    if ("1".equals(model.getTrdn_flag()) && new BigDecimal(model.getMinPackagingQuantity()).subtract(new BigDecimal(quantityText.getText().toString())).doubleValue() <= 0) {
                        showShortToast("已到达最大可选的数量");
                        return;
                    }
                    // 拆零标志为"0"时，数量每加一就新增一行追溯码
                    if ("0".equals(model.getTrdn_flag()) && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        addTraceCodeRow(traceCodeLayout);
                    }
                    quantityText.setText(new BigDecimal(quantityText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                model.setNum(StringUtils.isEmpty(quantityText.getText().toString()) ? 1 : Integer.valueOf(quantityText.getText().toString()));
                setAmountText(totalText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(), quantityText.getText().toString());
                refreshTotal();
                hideWaitDialog();
            }
        });
        // PriceClickListener edits the pack or minimum-unit price depending on the split flag. It
        // refuses edits while a charge batch exists.
        priceText.setOnClickListener(new PriceClickListener(this, priceText, model, totalText));
        View.OnClickListener scanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning switches the row to trace-code mode (tag "1") and reveals the code
                // layout. Each code is filled by the scan button in its own row, which
                // addTraceCode wires.
                drugView.setTag("1");
                btnTracScan.setVisibility(View.GONE);
                btnTracCamera.setVisibility(View.GONE);
                batchHintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                traceCodeLayout.setVisibility(View.VISIBLE);
            }
        };
        btnTracScan.setOnClickListener(scanClickListener);
        View.OnClickListener tracCameraClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // traceItemView records this row as the photo target before pickPhoto starts. The
                // same field is set by restored photo rows and cleared by the delete callbacks.
                traceItemView = drugView;
                pickPhoto("1", "39");
            }
        };
        btnTracCamera.setOnClickListener(tracCameraClickListener);
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview reads the URL from tag_2, which is set when a saved photo is
                // restored.
                previewImage(photoImage, String.valueOf(photoImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
            }
        });
        // Each row gets its own delete listener holding that row's views, so the confirm callback
        // resets exactly this row.
        AccessoryDeleteListener deleteClickListener = new AccessoryDeleteListener(this, photoImage, drugView, btnTracScan, btnTracCamera, batchHintText, traceCodeLayout, photoLayout);
        deleteImage.setOnClickListener(deleteClickListener);
        drugContainer.addView(drugView);
    }

    // 添加一行追溯码，点击扫码按钮后将结果填入该行
    public void addTraceCode(LinearLayout traceCodeLayout, String code) {
        // Each call appends one row, so callers clear the layout first when replacing codes. A
        // null code shows as empty text.
        View view = LayoutInflater.from(this).inflate(R.layout.item_catalogue_trac_code, traceCodeLayout, false);
        TextView codeText = view.findViewById(R.id.tv_trac_code);
        TextView scanText = view.findViewById(R.id.scanText);
        codeText.setText(StringUtils.nullToEmpty(code));
        scanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result is written into this row's own text view. scanZbarToTextView is
                // used when AppConfig.useZbarScan is true, and scanToTextView otherwise.
                if (AppConfig.useZbarScan) {
                    scanZbarToTextView(codeText);
                } else {
                    scanToTextView(codeText);
                }
            }
        });
        traceCodeLayout.addView(view);
    }

    // 展示中药处方明细
    public void renderChinaPrescr(ChinaPrescrCataModel model) {
        // A null model leaves the current views untouched. Otherwise the container is cleared
        // first, so a second call redraws instead of appending. With a null or empty data list the
        // container is emptied, but the visibility and the bottom summary stay as they were.
        if (model == null) return;
        chinaPrescContainer.removeAllViews();
        ArrayList<ChinaPrescrCataModel.DataBean> list = model.getData();
        if (list != null && !list.isEmpty()) {
            chinaPrescContainer.setVisibility(View.VISIBLE);
            chinaPrescInfoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                ChinaPrescrCataModel.DataBean bean = list.get(i);
                CatalogueModel item = bean.getCatalogueModel();
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_catalogue_china_select_incomplete, chinaPrescContainer, false);
                View divider = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView nameText = itemView.findViewById(R.id.nameText);
                TextView weightText = itemView.findViewById(R.id.weightText);
                TextView priceText = itemView.findViewById(R.id.priceText);
                TextView totalText = itemView.findViewById(R.id.totalText);
                // The divider is hidden above the first item only.
                if (i == 0) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                nameText.setText(new StringBuilder("药品名称:  ").append(item.getFixmedins_hilist_name()));
                // Weight and unit are concatenated: a weight of 10 and unit "g" show "10g".
                weightText.setText(StringUtils.nullToEmpty(bean.getWeight() + bean.getWeightCompany()));
                priceText.setText("¥" + bean.getCatalogueModel().getPrice());
                // The line total is price × weight in BigDecimal, so price "2.5" and weight 10
                // give "¥25.0".
                totalText.setText(new StringBuilder("¥").append(new BigDecimal(item.getPrice()).multiply(new BigDecimal(bean.getWeight() + "")).toPlainString()));
                chinaPrescContainer.addView(itemView);
            }
            // The summary shows the prescription-level count and unit, the remarks, and the value
            // from getHejiPrice, which is not a sum of the line totals.
            chinaPrescNumText.setText(new StringBuilder("药品数量:  ").append(model.getNum()).append(model.getNumCompany()));
            // Two space_two strings pad the gap between 备 and 注 in the label.
            chinaPrescRemarkText.setText(new StringBuilder("备").append(getResources().getString(R.string.space_two)).append(getResources().getString(R.string.space_two)).append("注:  ").append(model.getRemarks()));
            chinaPrescBottomLayout.setVisibility(View.VISIBLE);
            chinaPrescTotalText.setText(new StringBuilder("¥").append(model.getHejiPrice()));
        }
    }

    // 选中指定步骤的选项卡
    public void selectTab2(int position) {
        // All four indicators are hidden first, so positions 0 to 3 leave exactly one visible. Any
        // other position leaves none visible and only recolors the tabs.
        infoIndicator.setVisibility(View.GONE);
        diagnosisIndicator.setVisibility(View.GONE);
        prescIndicator.setVisibility(View.GONE);
        settleIndicator.setVisibility(View.GONE);
        switch (position) {
            case 0:
                // Immersion-bar keyboard handling is switched on for the info tab and off for the
                // diagnosis tab. Positions 2 and 3 keep whichever setting was applied last.
                mImmersionBar.keyboardEnable(true).init();
                infoIndicator.setVisibility(View.VISIBLE);
                // The tab strip scrolls so that the selected tab sits TAB_OFFSET_PX to the right
                // of the visible left edge.
                tabScrollView.scrollTo(infoTab.getLeft() - TAB_OFFSET_PX, 0);
                break;
            case 1:
                mImmersionBar.keyboardEnable(false).init();
                diagnosisIndicator.setVisibility(View.VISIBLE);
                tabScrollView.scrollTo(diagnosisTab.getLeft() - TAB_OFFSET_PX, 0);
                break;
            case 2:
                prescIndicator.setVisibility(View.VISIBLE);
                tabScrollView.scrollTo(prescTab.getLeft() - TAB_OFFSET_PX, 0);
                break;
            case 3:
                settleIndicator.setVisibility(View.VISIBLE);
                tabScrollView.scrollTo(settleTab.getLeft() - TAB_OFFSET_PX, 0);
                break;
        }
        // Tabs up to and including the position turn dark, and later ones stay gray. Position 2,
        // for example, darkens diagnosis and prescription and leaves settlement gray. The info tab
        // text is never recolored here.
        diagnosisTabText.setTextColor(GRAY_COLOR);
        prescTabText.setTextColor(GRAY_COLOR);
        settleTabText.setTextColor(GRAY_COLOR);
        diagnosisStepText.setTextColor(GRAY_COLOR);
        prescStepText.setTextColor(GRAY_COLOR);
        settleStepText.setTextColor(GRAY_COLOR);
        if (position > 0) {
            diagnosisTabText.setTextColor(DARK_COLOR);
            diagnosisStepText.setTextColor(DARK_COLOR);
        }
        if (position > 1) {
            prescTabText.setTextColor(DARK_COLOR);
            prescStepText.setTextColor(DARK_COLOR);
        }
        if (position > 2) {
            settleTabText.setTextColor(DARK_COLOR);
            settleStepText.setTextColor(DARK_COLOR);
        }
        // The page changes at once, without smooth scrolling.
        viewPager.setCurrentItem(position, false);
    }

    // 展示西药处方明细
    public void renderWestPrescr(WestPrescrCataModel model) {
        // The same null and clearing rules apply as in renderChinaPrescr. In addition, each line
        // carries its own trace-code and photo controls, like a catalogue row.
        if (model == null) return;
        westPrescContainer.removeAllViews();
        ArrayList<WestPrescrCataModel.DataBean> list = model.getData();
        if (list != null && !list.isEmpty()) {
            westPrescContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                WestPrescrCataModel.DataBean bean = list.get(i);
                CatalogueModel item = bean.getCatalogueModel();
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_catalogue_west_select_incomplete, westPrescContainer, false);
                View divider = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView nameText = itemView.findViewById(R.id.tv_name);
                TextView typeNameText = itemView.findViewById(R.id.typeNameText);
                TextView batchText = itemView.findViewById(R.id.trdnFlagText);
                TextView specText = itemView.findViewById(R.id.specText);
                TextView frequencyText = itemView.findViewById(R.id.frequencyText);
                TextView quantityText = itemView.findViewById(R.id.numText);
                TextView usageText = itemView.findViewById(R.id.usageText);
                TextView remarkText = itemView.findViewById(R.id.remarkText);
                TextView priceText = itemView.findViewById(R.id.priceText);
                TextView totalText = itemView.findViewById(R.id.totalText);
                ShapeTextView btnTracScan = itemView.findViewById(R.id.stv_upload_trace);
                ShapeTextView btnTracCamera = itemView.findViewById(R.id.stv_upload_image);
                TextView tracCodeHint = itemView.findViewById(R.id.trace_tip_text);
                LinearLayout traceCodeLayout = itemView.findViewById(R.id.ll_trace);
                FrameLayout photoLayout = itemView.findViewById(R.id.fl_image);
                ImageView photoImage = itemView.findViewById(R.id.iv_image);
                ImageView deleteImage = itemView.findViewById(R.id.deleteImage);
                if (i == 0) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // typeNameText shows getDrug_type_name, which requestUnsettledInfo fills from the
                // fee line's spec for these items.
                nameText.setText(new StringBuilder("药品名称:  ").append(item.getFixmedins_hilist_name()));
                typeNameText.setText(item.getDrug_type_name());
                batchText.setText("0".equals(item.getTrdn_flag()) ? "否" : "是");
                // Dose and unit are concatenated: consump 2 and unit 片 show "2片".
                specText.setText(bean.getConsump() + bean.getConsumpCompany());
                frequencyText.setText(StringUtils.nullToEmpty(bean.getFrequency()));
                quantityText.setText(bean.getNum() + bean.getNumCompany());
                usageText.setText(StringUtils.nullToEmpty(bean.getUsage()));
                remarkText.setText(StringUtils.nullToEmpty(bean.getRemarks()));
                priceText.setText("¥" + item.getPrice());
                // The line total is price × quantity, so "3.00" × 2 gives "¥6.00".
                totalText.setText(new StringBuilder("¥").append(new BigDecimal(item.getPrice()).multiply(new BigDecimal(bean.getNum() + "")).toPlainString()));
                // These listeners behave like the ones on catalogue rows, but this row gets no
                // quantity, split or price editor.
                View.OnClickListener traceScanClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.setTag("1");
                        btnTracScan.setVisibility(View.GONE);
                        btnTracCamera.setVisibility(View.GONE);
                        tracCodeHint.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                        traceCodeLayout.setVisibility(View.VISIBLE);
                    }
                };
                btnTracScan.setOnClickListener(traceScanClickListener);
                View.OnClickListener traceCameraClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        traceItemView = itemView;
                        pickPhoto("1", "39");
                    }
                };
                btnTracCamera.setOnClickListener(traceCameraClickListener);
                photoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(photoImage, String.valueOf(photoImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                    }
                });
                // WestAccessoryDeleteListener resets this row the same way AccessoryDeleteListener
                // resets a catalogue row.
                WestAccessoryDeleteListener deleteClickListener = new WestAccessoryDeleteListener(this, photoImage, itemView, btnTracScan, btnTracCamera, tracCodeHint, traceCodeLayout, photoLayout);
                deleteImage.setOnClickListener(deleteClickListener);
                // Saved state is restored as in addCatalogueItem: codes (tag "1") take precedence
                // over a photo (tag "2"), and a restored photo row becomes traceItemView. No
                // list-type check is made here.
                String tracCodg = item.getDrug_trac_codg();
                String accessoryUrl = item.getNoTracAccessoryUrl();
                if (!StringUtils.isEmpty(tracCodg)) {
                    itemView.setTag("1");
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    tracCodeHint.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                    traceCodeLayout.setVisibility(View.VISIBLE);
                    traceCodeLayout.removeAllViews();
                    String[] codeList = tracCodg.split(",");
                    for (String code : codeList) {
                        addTraceCode(traceCodeLayout, code);
                    }
                } else if (!StringUtils.isEmpty(accessoryUrl)) {
                    itemView.setTag("2");
                    traceItemView = itemView;
                    btnTracScan.setVisibility(View.GONE);
                    btnTracCamera.setVisibility(View.GONE);
                    tracCodeHint.setVisibility(View.GONE);
                    traceCodeLayout.setVisibility(View.GONE);
                    photoLayout.setVisibility(View.VISIBLE);
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, item.getNoTracAccessoryId());
                    photoImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, accessoryUrl);
                    ImageLoadUtils.load(accessoryUrl, photoImage);
                }
                westPrescContainer.addView(itemView);
            }
            // The total is the model's getHejiPrice value, copied from the prescription header in
            // requestUnsettledInfo.
            westPrescBottomLayout.setVisibility(View.VISIBLE);
            westPrescTotalText.setText(new StringBuilder("¥").append(model.getHejiPrice()));
        }
    }

    /**
     * This static accessor is what the Runnable posted in initData uses to read step.
     */
    public static int getStep(OwnExpenseSettleActivity_incomplete activity) {
        return activity.step;
    }

    // 加载未结算的门诊信息
    public final void requestUnsettledInfo() {
        // The response is applied in a fixed order: page photos from data1, prescription headers
        // from data, fee lines from feesdata, and then a single render pass.
        UnsettledOutpatientInfoModel.sendUnsettledOutpatientInfoRequest_user(TAG, mdtrtId, new ResultCallback<UnsettledOutpatientInfoModel>() {
            @Override
            public void onSuccess(final UnsettledOutpatientInfoModel result) {
                // The dialog shown in initData is hidden first. A null result stops here with
                // nothing loaded.
                hideWaitDialog();
                if (result != null) {
                    UnsettledOutpatientInfoModel.DataBean1 data1 = result.getData1();
                    if (data1 != null) {
                        // Each non-empty accessory URL reveals photoTitleText and its own area: cm
                        // for herbs, md for consumables, cmp for the Chinese prescription. It then
                        // hands the matching id and URL to the setter for that area.
                        String cmAccessoryUrl = data1.getCmAccessoryUrl();
                        if (!StringUtils.isEmpty(cmAccessoryUrl)) {
                            photoTitleText.setVisibility(View.VISIBLE);
                            herbPhotoLayout.setVisibility(View.VISIBLE);
                            setHerbPhoto(data1.getCmAccessoryId(), cmAccessoryUrl, 0, 0);
                        }
                        String mdAccessoryUrl = data1.getMdAccessoryUrl();
                        if (!StringUtils.isEmpty(mdAccessoryUrl)) {
                            photoTitleText.setVisibility(View.VISIBLE);
                            consumablePhotoLayout.setVisibility(View.VISIBLE);
                            setConsumablePhoto(data1.getMdAccessoryId(), mdAccessoryUrl, 0, 0);
                        }
                        String cmpAccessoryUrl = data1.getCmpAccessoryUrl();
                        if (!StringUtils.isEmpty(cmpAccessoryUrl)) {
                            photoTitleText.setVisibility(View.VISIBLE);
                            chinaPrescPhotoLayout.setVisibility(View.VISIBLE);
                            setChinaPrescPhoto(data1.getCmpAccessoryId(), cmpAccessoryUrl, 0, 0);
                        }
                    }
                    List<UnsettledOutpatientInfoModel.DataBean> feesData1 = result.getData();
                    if (feesData1 != null) {
                        for (UnsettledOutpatientInfoModel.DataBean data : feesData1) {
                            // 处方类型：1 西药，2 中药
                            if ("1".equals(data.getPrescriptionType())) {
                                // A model is created only when a header of its type arrives.
                                // Several headers of the same type overwrite the same model's
                                // fields.
                                if (westPrescModel == null) westPrescModel = new WestPrescrCataModel();
                                westPrescModel.setDiagResult(data.getWmcpmDiagResults());
                                westPrescModel.setHejiPrice(data.getWmcpmAmount());
                                westPrescModel.setPrescr_accessoryId(data.getAccessoryId());
                                westPrescModel.setPrescrNo(data.getElectronicPrescriptionNo());
                            }
                            if ("2".equals(data.getPrescriptionType())) {
                                if (chinaPrescModel == null) chinaPrescModel = new ChinaPrescrCataModel();
                                chinaPrescModel.setDiagResult(data.getCmDiagResults());
                                chinaPrescModel.setNum(data.getCmDrugNum());
                                chinaPrescModel.setNumCompany(data.getUnt());
                                chinaPrescModel.setUsage(data.getCmused_mtd());
                                chinaPrescModel.setRemarks(data.getCmRemark());
                                chinaPrescModel.setHejiPrice(data.getCmAmount());
                                chinaPrescModel.setPrescr_accessoryId(data.getAccessoryId());
                                chinaPrescModel.setPrescrNo(data.getElectronicPrescriptionNo());
                            }
                        }
                    }
                    List<UnsettledOutpatientInfoModel.FeesdataBean> feesData = result.getFeesdata();
                    if (feesData != null && !feesData.isEmpty()) {
                        for (UnsettledOutpatientInfoModel.FeesdataBean dataBean : feesData) {
                            String feedetl_sn = dataBean.getFeedetl_sn();
                            // An empty serial number ends the whole handler at this point. Rows
                            // already added stay on screen, but nothing is rendered and
                            // chargeBatchNo is not set.
                            if (StringUtils.isEmpty(feedetl_sn)) {
                                showShortToast("处方药信息有误，请重新进入页面");
                                return;
                            }
                            // 按明细流水号末三位区分明细类别
                            feedetl_sn = feedetl_sn.substring(feedetl_sn.length() - 3, feedetl_sn.length());
                            // Only the last three characters are compared. Suffix "100" becomes a
                            // catalogue row, "300" a Chinese prescription line and "200" a west
                            // prescription line; any other suffix is skipped.
                            switch (feedetl_sn) {
                                case "100":
                                    CatalogueModel westData = new CatalogueModel();
                                    westData.setList_type(dataBean.getItemType());
                                    westData.setMed_list_codg(dataBean.getMed_list_codg());
                                    westData.setFixmedins_hilist_id(dataBean.getMedins_list_codg());
                                    westData.setFixmedins_hilist_name(dataBean.getMedins_list_name());
                                    // A count that does not parse as an integer, such as "2.5" or
                                    // null, is stored as 1. The same rule applies to the other two
                                    // branches.
                                    try {
                                        westData.setNum(Integer.valueOf(dataBean.getCnt()));
                                    } catch (Exception e) {
                                        westData.setNum(1);
                                    }
                                    westData.setPrice(dataBean.getPric());
                                    westData.setRemark(dataBean.getRemark());
                                    westData.setMICComparisonItemId(dataBean.getMICComparisonItemId());
                                    westData.setDrug_trac_codg(StringUtils.nullToEmpty(dataBean.getDrug_trac_codg()));
                                    westData.setNoTracAccessoryId(StringUtils.nullToEmpty(dataBean.getNoTracAccessoryId()));
                                    westData.setNoTracAccessoryUrl(StringUtils.nullToEmpty(dataBean.getNoTracAccessoryUrl()));
                                    westData.setTrdn_flag(dataBean.getTrdn_flag());
                                    westData.setMinUnitPrice(dataBean.getMinUnitPrice());
                                    westData.setMinPackagingQuantity(dataBean.getMinPackagingQuantity());
                                    westData.setMinPreparationUnt(dataBean.getMinPreparationUnt());
                                    // The model joins drugList before its row is built, matching
                                    // the row's delete handler, which removes the same model from
                                    // drugList.
                                    drugList.add(westData);
                                    addCatalogueItem(westData);
                                    break;
                                case "300":
                                    ChinaPrescrCataModel.DataBean chinaData = new ChinaPrescrCataModel.DataBean();
                                    try {
                                        chinaData.setWeight(Integer.valueOf(dataBean.getCnt()));
                                    } catch (Exception e) {
                                        chinaData.setWeight(1);
                                    }
                                    chinaData.setWeightCompany(dataBean.getUnt());
                                    CatalogueModel catalogueData = new CatalogueModel();
                                    catalogueData.setList_type(dataBean.getItemType());
                                    catalogueData.setMed_list_codg(dataBean.getMed_list_codg());
                                    catalogueData.setFixmedins_hilist_id(dataBean.getMedins_list_codg());
                                    catalogueData.setFixmedins_hilist_name(dataBean.getMedins_list_name());
                                    catalogueData.setPrice(dataBean.getPric());
                                    catalogueData.setMICComparisonItemId(dataBean.getMICComparisonItemId());
                                    chinaData.setCatalogueModel(catalogueData);
                                    // This relies on chinaPrescModel, which a type "2" header
                                    // above creates.
                                    chinaPrescModel.getData().add(chinaData);
                                    break;
                                case "200":
                                    WestPrescrCataModel.DataBean westData1 = new WestPrescrCataModel.DataBean();
                                    String consump = dataBean.getSin_dos_dscr();
                                    try {
                                        // The dose is taken by dropping the first two characters
                                        // and the last one, so "口服2片" gives 2 with unit 片. A value
                                        // that cannot be parsed, null included, gives 1, and an
                                        // empty description gives unit 片.
                                        westData1.setConsump(Integer.valueOf(consump.substring(2, consump.length() - 1)));
                                    } catch (Exception e) {
                                        westData1.setConsump(1);
                                    }
                                    if (!StringUtils.isEmpty(consump)) {
                                        westData1.setConsumpCompany(consump.substring(consump.length() - 1, consump.length()));
                                    } else {
                                        westData1.setConsumpCompany("片");
                                    }
                                    westData1.setFrequency(dataBean.getUsed_frqu_dscr());
                                    try {
                                        westData1.setNum(Integer.valueOf(dataBean.getCnt()));
                                    } catch (Exception e) {
                                        westData1.setNum(1);
                                    }
                                    westData1.setNumCompany(dataBean.getUnt());
                                    westData1.setUsage(dataBean.getUsed_mtd());
                                    westData1.setRemarks(dataBean.getRemark());
                                    CatalogueModel catalogueModel1 = new CatalogueModel();
                                    catalogueModel1.setList_type(dataBean.getItemType());
                                    catalogueModel1.setMed_list_codg(dataBean.getMed_list_codg());
                                    catalogueModel1.setFixmedins_hilist_id(dataBean.getMedins_list_codg());
                                    catalogueModel1.setFixmedins_hilist_name(dataBean.getMedins_list_name());
                                    catalogueModel1.setPrice(dataBean.getPric());
                                    // The spec is stored as the drug type name, which
                                    // renderWestPrescr shows in typeNameText.
                                    catalogueModel1.setDrug_type_name(dataBean.getSpec());
                                    catalogueModel1.setMICComparisonItemId(dataBean.getMICComparisonItemId());
                                    catalogueModel1.setDrug_trac_codg(StringUtils.nullToEmpty(dataBean.getDrug_trac_codg()));
                                    catalogueModel1.setNoTracAccessoryId(StringUtils.nullToEmpty(dataBean.getNoTracAccessoryId()));
                                    catalogueModel1.setNoTracAccessoryUrl(StringUtils.nullToEmpty(dataBean.getNoTracAccessoryUrl()));
                                    catalogueModel1.setTrdn_flag(dataBean.getTrdn_flag());
                                    catalogueModel1.setMinUnitPrice(dataBean.getMinUnitPrice());
                                    catalogueModel1.setMinPackagingQuantity(dataBean.getMinPackagingQuantity());
                                    catalogueModel1.setMinPreparationUnt(dataBean.getMinPreparationUnt());
                                    westData1.setCatalogueModel(catalogueModel1);
                                    // This relies on westPrescModel, which a type "1" header above
                                    // creates.
                                    westPrescModel.getData().add(westData1);
                                    break;
                            }
                        }
                        // The charge batch number and the days come from the first fee line only.
                        // Once chargeBatchNo is non-empty, the row delete, quantity and price
                        // handlers refuse changes.
                        UnsettledOutpatientInfoModel.FeesdataBean feesdata1 = feesData.get(0);
                        if (feesdata1 != null) {
                            chargeBatchNo = feesdata1.getChrg_bchno();
                            daysEdit.setText(feesdata1.getPrd_days());
                            mdtrtIdText.setText(StringUtils.nullToEmpty(mdtrtId));
                            chargeBatchNoText.setText(StringUtils.nullToEmpty(chargeBatchNo));
                        }
                    }
                    // Rendering runs once, after every line is collected. Both render methods
                    // return early on a null model, so a missing prescription type simply shows
                    // nothing.
                    renderWestPrescr(westPrescModel);
                    renderChinaPrescr(chinaPrescModel);
                    hideFirstDrugLine();
                    refreshTotal();
                    refreshEmptyState();
                }
            }

            @Override
            public void onResult(UnsettledOutpatientInfoModel result, String error_code) {
                // This path hides the dialog and shows error_code itself as the toast text.
                hideWaitDialog();
                showShortToast(error_code);
            }
        });
    }
}
