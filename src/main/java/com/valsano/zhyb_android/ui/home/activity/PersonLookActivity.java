/*
 * Shows one staff record passed as a Parcelable under the resultObjBean extra. Department and
 * staff code are shown only when the institution type is "1"; type, name and phone are always
 * shown, with "--" for missing values. When the record has an accessory URL, the image is sized
 * from its aspect ratio and loaded, and tapping it opens a full-screen viewer. The record stays in
 * doctor from initData until onDestroy clears it.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;

import java.math.BigDecimal;

import app.auth.MechanismInfoUtils;
import app.image.ImageLoadUtils;

public class PersonLookActivity extends BaseActivity {

    public TextView deptText;         //所属科室
    public TextView typeText;         //人员类型
    public TextView codeText;         //人员编码
    public TextView nameText;         //姓名
    public TextView phoneText;        //电话
    public ImageView accessoryImage;       //附件
    public DoctorManageModel.DataBean doctor;

    /**
     * The record travels as a Parcelable extra, and initData reads it back under the same key.
     */
    public static void start(Context context, DoctorManageModel.DataBean doctor) {
        Intent intent = new Intent(context, PersonLookActivity.class);
        intent.putExtra("resultObjBean", doctor);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        deptText = findViewById(R.id.dept_text);
        typeText = findViewById(R.id.type_text);
        codeText = findViewById(R.id.code_text);
        nameText = findViewById(R.id.name_text);
        phoneText = findViewById(R.id.phone_text);
        accessoryImage = findViewById(R.id.accessory_image);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        accessoryImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        doctor  = getIntent().getParcelableExtra("resultObjBean");

        // super.initData runs after doctor is read and before the labels are filled.
        super.initData();

        // For any other institution type, the department and code labels are not set here and keep
        // their layout text.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            //所属科室
            deptText.setText("所属科室：" + StringUtils.orDefault(doctor.getHosp_dept_name(), "--"));
            //人员编码
            codeText.setText("人员编码：" + StringUtils.orDefault(doctor.getDr_code(), "--"));
        }
        //人员类型
        typeText.setText("人员类型：" + StringUtils.orDefault(doctor.getDr_type_name(), "--"));
        //姓名
        nameText.setText("姓名：" + StringUtils.orDefault(doctor.getDr_name(), "--"));
        //电话
        phoneText.setText("电话：" + StringUtils.orDefault(doctor.getDr_phone(), "--"));

        // With no accessory URL, the image is neither sized nor loaded, and taps on it do nothing.
        if (!StringUtils.isEmpty(doctor.getAccessoryUrl())){
            //加载图片 + 设置宽高
            ImageLoadUtils.loadBitmapWithSizeCallback(this, doctor.getAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // 计算宽高逻辑
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) accessoryImage.getLayoutParams();
                    // Images with a ratio of 1.7 or more get the dp_340 width and a height of
                    // width / ratio, rounded half up to one decimal and then truncated: 680 px and
                    // a ratio of 2 give 340 px. Narrower images get the dp_200 height and a width
                    // of height * ratio: 400 px and 1.5 give 600 px.
                    if (aspectRatio >= 1.7) {
                        params.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_340);
                        params.height = new BigDecimal((int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_340)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        params.width = (int) (getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_200) * aspectRatio);
                        params.height = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_200);
                    }
                    // The size is applied first, and the image is then loaded again by URL instead
                    // of from the bitmap already received.
                    accessoryImage.setLayoutParams(params);
                    // 加载图片显示
                    ImageLoadUtils.load(doctor.getAccessoryUrl(), accessoryImage);
                }
            });
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.accessory_image:
                if (StringUtils.isEmpty(doctor.getAccessoryUrl())) {
                    return;
                }
                // Opens the viewer from the tapped view with this one URL at position 0, declaring
                // the source view's scale type as center-crop.
                OpenImage.with(this)
                        .setClickImageView(accessoryImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(doctor.getAccessoryUrl(), MediaType.IMAGE)
                        .setClickPosition(0).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the activity's reference to the record when it is destroyed.
        doctor  = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_person_look;
    }
}
