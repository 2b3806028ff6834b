/*
 * Shows the logged-in person's insurance account: it requests insurance info with query type "02"
 * and the ID card number from InsuredUserStore, then displays the first record with codes turned
 * into labels through DictionaryOptions. Tapping the frame masks or reveals the balance. The share
 * button opens a popup whose item 1 captures a view and saves it through BitmapSaver to
 * per_account.jpg in the app image folder.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.graphics.Bitmap;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.PersonalInsuInfoQueryModel;
import com.valsano.zhyb_android.widget.pop.PerAccountSharedPop;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.ScreenshotUtils;
import app.presenter.BitmapSaver;
import storage.AppPaths;

/**
 * 个人账户查询
 */
public class PersonalAccountQueryActivity extends BaseActivity implements PerAccountSharedPop.ShareItemClickListener {

    public TextView tv_admdvs, tv_name, tv_insuType, tv_insuStatus, tv_area, tv_person_type, tv_communication_person, tv_balance;
    public ShapeTextView stv_share;
    public ImageView imageView;
    public FrameLayout frameLayout;
    /**
     * True while the balance is shown in plain text, so the first tap on the frame masks it.
     */
    public boolean isShow = true;
    public PersonalInsuInfoQueryModel.DataBean.InsuinfoBean insuinfo;
    public PerAccountSharedPop shareListPop;
    public BitmapSaver bitmapSaver;

    @Override
    public int getLayoutId() {
        return 2131427506;
    }

    @Override
    public void initData() {
        super.initData();
        // Closed by either callback of loadInsuInfo.
        showWaitDialog();
        loadInsuInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        frameLayout.setOnClickListener(this);
        stv_share.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_admdvs = (TextView) findViewById(R.id.tv_admdvs);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_insuType = (TextView) findViewById(R.id.tv_insuType);
        tv_insuStatus = (TextView) findViewById(R.id.tv_insuStatus);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_person_type = (TextView) findViewById(R.id.tv_person_type);
        tv_communication_person = (TextView) findViewById(R.id.tv_communication_person);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        imageView = (ImageView) findViewById(R.id.imageView);
        stv_share = (ShapeTextView) findViewById(R.id.stv_share);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.frameLayout) {
            if (isShow) {
                // PasswordTransformationMethod shows the balance as dots without changing its
                // text, so unmasking needs no reload.
                tv_balance.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imageView.setImageResource(2131165708);
                isShow = false;
            } else {
                // HideReturnsTransformationMethod replaces the password transform and shows the
                // text as stored.
                tv_balance.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imageView.setImageResource(2131165709);
                isShow = true;
            }
        } else if (id == R.id.stv_share) {
            // Built on the first tap with the type and status text on screen at that moment; later
            // taps reuse it, so it keeps those first values.
            if (shareListPop == null) {
                shareListPop = new PerAccountSharedPop(this, tv_insuType.getText().toString(), tv_insuStatus.getText().toString(), this);
                shareListPop.setOutSideDismiss(true);
            }
            shareListPop.showPopupWindow();
        }
    }

    public final void loadInsuInfo() {
        PersonalInsuInfoQueryModel.sendPersonalInsuInfoQueryRequest(TAG, "02",
                InsuredUserStore.getIdCardNo(), new ResultCallback<PersonalInsuInfoQueryModel>() {
            @Override
            public void onSuccess(PersonalInsuInfoQueryModel personalInsuInfoQueryModel) {
                hideWaitDialog();
                // With null data the dialog closes and the views keep their layout text.
                if (personalInsuInfoQueryModel.getData() != null) {
                    showInsuInfo(personalInsuInfoQueryModel.getData());
                }
            }

            @Override
            public void onResult(PersonalInsuInfoQueryModel personalInsuInfoQueryModel, String errorCode) {
                hideWaitDialog();
                showShortToast(errorCode);
            }
        });
    }

    public final void showInsuInfo(PersonalInsuInfoQueryModel.DataBean data) {
        // Only the first insurance record is shown; with a null or empty list nothing on screen
        // changes.
        if (data.getInsuinfo() != null && !data.getInsuinfo().isEmpty()) {
            insuinfo = data.getInsuinfo().get(0);
            String insuplc_admdvs = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS", insuinfo.getInsuplc_admdvs());
            String insutype = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", insuinfo.getInsutype());
            String psn_insu_stas = DictionaryOptions.getInstance().getDictLabel("PSN_INSU_STAS", insuinfo.getPsn_insu_stas());
            String psn_type = DictionaryOptions.getInstance().getDictLabel("PSN_TYPE", insuinfo.getPsn_type());
            String cvlserv_flag = DictionaryOptions.getInstance().getDictLabel("CVLSERV_FLAG", insuinfo.getCvlserv_flag());
            tv_admdvs.setText("统筹区划：" + insuplc_admdvs);
            // The name view shows getEmp_name, with -- when it is empty.
            tv_name.setText(StringUtils.defaultIfEmpty(insuinfo.getEmp_name(), "--"));
            tv_insuType.setText(insutype);
            tv_insuStatus.setText(psn_insu_stas);
            tv_area.setText(insuplc_admdvs);
            tv_person_type.setText(psn_type);
            tv_communication_person.setText(cvlserv_flag);
            // Example: a balance of "125.30" shows as ¥125.30, and an empty or null balance shows
            // as ¥0.
            tv_balance.setText("¥" + StringUtils.defaultIfEmpty(insuinfo.getBalc(), "0"));
        }
    }

    @Override
    public void onShareItemClick(int pos, View view) {
        // Only item 1 saves a screenshot; other positions do nothing here.
        if (pos == 1) {
            saveScreenshot(view);
        }
    }

    public final void saveScreenshot(View targetView) {
        if (bitmapSaver == null) {
            bitmapSaver = new BitmapSaver();
        }
        // The file name is the same for every save.
        String filePath = AppPaths.getImageDir() + "per_account.jpg";
        // The view handed over by the popup is captured, then recompressed before saving.
        Bitmap bitmap = ScreenshotUtils.captureView(targetView);
        bitmapSaver.saveBitmap(this, true, filePath,
                ScreenshotUtils.recompressBitmap(bitmap), "per_account", "per_account", new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                    }

                    @Override
                    public void onSaved() {
                        showShortToast("保存成功");
                    }

                    @Override
                    public void onSaveFailed() {
                        showShortToast("图片保存失败，请重新保存");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if the popup was ever built by a share tap.
        if (shareListPop != null) {
            shareListPop.release();
        }
    }
}
