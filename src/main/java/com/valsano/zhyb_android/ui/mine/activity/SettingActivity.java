/*
 * Settings screen that shows the avatar and a masked phone number, offers rows that open other
 * screens, and holds two switches backed by MechanismInfoUtils values. Which rows are visible is
 * decided in initData from the institution type, UserInfoStore.isTypeEmpty and AppConfig.enabled.
 * Toggling either switch sends both current values to the server through updateSystemSettings. The
 * local store is updated only when that request succeeds. The avatar row opens an
 * ImagePickerHandler popup, created on first use, whose PickerListener callbacks drive the wait
 * dialog and store the uploaded image's id and URL.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;
import app.presenter.ImagePickerHandler;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.activity.TRTCDoctorPermissionSettingActivity;
import com.valsano.zhyb_android.ui.home.activity.UpdatePwdActivity;
import com.valsano.zhyb_android.ui.settlement.activity.MedicalRoamActivity_setting;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.transform.ImageOptions;

import config.AppConfig;

import app.event.AppEventBus;

/***
 * 设置
 */
public class SettingActivity extends BaseActivity implements ImagePickerHandler.PickerListener {

    /**
     * Created on the first avatar click and reused after that; it stays null until then, which
     * onDestroy checks.
     */
    private ImagePickerHandler uploadHelper;
    private ImageView avatarView;
    private LinearLayout uploadLayout;
    private View avatarDivider;
    /**
     * Despite its name, this view is filled with the masked phone number in initData.
     */
    private TextView versionText;
    private View versionDivider;
    private LinearLayout passwordLayout;
    private View passwordDivider;
    private LinearLayout downloadPathLayout;
    private View downloadPathDivider;
    private LinearLayout settingsLayout;
    private SwitchButton pushSwitch;
    private View settingsDivider;
    private LinearLayout roamLayout;
    private SwitchButton marketingSwitch;
    private View roamDivider;
    private LinearLayout unionsLayout;
    private View unionsDivider;
    private LinearLayout medicalRoamLayout;
    private View medicalRoamDivider;
    private LinearLayout permissionLayout;


    /**
     * Plain start with no extras; everything shown is read from the stores in initData.
     */
    public static void start(final Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * "1" means on and any other value means off, matching the "1".equals checks in initData.
     * After a failed request these fields can differ from the stored values.
     */
    private String pushSetting = "1";
    private String marketingSetting = "1";

    @Override
    public int getLayoutId() {
        return 2131427539;
    }

    @Override
    public void initView() {
        super.initView();
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        uploadLayout = (LinearLayout) findViewById(R.id.m_upload);
        avatarDivider = findViewById(R.id.avatar_divider);
        versionText = (TextView) findViewById(R.id.tv_version);
        versionDivider = findViewById(R.id.version_divider);
        passwordLayout = (LinearLayout) findViewById(R.id.m_modify_pwd);
        passwordDivider = findViewById(R.id.pwd_divider);
        downloadPathLayout = (LinearLayout) findViewById(R.id.m_download_path);
        downloadPathDivider = findViewById(R.id.download_path_divider);
        settingsLayout = (LinearLayout) findViewById(R.id.m_settings);
        pushSwitch = (SwitchButton) findViewById(R.id.switch_push);
        settingsDivider = findViewById(R.id.settings_divider);
        roamLayout = (LinearLayout) findViewById(R.id.m_roam);
        marketingSwitch = (SwitchButton) findViewById(R.id.switch_marketing);
        roamDivider = findViewById(R.id.roam_divider);
        unionsLayout = (LinearLayout) findViewById(R.id.m_unions);
        unionsDivider = findViewById(R.id.unions_divider);
        medicalRoamLayout = (LinearLayout) findViewById(R.id.m_medical_roam);
        medicalRoamDivider = findViewById(R.id.medical_roam_divider);
        permissionLayout = (LinearLayout) findViewById(R.id.m_permission);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        uploadLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        downloadPathLayout.setOnClickListener(this);
        unionsLayout.setOnClickListener(this);
        medicalRoamLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);

        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isSwitchOn) {
                // Only this field changes, but updateSystemSettings sends both, so the other
                // switch's current value is sent again unchanged.
                pushSetting = isSwitchOn ? "1" : "0";
                updateSystemSettings();
            }
        });

        marketingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isSwitchOn) {
                marketingSetting = isSwitchOn ? "1" : "0";
                updateSystemSettings();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // When the type is not "1", every optional row is hidden. When it is "1", the download
        // path row shows; the roam and medical roam rows also need isTypeEmpty, and the unions row
        // further needs AppConfig.enabled.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            downloadPathLayout.setVisibility(View.VISIBLE);
            downloadPathDivider.setVisibility(View.VISIBLE);

            if (UserInfoStore.isTypeEmpty()) {
                roamLayout.setVisibility(View.VISIBLE);
                roamDivider.setVisibility(View.VISIBLE);
                if (AppConfig.enabled) {
                    unionsLayout.setVisibility(View.VISIBLE);
                    unionsDivider.setVisibility(View.VISIBLE);
                } else {
                    unionsLayout.setVisibility(View.GONE);
                    unionsDivider.setVisibility(View.GONE);
                }
                medicalRoamLayout.setVisibility(View.VISIBLE);
                medicalRoamDivider.setVisibility(View.VISIBLE);
            } else {
                roamLayout.setVisibility(View.GONE);
                roamDivider.setVisibility(View.GONE);
                unionsLayout.setVisibility(View.GONE);
                unionsDivider.setVisibility(View.GONE);
                medicalRoamLayout.setVisibility(View.GONE);
                medicalRoamDivider.setVisibility(View.GONE);
            }
        } else {
            downloadPathLayout.setVisibility(View.GONE);
            downloadPathDivider.setVisibility(View.GONE);
            roamLayout.setVisibility(View.GONE);
            roamDivider.setVisibility(View.GONE);
            unionsLayout.setVisibility(View.GONE);
            unionsDivider.setVisibility(View.GONE);
            medicalRoamLayout.setVisibility(View.GONE);
            medicalRoamDivider.setVisibility(View.GONE);
        }
        //显示基本信息
        ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getThrAccessoryUrl(), avatarView, 2131165567, new ImageOptions());
        versionText.setText(StringUtils.maskPhone(UserInfoStore.getDrPhone()));

        //设置系统开关
        pushSetting = MechanismInfoUtils.getElectronicPrescription();
        // The NoEvent setter loads the stored state without running the listeners from initEvent,
        // so opening the screen does not send a settings request.
        pushSwitch.setCheckedImmediatelyNoEvent("1".equals(pushSetting));

        marketingSetting = MechanismInfoUtils.getOutpatientMdtrtinfo();
        marketingSwitch.setCheckedImmediatelyNoEvent("1".equals(marketingSetting));
        
        // The permission row follows the opposite condition to the unions row: it is shown only
        // when AppConfig.enabled is false.
        if(AppConfig.enabled) {
            permissionLayout.setVisibility(View.GONE);
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Dispatches by view id. Ids without a case do nothing here beyond super.customClick.
        switch (v.getId()) {
            case R.id.m_upload:
                if (uploadHelper == null) {
                    uploadHelper = new ImagePickerHandler();
                    // Registers this activity as the PickerListener, so onPicked, onUploadFinished
                    // and onUploaded below are called on it.
                    uploadHelper.setup(this, true, this);
                }
                uploadHelper.showPopup("29");
                break;
            case R.id.m_modify_pwd:
                UpdatePwdActivity.start(this);
                break;
            case R.id.m_download_path:
                DownloadPathActivity.start(this);
                break;
            case R.id.m_unions:
                UpdateUnionsActivity.start(this);
                break;
            case R.id.m_medical_roam:
                MedicalRoamActivity_setting.launch(this);
                break;
            case R.id.m_permission:
                TRTCDoctorPermissionSettingActivity.start(this);
                break;
        }
    }

    @Override
    public void onPicked() {
        // The wait dialog opened here when an image is picked is closed again in onUploadFinished.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String accessoryId, String accessoryUrl, int width, int height) {
        // An empty URL counts as a failed upload: nothing is stored and the old avatar stays.
        if (!StringUtils.isEmpty(accessoryUrl)) {
            ImageLoadUtils.loadSquareWithTransform(accessoryUrl, avatarView, 2131165567, new ImageOptions());

            // The new id and URL are saved before the event is posted, so anything reacting to "2"
            // finds the updated values in UserInfoStore.
            UserInfoStore.setThrAccessoryId(accessoryId);
            UserInfoStore.setThrAccessoryUrl(accessoryUrl);
            AppEventBus.getInstance().post("2");
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 更新系统配置信息
     **/
    private void updateSystemSettings() {
        // The dialog is hidden in both callbacks, so each toggle keeps it up until the server
        // answers.
        showWaitDialog();
        BaseModel.sendSetSystemRequest(TAG, pushSetting, marketingSetting, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                // The fields are read when the response arrives, so they hold whatever the
                // switches were set to by then.
                MechanismInfoUtils.setElectronicPrescription(pushSetting);
                MechanismInfoUtils.setOutpatientMdtrtinfo(marketingSetting);
            }

            @Override
            public void onResult(BaseModel result, String errorMsg) {
                // On failure the store keeps its old values while the switch and field keep the
                // new one. The server's message is shown as it is.
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadHelper != null) {
            // Closes the picker popup so it does not outlive the activity.
            uploadHelper.dismissPopup();
        }
    }
}
