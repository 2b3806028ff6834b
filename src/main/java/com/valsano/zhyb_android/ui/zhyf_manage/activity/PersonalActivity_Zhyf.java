/*
 * Shows the signed-in user's profile, with every value read from UserInfoStore rather than from
 * the launching intent. initView binds the views, and initData fills them in. The user type picks
 * the role label and whether the certificate section appears. For types "2" and "3", the
 * certificate image is fetched once to learn its aspect ratio. The preview is then resized and
 * loaded, and its URL is stored as a view tag. customClick reads that tag to open the full-screen
 * viewer.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.transform.ImageOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

/**
 * Shows the signed-in user's profile from UserInfoStore. A certificate image is sized to its aspect
 * ratio before it is shown.
 */
public class PersonalActivity_Zhyf extends BaseActivity {




    /**
     * Builds an intent with no extras, because everything this screen shows comes from
     * UserInfoStore.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalActivity_Zhyf.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_zhyf;
    }

    public LinearLayout headerLayout;
    public ImageView avatarView;
    public LinearLayout cardLayout;
    public TextView roleText;
    public LinearLayout nameLayout;
    public TextView nameText;
    public LinearLayout hospitalLayout;
    public TextView hospitalText;
    public LinearLayout departmentLayout;
    public TextView departmentText;
    public TextView certificateText;
    public ShapeFrameLayout certificateLayout;
    public ImageView previewImage;


    @Override
    public void customClick(View v) {
        super.customClick(v);
        // The viewer opens only for the preview view, and only once tag_2 holds the URL. That tag
        // is set at the end of the size callback, so a tap before the image is sized, or when no
        // URL exists, does nothing.
        if (v.getId() == R.id.iv_wtxq_hz && previewImage.getTag(R.id.tag_2) != null){
            OpenImage.with(this)
                    .setClickImageView(previewImage)
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                    .setImageUrl(String.valueOf(previewImage.getTag(R.id.tag_2)), MediaType.IMAGE) //这个位置注意是intent类型存进来的是url字符串
                    .setClickPosition(0).show();

        }
    }

    @Override
    public void initData() {
        super.initData();

        // The avatar loads for every user type, before the type switch runs.
        ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getThrAccessoryUrl(),avatarView,R.drawable.ic_placeholder_bg,new ImageOptions());

        // The type string picks the branch. Any value other than "1", "2" or "3" matches no case,
        // so the role label and certificate views keep their inflated state.
        switch (UserInfoStore.getType()){
            case "1":
                roleText.setText("管理员");
                certificateText.setVisibility(View.GONE);
                certificateLayout.setVisibility(View.GONE);

                break;

            case "2":
                roleText.setText("医师");
                certificateText.setVisibility(View.VISIBLE);
                certificateLayout.setVisibility(View.VISIBLE);
                // With an empty certificate URL no request is made. The preview keeps its layout
                // size and gets no tag, so tapping it opens nothing.
                if (!StringUtils.isEmpty(UserInfoStore.getAccessoryUrl())){
                    ImageLoadUtils.loadBitmapWithSizeCallback(PersonalActivity_Zhyf.this, UserInfoStore.getAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int w, int h, double ratio) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                            // Wide images at ratio 2.029 or above are fitted to the dp_690 width.
                            // Anything narrower is fitted to the dp_340 height.
                            if (ratio >= 2.029){
                                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                                // The height is the width divided by the ratio, rounded half-up to
                                // one decimal and then truncated by intValue. For example, a width
                                // of 1380 px and a ratio of 2.1 give 657.14, then 657.1, then 657.
                                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio),1, RoundingMode.HALF_UP).intValue();
                            } else {
                                // The width scales from the fixed height. For example, if dp_340
                                // resolves to 680 px and the ratio is 1.5, the width becomes 1020
                                // and the height 680.
                                layoutParams.width = (int) ((getResources().getDimension(R.dimen.dp_340) * ratio));
                                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);

                            }
                            // The params are reassigned so the view lays out at the new size, and
                            // the image is loaded into it after that.
                            previewImage.setLayoutParams(layoutParams);
                            ImageLoadUtils.load(UserInfoStore.getAccessoryUrl(), previewImage);
                            // tag_1 keeps the accessory id, and tag_2 keeps the URL that the click
                            // handler opens.
                            previewImage.setTag(R.id.tag_1,UserInfoStore.getAccessoryId());
                            previewImage.setTag(R.id.tag_2,UserInfoStore.getAccessoryUrl());                        }
                    });
                }
                break;
            case "3":
                // The role label comes from the doctor type name via toDisplayText. This branch
                // makes only certificateText visible and leaves certificateLayout as inflated.
                roleText.setText(StringUtils.toDisplayText(UserInfoStore.getDrTypeName()));
                certificateText.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(UserInfoStore.getAccessoryUrl())){
                    ImageLoadUtils.loadBitmapWithSizeCallback(PersonalActivity_Zhyf.this, UserInfoStore.getAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int w, int h, double ratio) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                            if (ratio >= 2.029){
                                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio),1, RoundingMode.HALF_UP).intValue();
                            } else {
                                layoutParams.width = (int) ((getResources().getDimension(R.dimen.dp_340) * ratio));
                                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);

                            }
                            previewImage.setLayoutParams(layoutParams);
                            ImageLoadUtils.load(UserInfoStore.getAccessoryUrl(), previewImage);
                            previewImage.setTag(R.id.tag_1,UserInfoStore.getAccessoryId());
                            previewImage.setTag(R.id.tag_2,UserInfoStore.getAccessoryUrl());                        }
                    });
                }
                break;
        }


        // A user name exactly equal to the administrator label is shown as is. Every other name
        // goes through maskName.
        nameText.setText("管理员".equals(UserInfoStore.getUserName())?"管理员":StringUtils.maskName(UserInfoStore.getUserName()));
        // The masked phone number goes into hospitalText, and the masked id number into
        // departmentText.
        hospitalText.setText(StringUtils.maskPhone(UserInfoStore.getDrPhone()));
        departmentText.setText(StringUtils.maskIdCard(UserInfoStore.getIdNumber()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity itself is the listener, and the preview tap is matched by its id in
        // customClick.
        previewImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // These fields stay null until this runs, and both initData and initEvent dereference
        // them.
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        roleText = (TextView) findViewById(R.id.role_text);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        nameText = (TextView) findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name);
        hospitalLayout = (LinearLayout) findViewById(R.id.hospital_layout);
        hospitalText = (TextView) findViewById(R.id.hospital_text);
        departmentLayout = (LinearLayout) findViewById(R.id.department_layout);
        departmentText = (TextView) findViewById(R.id.department_text);
        certificateText = (TextView) findViewById(R.id.certificate_text);
        certificateLayout = (ShapeFrameLayout) findViewById(R.id.certificate_layout);
        previewImage = (ImageView) findViewById(R.id.iv_wtxq_hz);
    }
}
