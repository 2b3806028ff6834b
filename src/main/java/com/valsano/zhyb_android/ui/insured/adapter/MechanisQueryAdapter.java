/*
 * Shows one medical-insurance institution per row: code, level, name, phone, address, a distance
 * line and a hint block. The distance view and its divider are hidden when both coordinates are
 * zero. The hint appears only for approval status "5", and the text view fetched by raw resource
 * id is drawn underlined. One child view, also given by a raw resource id, is made clickable for
 * the hosting screen.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;

/*
 * 机构医保列表
 */
public class MechanisQueryAdapter extends BaseQuickAdapter<MechanisQueryModel.DataBean, BaseViewHolder> {

    public MechanisQueryAdapter() {
        super(R.layout.item_mechanis_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MechanisQueryModel.DataBean item) {

        LinearLayout hintqiu = holder.getView(R.id.ll_hint_qiu);

        //带下划线的文字
        TextView linkView = holder.getView(2131233029);

        TextView shortView = holder.getView(R.id.tv_short);
        View lineView = holder.getView(R.id.line_2);

        //医保编号
        holder.setText(R.id.tv_television_number, "机构编码:" + item.getFixmedins_code());
        //医院等级
        holder.setText(R.id.tv_hospital_grade, StringUtils.nullToEmpty(item.getHospLvText()));
        //医院名称
        holder.setText(R.id.tv_television_name, StringUtils.nullToEmpty(item.getFixmedins_name()));
        //联系电话
        holder.setText(R.id.tv_phome, "联系电话:  " + item.getFixmedins_phone());
        //机构地址
        holder.setText(R.id.tv_address, "机构地址:  " + item.getAddress());

        // Only both coordinates equal to 0.0 count as no location; a single zero coordinate still
        // shows the distance.
        if ((0.0 == item.getLatitude() && 0.0 == item.getLongitude())) {
            shortView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            shortView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        //距离我的位置
        shortView.setText(item.getDistance() > 1000 ? item.getDistance() / 1000 + "公里" : item.getDistance() + "米");

        // Calling equals on the literal means a null status simply hides the hint.
        if ("5".equals(item.getApproveStatus())) {
            hintqiu.setVisibility(View.VISIBLE);
        } else {
            hintqiu.setVisibility(View.GONE);
        }
        // setFlags replaces all paint flags with the underline flag alone, so antialiasing has to
        // be switched back on in the next line.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        linkView.getPaint().setAntiAlias(true);  //去除锯齿
    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // This is registered once per holder; the hosting screen receives taps on this child
        // through the adapter's child-click listener.
        baseViewHolder.addOnClickListener(2131233026);
        return baseViewHolder;
    }
}
