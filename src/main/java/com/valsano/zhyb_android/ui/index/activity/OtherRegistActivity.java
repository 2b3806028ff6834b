/*
 * Collects a person's name, account, phone, staff code, password, chosen institution and
 * department, an optional address, certificate image, email and notes, checks them in order, and
 * sends a registration request. On success it shows a message and finishes. Institution and
 * department come from two screens opened for a result. Each one stores the chosen code as the
 * text view's tag and the name as its text, and submit reads both. The department screen needs an
 * institution first, because it is given that institution's code and name. The certificate image
 * uses the same tags on certificateImage: tag_1 for the uploaded id and tag_2 for the file name.
 */
package com.valsano.zhyb_android.ui.index.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.ResultCallback;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.ImagePickerHandler;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.activity.FixmedinsNameListActvitiy;
import com.valsano.zhyb_android.ui.home.activity.OtherRegistDeptManaActivity;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

/**
 * Implementing the picker listener lets the ImagePickerHandler in presenter report progress
 * through onPicked, onUploaded and onUploadFinished.
 */
public class OtherRegistActivity extends BaseActivity implements ImagePickerHandler.PickerListener
{
    private EditText nameEdit;
    private EditText accountEdit;
    private EditText phoneEdit;
    private EditText staffCodeEdit;
    private EditText passwordEdit;
    private ShapeLinearLayout institutionLayout;
    private TextView institutionText;
    private EditText addressEdit;
    private ShapeLinearLayout departmentLayout;
    private TextView departmentText;
    private ImageView addImageButton;
    private ImageView deleteImageButton;
    private FrameLayout imageLayout;
    private ImageView certificateImage;
    private ImageView cameraButton;
    private EditText emailEdit;
    private EditText remarkEdit;
    private EditText noteEdit;
    private ShapeTextView submitView;

    /**
     * Created in initData with this activity as host and listener. onDestroy checks it for null
     * before dismissing its popup.
     */
    private ImagePickerHandler presenter;


    /**
     * Starts this screen from any Context without extras.
     */
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, OtherRegistActivity.class);
        context.startActivity(intent);
    }


    /**
     * 医师注册
     */
    private void submit()
    {

        // Validation stops at the first failing field with one toast. The account, address, email,
        // remark and note fields are never checked.
        if (StringUtils.isEmpty(this.nameEdit.getText().toString())) {
            OtherRegistActivity.this.showShortToast("请输入真实姓名");
            return;
        }

        if (StringUtils.isEmpty(this.phoneEdit.getText().toString())) {
            OtherRegistActivity.this.showShortToast("请填写联系方式");
            return;
        }
        // 判断手机号
        String firstChar = String.valueOf(this.phoneEdit.getText().charAt(0));

        // The empty check above means charAt(0) is in range. A number passes only with a leading
        // '1' and exactly 11 characters, so 12345678901 passes and 1234567890 fails.
        if ("1".equals(firstChar) && this.phoneEdit.getText().length() == 11) {
        } else {
            OtherRegistActivity.this.showShortToast("请输入正确的手机号码");
            return;
        }

        if (StringUtils.isEmpty(this.staffCodeEdit.getText().toString())) {
            OtherRegistActivity.this.showShortToast("请输入人员编码");
            return;
        }

        // The staff code must start with an uppercase "D" and then have exactly 13 characters in
        // total, for example "D" plus twelve more. A code starting with "d" fails the prefix check
        // before its length is tested.
        if(!this.staffCodeEdit.getText().toString().startsWith("D")){
            OtherRegistActivity.this.showShortToast("医师以大写字母D开头");
            return;
        }

        if(this.staffCodeEdit.getText().toString().length() != 13){
            OtherRegistActivity.this.showShortToast("请输入13位人员编码");
            return;
        }

        // Only a minimum length of six characters is checked here.
        if (StringUtils.isEmpty(this.passwordEdit.getText().toString()) || this.passwordEdit.getText().toString().length() < 6) {
            OtherRegistActivity.this.showShortToast("密码由6~12位数字组成!");
            return;
        }

        // Institution and department are checked by their shown text, which only the pickers'
        // results set.
        if (StringUtils.isEmpty(this.institutionText.getText().toString())) {
            OtherRegistActivity.this.showShortToast("请输入选择执业医院");
            return;
        }

        if (StringUtils.isEmpty(this.departmentText.getText().toString())) {
            OtherRegistActivity.this.showShortToast("请输入选择科室");
            return;
        }

        // The wait dialog opened here is closed in both callbacks.
        showWaitDialog();
        // Institution and department codes are read from the text views' tags and sent as "" when
        // unset. The staff code is sent twice: as the fourth argument and again just before the
        // callback.
        BaseModel.sendRegdoctorRequest(TAG,
                this.nameEdit.getText().toString(),
                this.accountEdit.getText().toString(),
                this.phoneEdit.getText().toString(),
                this.staffCodeEdit.getText().toString(),
                this.passwordEdit.getText().toString(),
                this.institutionText.getTag() == null ? "" : String.valueOf(this.institutionText.getTag()),
                this.institutionText.getText().toString(),
                StringUtils.nullToEmpty(this.addressEdit.getText().toString()),
                this.departmentText.getTag() == null ? "" : String.valueOf(this.departmentText.getTag()),
                this.certificateImage.getTag(R.id.tag_1) != null ? String.valueOf(this.certificateImage.getTag(R.id.tag_1)) : "",
                StringUtils.nullToEmpty(this.emailEdit.getText().toString()),
                StringUtils.nullToEmpty(this.remarkEdit.getText().toString()),
                StringUtils.nullToEmpty(this.noteEdit.getText().toString()),
                this.staffCodeEdit.getText().toString(),
                new ResultCallback<BaseModel>()
                {
                    @Override
                    public void onResult(BaseModel model, String msg)
                    {
                        // onResult shows the returned message in a tip dialog and keeps the form
                        // so the user can fix it and resubmit.
                        hideWaitDialog();
                        OtherRegistActivity.this.showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel model)
                    {
                        OtherRegistActivity.this.hideWaitDialog();
                        // Shows the server message if there is one, otherwise the fixed text, then
                        // finishes without opening another screen.
                        OtherRegistActivity.this.showShortToast(StringUtils.defaultIfEmpty(model.getMsg(),"提交成功，请等待审核"));

                        OtherRegistActivity.this.finish();

                    }
                });
    }

    @Override
    public void customClick(final View v)
    {
        super.customClick(v);
        // Each case matches a view id registered in initEvent. The department case can return
        // early, before any screen opens.
        switch (v.getId())
        {
            case R.id.upload_button:
                // 移除焦点
                KeyboardUtils.hideSoftInput(OtherRegistActivity.this);
                // Hides the soft keyboard first, then opens the picker popup with argument "1".
                // The presenter comes from initData.
                this.presenter.showPopup("1");
                break;
            case R.id.certificate_image:
                // The preview shows the file name stored in tag_2 by onUploaded.
                OpenImage.with(OtherRegistActivity.this)
                        .setClickImageView(certificateImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(String.valueOf(certificateImage.getTag(R.id.tag_2)), MediaType.IMAGE)
                        .setClickPosition(0).show();
                break;
            case R.id.camera_button:
                // Clearing brings back the add controls, blanks both tags and hides the frame, so
                // submit then sends an empty certificate id.
                this.addImageButton.setVisibility(View.VISIBLE);
                this.deleteImageButton.setVisibility(View.VISIBLE);
                this.addImageButton.setEnabled(true);
                this.certificateImage.setTag(R.id.tag_1, "");
                this.certificateImage.setTag(R.id.tag_2, "");
                this.imageLayout.setVisibility(View.GONE);
                break;
            case R.id.institution_layout:
                // 选择执业医院
                startActivityForResult(FixmedinsNameListActvitiy.class, new ActivityCallback()
                {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data)
                    {
                        // Only RESULT_OK applies the choice. A cancel keeps any earlier
                        // institution.
                        if (resultCode == RESULT_OK)
                        {
                            // The picker returns the code and name as string extras. The code
                            // becomes the tag that submit sends, and the name becomes the visible
                            // text.
                            String fixmedins_code = data.getStringExtra("fixmedins_code");
                            String fixmedins_name = data.getStringExtra("fixmedins_name");
                            institutionText.setTag(fixmedins_code);
                            institutionText.setText(fixmedins_name);
                        }
                    }
                });
                break;

            case R.id.department_layout:
                // 选择科室
                if (StringUtils.isEmpty(this.institutionText.getText().toString()))
                {
                    // Without an institution the department screen has no code to filter by, so
                    // the click stops here with a toast.
                    OtherRegistActivity.this.showShortToast("请先选择执业医院");
                    return;
                }

                // The department screen is given "from" set to "2" and the current institution's
                // code and name.
                Intent intent = new Intent(OtherRegistActivity.this, OtherRegistDeptManaActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("fixmedins_code", String.valueOf(this.institutionText.getTag()));
                intent.putExtra("fixmedins_name", this.institutionText.getText().toString());
                startActivityForResult(intent, new ActivityCallback()
                {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data)
                    {
                        if (resultCode == RESULT_OK)
                        {
                            // The chosen department comes back as a parcelable under "data". Its
                            // code becomes the tag and its name the text, with a null name shown
                            // as empty.
                            DepartmentManageModel.DataBean dept = data.getParcelableExtra("data");
                            departmentText.setTag(dept.getHosp_dept_codg());
                            departmentText.setText(StringUtils.nullToEmpty(dept.getHosp_dept_name()));
                        }
                    }
                });
                break;

            case R.id.submit_view:
                submit();
                break;
        }
    }

    @Override
    public void onUploaded(String fileId, String fileName, int width, int height)
    {
        if (!StringUtils.isEmpty(fileName))
        {

            // The ratio is width over height, rounded half-up to three decimals. Height must be
            // non-zero, since BigDecimal.divide throws ArithmeticException on a zero divisor. For
            // example, 1200×400 gives 3.000.
            double rateDouble = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.certificateImage.getLayoutParams();

            // Ratios of 2.269 or more get the dp_590 width. Narrower images get the dp_260 height.
            if(rateDouble >= 2.269){

                layoutParams.width = (int)getResources().getDimension(R.dimen.dp_590);

                // The height is the width over the ratio, to one decimal and then cut to an int.
                // If dp_590 were 590 px and the ratio 3.0, that is 196.7 and then 196.
                String str = new BigDecimal((int) getResources().getDimension(R.dimen.dp_590)).divide(new BigDecimal(rateDouble), 1, BigDecimal.ROUND_HALF_UP).toPlainString();

                layoutParams.height = new BigDecimal(str).intValue();

            }else {

                // If dp_260 were 260 px and the ratio 1.333, the width is 346.58, cut to 346.
                layoutParams.width = (int)(getResources().getDimension(R.dimen.dp_260) * rateDouble);
                layoutParams.height = (int)getResources().getDimension(R.dimen.dp_260);

            }

            this.certificateImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(fileName, this.certificateImage);
            // The add controls are hidden and disabled so only the camera button can clear the
            // image. tag_1 keeps the id for submit and tag_2 keeps the name for preview.
            this.addImageButton.setVisibility(View.GONE);
            this.deleteImageButton.setVisibility(View.GONE);
            this.addImageButton.setEnabled(false);
            this.certificateImage.setTag(R.id.tag_1, fileId);
            this.certificateImage.setTag(R.id.tag_2, fileName);
            this.imageLayout.setVisibility(View.VISIBLE);
        } else
        {
            // An empty fileName counts as a failed upload, and the current image and tags stay
            // unchanged.
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onPicked()
    {
        // onPicked shows the wait dialog and onUploadFinished closes it.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished()
    {
        hideWaitDialog();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_other_regist;
    }

    @Override
    public void initData()
    {
        super.initData();
        // Must run before any upload click, since customClick calls showPopup on this presenter.
        this.presenter = new ImagePickerHandler();
        this.presenter.setup(this, true, this);
    }

    @Override
    public void initEvent()
    {
        super.initEvent();
        // These listeners need the fields that initView assigns. deleteImageButton gets no
        // listener.
        this.institutionLayout.setOnClickListener(this);
        this.departmentLayout.setOnClickListener(this);
        this.addImageButton.setOnClickListener(this);
        this.certificateImage.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);

        this.submitView.setOnClickListener(this);
    }

    @Override
    public void initView()
    {
        super.initView();
        // Each field is looked up by id in the layout from getLayoutId. The add button shares the
        // upload_button id used by customClick.
        this.nameEdit = findViewById(R.id.name_edit);
        this.accountEdit = findViewById(R.id.account_edit);
        this.phoneEdit = findViewById(R.id.phone_edit);
        this.staffCodeEdit = findViewById(R.id.staff_code_edit);
        this.passwordEdit = findViewById(R.id.password_edit);

        this.institutionLayout = findViewById(R.id.institution_layout);
        this.institutionText = findViewById(R.id.institution_text);

        this.addressEdit = findViewById(R.id.address_edit);
        this.departmentLayout = findViewById(R.id.department_layout);
        this.departmentText = findViewById(R.id.department_text);
        this.addImageButton = findViewById(R.id.upload_button);
        this.deleteImageButton = findViewById(R.id.delete_image_button);
        this.imageLayout = findViewById(R.id.image_layout);
        this.certificateImage = findViewById(R.id.certificate_image);
        this.cameraButton = findViewById(R.id.camera_button);
        this.emailEdit = findViewById(R.id.email_edit);
        this.remarkEdit = findViewById(R.id.remark_edit);
        this.noteEdit = findViewById(R.id.note_edit);
        this.submitView = this.findViewById(R.id.submit_view);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Only the picker popup needs dismissing, because this screen holds no countdown.
        if (this.presenter != null)
        {
            this.presenter.dismissPopup();
        }

    }
}
