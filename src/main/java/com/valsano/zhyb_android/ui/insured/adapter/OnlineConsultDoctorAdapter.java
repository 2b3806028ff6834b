/*
 * Binds a list of doctors for online consultation: avatar with a circular placeholder, name,
 * title, institution, consultation count, average response time in minutes, specialties and price.
 * The online flag sets both the text and the solid background colour of a shape label. Only the
 * whole doctor block is registered as a clickable child, so the hosting screen handles selection
 * through the child-click listener.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultDoctorModel;

import app.transform.ImageOptions;

/**
 * 医生列表
 */
public class OnlineConsultDoctorAdapter extends BaseQuickAdapter<OnlineConsultDoctorModel.DataBean, BaseViewHolder> {

    public OnlineConsultDoctorAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.adapter_online_consult_doctor, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OnlineConsultDoctorModel.DataBean item) {

        //医生头像
        ImageView headView = holder.getView(R.id.iv_doctor_headurl);
        ShapeTextView shapeTextView = holder.getView(R.id.tv_isOnline);
        ShapeTextView onLineView = holder.getView(R.id.tv_online);

        // A missing avatar address is passed as an empty string, and the circular placeholder
        // drawable goes with it.
        ImageLoadUtils.loadSquareWithTransform(StringUtils.nullToEmpty(item.getThrAccessoryUrl())
                , headView, R.drawable.ic_placeholder_circle_bg, new ImageOptions());


        //医生名称
        holder.setText(R.id.tv_doctor_name, StringUtils.nullToEmpty(item.getDr_name()));

        //职称
        holder.setText(R.id.tv_doctor_jober, StringUtils.nullToEmpty(item.getProfessionalTitle()));

        //机构名称
        holder.setText(R.id.tv_mechanism, StringUtils.nullToEmpty(item.getFixmedins_name()));

        //已问诊人数
        holder.setText(R.id.tv_treated_count, StringUtils.nullToEmpty(item.getTreatedCount()));

        //平均响应时间
        holder.setText(R.id.tv_answer_time, StringUtils.nullToEmpty(item.getAverageResponseTime())+"分钟");

        //擅长
        holder.setText(R.id.tipe, "擅长："+StringUtils.nullToEmpty(item.getSpecialize()));

        //价格
        holder.setText(R.id.tv_price, StringUtils.nullToEmpty(item.getConsultationPrice()));

        //0 不在线，1在线，2:占线中
        switch (StringUtils.nullToEmpty(item.getIsOnline())) {
            // setSolidColor only changes the shape builder; intoBackground applies the rebuilt
            // background to the label. "0" is orange, "1" is the accent colour and "2" is blue.
            // Any other flag, including null turned into "", matches no case and leaves the label
            // as it was.
            case "0":
                shapeTextView.setText("不在线");
                shapeTextView.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.color_FF7D1E)).intoBackground();
                break;
            case "1":
                shapeTextView.setText("在线");
                shapeTextView.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.color_3562F0)).intoBackground();
                break;
            case "2":
                shapeTextView.setText("占线中");
                shapeTextView.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.color_0181DE)).intoBackground();
                break;
        }

    }
    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // The whole doctor block is the clickable child, registered once when the holder is
        // created.
        baseViewHolder.addOnClickListener(R.id.ll_doctor);
        return baseViewHolder;
    }

}
