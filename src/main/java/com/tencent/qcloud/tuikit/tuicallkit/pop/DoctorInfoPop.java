/*
 * Scaled popup card showing a doctor's name, title, institution and round avatar, read from a JSON
 * string. The constructor reads the LiveData value once and then sets the layout, so later changes
 * to the LiveData do not reach the card. onViewCreated parses the stored string with fastjson,
 * fills the views and makes the close area dismiss the popup.
 */
package com.tencent.qcloud.tuikit.tuicallkit.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.image.ImageLoadUtils;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import razerdp.basepopup.BasePopupWindow;

public class DoctorInfoPop extends BasePopupWindow {
    private String mDoctorInfo;

    public DoctorInfoPop(Context context, LiveData<String> doctorInfo) {
        super(context);
        // A null LiveData leaves mDoctorInfo unset. The value is assigned before setContentView so
        // it is already stored when the content view is set up.
        if (doctorInfo != null) {
            mDoctorInfo = doctorInfo.get();
        }
        setContentView(R.layout.layout_doctor_info_pop);
    }

    /**
     * Show and dismiss use the same centre scale, so the card grows from and shrinks back to its
     * middle.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setBackgroundColor(getContext().getResources().getColor(R.color.bar_transparent));
        FrameLayout flClose = contentView.findViewById(R.id.fl_close);
        ImageView ivDoctorHeadUrl = contentView.findViewById(R.id.iv_doctor_headurl);
        TextView tvDoctorName = contentView.findViewById(R.id.tv_doctor_name);
        TextView tvDoctorJober = contentView.findViewById(R.id.tv_doctor_jober);
        TextView tvMechanism = contentView.findViewById(R.id.tv_mechanism);


        if (!StringUtils.isEmpty(mDoctorInfo)) {
            JSONObject json = JSON.parseObject(mDoctorInfo);
            tvDoctorName.setText(StringUtils.nullToEmpty(json.getString("dr_name")));
            tvDoctorJober.setText(StringUtils.nullToEmpty(json.getString("dr_type_name")));
            tvMechanism.setText(StringUtils.nullToEmpty(json.getString("fixmedins_name")));
            ImageLoadUtils.loadSquareWithTransform(json.getString("dr_headurl"), ivDoctorHeadUrl, R.drawable.ic_trtc_doctor_default, new CircleCrop());
        }


        // The close area is wired even when no data was parsed, so the card can always be
        // dismissed.
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
