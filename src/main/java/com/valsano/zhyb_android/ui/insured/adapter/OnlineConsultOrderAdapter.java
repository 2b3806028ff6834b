/*
 * Binds a user's online consultation orders: doctor avatar, name, title, registration time and
 * total amount. The order status then decides which blocks of the row are visible and what the
 * action button says. Status "1" shows the price and a pay action. Status "2" shows consultation
 * info, the doctor's current availability and a start-consultation action. Statuses "3" and "5"
 * hide the action bar and show only a final state text. Each of the four branches sets the
 * visibility of the same seven views, so a recycled row is fully reset whichever status it had
 * before. The action button is the only registered child click, so the hosting screen decides from
 * the item's status what a tap does.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultOrderModel;

import app.transform.ImageOptions;

/**
 * 在线问诊订单列表
 */
public class OnlineConsultOrderAdapter extends BaseQuickAdapter<OnlineConsultOrderModel.DataBean, BaseViewHolder> {

    public OnlineConsultOrderAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_consult_order_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OnlineConsultOrderModel.DataBean item) {

        //医生头像
        ImageView headView = holder.getView(R.id.iv_doctor_headurl);

        //问诊信息
        LinearLayout questionInfo = holder.getView(R.id.layout_question);
        //是否在线
        TextView isOnLine = holder.getView(R.id.tv_line_state);
        //待问诊
        LinearLayout waitQuestion = holder.getView(R.id.layout_state);
        TextView waitQuestionTime = holder.getView(R.id.tv_wait_time);

        View line = holder.getView(R.id.line);
        RelativeLayout btn = holder.getView(R.id.layout_action);

        TextView priceTip = holder.getView(R.id.layout_price);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvOperate = holder.getView(R.id.tv_operate);


        // A missing avatar address is passed as an empty string together with the square
        // placeholder drawable.
        ImageLoadUtils.loadSquareWithTransform(StringUtils.nullToEmpty(item.getThrAccessoryUrl())
                , headView, R.drawable.ic_placeholder_bg, new ImageOptions());

        //医生名称
        holder.setText(R.id.tv_doctor_name,StringUtils.nullToEmpty(item.getDr_name()));
        //职称
        holder.setText(R.id.tv_doctor_jober,StringUtils.nullToEmpty(item.getProfessionalTitle()));
        //挂号时间
        holder.setText(R.id.tv_regist_time,StringUtils.nullToEmpty(item.getCreateDT()));

        // The amount is written for every status, but only branch "1" makes the price views
        // visible.
        holder.setText(R.id.tv_price,StringUtils.nullToEmpty(item.getTotalAmount()));

        //        待支付：1 已支付：2 已退款：3  已问诊：5
        switch (item.getOrderStatus()){
            // Pending payment hides the info and waiting blocks, and shows the divider, action
            // bar, price and a pay-now button. Statuses outside 1, 2, 3 and 5 touch none of these
            // views.
            case "1":
                holder.setText(R.id.tv_consult_state,StringUtils.nullToEmpty("待支付"));

                //1 待支付
                questionInfo.setVisibility(View.GONE);
                waitQuestion.setVisibility(View.GONE);

                line.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);

                priceTip.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);

                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("立即支付");
                break;
            // Paid orders show the info and waiting blocks and a consult-now button, and hide the
            // price.
            case "2":
                holder.setText(R.id.tv_consult_state,StringUtils.nullToEmpty("已支付"));

                //2. 已支付
                questionInfo.setVisibility(View.VISIBLE);
                waitQuestion.setVisibility(View.VISIBLE);

                line.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);

                priceTip.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);

                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("立即问诊");


                //0 不在线，1在线，2:占线中
         switch (StringUtils.nullToEmpty(item.getIsOnline())){
            // Availability is set only for paid orders: "0" offline in grey, "1" free in green,
            // "2" busy in blue. A null flag becomes "" and matches no case.
            case "0":
                isOnLine.setText("下线");
                isOnLine.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
                break;
            case "1":
                isOnLine.setText("空闲中");
                isOnLine.setTextColor(mContext.getResources().getColor(R.color.color_0ABD6B));
                break;
            case "2":
                isOnLine.setText("占线中");
                isOnLine.setTextColor(mContext.getResources().getColor(R.color.color_0181DE));
                break;
        }

                // The waiting block reads "awaiting consultation" in the accent colour.
                waitQuestionTime.setText("待问诊");
        waitQuestionTime.setTextColor(mContext.getResources().getColor(R.color.color_3562F0));

                break;
            // Refunded orders hide the divider, action bar and price. The waiting block stays
            // visible to show "not received" in dark text.
            case "3":
                holder.setText(R.id.tv_consult_state,StringUtils.nullToEmpty("已退款"));

                questionInfo.setVisibility(View.GONE);
                waitQuestion.setVisibility(View.VISIBLE);

                line.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);

                priceTip.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);

                tvOperate.setVisibility(View.GONE);

        waitQuestionTime.setText("未接诊");
        waitQuestionTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        break;
            // Consulted orders hide the action bar, and the waiting block reads "completed" in
            // dark text.
            case "5":
                holder.setText(R.id.tv_consult_state,StringUtils.nullToEmpty("已支付"));

                //5. 已问诊
                questionInfo.setVisibility(View.GONE);
                waitQuestion.setVisibility(View.VISIBLE);

                line.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);


                priceTip.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);


                tvOperate.setVisibility(View.GONE);


                waitQuestionTime.setText("已完成");
                waitQuestionTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
        }

    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Only the action button is clickable; its label, pay or consult, depends on the status
        // bound in convert.
        baseViewHolder.addOnClickListener(R.id.tv_operate);
        return baseViewHolder;
    }
}
