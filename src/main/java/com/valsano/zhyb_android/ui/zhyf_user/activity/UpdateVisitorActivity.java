package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.StringUtils2;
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

    public VisitorModel visitorModel;

    /**
     * The extra key "visitorModel" must match the one read in initData; open this screen only
     * through this method.
     */
    public static void start(Context context, VisitorModel visitorModel) {
        Intent starter = new Intent(context, UpdateVisitorActivity.class);
        starter.putExtra("visitorModel", visitorModel);
        context.startActivity(starter);
    }

    @Override
    public void submitVisitor() {
        // Each flag is "1" when its button is selected and "0" otherwise. initData maps liver to
        // secondToggleButton and kidney to firstToggleButton, so keep the argument order second,
        // first, third in step with that mapping.
        VisitorDiseaseHistoryModel model = new VisitorDiseaseHistoryModel(pastHistoryButton.isSelected() ? "1" : "0", pastHistoryIds, pastHistoryNames,
                allergyButton.isSelected() ? "1" : "0", allergyIds, allergyNames,
                familyHistoryButton.isSelected() ? "1" : "0", familyHistoryIds, familyHistoryNames,
                secondToggleButton.isSelected() ? "1" : "0", firstToggleButton.isSelected() ? "1" : "0", thirdToggleButton.isSelected() ? "1" : "0");
        showWaitDialog();
        BaseModel.sendEditInsuredAssociatedDiseasesRequest(TAG, JSON.toJSONString(model),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        // The local copy is replaced only after the server accepts the edit. It
                        // uses the same JSON string that initData parses back to pre-fill the
                        // buttons.
                        InsuredUserStore.setAssociatedDiseases(JSON.toJSONString(model));
                        // The screen closes only on success. On failure onResult leaves it open so
                        // the user can retry.
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        // Shares the add-visitor layout. The submit button is relabelled at the end of initData.
        return com.valsano.zhyb_android.R.layout.activity_add_visitor;
    }

    @Override
    public void initData() {
        // Read before super.initData(). The lines below dereference it directly, so a start
        // without the extra throws.
        visitorModel = getIntent().getParcelableExtra("visitorModel");
        super.initData();
        // Identity fields are read-only here. Phone and ID card are shown masked, so these views
        // never hold the full values.
        nameInput.setEnabled(false);
        nameInput.setText(StringUtils.nullToEmpty(visitorModel.getName()));
        phoneInput.setEnabled(false);
        phoneInput.setText(StringUtils2.maskPhone(visitorModel.getPhone()));
        idCardInput.setEnabled(false);
        idCardInput.setText(StringUtils2.maskIdCard(visitorModel.getIdCardNo()));
        infoView.setEnabled(false);
        infoView.setText(StringUtils.nullToEmpty(visitorModel.getSexText()));
        noticeView.setEnabled(false);
        noticeView.setText(StringUtils.nullToEmpty(visitorModel.getAge()));

        // Pre-fill comes from the stored JSON written on a successful save. When nothing is
        // stored, the buttons keep whatever state super.initData() gave them.
        String str = InsuredUserStore.getAssociatedDiseases();
        if (!StringUtils.isEmpty(str)) {
            VisitorDiseaseHistoryModel model = JSON.parseObject(str, VisitorDiseaseHistoryModel.class);
            pastHistoryIds = model.getSelectPastMedical();
            pastHistoryNames = model.getEtPastMedical();

            // Only the exact string "0" means unselected. Any other value, including null, shows
            // the button as selected, matching how submitVisitor writes "1"/"0".
            if ("0".equals(model.getIsSelectPastMedical())) {
                pastHistoryButton.setSelected(false);
                pastHistoryButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                pastHistoryButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                pastHistoryButton.setSelected(true);
                pastHistoryButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                pastHistoryButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));

            }
            // The label gets a suffix only when joinValues returns a non-empty string; otherwise
            // the plain title is shown.
            String sJoinValString = joinValues(pastHistoryIds, pastHistoryNames);
            pastHistoryButton.setText(StringUtils.isEmpty(sJoinValString) ? "过往病史" : "过往病史:" + sJoinValString);

            allergyIds = model.getSelectAllergy();
            allergyNames = model.getEtAllergy();

            if ("0".equals(model.getIsSelectAllergy())) {
                allergyButton.setSelected(false);
                allergyButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                allergyButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                allergyButton.setSelected(true);
                allergyButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                allergyButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            String sJoinValString2 = joinValues(allergyIds, allergyNames);
            allergyButton.setText(StringUtils.isEmpty(sJoinValString2) ? "过敏史" : "过敏史:" + sJoinValString2);

            familyHistoryIds = model.getSelectFamily();
            familyHistoryNames = model.getEtFamily();

            if ("0".equals(model.getIsSelectFamily())) {
                familyHistoryButton.setSelected(false);
                familyHistoryButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                familyHistoryButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                familyHistoryButton.setSelected(true);
                familyHistoryButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                familyHistoryButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            String sJoinValString3 = joinValues(familyHistoryIds, familyHistoryNames);
            familyHistoryButton.setText(StringUtils.isEmpty(sJoinValString3) ? "家族病史" : "家族病史:" + sJoinValString3);

            // The liver flag drives secondToggleButton, not firstToggleButton.
            if ("0".equals(model.getIsSelectLiver())) {
                secondToggleButton.setSelected(false);
                secondToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                secondToggleButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                secondToggleButton.setSelected(true);
                secondToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                secondToggleButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }

            // The kidney flag drives firstToggleButton.
            if ("0".equals(model.getIsSelectKidney())) {
                firstToggleButton.setSelected(false);
                firstToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                firstToggleButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                firstToggleButton.setSelected(true);
                firstToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                firstToggleButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }

            if ("0".equals(model.getIsSelectPregnancyLactation())) {
                thirdToggleButton.setSelected(false);
                thirdToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1)).setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
                thirdToggleButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                thirdToggleButton.setSelected(true);
                thirdToggleButton.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.valsano.zhyb_android.R.color.exo_app_main_skin_color)).setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                thirdToggleButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
        }
        // Set last so it overrides any label applied during super.initData().
        submitButton.setText("保存");
    }

}
