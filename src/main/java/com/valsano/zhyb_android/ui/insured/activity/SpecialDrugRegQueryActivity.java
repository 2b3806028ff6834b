/*
 * Shows one special-drug filing in detail. initView binds the views. initData reads the filing id
 * from the intent, builds four three-column picture grids and requests the detail. The reply flows
 * through showDetail into the text fields, the picture adapters, one inflated row per drug and
 * finally updateStatus. updateStatus writes the action button's label, and customClick later reads
 * that same label to choose between re-registering and revoking, so the two places must use
 * identical strings. Both actions report back by setting RESULT_OK with the filing id through
 * setRefreshResult, so the opening screen can refresh.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import api.ResultCallback;

import app.dialog.CustomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.adapter.SpecialDrugRegQueryPicAdapter;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

/**
 * 功能：特药待遇备案详情页。
 * 展示详情信息、资料图片、审核状态，
 * 以及“重新备案”或“撤销”按钮。
 */
public class SpecialDrugRegQueryActivity extends BaseActivity {
    public TextView nameText;
    public TextView phoneText;
    public TextView idCardText;
    public TextView admdvsText;
    public LinearLayout drugItemContainer;
    public CustomeRecyclerView applicationPicList;
    public CustomeRecyclerView prescriptionPicList;
    public CustomeRecyclerView diagnosisPicList;
    public CustomeRecyclerView casePicList;
    public TextView statusText;
    public TextView reasonText;
    public ShapeTextView actionButton;
    public SpecialDrugRegQueryPicAdapter applicationPicAdapter;
    public SpecialDrugRegQueryPicAdapter prescriptionPicAdapter;
    public SpecialDrugRegQueryPicAdapter diagnosisPicAdapter;
    public SpecialDrugRegQueryPicAdapter casePicAdapter;

    public String filingId; // 备案ID
    /**
     * Null until the first successful load reaches showDetail; customClick checks it before
     * revoking.
     */
    public SpecialDrugDetailModel.DataBean detailData; // 当前备案详情
    /**
     * Created on first revoke tap and reused afterwards; onDestroy clears and drops it.
     */
    public CustomDialog confirmDialog; // 撤销确认弹窗

    /**
     * 启动重新备案页面，完成后若操作成功则刷新详情。
     */
    public void reRegister() {
        // The child screen receives the filing id under the same extra key this screen was started
        // with.
        Intent intent = new Intent(this, AgainSpecialDrugRegActivity.class);
        intent.putExtra("specialDrugFilingId", filingId);
        startActivityForResult(intent, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                // Any non-OK result, such as leaving the child screen with back, keeps the current
                // display and result untouched.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Marks this page's own result as OK before reloading, so the screen that opened
                // this page also learns the filing changed.
                finishWithRefresh(SpecialDrugRegQueryActivity.this);
                showWaitDialog();
                loadDetail();
            }
        });
    }

    /**
     * 设置返回结果，携带备案ID。
     */
    public final void setRefreshResult() {
        Intent data = new Intent();
        data.putExtra("specialDrugFilingId", filingId);
        // Only sets the result; the activity keeps running until something else finishes it.
        setResult(RESULT_OK, data);
    }

    /**
     * 根据接口返回的药品节点动态生成一项药品信息展示。
     */
    public void addDrugItem(String index, SpecialDrugDetailModel.DataBean.MedInsuDirListBean item) {
        // The container is passed as parent only for layout params with attachToRoot false; the
        // row is attached by the explicit addView at the end.
        View itemView = LayoutInflater.from(this).inflate(2131427705, drugItemContainer, false);
        TextView indexText = itemView.findViewById(R.id.tv_index);
        TextView hospitalName = itemView.findViewById(R.id.tv_hospital_name);
        TextView deptName = itemView.findViewById(R.id.tv_dept_name);
        TextView doctorName = itemView.findViewById(R.id.tv_doctor_name);
        TextView drugCode = itemView.findViewById(R.id.tv_drug_code);
        TextView drugName = itemView.findViewById(R.id.tv_drug_name);
        TextView drugAmount = itemView.findViewById(R.id.tv_drug_amount);
        TextView beginTime = itemView.findViewById(R.id.tv_begin_time);
        TextView endTime = itemView.findViewById(R.id.tv_end_time);
        // index is the 1-based position supplied by showDetail, so the first drug reads 药品1.
        indexText.setText("药品" + index);
        hospitalName.setText("机构名称：" + StringUtils.defaultIfEmpty(item.getFixmedins_name(), "--"));
        deptName.setText("科室名称：" + StringUtils.defaultIfEmpty(item.getHosp_dept_name(), "--"));
        doctorName.setText("医师名称：" + StringUtils.defaultIfEmpty(item.getDr_name(), "--"));
        drugCode.setText("药品代码：" + StringUtils.defaultIfEmpty(item.getMIC_Code(), "--"));
        drugName.setText("注册名称：" + StringUtils.defaultIfEmpty(item.getItemName(), "--"));
        // Count and unit are joined directly, e.g. count "2" with unit "盒" gives 药品数量：2盒.
        drugAmount.setText("药品数量：" + StringUtils.defaultIfEmpty(item.getCnt(), "--") + item.getCnt_prcunt());
        beginTime.setText("开始时间：" + StringUtils.defaultIfEmpty(item.getBegintime(), "--"));
        endTime.setText("结束时间：" + StringUtils.defaultIfEmpty(item.getEndtime(), "--"));
        drugItemContainer.addView(itemView);
    }

    /**
     * 弹出撤销确认框，确认后提交撤销请求。
     */
    public final void confirmRevoke(String idCardNo, String filingId) {
        // Lazy creation means repeated taps reuse one dialog instance.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(this, "提示", "是否确认撤销特药备案?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
                // 取消不做处理
            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                // A null id-card number is sent as an empty string, while the filing id is passed
                // unchanged.
                BaseModel.sendRevokeSpecialDrugRequest(TAG, StringUtils.nullToEmpty(idCardNo), filingId, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        // On the failure path the message goes to a tip dialog and the page stays
                        // open.
                        showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast(result.getMsg());
                        // Sets RESULT_OK first, so the list screen sees the revoke once goFinish
                        // closes this page.
                        finishWithRefresh(SpecialDrugRegQueryActivity.this);
                        goFinish();
                    }
                });
            }
        });
    }

    /**
     * 将详情信息填充到基础信息、图片及药品列表中。
     */
    public void showDetail(@Nullable SpecialDrugDetailModel.DataBean data) {
        // A null payload leaves whatever is already on screen, including detailData, unchanged.
        if (data == null) {
            return;
        }
        detailData = data;
        nameText.setText("备案姓名：" + StringUtils.defaultIfEmpty(data.getName(), "--"));
        phoneText.setText("联系电话：" + StringUtils.defaultIfEmpty(data.getPhone(), "--"));
        idCardText.setText("身份证号：" + StringUtils.defaultIfEmpty(data.getId_card_no(), "--"));
        admdvsText.setText("参保区划：" + StringUtils.defaultIfEmpty(data.getAdmdvsName(), "--"));
        applicationPicAdapter.setNewData(data.getApplicationFormAccessoryUrl1());
        prescriptionPicAdapter.setNewData(data.getPrescriptionAccessoryUrl1());
        diagnosisPicAdapter.setNewData(data.getDiagnosisAccessoryUrl1());
        casePicAdapter.setNewData(data.getCaseAccessoryUrl1());
        // Clearing first keeps a reload, such as the one after re-registration, from stacking a
        // second copy of every drug row.
        drugItemContainer.removeAllViews();
        List<SpecialDrugDetailModel.DataBean.MedInsuDirListBean> drugList = data.getMed_insu_dir_list();
        if (drugList != null) {
            for (int i = 0; i < drugList.size(); i++) {
                // Rows are numbered from 1, so a list of three drugs yields rows labelled 1, 2 and
                // 3.
                addDrugItem(String.valueOf(i + 1), drugList.get(i));
            }
        }
        updateStatus(data);
    }

    /**
     * 根据备案状态调整标题样式、原因区域以及操作按钮。
     */
    public void updateStatus(SpecialDrugDetailModel.DataBean data) {
        // Status codes: "1" and "4" mean under review with a revoke option, "2" success, "3"
        // failure with a re-register option, "5" revoked.
        String filingStatus = data.getFilingStatus();
        switch (filingStatus) {
            case "1":
            case "4":
                statusText.setText("备案审核中！");
                statusText.setTextColor(getResources().getColor(2131034188));
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText("需要1-3个工作日，辛苦等待！");

                // The label set here is exactly what customClick matches to start a revoke.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("撤销");
                break;
            case "2":
                statusText.setText("备案成功！");
                statusText.setTextColor(getResources().getColor(2131034197));
                reasonText.setVisibility(View.GONE);

                actionButton.setVisibility(View.GONE);
                break;
            case "3":
                statusText.setText("备案失败！");
                statusText.setTextColor(getResources().getColor(2131034257));
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText("失败原因:" + StringUtils.defaultIfEmpty(data.getReviewComments(), "--"));

                actionButton.setVisibility(View.VISIBLE);
                // The label set here is exactly what customClick matches to start re-registration.
                actionButton.setText("重新备案");
                break;
            case "5":
                statusText.setText("撤销成功！");
                statusText.setTextColor(getResources().getColor(2131034197));
                reasonText.setVisibility(View.GONE);

                actionButton.setVisibility(View.GONE);
                break;
            // Any other code leaves the status text, reason and button as they were before this
            // call.
            default:
                break;
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Only the action button is handled here; every other click stops after the base handling.
        if (v.getId() != R.id.sb_action) {
            return;
        }
        // The button has no separate mode field, so its current label, e.g. 撤销, decides which
        // action runs.
        String text = ((TextView) v).getText().toString();
        switch (text) {
            case "重新备案":
                reRegister();
                break;
            case "撤销":
                if (detailData == null) {
                    return;
                }
                // Revocation uses the id-card number and filing id from the loaded detail, not the
                // filingId field read from the intent.
                confirmRevoke(detailData.getId_card_no(), detailData.getSpecialDrugFilingId());
                break;
        }
    }

    @Override
    public void initData() {
        // Read before anything else in this method so loadDetail at its end has the id to request.
        filingId = getIntent().getStringExtra("specialDrugFilingId");
        super.initData();
        applicationPicList.setHasFixedSize(true);
        // Each picture grid shows three images per row and scrolls vertically.
        applicationPicList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        applicationPicList.setAdapter(applicationPicAdapter = new SpecialDrugRegQueryPicAdapter());
        prescriptionPicList.setHasFixedSize(true);
        prescriptionPicList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        prescriptionPicList.setAdapter(prescriptionPicAdapter = new SpecialDrugRegQueryPicAdapter());
        diagnosisPicList.setHasFixedSize(true);
        diagnosisPicList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        diagnosisPicList.setAdapter(diagnosisPicAdapter = new SpecialDrugRegQueryPicAdapter());
        casePicList.setHasFixedSize(true);
        casePicList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        casePicList.setAdapter(casePicAdapter = new SpecialDrugRegQueryPicAdapter());
        // The spinner shown here is hidden by whichever loadDetail callback runs.
        showWaitDialog();
        loadDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The four adapters must already exist, so this relies on initData having run first.
        actionButton.setOnClickListener(this);
        setPicClickListener(applicationPicAdapter);
        setPicClickListener(prescriptionPicAdapter);
        setPicClickListener(diagnosisPicAdapter);
        setPicClickListener(casePicAdapter);
    }

    @Override
    public int getLayoutId() {
        return 2131427558;
    }

    @Override
    public void initView() {
        super.initView();
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        idCardText = findViewById(R.id.tv_idcard);
        admdvsText = findViewById(R.id.tv_admdvs);
        drugItemContainer = findViewById(R.id.ll_drug_item_container);
        applicationPicList = findViewById(R.id.rlv_application_pic);
        prescriptionPicList = findViewById(R.id.rlv_prescription_pic);
        diagnosisPicList = findViewById(R.id.rlv_diagnosis_pic);
        casePicList = findViewById(R.id.rlv_case_pic);
        statusText = findViewById(R.id.tv_status);
        reasonText = findViewById(R.id.tv_reason);
        actionButton = findViewById(R.id.sb_action);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drugItemContainer != null) {
            // Drops the inflated drug rows and the dialog reference when the page is destroyed.
            drugItemContainer.removeAllViews();
            drugItemContainer = null;
        }
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    public static void finishWithRefresh(SpecialDrugRegQueryActivity activity) {
        // Only records the OK result; closing is done separately, as confirmRevoke does with
        // goFinish.
        activity.setRefreshResult();
    }

    /**
     * 请求备案详情，加载后用于页面展示。
     */
    public void loadDetail() {
        // No spinner is shown here, so callers call showWaitDialog first, as initData and
        // reRegister do.
        SpecialDrugDetailModel.sendSpecialDrugDetailRequest(TAG, filingId, new ResultCallback<SpecialDrugDetailModel>() {
            @Override
            public void onResult(SpecialDrugDetailModel result, String msg) {
                hideWaitDialog();
                // The failure message is only toasted; the previous display is left as it was.
                showShortToast(msg);
            }

            @Override
            public void onSuccess(SpecialDrugDetailModel result) {
                hideWaitDialog();
                showDetail(result.getData());
            }
        });
    }

    /**
     * 为照片列表绑定点击事件，限制防抖并预览图片。
     */
    public final void setPicClickListener(SpecialDrugRegQueryPicAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                // Taps closer together than 500 ms are ignored, so a double tap cannot open two
                // previews.
                if (!ClickUtils.isNotFastClick(500)) {
                    return;
                }
                // The item comes from the adapter this listener was bound to, so each grid
                // previews its own pictures.
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean item = adapter.getItem(position);
                ImageView itemIv = view.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.iv);
                // Only the tapped image is handed to the viewer, so click position 0 is that
                // image. Its stored path is appended to a fixed base address, with a null path
                // becoming empty.
                OpenImage.with(SpecialDrugRegQueryActivity.this)
                        .setClickImageView(itemIv)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl("https://host.example/" + StringUtils.nullToEmpty(item.getAccessoryUrl()),
                                com.flyjingfish.openimagelib.enums.MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
            }
        });
    }
}
