/*
 * Shows one special-drug filing and lets the user revoke it. initView binds the views, and
 * initData reads the filing id from the intent, builds four three-column picture grids, then calls
 * loadDetail. On success, fillDetail fills the labels and grids and keeps the record in
 * drugDetail. Tapping the revoke button opens a confirm dialog; confirming sends a revoke request
 * built from drugDetail and the reason text, and on success the screen sets RESULT_OK and closes.
 * initEvent attaches listeners to adapters that initData creates, so it depends on initData having
 * run first.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.adapter.SpecialDrugRegQueryPicAdapter;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;

import api.ResultCallback;

import app.dialog.CustomDialog;
import com.flyjingfish.openimagelib.enums.MediaType;

/**
 * 特药撤案
 */
public class SpecialDrugUnRegActivity extends BaseActivity {
    /**
     * Label views bound in initView; fillDetail writes each one as a fixed Chinese label followed
     * by the value, or "--" when the value is empty.
     */
    public TextView serialNoText, nameText, phoneText, idCardNoText, admdvsNameText, fixmedinsCodeText,
            fixmedinsNameText, drCodeText, drNameText, drugNameText, unusedText1, unusedText2;
    /**
     * Four picture grids, each paired in initData with the adapter of the same role declared
     * below.
     */
    public CustomeRecyclerView applicationFormRecycler, prescriptionRecycler, diagnosisRecycler, caseRecycler;

    public ShapeEditText revokeReasonEdit;
    public ShapeTextView submitButton;

    /**
     * Filing id from the intent extra "specialDrugFilingId"; loadDetail sends it as the only key
     * of the detail request.
     */
    public String specialDrugFilingId;
    /**
     * Created on the first revoke tap, reused on later taps, and cleared in onDestroy.
     */
    public CustomDialog confirmDialog;
    /**
     * Set only by fillDetail with non-null data, so it stays null until a detail load succeeds;
     * the revoke confirmation does nothing while it is null.
     */
    public SpecialDrugDetailModel.DataBean drugDetail;
    public SpecialDrugRegQueryPicAdapter applicationFormAdapter, prescriptionAdapter, diagnosisAdapter, caseAdapter;

    /**
     * The dialog's first button ("取消") does nothing; only the second button ("确定") goes on to send
     * the revoke request.
     */
    public final void showRevokeDialog() {
        if (confirmDialog == null)
            confirmDialog = new CustomDialog();

        confirmDialog.showSimple(this, "提示", "是否确认撤销特药备案?",
                "取消", "确定", new CustomDialog.DialogClickListener() {

                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // Guards against confirming before the detail has loaded, because the
                        // request needs the ID card number from drugDetail.
                        if (drugDetail == null) return;
                        showWaitDialog();
                        // The revoke request is keyed by the loaded record's ID card number
                        // together with the reason typed by the user, each passed through
                        // nullToEmpty.
                        BaseModel.sendRevokeSpecialDrugRequest(TAG, StringUtils.nullToEmpty(drugDetail.getId_card_no()), StringUtils.nullToEmpty(revokeReasonEdit.getText().toString()), new ResultCallback<BaseModel>() {
                            // On this callback the wait dialog is dismissed and the returned
                            // message is shown; the screen stays open so the user can try again.
                            @Override
                            public void onResult(BaseModel result, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseModel result) {

                                hideWaitDialog();
                                showShortToast(result.getMsg());

                                // Set before closing so a caller that started this screen for a
                                // result can tell that the revoke went through.
                                setResult(RESULT_OK);
                                goFinish();
                            }
                        });
                    }
                });
    }

    /**
     * A null record is ignored and leaves drugDetail unchanged. Otherwise each label gets its
     * value or "--", and each picture grid's data is replaced with the matching attachment list.
     */
    public void fillDetail(SpecialDrugDetailModel.DataBean dataBean) {
        if (dataBean == null) return;
        // Stored before the views are filled so the revoke confirmation can read the ID card
        // number.
        drugDetail = dataBean;

        // 待遇申报明细流水号
        serialNoText.setText("待遇申报明细流水号：" + StringUtils.defaultIfEmpty("", "--"));
        // 备案姓名
        nameText.setText("备案姓名：" + StringUtils.defaultIfEmpty(dataBean.getName(), "--"));
        // 联系电话
        phoneText.setText("联系电话：" + StringUtils.defaultIfEmpty(dataBean.getPhone(), "--"));
        // 身份证号
        idCardNoText.setText("身份证号：" + StringUtils.defaultIfEmpty(dataBean.getId_card_no(), "--"));
        // 参保区划
        admdvsNameText.setText("参保区划：" + StringUtils.defaultIfEmpty(dataBean.getAdmdvsName(), "--"));
        // 机构编码
        fixmedinsCodeText.setText("机构编码：" + StringUtils.defaultIfEmpty(dataBean.getFixmedins_code(), "--"));
        // 机构名称
        fixmedinsNameText.setText("机构名称：" + StringUtils.defaultIfEmpty(dataBean.getFixmedins_name(), "--"));
        // 医师编码
        drCodeText.setText("医师编码：" + StringUtils.defaultIfEmpty(dataBean.getDr_code(), "--"));
        // 医师名称
        drNameText.setText("医师名称：" + StringUtils.defaultIfEmpty(dataBean.getDr_name(), "--"));
        // 药品名称
        drugNameText.setText("药品名称：" + StringUtils.defaultIfEmpty(dataBean.getItemName(), "--"));
        // 特药备案申请表
        applicationFormAdapter.setNewData(dataBean.getApplicationFormAccessoryUrl1());
        // 处方笺
        prescriptionAdapter.setNewData(dataBean.getPrescriptionAccessoryUrl1());
        // 诊断证明书
        diagnosisAdapter.setNewData(dataBean.getDiagnosisAccessoryUrl1());
        // 病历资料
        caseAdapter.setNewData(dataBean.getCaseAccessoryUrl1());

    }

    /**
     * super runs first; only the view with id stv_revoke is handled here, and it opens the confirm
     * dialog.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.stv_revoke) {
            showRevokeDialog();
        }
    }


    @Override
    public void initData() {
        // Read before the grids are set up so that loadDetail, at the end of this method, has the
        // id.
        specialDrugFilingId = getIntent().getStringExtra("specialDrugFilingId");
        super.initData();

        // 特药备案申请表
        applicationFormRecycler.setHasFixedSize(true);
        // Vertical grid of three columns per row; the other three grids use the same layout.
        applicationFormRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // The adapters are created here, not in initView, and setPicClickListener in initEvent
        // needs them to exist.
        applicationFormAdapter = new SpecialDrugRegQueryPicAdapter();
        applicationFormRecycler.setAdapter(applicationFormAdapter);

        // 处方笺
        prescriptionRecycler.setHasFixedSize(true);
        prescriptionRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        prescriptionAdapter = new SpecialDrugRegQueryPicAdapter();
        prescriptionRecycler.setAdapter(prescriptionAdapter);

        // 诊断证明书
        diagnosisRecycler.setHasFixedSize(true);
        diagnosisRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        diagnosisAdapter = new SpecialDrugRegQueryPicAdapter();
        diagnosisRecycler.setAdapter(diagnosisAdapter);

        // 病历资料
        caseRecycler.setHasFixedSize(true);
        caseRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        caseAdapter = new SpecialDrugRegQueryPicAdapter();
        caseRecycler.setAdapter(caseAdapter);

        // Both callbacks of loadDetail dismiss this wait dialog.
        showWaitDialog();
        loadDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The activity is the click listener for the button, and the button's id stv_revoke is the
        // one customClick checks for.
        submitButton.setOnClickListener(this);

        // The same preview behaviour is attached to all four picture grids.
        setPicClickListener(applicationFormAdapter);
        setPicClickListener(prescriptionAdapter);
        setPicClickListener(diagnosisAdapter);
        setPicClickListener(caseAdapter);
    }


    /**
     * Taps that come within 500 ms of the last one are dropped. A valid tap opens the tapped
     * picture in the OpenImage viewer, starting from that cell's ImageView, and loads the item's
     * accessory path appended to a fixed base address.
     */
    public final void setPicClickListener(SpecialDrugRegQueryPicAdapter picAdapter) {
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 防止重复点击
                if (!ClickUtils.isNotFastClick(500)) {
                    return;
                }
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean item = picAdapter.getItem(position);
                // The cell's view with id iv is handed to the viewer as the clicked image, with
                // center-crop scaling.
                ImageView imageView = view.findViewById(R.id.iv);
                // Only the single tapped image is passed to the viewer, so the click position is
                // always 0.
                OpenImage.with(SpecialDrugUnRegActivity.this).setClickImageView(imageView).setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl("https://api.example/" + StringUtils.nullToEmpty(item.getAccessoryUrl()),
                                MediaType.IMAGE).setClickPosition(0).show();

            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Uses dark status-bar icons and places the title bar under the status bar; keyboardEnable
        // keeps the reason box usable while the soft keyboard is open.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister_material_info;
    }

    @Override
    public void initView() {
        super.initView();
        // Every view is bound here, and initData, initEvent and fillDetail all dereference these
        // fields.
        serialNoText = findViewById(R.id.tv_serial_no);
        nameText = findViewById(R.id.tv_insured_name);
        phoneText = findViewById(R.id.tv_rt_phone);
        idCardNoText = findViewById(R.id.tv_id_card_no);
        admdvsNameText = findViewById(R.id.tv_admdvs);
        fixmedinsCodeText = findViewById(R.id.tv_fixmedins_code);
        fixmedinsNameText = findViewById(R.id.tv_fixmedins_name);
        drCodeText = findViewById(R.id.tv_doctor_code);
        drNameText = findViewById(R.id.tv_doctor_name);
        drugNameText = findViewById(R.id.tv_drug_name);
        unusedText1 = findViewById(R.id.tv_cancel_time_1);
        unusedText2 = findViewById(R.id.tv_cancel_time_2);

        applicationFormRecycler = findViewById(R.id.apply_pic_recycler);
        prescriptionRecycler = findViewById(R.id.charge_recycler);
        diagnosisRecycler = findViewById(R.id.history_recycler);
        caseRecycler = findViewById(R.id.list_apply_pic_recycler);

        revokeReasonEdit = findViewById(R.id.et_cancel_reason);
        submitButton = findViewById(R.id.stv_revoke);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearView runs only if the dialog was ever created, that is, only if the revoke button
        // was tapped.
        if (confirmDialog != null) confirmDialog.clearView();
    }

    /**
     * Requests the filing detail by specialDrugFilingId. Both callbacks dismiss the wait dialog.
     * On success the data is passed to fillDetail, which returns early if it is null; otherwise
     * the returned message is shown as a toast.
     */
    public void loadDetail() {

        SpecialDrugDetailModel.sendSpecialDrugDetailRequest(TAG, specialDrugFilingId, new ResultCallback<SpecialDrugDetailModel>() {
            @Override
            public void onSuccess(SpecialDrugDetailModel result) {
                hideWaitDialog();
                fillDetail(result.getData());
            }

            @Override
            public void onResult(SpecialDrugDetailModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
