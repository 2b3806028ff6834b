/*
 * Lets the user edit an existing visitor's disease history, reusing the add-visitor screen and the
 * view fields inherited from AddVisitorActivity. start passes the VisitorModel as a parcelable
 * extra. initData reads it, shows the identity fields read-only, then restores the history buttons
 * and labels from the JSON that InsuredUserStore keeps. submitVisitor sends the current button
 * states and selected ids and names to the server. Only after success does it write the same JSON
 * back to InsuredUserStore, so the next time this screen opens it shows what was saved.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.VisitorDiseaseHistoryModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.VisitorModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.InsuredUserStore;

/**
 * 就诊人修改界面
 */
public class UpdateVisitorActivity extends AddVisitorActivity {

    /**
     * Set from the launching intent in initData; holds the identity data that is displayed but not
     * edited here.
     */
    public VisitorModel visitorModel;

    /**
     * The extra key "visitorModel" must match the key read in initData, or the field stays unset.
     */
    public static void start(Context context, VisitorModel visitorModel) {
        Intent starter = new Intent(context, UpdateVisitorActivity.class);
        starter.putExtra("visitorModel", visitorModel);
        context.startActivity(starter);
    }

    /**
     * Replaces the parent's add-flow submission with an edit request built from the three history
     * buttons, their id and name fields, and the three toggles.
     */
    @Override
    public void submitVisitor() {
        // Each flag is "1" when its button is selected and "0" otherwise. initData maps liver to
        // mStvToggle2 and kidney to mStvToggle1, so keep the argument order second,
        // first, third in step with that mapping.
        VisitorDiseaseHistoryModel model = new VisitorDiseaseHistoryModel(mStvMedicalHistory.isSelected() ? "1" : "0", mMHistoryIds, mMHistoryNames,
                mStvAllergyHistory.isSelected() ? "1" : "0", mAllergyHistoryIds, mAllergyHistoryNames,
                mStvFamilyHistory.isSelected() ? "1" : "0", mFamilyHistoryIds, mFamilyHistoryNames,
                mStvToggle2.isSelected() ? "1" : "0", mStvToggle1.isSelected() ? "1" : "0", mStvToggle3.isSelected() ? "1" : "0");
        // The wait dialog is hidden in both callbacks, so neither success nor failure leaves it on
        // screen.
        showWaitDialog();
        BaseModel.sendEditInsuredAssociatedDiseasesRequest(TAG, JSON.toJSONString(model),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        // The stored JSON is the same string that was sent, so initData later
                        // restores exactly the submitted state; it is written only when the server
                        // reports success.
                        InsuredUserStore.setAssociatedDiseases(JSON.toJSONString(model));
                        goFinish();
                    }

                    // On failure the screen stays open with the user's selections intact, so they
                    // can submit again.
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });

    }

    /**
     * Reuses the add-visitor layout so the inherited view fields bind to the same views as in the
     * parent.
     */
    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_add_visitor;
    }

    @Override
    public void initData() {
        // Read before super.initData, so the field is already set while the parent initialises.
        visitorModel = getIntent().getParcelableExtra("visitorModel");
        super.initData();
        // Name, phone, ID card, sex and age come from visitorModel and are disabled, so only the
        // disease history can change here; phone and ID card are shown masked.
        mEdtName.setEnabled(false);
        mEdtName.setText(StringUtils.nullToEmpty(visitorModel.getName()));
        mEdtPhone.setEnabled(false);
        mEdtPhone.setText(StringUtils.maskPhone(visitorModel.getPhone()));
        mEdtIdCard.setEnabled(false);
        mEdtIdCard.setText(StringUtils.maskIdCard(visitorModel.getIdCardNo()));
        mTvInfo.setEnabled(false);
        mTvInfo.setText(StringUtils.nullToEmpty(visitorModel.getSexText()));
        mTvNotice.setEnabled(false);
        mTvNotice.setText(StringUtils.nullToEmpty(visitorModel.getAge()));

        // When nothing is stored, the history buttons and labels are left as super.initData set
        // them.
        String str = InsuredUserStore.getAssociatedDiseases();
        if (!StringUtils.isEmpty(str)) {
            VisitorDiseaseHistoryModel model = JSON.parseObject(str, VisitorDiseaseHistoryModel.class);
            // The ids and names are copied into the inherited fields because submitVisitor and
            // joinValues read them from there.
            mMHistoryIds = model.getSelectPastMedical();
            mMHistoryNames = model.getEtPastMedical();

            // Only the exact string "0" counts as unselected; "1", any other value or a missing
            // flag turns the button on. Unselected gets a transparent fill, a 1dp grey stroke and
            // dark text. Selected gets the main skin color, no stroke and white text. The same
            // pair of styles repeats for every button below.
            if ("0".equals(model.getIsSelectPastMedical())) {
                mStvMedicalHistory.setSelected(false);
                mStvMedicalHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvMedicalHistory.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvMedicalHistory.setSelected(true);
                mStvMedicalHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvMedicalHistory.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));

            }
            // When joinValues yields an empty string the button shows only its bare label;
            // otherwise the joined text follows a colon after the label.
            String medicalHistoryText = joinValues(mMHistoryIds, mMHistoryNames);
            mStvMedicalHistory.setText(StringUtils.isEmpty(medicalHistoryText) ? "过往病史" : "过往病史:" + medicalHistoryText);

            mAllergyHistoryIds = model.getSelectAllergy();
            mAllergyHistoryNames = model.getEtAllergy();

            if ("0".equals(model.getIsSelectAllergy())) {
                mStvAllergyHistory.setSelected(false);
                mStvAllergyHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvAllergyHistory.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvAllergyHistory.setSelected(true);
                mStvAllergyHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvAllergyHistory.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            String allergyHistoryText = joinValues(mAllergyHistoryIds, mAllergyHistoryNames);
            mStvAllergyHistory.setText(StringUtils.isEmpty(allergyHistoryText) ? "过敏史" : "过敏史:" + allergyHistoryText);

            mFamilyHistoryIds = model.getSelectFamily();
            mFamilyHistoryNames = model.getEtFamily();

            if ("0".equals(model.getIsSelectFamily())) {
                mStvFamilyHistory.setSelected(false);
                mStvFamilyHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvFamilyHistory.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvFamilyHistory.setSelected(true);
                mStvFamilyHistory.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvFamilyHistory.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            String familyHistoryText = joinValues(mFamilyHistoryIds, mFamilyHistoryNames);
            mStvFamilyHistory.setText(StringUtils.isEmpty(familyHistoryText) ? "家族病史" : "家族病史:" + familyHistoryText);

            // The liver flag drives mStvToggle2, not mStvToggle1.
            if ("0".equals(model.getIsSelectLiver())) {
                mStvToggle2.setSelected(false);
                mStvToggle2.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvToggle2.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvToggle2.setSelected(true);
                mStvToggle2.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvToggle2.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }

            // The kidney flag drives mStvToggle1.
            if ("0".equals(model.getIsSelectKidney())) {
                mStvToggle1.setSelected(false);
                mStvToggle1.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvToggle1.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvToggle1.setSelected(true);
                mStvToggle1.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvToggle1.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }

            // The pregnancy or lactation flag drives mStvToggle3, matching the third toggle
            // argument in submitVisitor.
            if ("0".equals(model.getIsSelectPregnancyLactation())) {
                mStvToggle3.setSelected(false);
                mStvToggle3.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                mStvToggle3.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                mStvToggle3.setSelected(true);
                mStvToggle3.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                mStvToggle3.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
        }
        // Relabels the submit button as save, since this screen edits rather than adds.
        mStvSubmit.setText("保存");
    }

}
