/*
 * Shows and edits the signed-in doctor's profile. initData requests the detail record, and
 * onSuccess copies each field into the views, keeping the institution and department codes as view
 * tags and the attachment id and URL as image tags. The title-bar button switches between a
 * read-only state and an edit state, toggling the inputs, the department picker, the upload entry
 * and the save button together. Picker callbacks replace the attachment tags. saveDoctorInfo
 * validates the form, sends every field including the tags, and on success copies some of them
 * into UserInfoStore and posts an update event.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;
import com.valsano.zhyb_android.ui.home.model.QueryDoctorDetailModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.UserInfoStore;

import app.image.ImageLoadUtils;

import app.presenter.ImagePickerHandler;

import app.event.AppEventBus;

/**
 * 个人信息页面
 */
public class PersonalActivity extends BaseActivity implements ImagePickerHandler.PickerListener{
    public EditText nameEdit;
    public EditText idNumberEdit;
    public EditText phoneEdit;
    /**
     * Both are display-only. institutionView's tag holds the institution code from the detail
     * request, and its text holds the name; the department picker and saveDoctorInfo read both.
     */
    public TextView codeView,institutionView;
    public EditText professionalTitleEdit;
    public LinearLayout departmentLayout;
    /**
     * The tag holds the department code, set either by the detail load or by the department
     * picker's result; saveDoctorInfo sends the tag while validating the text.
     */
    public TextView departmentView;
    public TextView uploadView;
    /**
     * Tag tag_1 holds the attachment id sent on save, and tag_2 holds the URL used by the
     * full-screen preview; both are set together on load and on upload.
     */
    public ImageView accessoryImage;
    public EditText bankAccountNameEdit,bankEdit,bankAccountEdit;
    public ShapeTextView saveButton;

    /**
     * Created lazily on the first upload click and reused afterwards, so it stays null until then;
     * onDestroy checks for that.
     */
    public ImagePickerHandler imageUploader;

    public static void start(Context context){context.startActivity(new Intent(context, PersonalActivity.class));}

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.nameEdit);
        idNumberEdit = findViewById(R.id.idNumberEdit);
        phoneEdit = findViewById(R.id.phoneEdit);
        codeView = findViewById(R.id.codeView);
        institutionView = findViewById(R.id.institutionView);
        professionalTitleEdit = findViewById(R.id.professionalTitleEdit);
        departmentLayout = findViewById(R.id.departmentLayout);
        departmentView = findViewById(R.id.departmentView);
        uploadView = findViewById(R.id.uploadView);
        accessoryImage = findViewById(R.id.accessoryImage);
        bankAccountNameEdit = findViewById(R.id.bankAccountNameEdit);
        bankEdit = findViewById(R.id.bankEdit);
        bankAccountEdit = findViewById(R.id.bankAccountEdit);
        saveButton = findViewById(R.id.saveButton);

        // The department picker starts disabled to match the initial read-only state, and
        // rightTitleViewClick enables it; Android does not deliver clicks to a disabled view.
        departmentLayout.setEnabled(false);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        departmentLayout.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        accessoryImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            case R.id.departmentLayout:
                // The department picker is scoped to an institution, so it is blocked with a toast
                // while no institution name is shown.
                if (StringUtils.isEmpty(institutionView.getText().toString())){
                    showShortToast("请先选择执业医院");
                    return;
                }
                Intent intent = new Intent(PersonalActivity.this, OtherRegistDeptManaActivity.class);
                intent.putExtra("from","2");
                // After a successful detail load the tag is at least "", but before any load
                // String.valueOf would send the text "null".
                intent.putExtra("fixmedins_code",String.valueOf(institutionView.getTag()));
                intent.putExtra("fixmedins_name",institutionView.getText().toString());
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // Only a RESULT_OK return updates the view, taking the code into the tag
                        // and the name into the text so the next save sends the newly chosen code.
                        if (resultCode == RESULT_OK){
                            DepartmentManageModel.DataBean dataBean = data.getParcelableExtra("data");
                            departmentView.setTag(dataBean.getHosp_dept_codg());
                            departmentView.setText(StringUtils.nullToEmpty(dataBean.getHosp_dept_name()));
                        }
                    }
                });
                break;
            case R.id.uploadView:
                // The soft keyboard is hidden first so it is not left open over the picker popup.
                KeyboardUtils.hideSoftInput(PersonalActivity.this);
                // setup registers this activity as the PickerListener, so onPicked,
                // onUploadFinished and onUploaded are called back here.
                if (imageUploader == null) {
                    imageUploader = new ImagePickerHandler();
                    imageUploader.setup(this, true, this);
                }
                imageUploader.showPopup("1");
                break;
            case R.id.accessoryImage:
                // Previews the current attachment from the URL in tag_2, which is set whenever the
                // image is made visible by a load or an upload.
                OpenImage.with(PersonalActivity.this)
                        .setClickImageView(accessoryImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(String.valueOf(accessoryImage.getTag(R.id.tag_2)), MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
                break;
            case R.id.saveButton://保存修改
                saveDoctorInfo();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The right title starts as "编辑", which rightTitleViewClick reads as the read-only state;
        // the wait dialog stays up until one of the request callbacks hides it.
        setRightTitleView("编辑");
        showWaitDialog();
        requestDoctorDetail();
    }

    /**
     * Stays null until a detail request returns data; saveDoctorInfo reads the stored password
     * field from it and sends "" while it is null.
     */
    public QueryDoctorDetailModel.DataBean doctorDetail;
    //查询医生个人信息
    public final void requestDoctorDetail(){
        QueryDoctorDetailModel.sendQueryDoctorDetailRequest(TAG, new ResultCallback<QueryDoctorDetailModel>() {
            @Override
            public void onResult(QueryDoctorDetailModel model, String errMsg) {
                // The error path closes the wait dialog and toasts the returned message.
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(QueryDoctorDetailModel model) {
                hideWaitDialog();
                doctorDetail = model.getData();
                // With no data, the views keep their layout contents and the tags stay unset.
                if (doctorDetail!=null){
                    nameEdit.setText(StringUtils.nullToEmpty(doctorDetail.getDr_name()));
                    idNumberEdit.setText(StringUtils.nullToEmpty(doctorDetail.getIDNumber()));
                    phoneEdit.setText(StringUtils.nullToEmpty(doctorDetail.getDr_phone()));
                    codeView.setText(StringUtils.nullToEmpty(doctorDetail.getDr_code()));
                    // The codes are stored through nullToEmpty so that String.valueOf on the tag
                    // later gives "" and not "null".
                    institutionView.setTag(StringUtils.nullToEmpty(doctorDetail.getFixmedins_code()));
                    institutionView.setText(StringUtils.nullToEmpty(doctorDetail.getFixmedins_name()));
                    professionalTitleEdit.setText(StringUtils.nullToEmpty(doctorDetail.getProfessionalTitle()));
                    departmentView.setTag(StringUtils.nullToEmpty(doctorDetail.getHosp_dept_codg()));
                    departmentView.setText(StringUtils.nullToEmpty(doctorDetail.getHosp_dept_name()));
                    bankAccountNameEdit.setText(StringUtils.nullToEmpty(doctorDetail.getBankAccountName()));
                    bankEdit.setText(StringUtils.nullToEmpty(doctorDetail.getBank()));
                    bankAccountEdit.setText(StringUtils.nullToEmpty(doctorDetail.getBankAccount()));
                    // With no URL the image is hidden and its tags stay unset, so a later save
                    // sends an empty attachment id.
                    if (StringUtils.isEmpty(doctorDetail.getAccessoryUrl())){
                        accessoryImage.setVisibility(View.GONE);
                    } else {
                        ImageLoadUtils.load(doctorDetail.getAccessoryUrl(),accessoryImage);
                        accessoryImage.setVisibility(View.VISIBLE);
                        accessoryImage.setTag(R.id.tag_1,doctorDetail.getAccessoryId());
                        accessoryImage.setTag(R.id.tag_2,doctorDetail.getAccessoryUrl());
                    }
                }
            }
        });
    }

    @Override
    public void rightTitleViewClick() {
        // The right title text doubles as the mode flag: "编辑" means the page is read-only now, so
        // it switches to editing; any other text switches back. Both branches must touch the same
        // set of views. Going back to read-only does not reload the fields, so edited text stays
        // shown.
        if ("编辑".equals(mTitleBar.getRightTitle())){
            setRightTitleView("取消");
            nameEdit.setTextColor(getResources().getColor(R.color.color_333333));
            idNumberEdit.setTextColor(getResources().getColor(R.color.color_333333));
            phoneEdit.setTextColor(getResources().getColor(R.color.color_333333));
            professionalTitleEdit.setTextColor(getResources().getColor(R.color.color_333333));
            departmentView.setTextColor(getResources().getColor(R.color.color_333333));
            bankAccountNameEdit.setTextColor(getResources().getColor(R.color.color_333333));
            bankEdit.setTextColor(getResources().getColor(R.color.color_333333));
            bankAccountEdit.setTextColor(getResources().getColor(R.color.color_333333));

            nameEdit.setEnabled(true);//姓名
            idNumberEdit.setEnabled(true);//身份证号码
            phoneEdit.setEnabled(true);//联系方式
            professionalTitleEdit.setEnabled(true);//专业职称
            departmentLayout.setEnabled(true);//所在科室
            bankAccountNameEdit.setEnabled(true);//开户人姓名
            bankEdit.setEnabled(true);//开户行
            bankAccountEdit.setEnabled(true);//银行卡号

            // The upload entry and the save button are available only in edit mode.
            uploadView.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
        } else {
            setRightTitleView("编辑");
            nameEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            idNumberEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            phoneEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            professionalTitleEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            departmentView.setTextColor(getResources().getColor(R.color.txt_color_999));
            bankAccountNameEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            bankEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
            bankAccountEdit.setTextColor(getResources().getColor(R.color.txt_color_999));

            nameEdit.setEnabled(false);//姓名
            idNumberEdit.setEnabled(false);//身份证号码
            phoneEdit.setEnabled(false);//联系方式
            professionalTitleEdit.setEnabled(false);//专业职称
            departmentLayout.setEnabled(false);//所在科室
            bankAccountNameEdit.setEnabled(false);//开户人姓名
            bankEdit.setEnabled(false);//开户行
            bankAccountEdit.setEnabled(false);//银行卡号

            // Hiding the upload entry again leaves any already uploaded image and its tags in
            // place.
            uploadView.setVisibility(View.GONE);
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the picker popup, if one was ever created, together with the activity.
        if (imageUploader != null) {
            imageUploader.dismissPopup();
        }
    }

    @Override
    public void onPicked() {
        // The wait dialog opened here covers the whole upload and is closed by onUploadFinished.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String accessoryId, String accessoryUrl, int width, int height) {
        // An empty URL is treated as a failed upload; the earlier tags are kept, so a save still
        // sends the previous attachment id.
        if (!StringUtils.isEmpty(accessoryUrl)){
            ImageLoadUtils.load(accessoryUrl,accessoryImage);
            accessoryImage.setVisibility(View.VISIBLE);
            accessoryImage.setTag(R.id.tag_1,accessoryId);
            accessoryImage.setTag(R.id.tag_2,accessoryUrl);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    //修改医生信息
    public final void saveDoctorInfo(){
        // The checks run in order, and the first failure toasts and stops. The ID number, title
        // and bank fields are not required.
        if (StringUtils.isEmpty(nameEdit.getText().toString())){
            showShortToast("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(phoneEdit.getText().toString())){
            showShortToast("请填写联系方式");
            return;
        }
        // The phone number must be exactly 11 characters and start with "1": "13800000000" passes,
        // while "1380000000" (10 characters) and "23800000000" fail. The other characters are not
        // checked. charAt(0) cannot fail because the empty case returned above.
        if (!"1".equals(String.valueOf(phoneEdit.getText().charAt(0))) || phoneEdit.getText().length() != 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        // The check uses the displayed department name, while the request sends the code from the
        // tag.
        if (StringUtils.isEmpty(departmentView.getText().toString())){
            showShortToast("请输入选择科室");
            return;
        }
        showWaitDialog();
        // Codes are taken from the view tags, and a null tag becomes "". The attachment id comes
        // from tag_1, and the password is the one returned by the last detail load.
        BaseModel.sendUpdatedoctorinfoRequest(TAG,
                nameEdit.getText().toString(),
                idNumberEdit.getText().toString(),
                phoneEdit.getText().toString(),
                codeView.getText().toString(),
                doctorDetail != null ? StringUtils.nullToEmpty(doctorDetail.getDr_pwd()) : "",
                institutionView.getTag()==null?"":String.valueOf(institutionView.getTag()),
                institutionView.getText().toString(),
                StringUtils.nullToEmpty(professionalTitleEdit.getText().toString()),
                departmentView.getTag()==null?"":String.valueOf(departmentView.getTag()),
                accessoryImage.getTag(R.id.tag_1) != null ? String.valueOf(accessoryImage.getTag(R.id.tag_1)) : "",
                StringUtils.nullToEmpty(bankAccountNameEdit.getText().toString()),
                StringUtils.nullToEmpty(bankEdit.getText().toString()),
                StringUtils.nullToEmpty(bankAccountEdit.getText().toString()),
                codeView.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errMsg) {
                        // On failure the message is shown in a dialog instead of a toast, and the
                        // form keeps its edits.
                        hideWaitDialog();
                        showTipDialog(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast(StringUtils.defaultIfEmpty(model.getMsg(), "修改成功"));
                        // The local store is updated from the values just sent, so other screens
                        // pick them up without fetching again.
                        UserInfoStore.setUserName(nameEdit.getText().toString());
                        UserInfoStore.setIdNumber(idNumberEdit.getText().toString());
                        UserInfoStore.setDrPhone(phoneEdit.getText().toString());
                        UserInfoStore.setDeptInfo(departmentView.getTag() == null ? "" : String.valueOf(departmentView.getTag()), departmentView.getText().toString());
                        // Posts "3" on the user-info channel the home and "我的" observe (name and phone).
                        AppEventBus.userInfoUpdate().post("3");
                    }
                });
    }
}
