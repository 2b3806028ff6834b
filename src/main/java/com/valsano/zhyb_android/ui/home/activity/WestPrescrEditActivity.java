/*
 * Lets a doctor fill in a prescription for one order and then opens a preview of it. The order
 * number from the launch intent drives a request whose result is kept in prescrData. That result
 * fills the patient line and builds one editable row per ordered drug, each with pickers and an
 * amount stepper. Submitting first needs a stored signature URL: if none is stored, a handwriting
 * popup opens, and its bitmap is saved to a file, uploaded, and the new URL written back into
 * userInfo. With a signature and a diagnosis present, the rows are turned into a JSON string that
 * is passed, with patientInfo and otherUserId, to WestPrescrPreviewActivity.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.SupplePrescrInfoModel;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.OpenPrescrAttributePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import storage.AppPaths;

import api.ResultCallback;
import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;
import app.presenter.BitmapSaver;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Implements HandWritePop.BitmapCallback so the signature popup created in submitPrescr hands its
 * drawn bitmap back to onBitmap.
 */
public class WestPrescrEditActivity extends BaseActivity implements HandWritePop.BitmapCallback{

    public TextView buyerInfoView;
    public TextView ageView;
    public ShapeEditText diagnosisEdit;
    public LinearLayout drugContainer;
    public ShapeEditText remarkEdit;
    public ShapeTextView submitButton;

    /**
     * Both values come from the launch intent in initData; orderNo selects the prescription to
     * load and otherUserId is only forwarded to the preview screen.
     */
    public String orderNo;
    public String otherUserId;
    public BitmapSaver signatureHelper;
    public HandWritePop handWritePop;
    public OpenPrescrAttributePop attributePop;
    public UpdateNumPop updateNumPop;

    /**
     * Stays empty until applyPrescrData gets a parsed ID card, so the preview may receive an empty
     * patient line.
     */
    public String patientInfo = "";
    /**
     * Null until the load succeeds with data; submitPrescr reloads instead of submitting while it
     * is null, and uses its drug list by index.
     */
    public SupplePrescrInfoModel.DataBean prescrData;
    /**
     * A single fixed file name, so each new signature overwrites the previous file before it is
     * uploaded.
     */
    public String signaturePath = AppPaths.getSignatureDir() + "doctor_signature.png";
    public UserInfoModel userInfo;

    public static void start(Context context, String orderNo, String otherUserId) {
        Intent starter = new Intent(context, WestPrescrEditActivity.class);
        starter.putExtra("orderNo", orderNo);
        starter.putExtra("otherUserId", otherUserId);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        otherUserId = getIntent().getStringExtra("otherUserId");
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());
        userInfo = UserInfoStore.getUser();
        showWaitDialog();
        loadPrescrInfo();
    }

    public final void loadPrescrInfo() {
        showWaitDialog();
        // On an error callback the dialog is hidden and the error text is shown; a success with
        // null data only hides the dialog, leaving prescrData null.
        SupplePrescrInfoModel.sendSupplePrescrInfoRequest_doctor(TAG, orderNo, new ResultCallback<SupplePrescrInfoModel>() {
            @Override
            public void onResult(SupplePrescrInfoModel data, String errorInfo) {
                hideWaitDialog();
                showShortToast(errorInfo);
            }

            @Override
            public void onSuccess(SupplePrescrInfoModel data) {
                hideWaitDialog();
                SupplePrescrInfoModel.DataBean prescrBean = data.getData();
                if (prescrBean != null) {
                    applyPrescrData(prescrBean);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        buyerInfoView = findViewById(R.id.tv_buyer_info);
        ageView = findViewById(R.id.tv_age);
        diagnosisEdit = findViewById(R.id.set_diagnosis);
        drugContainer = findViewById(R.id.ll_drug_contain);
        remarkEdit = findViewById(R.id.set_remark);
        submitButton = findViewById(R.id.stv_submit);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.stv_submit) {
            submitPrescr();
        }
    }

    public final void submitPrescr() {
        // The signature check reads the in-memory userInfo, which uploadSignature updates on
        // success, so a later tap can pass without reopening the screen.
        if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            showShortToast("请先签名");
            // Created once and reused; this activity is passed as the bitmap callback, so the
            // drawn signature arrives in onBitmap.
            if (handWritePop == null) {
                handWritePop = new HandWritePop(this, this);
            }
            handWritePop.showPopupWindow();
            return;
        }
        if (StringUtils.isEmpty(diagnosisEdit.getText().toString())) {
            showShortToast("请填写诊断结果");
            return;
        }
        JSONObject prescrJson = new JSONObject();
        JSONArray orderGoodsJson = new JSONArray();
        // When nothing is loaded yet, a reload is started and this tap ends; the user has to tap
        // submit again after the data arrives.
        if (prescrData == null) {
            loadPrescrInfo();
            return;
        }
        List<SupplePrescrInfoModel.DataBean.OrderGoodsBean> orderGoods = prescrData.getOrderGoods();
        int drugCount = drugContainer.getChildCount();
        // Child i is read against orderGoods entry i. This pairing holds because applyPrescrData
        // clears the container and then adds exactly one row per entry, in list order.
        for (int i = 0; i < drugCount; i++) {
            View drugView = drugContainer.getChildAt(i);
            SupplePrescrInfoModel.DataBean.OrderGoodsBean orderGoodsBean = orderGoods.get(i);
            ShapeTextView tvDrugUsage = drugView.findViewById(R.id.tv_drug_usage);
            ShapeTextView tvDrugRate = drugView.findViewById(R.id.tv_drug_rate);
            ShapeTextView tvUnitUsage = drugView.findViewById(R.id.tv_unit_usage);
            ShapeTextView tvUsageUnit = drugView.findViewById(R.id.tv_usage_unit);
            // Joins the text of tv_drug_rate, then tv_drug_usage, then "每次" followed by the amount
            // and its unit. For example, row texts "X", "Y", "2" and "Z" give "X,Y,每次2Z". Empty
            // pickers still leave their commas in place.
            String usage =  tvDrugRate.getText().toString() + "," + tvDrugUsage.getText().toString() + "," + "每次" + tvUnitUsage.getText().toString() + tvUsageUnit.getText().toString();
            JSONObject orderGoodsJson_ = new JSONObject();
            orderGoodsJson_.put("GoodsNo", StringUtils.nullToEmpty(orderGoodsBean.getGoodsNo()));
            orderGoodsJson_.put("GoodsName", StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()));
            orderGoodsJson_.put("UsageDosage", usage);
            // The quantity comes from the loaded order and cannot be edited on this screen; only
            // the usage string reflects what the user entered.
            orderGoodsJson_.put("GoodsNum", String.valueOf(orderGoodsBean.getGoodsNum()));
            orderGoodsJson.add(orderGoodsJson_);
        }
        prescrJson.put("OrderNo", orderNo);
        prescrJson.put("wmcpmDiagResults", StringUtils.nullToEmpty(diagnosisEdit.getText().toString()));
        prescrJson.put("Remark", StringUtils.nullToEmpty(remarkEdit.getText().toString()));
        prescrJson.put("OrderGoods", orderGoodsJson);
        // The keys written here (OrderGoods, GoodsName, GoodsNum, UsageDosage, wmcpmDiagResults,
        // Remark) are the ones the preview screen reads back.
        WestPrescrPreviewActivity.start(this, patientInfo, prescrJson.toJSONString(), otherUserId);
    }

    public final void applyPrescrData(SupplePrescrInfoModel.DataBean dataBean) {
        // 存储一下已填充的数据，后面需要使用
        prescrData = dataBean;
        DictionaryOptions dictionaryOptions = DictionaryOptions.getInstance();
        // The parsed map supplies "sex" and "age". When it is null, the buyer and age views stay
        // unchanged and patientInfo stays empty.
        Map certInfo = dictionaryOptions.parseIdCard(dataBean.getIDNumber());
        if (certInfo != null) {
            // Only the sex value "1" shows 男; any other value, including a missing one, shows 女.
            buyerInfoView.setText(dataBean.getBuyer() + "  " + ("1".equals(String.valueOf(certInfo.get("sex"))) ? "男" : "女"));
            ageView.setText((String) certInfo.get("age") + "岁");
            // 组装患者信息，传给预览页显示
            patientInfo = dataBean.getBuyer() + "  |  " + ("1".equals(String.valueOf(certInfo.get("sex"))) ? "男" : "女") + "  |  " + (String) certInfo.get("age") + "岁";
        }
        // Clearing first keeps the container's children aligned one-to-one with orderGoods when
        // the data is loaded again.
        drugContainer.removeAllViews();
        List<SupplePrescrInfoModel.DataBean.OrderGoodsBean> orderGoods = dataBean.getOrderGoods();
        if (orderGoods != null) {
            for (SupplePrescrInfoModel.DataBean.OrderGoodsBean orderGood : orderGoods) {
                View drugView = LayoutInflater.from(this).inflate(R.layout.layout_drug_item, drugContainer, false);
                TextView tvDrugName = drugView.findViewById(R.id.tv_goods_name);
                ShapeTextView tvDrugUsage = drugView.findViewById(R.id.tv_drug_usage);
                ShapeFrameLayout sflReduceUnitUsage = drugView.findViewById(R.id.sfl_reduce_unit_usage);
                ShapeTextView tvUnitUsage = drugView.findViewById(R.id.tv_unit_usage);
                ShapeFrameLayout sflAddUnitUsage = drugView.findViewById(R.id.sfl_add_unit_usage);
                ShapeTextView tvUsageUnit = drugView.findViewById(R.id.tv_usage_unit);
                ShapeTextView tvDrugRate = drugView.findViewById(R.id.tv_drug_rate);
                TextView tvDrugCount = drugView.findViewById(R.id.tv_drug_count);
                tvDrugName.setText(StringUtils.nullToEmpty(orderGood.getGoodsName()));
                tvDrugCount.setText(String.valueOf(orderGood.getGoodsNum()));
                // 用量输入
                tvUnitUsage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps closer together than 500 ms are ignored; every handler on the row
                        // uses the same guard.
                        if (!ClickUtils.isValidClick(500))
                            return;
                        if (updateNumPop == null) {
                            updateNumPop = new UpdateNumPop(WestPrescrEditActivity.this);
                        }
                        // The popup is shared by every row, so its listener is replaced on each
                        // open to point at this row's amount view.
                        updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                            @Override
                            public void onConfirm(String num) {
                                // intValue drops the fraction, so "2.7" becomes 2 and "0.5"
                                // becomes 0, which is rejected below.
                                int iNum = new BigDecimal(num).intValue();
                                if (iNum < 1) {
                                    showShortToast("请输入正确的数量");
                                    return;
                                }
                                tvUnitUsage.setText(String.valueOf(iNum));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                        updateNumPop.setInputText(tvUnitUsage.getText().toString());
                        updateNumPop.setOutSideDismiss(false).showPopupWindow();
                        KeyboardUtils.showSoftInput(WestPrescrEditActivity.this);
                    }
                });
                // 减少单次用药量
                sflReduceUnitUsage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isValidClick(500))
                            return;
                        // An empty amount is first set to 1 rather than decremented.
                        if (StringUtils.isEmpty(tvUnitUsage.getText().toString())) {
                            tvUnitUsage.setText("1");
                        } else {
                            // An amount of 1 or lower stops here with a hint; otherwise "3"
                            // becomes "2".
                            if (new BigDecimal(tvUnitUsage.getText().toString()).intValue() <= 1) {
                                showShortToast("每次用量最低值为1");
                                return;
                            }
                            tvUnitUsage.setText(new BigDecimal(tvUnitUsage.getText().toString()).subtract( new BigDecimal("1")).toPlainString());
                        }
                    }
                });
                // 增加单次用药量
                sflAddUnitUsage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isValidClick(500))
                            return;
                        if (StringUtils.isEmpty(tvUnitUsage.getText().toString())) {
                            tvUnitUsage.setText("1");
                        } else {
                            // There is no upper bound; "3" becomes "4".
                            tvUnitUsage.setText( new BigDecimal(tvUnitUsage.getText().toString()).add(new BigDecimal("1")).toPlainString());
                        }
                    }
                });
                // 频率
                tvDrugUsage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isValidClick(500))
                            return;
                        KeyboardUtils.hideSoftInput(WestPrescrEditActivity.this);
                        // One attribute popup serves the frequency, unit and usage pickers. Its
                        // items and callback are swapped on every open so that a selection lands
                        // in the view that was tapped.
                        if (attributePop == null) {
                            attributePop = new OpenPrescrAttributePop(WestPrescrEditActivity.this, DictionaryOptions.getInstance().getFrequencies());
                        } else {
                            attributePop.setItems(DictionaryOptions.getInstance().getFrequencies());
                        }
                        attributePop.setCallback(new OpenPrescrAttributePop.AttributeSelectCallback() {
                            @Override
                            public void onSelect(String content) {
                                tvDrugUsage.setText(StringUtils.nullToEmpty(content));
                            }
                        });
                        attributePop.showPopupWindow();
                    }
                });
                // 用量单位
                tvUsageUnit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isValidClick(500))
                            return;
                        KeyboardUtils.hideSoftInput(WestPrescrEditActivity.this);
                        if (attributePop == null) {
                            attributePop = new OpenPrescrAttributePop(WestPrescrEditActivity.this, DictionaryOptions.getInstance().getDrugUnits());
                        } else {
                            attributePop.setItems(DictionaryOptions.getInstance().getDrugUnits());
                        }
                        attributePop.setCallback(new OpenPrescrAttributePop.AttributeSelectCallback() {
                            @Override
                            public void onSelect(String content) {
                                tvUsageUnit.setText(StringUtils.nullToEmpty(content));
                            }
                        });
                        attributePop.showPopupWindow();
                    }
                });
                // 用法
                tvDrugRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isValidClick(500))
                            return;
                        KeyboardUtils.hideSoftInput(WestPrescrEditActivity.this);
                        if (attributePop == null) {
                            attributePop = new OpenPrescrAttributePop(WestPrescrEditActivity.this, DictionaryOptions.getInstance().getMedicationUsages());
                        } else {
                            attributePop.setItems(DictionaryOptions.getInstance().getMedicationUsages());
                        }
                        attributePop.setCallback(new OpenPrescrAttributePop.AttributeSelectCallback() {
                            @Override
                            public void onSelect(String content) {
                                tvDrugRate.setText(StringUtils.nullToEmpty(content));
                            }
                        });
                        attributePop.showPopupWindow();
                    }
                });
                drugContainer.addView(drugView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_west_prescr_edit;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The saver is created on first use and then reused. Its start callback shows the wait
        // dialog, and a failure hides it; a successful save leads to the upload, which hides it.
        if (signatureHelper == null)
            signatureHelper = new BitmapSaver();
        signatureHelper.saveBitmap(this, false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }

            @Override
            public void onSaved() {
                uploadSignature();
            }

            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }
        });
    }

    public final void uploadSignature() {
        // Uploads the file just written to signaturePath; the "3" argument is passed through
        // unchanged.
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onResult(FileUploadModel data, String errorInfo) {
                hideWaitDialog();
                showShortToast(errorInfo);
            }

            @Override
            public void onSuccess(FileUploadModel data) {
                hideWaitDialog();
                FileUploadModel.DataBean fileData = data.getData();
                if (fileData == null) {
                    showShortToast("图片上传失败，请重新上传");
                } else {
                    showShortToast("上传成功");
                    // Stores the returned accessory id and URL on the user record and persists it
                    // by its id, which lets submitPrescr's signature check pass.
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(fileData.getAccessoryId());
                        userInfo.setAccessoryUrl1(fileData.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees each popup that was created, so that listeners holding row views or this activity
        // are released.
        if (handWritePop != null)
            handWritePop.release();
        if (updateNumPop != null) {
            updateNumPop.releaseListener();
            updateNumPop.onDestroy();
        }
        if (attributePop != null) {
            attributePop.clearCallback();
            attributePop = null;
        }
    }
}
