/*
 * Shows the trace-code detail for one settlement and lets the user complete and submit it. The
 * settlement id comes from the launching Intent in initData, loadTracDetail fetches the detail,
 * and renderDetail rebuilds two lists. Items of type 101 or 103 get an editable row with code
 * slots or an accessory image, while types 102, 201 and 301 get a read-only name row. Row buttons
 * either turn a row into scan slots, whose rescan taps open one of two scanner screens, or start a
 * photo upload whose result comes back through onUploaded. Scan and upload results are written
 * both into the row views and into the shared detailData beans. submitTraceCodes first checks the
 * row views and then builds its request only from those beans.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;

import api.ResultCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.model.TracDetailModel;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MediaPickHelper.UploadCallback so that photo uploads started by startUpload report
 * back to onUploaded on this activity.
 */
public class TracDetailActivity extends BaseActivity implements MediaPickHelper.UploadCallback {
    public TextView warningText;
    public LinearLayout feeListLayout;
    public LinearLayout otherListLayout;
    public ShapeTextView submitButton;
    /**
     * Settlement id read from the Intent extra setl_id in initData; it is sent with the detail
     * request and copied into every submitted node. The empty start value is replaced by whatever
     * the extra holds.
     */
    public String setlId= "";
    /**
     * Last detail passed to renderDetail; submit builds its payload from this object's fee beans,
     * which the row listeners and upload callback change in place.
     */
    public TracDetailModel.DataBean detailData;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout cmAccessoryLayout;
    public ImageView cmAccessoryImage;
    public LinearLayout mdAccessoryLayout;
    public ImageView mdAccessoryImage;
    public LinearLayout cmpAccessoryLayout;
    public ImageView cmpAccessoryImage;
    /**
     * Created on the first startUpload call and reused for every later upload.
     */
    public MediaPickHelper photoPicker;
    /**
     * Row view and fee bean chosen by the last upload-image tap, both updated by
     * applyUploadResult. They are not cleared after use, so they keep pointing at that row until
     * another upload button is tapped.
     */
    public View pendingItemView;
    public TracDetailModel.DataBean.FeedetailBean pendingFeeDetail;



    @Override
    public int getLayoutId() {
        return 2131427566;
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }



    @Override
    public void onUploaded(String type, String id, String url, int width, int height) {
        // Only upload type "1" is acted on, which is the type the row upload buttons pass to
        // startUpload; results of any other type are dropped here.
        switch (type) {
            case "1":
                applyUploadResult(id,url,width,height);
                break;
        }
    }

    public void startUpload(String uploadType,String opType){
        // The helper is built once with this activity as both host and upload callback, then
        // reused for later uploads.
        if (photoPicker == null) {
            photoPicker = new MediaPickHelper();
            photoPicker.initDefault(this,true, this);
        }
        photoPicker.takeTypedPhoto(uploadType,opType);
    }

    /**
     * Works in two passes: it first checks the row views and stops with a tip dialog at the first
     * incomplete row, then walks the fee beans in detailData to build a JSON array and sends it.
     * Nothing happens when detailData or its fee list is null.
     */
    public final void submitTraceCodes() {
        if (detailData == null || detailData.getFeedetail() == null) {
            return;
        }
        if (feeListLayout != null) {
            // tag "1": the item was switched to trace code entry, tag "2": the item holds an uploaded image
            for(int j=0;j<feeListLayout.getChildCount();j++){
                View itemView = feeListLayout.getChildAt(j);
                TextView itemName = itemView.findViewById(R.id.tv_fee_name);
                Object tag =  itemView.getTag();
                // A row switched to scan entry fails as soon as any of its code slots still shows
                // empty text, for example one of three slots never scanned. Rows with no tag, as
                // renderDetail leaves every row, are not checked.
                if("1".equals(String.valueOf(tag))){
                    LinearLayout tracLayout = itemView.findViewById(R.id.ll_trac);
                    for(int k=0;k<tracLayout.getChildCount();k++){
                        View childView = tracLayout.getChildAt(k);
                        TextView tracText = childView.findViewById(R.id.tv_trac_code);
                        if(StringUtils.isEmpty(tracText.getText().toString())){
                            showTipDialog(itemName.getText().toString()+"中有追溯码未上传,请上传!");
                            return;
                        }
                    }
                }else if("2".equals(String.valueOf(tag))){
                    // applyUploadResult stores the uploaded accessory id in the image's tag_1; a
                    // null or empty value there means this row's upload never finished.
                    ImageView accessoryImage = itemView.findViewById(R.id.iv);
                    if (accessoryImage.getTag(R.id.tag_1) == null
                            || StringUtils.isEmpty(String.valueOf(accessoryImage.getTag(R.id.tag_1)))) {
                        showTipDialog(itemName.getText().toString()+"中有图片未上传,请上传!");
                        return;
                    }
                }
            }
        }
        // The payload comes from the beans, not the views, so it carries what the scanner
        // callbacks and the upload callback wrote into them.
        List<TracDetailModel.DataBean.FeedetailBean> feedetail = detailData.getFeedetail();
        JSONArray feedetailArray = new JSONArray();
        for (TracDetailModel.DataBean.FeedetailBean x : feedetail) {
            String itemType = StringUtils.nullToEmpty(x.getItemType());
            switch (itemType) {
                // For types 101 and 103 an empty accessory URL means codes are sent: one node per
                // trace-code bean, each with its code and an empty accessory id. An item with two
                // beans gives two nodes; one with a null code list gives none.
                case "101":
                case "103":
                    if(StringUtils.isEmpty(x.getNoTracAccessoryUrl())){
                        if (x.getTracCode() != null) {
                            for (TracDetailModel.DataBean.FeedetailBean.TracCodeBean code : x.getTracCode()) {
                                JSONObject node = new JSONObject();
                                node.put("setl_id", setlId);
                                node.put("drug_trac_codg", StringUtils.nullToEmpty(code.getDrug_trac_codg()));
                                node.put("medins_list_codg", StringUtils.nullToEmpty(x.getMedins_list_codg()));
                                node.put("MICComparisonItemId", StringUtils.nullToEmpty(x.getMICComparisonItemId()));
                                node.put("noTracAccessoryId", "");
                                feedetailArray.add(node);
                            }
                        }
                    } else{
                        // With an accessory URL present the item is sent as one node carrying the
                        // accessory id and an empty code, whatever trace-code beans it holds.
                        JSONObject node = new JSONObject();
                        node.put("setl_id", setlId);
                        node.put("drug_trac_codg", "");
                        node.put("medins_list_codg", StringUtils.nullToEmpty(x.getMedins_list_codg()));
                        node.put("MICComparisonItemId", StringUtils.nullToEmpty(x.getMICComparisonItemId()));
                        node.put("noTracAccessoryId", StringUtils.nullToEmpty(x.getNoTracAccessoryId()));
                        feedetailArray.add(node);
                    }
                    break;
                // Types 102, 201 and 301 each produce exactly one node, with an empty code and
                // whatever accessory id the bean holds.
                case "102":
                case "201":
                case "301":
                    JSONObject node = new JSONObject();
                    node.put("setl_id", setlId);
                    node.put("drug_trac_codg", "");
                    node.put("medins_list_codg", StringUtils.nullToEmpty(x.getMedins_list_codg()));
                    node.put("MICComparisonItemId", StringUtils.nullToEmpty(x.getMICComparisonItemId()));
                    node.put("noTracAccessoryId", StringUtils.nullToEmpty(x.getNoTracAccessoryId()));
                    feedetailArray.add(node);
                    break;
                // Any other item type adds nothing to the payload.
                default:
            }
        }
        // onResult hides this dialog; onSuccess does not hide it itself but calls loadTracDetail,
        // whose callbacks hide it.
        showWaitDialog();
        BaseModel.sendUpdateTraceabilityCodeRequest(TAG, feedetailArray.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                showShortToast("提交成功！");
                // The reload rebuilds every row from the server data, which drops all row tags and
                // local slot views; RESULT_OK is then set for the launching screen.
                loadTracDetail();
                setResult(Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void customClick(View v) {
        // Handles the clicks registered in initEvent: each header image opens a preview only when
        // detailData has a non-empty URL for it, and the submit button runs submitTraceCodes.
        super.customClick(v);
        switch (v.getId()) {
            case R.id.iv_cm_accessory:
                if (detailData != null && !StringUtils.isEmpty(detailData.getCmAccessoryUrl())) {
                    previewImage(cmAccessoryImage,detailData.getCmAccessoryUrl());
                }
                break;
            case R.id.iv_md_accessory:
                if (detailData != null && !StringUtils.isEmpty(detailData.getMdAccessoryUrl())) {
                    previewImage(mdAccessoryImage,detailData.getMdAccessoryUrl());
                }
                break;
            case R.id.iv_cmp_accessory:
                if (detailData != null && !StringUtils.isEmpty(detailData.getCmpAccessoryUrl())) {
                    previewImage(cmpAccessoryImage,detailData.getCmpAccessoryUrl());
                }
                break;
            case R.id.btn_submit:
                submitTraceCodes();
                break;
            default:
        }

    }

    /**
     * Switches the pending row to image mode: hides both buttons and the code slots, shows the
     * image, marks the row with tag "2" so submit checks the image, and copies id and url into the
     * pending bean. Without a pending row it only shows a toast and changes nothing.
     */
    public final void applyUploadResult(String id,String url,int width,int height) {
        if (pendingItemView == null) {
            showShortToast("数据有误，请重新拍照");
            return;
        }
        ShapeTextView scanCodeBtn = pendingItemView.findViewById(R.id.btn_scan_code);
        ShapeTextView uploadImageBtn = pendingItemView.findViewById(R.id.btn_upload_image);
        LinearLayout tracLayout = pendingItemView.findViewById(R.id.ll_trac);
        ImageView accessoryImage = pendingItemView.findViewById(R.id.iv);
        scanCodeBtn.setVisibility(View.GONE);
        uploadImageBtn.setVisibility(View.GONE);
        tracLayout.setVisibility(View.GONE);
        accessoryImage.setVisibility(View.VISIBLE);
        // tag_1 is the value submitTraceCodes checks, and tag_2 is the URL the row's image click
        // previews.
        accessoryImage.setTag(R.id.tag_1, id);
        accessoryImage.setTag(R.id.tag_2, url);
        ImageLoadUtils.load(url, accessoryImage);
        if(pendingItemView!=null){
            pendingItemView.setTag("2");
        }
        if (pendingFeeDetail != null) {
            // With the URL now set on the bean, submit sends this item as a single accessory node
            // instead of its trace codes.
            pendingFeeDetail.setNoTracAccessoryId(id);
            pendingFeeDetail.setNoTracAccessoryUrl(url);
        }
    }

    /**
     * Rebuilds both lists from scratch on each call, so a second render after a reload discards
     * row tags and any slot views not yet sent. A null argument leaves the screen and detailData
     * unchanged.
     */
    public final void renderDetail(TracDetailModel.DataBean data) {
        if (data == null) {
            return;
        }
        this.detailData = data;
        feeListLayout.removeAllViews();
        otherListLayout.removeAllViews();
        // Set to false when any rendered trace code has status "2"; after the loop it decides
        // whether warningText is shown.
        boolean allComplied = true;
        List<TracDetailModel.DataBean.FeedetailBean> feedetail = data.getFeedetail();
        if (feedetail != null) {
            for (TracDetailModel.DataBean.FeedetailBean x : feedetail) {
                String itemType = StringUtils.nullToEmpty(x.getItemType());
                switch (itemType) {
                    case "101":
                    case "103":
                        // Each 101/103 item gets its own inflated row; the views found below are
                        // captured by the click listeners set further down, so each listener acts
                        // on its own row.
                        View itemView = (LayoutInflater.from(this).inflate(2131427958, feeListLayout, false));
                        TextView itemName = itemView.findViewById(R.id.tv_fee_name);
                        TextView isSplit = itemView.findViewById(R.id.tv_is_split);
                        LinearLayout tracLayout = itemView.findViewById(R.id.ll_trac);
                        ImageView accessoryImage = itemView.findViewById(R.id.iv);
                        View divide = itemView.findViewById(R.id.divide);
                        LinearLayout btnLayout = itemView.findViewById(R.id.ll_btn);
                        ShapeTextView scanCodeBtn = itemView.findViewById(R.id.btn_scan_code);
                        ShapeTextView uploadImageBtn = itemView.findViewById(R.id.btn_upload_image);
                        // For the two listed status names, or tracStatus "1", the row shows no
                        // buttons or divider and cannot be changed; the same test hides the submit
                        // button after the loop.
                        if ("已召回".equals(detailData.getStatusName()) ||"召回成功".equals(detailData.getStatusName()) ||"1".equals(detailData.getTracStatus())) {
                            divide.setVisibility(View.GONE);
                            btnLayout.setVisibility(View.GONE);
                        } else {
                            divide.setVisibility(View.VISIBLE);
                            btnLayout.setVisibility(View.VISIBLE);
                            // With no accessory URL the row offers only the upload button; with
                            // one it offers only the scan button, which switches the row back to
                            // code entry.
                            if(StringUtils.isEmpty(x.getNoTracAccessoryUrl())){
                                scanCodeBtn.setVisibility(View.GONE);
                                uploadImageBtn.setVisibility(View.VISIBLE);
                            }else{
                                scanCodeBtn.setVisibility(View.VISIBLE);
                                uploadImageBtn.setVisibility(View.GONE);
                            }
                        }
                        itemName.setText("药品名称：" + StringUtils.defaultIfEmpty(x.getMedins_list_name(), "--"));
                        // Any split flag other than "0", null included, is shown with the second
                        // label.
                        isSplit.setText("拆零标识：" + ("0".equals(x.getTrdn_flag()) ? "否" : "是"));
                        // Without an accessory URL the row lists the server's trace codes;
                        // otherwise it shows the stored accessory image, keeping id and url in the
                        // same tags applyUploadResult uses.
                        if (StringUtils.isEmpty(x.getNoTracAccessoryUrl())) {
                            tracLayout.setVisibility(View.VISIBLE);
                            accessoryImage.setVisibility(View.GONE);
                            tracLayout.removeAllViews();
                            List<TracDetailModel.DataBean.FeedetailBean.TracCodeBean> codeList = x.getTracCode();
                            if (codeList != null) {
                                for (TracDetailModel.DataBean.FeedetailBean.TracCodeBean code : codeList) {
                                    View codeView = (LayoutInflater.from(this).inflate(2131427959, tracLayout, false));
                                    TextView tvCode = codeView.findViewById(R.id.tv_trac_code);
                                    TextView tvRescan = codeView.findViewById(R.id.tv_rescan);
                                    tvCode.setText(StringUtils.nullToEmpty(code.getDrug_trac_codg()));
                                    // Status "0" and "1" are drawn in the normal color without a
                                    // rescan link; status "2" is highlighted, gets a visible
                                    // rescan link and turns on the warning. Other statuses leave
                                    // the inflated defaults.
                                    switch (code.getStatus()){
                                        case "0":
                                            tvRescan.setVisibility(View.GONE);
                                            tvCode.setTextColor(getResources().getColor(R.color.color_333333));
                                            break;
                                        case "1":
                                            tvRescan.setVisibility(View.GONE);
                                            tvCode.setTextColor(getResources().getColor(R.color.color_333333));
                                            break;
                                        case "2":
                                            tvRescan.setVisibility(View.VISIBLE);
                                            tvCode.setTextColor(getResources().getColor(2131034257));
                                            allComplied = false;
                                            break;
                                        default:
                                    }
                                    // The listener is attached for every status, but only status
                                    // "2" rows show the link; a rescan writes into this same bean
                                    // and text view, so the payload picks it up.
                                    tvRescan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // AppConfig.useZbarScan decides which scanner
                                            // screen is used.
                                            if(AppConfig.useZbarScan){
                                                scanWithZbarScanner(code, tvCode);
                                            }else{
                                                scanWithHwScanner(code, tvCode);
                                            }
                                        }
                                    });
                                    tracLayout.addView(codeView);
                                }
                            }
                        } else {
                            tracLayout.setVisibility(View.GONE);
                            accessoryImage.setVisibility(View.VISIBLE);
                            accessoryImage.setTag(R.id.tag_1, x.getNoTracAccessoryId());
                            accessoryImage.setTag(R.id.tag_2, x.getNoTracAccessoryUrl());
                            ImageLoadUtils.load(x.getNoTracAccessoryUrl(), accessoryImage);
                        }
                        feeListLayout.addView(itemView);
                        // The preview reads tag_2 at click time, so after an upload it shows the
                        // new URL rather than the one rendered from the server.
                        accessoryImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                previewImage(accessoryImage, StringUtils.nullToEmpty(String.valueOf(accessoryImage.getTag(R.id.tag_2))));
                            }
                        });
                        scanCodeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tag "1" makes submit require every code slot in this row to be
                                // filled before anything is sent.
                                itemView.setTag("1");
                                // Slots are built only while the item still has an accessory URL;
                                // that URL is cleared at the end of this click.
                                if(!StringUtils.isEmpty(x.getNoTracAccessoryUrl())){
                                    tracLayout.setVisibility(View.VISIBLE);
                                    accessoryImage.setVisibility(View.GONE);
                                    tracLayout.removeAllViews();
                                    // Row count for a switched item: when the split flag is "0"
                                    // one row per unit in cnt, otherwise a single row. For
                                    // example, cnt "3" with flag "0" gives 3 rows, any other flag
                                    // gives 1, and an empty cnt gives 0. New beans are appended to
                                    // the item's existing code list (a new one when it has none), so
                                    // the payload sends whatever that list then holds.
                                    int num = "0".equals(x.getTrdn_flag()) ? Integer.valueOf(StringUtils.defaultIfEmpty(x.getCnt(), "0")) : 1;
                                    if (x.getTracCode() == null) {
                                        x.setTracCode(new ArrayList<>());
                                    }
                                    for (int i = 0; i < num; i++) {
                                        // Each slot owns a fresh empty bean; a successful scan
                                        // later fills its code and sets status "0", and submit
                                        // sends it even if still empty only when validation has
                                        // been passed.
                                        TracDetailModel.DataBean.FeedetailBean.TracCodeBean traceCode = new TracDetailModel.DataBean.FeedetailBean.TracCodeBean();
                                        x.getTracCode().add(traceCode);
                                        View codeView = (LayoutInflater.from(TracDetailActivity.this).inflate(2131427959, tracLayout, false));
                                        TextView tvCode = codeView.findViewById(R.id.tv_trac_code);
                                        TextView tvRescan = codeView.findViewById(R.id.tv_rescan);
                                        // New slots always show the rescan link, since it is the
                                        // only way to fill them.
                                        tvRescan.setVisibility(View.VISIBLE);
                                        tvRescan.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // AppConfig.useZbarScan decides which scanner
                                                // screen is used.
                                                if(AppConfig.useZbarScan){
                                                    scanWithZbarScanner(traceCode, tvCode);
                                                }else{
                                                    scanWithHwScanner(traceCode, tvCode);
                                                }
                                            }
                                        });
                                        tracLayout.addView(codeView);
                                    }
                                }
                                // Both buttons stay hidden for this row until a later render
                                // rebuilds it.
                                scanCodeBtn.setVisibility(View.GONE);
                                uploadImageBtn.setVisibility(View.GONE);
                                // The warning is shown here whatever the rendered statuses were,
                                // once the user switches a row to code entry.
                                warningText.setVisibility(View.VISIBLE);
                                warningText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                                // Clearing the accessory fields makes submit send this item's
                                // trace codes rather than the image.
                                x.setNoTracAccessoryId("");
                                x.setNoTracAccessoryUrl("");
                            }
                        });
                        uploadImageBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row and its bean are remembered before the picker opens so
                                // applyUploadResult can update them when the upload result
                                // arrives.
                                pendingItemView = itemView;
                                pendingFeeDetail = x;
                                startUpload("1","39");
                            }
                        });
                        break;
                    case "102":
                    case "201":
                    case "301":
                        // Types 102, 201 and 301 only get a name row in the second list, with no
                        // controls; submit still sends one node for each of them.
                        View feeView = (LayoutInflater.from(this).inflate(2131427844, otherListLayout, false));
                        TextView feeName = feeView.findViewById(R.id.tv_fee_name);
                        feeName.setText("药品名称：" + StringUtils.defaultIfEmpty(x.getMedins_list_name(), "--"));
                        otherListLayout.addView(feeView);
                        break;
                    default:
                }
            }
            if (allComplied) {
                warningText.setVisibility(View.GONE);
            } else {
                warningText.setVisibility(View.VISIBLE);
            }
            // Same locked-state test as each row: when it holds, nothing on the screen offers a
            // way to submit.
            if ("已召回".equals(detailData.getStatusName()) || "召回成功".equals(detailData.getStatusName()) || "1".equals(detailData.getTracStatus())) {
                submitButton.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
            }
        }
        // Each header image is shown only when its URL is non-empty; these layouts are never set
        // back to hidden here, so one shown by an earlier render stays visible.
        if (!StringUtils.isEmpty(data.getCmAccessoryUrl())) {
            cmAccessoryLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.load(data.getCmAccessoryUrl(), cmAccessoryImage);
        }
        if (!StringUtils.isEmpty(data.getMdAccessoryUrl())) {
            mdAccessoryLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.load(data.getMdAccessoryUrl(), mdAccessoryImage);
        }
        if (!StringUtils.isEmpty(data.getCmpAccessoryUrl())) {
            cmpAccessoryLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.load(data.getCmpAccessoryUrl(), cmpAccessoryImage);
        }
    }

    /**
     * Opens a single-image viewer from the tapped view, at position 0, with the given URL treated
     * as an image.
     */
    public void previewImage(ImageView v, String url) {
        OpenImage.with(this)
                .setClickImageView(v)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * On RESULT_OK a valid result is written to both the text view and the bean, and status "0"
     * marks it as fine so it draws in the normal color; an invalid one shows a toast and leaves
     * both unchanged. A 25-character result is kept, a 19-character one is rejected, and other
     * result codes do nothing.
     */
    public void scanWithZbarScanner(TracDetailModel.DataBean.FeedetailBean.TracCodeBean traceCode, TextView tvCode) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    // only codes of 20 to 30 characters are accepted
                    if (!StringUtils.isEmpty(result) && result.length() >= 20 && result.length() <= 30) {
                        tvCode.setText(StringUtils.nullToEmpty(result));
                        traceCode.setDrug_trac_codg(result);
                        traceCode.setStatus("0");
                        tvCode.setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }

    /**
     * Same handling as scanWithZbarScanner, but it launches HwScanActivity through the class-based
     * overload; both write the same bean and view passed in by the row.
     */
    public void scanWithHwScanner(TracDetailModel.DataBean.FeedetailBean.TracCodeBean traceCode, TextView tvCode) {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    // only codes of 20 to 30 characters are accepted
                    if (!StringUtils.isEmpty(result) && result.length() >= 20 && result.length() <= 30) {
                        tvCode.setText(StringUtils.nullToEmpty(result));
                        traceCode.setDrug_trac_codg(result);
                        traceCode.setStatus("0");
                        tvCode.setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // setlId is read first because loadTracDetail sends it with the request.
        setlId = getIntent().getStringExtra("setl_id");
        super.initData();
        // The dialog is hidden by whichever callback of loadTracDetail runs.
        showWaitDialog();
        loadTracDetail();
    }

    @Override
    public void initEvent() {
        // Uses the views bound in initView; all four clicks are routed to customClick through this
        // activity.
        super.initEvent();
        cmAccessoryImage.setOnClickListener(this);
        mdAccessoryImage.setOnClickListener(this);
        cmpAccessoryImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Binds the fields used by the other methods; the three accessory layouts keep their
        // inflated visibility until renderDetail finds URLs for them.
        super.initView();
        titleText = findViewById(R.id.tv_title);
        warningText = findViewById(R.id.tv_warning);
        feeListLayout = findViewById(R.id.ll_fee_list);
        submitButton = findViewById(R.id.btn_submit);
        subtitleText = findViewById(R.id.tv_subtitle);
        otherListLayout = findViewById(R.id.ll_fee_list_other);
        cmAccessoryLayout = findViewById(R.id.ll_cm_accessory);
        cmAccessoryImage = findViewById(R.id.iv_cm_accessory);
        mdAccessoryLayout = findViewById(R.id.ll_md_accessory);
        mdAccessoryImage = findViewById(R.id.iv_md_accessory);
        cmpAccessoryLayout = findViewById(R.id.ll_cmp_accessory);
        cmpAccessoryImage = findViewById(R.id.iv_cmp_accessory);
    }

    public final void loadTracDetail() {
        // Fetches the detail for setlId; onSuccess hides the dialog and renders data.getData(),
        // and onResult hides it and shows errorMsg. Both callers show the wait dialog before
        // calling this.
        TracDetailModel.sendTracDetailModelRequest(TAG, setlId, new ResultCallback<TracDetailModel>() {
            @Override
            public void onResult(TracDetailModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(TracDetailModel data) {
                hideWaitDialog();
                renderDetail(data.getData());
            }
        });
    }
}
