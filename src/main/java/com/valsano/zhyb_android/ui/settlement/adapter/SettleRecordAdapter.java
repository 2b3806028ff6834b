/*
 * Renders insurance settlement records as list rows showing amounts, person details and settlement
 * time. A reversal ID line appears only when the original settlement ID is present. The status
 * code decides whether the separator line, the cancel button and the detail button appear. The
 * trace status decides whether the event tracking button appears. onCreateViewHolder wires the
 * cancel, detail and tracking buttons as child clicks, and the host screen tells them apart by
 * view id.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.StmtInfoListModel;

/**
 * 医保结算列表 适配器
 */
public class SettleRecordAdapter extends BaseQuickAdapter<StmtInfoListModel.DataBean, BaseViewHolder> {
 
	public SettleRecordAdapter() {
		super(R.layout.item_settle_log_list, null);
	}
	
	@Override
	public void convert(@NonNull BaseViewHolder helper, StmtInfoListModel.DataBean item) {
		// These views have state-dependent visibility, so they are fetched on every bind and set
		// from this item's fields.
		TextView original_setl_id = helper.getView(R.id.tv_setl_id_hint); //冲正id
		ShapeView line = helper.getView(R.id.line); //分割线
		ShapeTextView tv_cancle = helper.getView(R.id.tv_cancle); //撤销结算
		ShapeTextView tv_detail = helper.getView(R.id.tv_detail);
		ShapeTextView tv_trackevent = helper.getView(R.id.tv_trackevent); //事件追踪

		// 结算编号
		helper.setText(R.id.tv_order_number, "结算编码：" + item.getSetl_id());
		// 结算状态
		helper.setText(R.id.tv_status, StringUtils.orDefault(item.getStatusName(), "--"));
		
		// 险种类型
		helper.setText(R.id.tv_insu_name, "险种类型：" + StringUtils.orDefault(item.getInsutype_name(), "--"));
		// 人员姓名(人员证件号码)
		helper.setText(R.id.tv_patient_name, "人员信息：" + StringUtils.orDefault(item.getPsn_name(), "--") + "(" + StringUtils.orDefault(item.getMdtrt_cert_no(), "--") + ")");
		// 医疗类别
		helper.setText(R.id.tv_treatment_type, "医疗类别：" + StringUtils.orDefault(item.getMed_type_name(), "--"));
		// 医疗费总额
		helper.setText(R.id.tv_total_amount, "医疗费总额：" + StringUtils.orDefault(item.getMedfee_sumamt(), "--"));
		// 基金支付总额
		helper.setText(R.id.tv_total_payment, "基金支付总额：" + StringUtils.orDefault(item.getFund_pay_sumamt(), "--"));
		// 个人账户支付
		helper.setText(R.id.tv_personal_account_payment, "个人账户支付：" + StringUtils.orDefault(item.getAcct_pay(), "--"));
		// 个人现金支付
		helper.setText(R.id.tv_personal_cash_payment, "个人现金支付：" + StringUtils.orDefault(item.getPsn_cash_pay(), "--"));
		// 结算时间
		helper.setText(R.id.tv_settle_time, "结算时间：" + StringUtils.orDefault(item.getSetl_time(), "--"));

		// Cleared explicitly when the ID is empty, so a reused holder does not keep the previous
		// record's reversal line.
		if (StringUtils.isEmpty(item.getOriginal_setl_id())) { // 冲正id不为空时,显示
			original_setl_id.setVisibility(View.GONE);
		} else {
			original_setl_id.setVisibility(View.VISIBLE);
			original_setl_id.setText("召回结算编码：" + item.getOriginal_setl_id());
		}

		// Status "0" and status "2" hide the separator, the cancel button and the detail button.
		// Status "1" shows the separator and the cancel button, and shows the detail button only
		// when the upload flag is "0". An upload flag of "1" hides the detail button.
		switch (item.getStatus()) {
			case "0":
				line.setVisibility(View.GONE);
				tv_cancle.setVisibility(View.GONE);
				tv_detail.setVisibility(View.GONE);
				break;
			case "1":
				line.setVisibility(View.VISIBLE);
				tv_cancle.setVisibility(View.VISIBLE);
				if ("0".equals(item.getIsUpload())) {
					tv_detail.setVisibility(View.VISIBLE);
				} else if ("1".equals(item.getIsUpload())){
					tv_detail.setVisibility(View.GONE);
				}
				break;
			case "2":
				line.setVisibility(View.GONE);
				tv_cancle.setVisibility(View.GONE);
				tv_detail.setVisibility(View.GONE);
				break;
		}

		// Only trace status "3" hides the event tracking button. Any other value, including null,
		// shows it.
		if ("3".equals(item.getTracStatus())) {
			tv_trackevent.setVisibility(View.GONE);
		} else {
			tv_trackevent.setVisibility(View.VISIBLE);
		}
	}
	
	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
		// Registered once per holder, so rebinding never stacks listeners. A button that is hidden
		// simply cannot be tapped.
		helper.addOnClickListener(R.id.tv_cancle).addOnClickListener(R.id.tv_detail).addOnClickListener(R.id.tv_trackevent);
		return helper;
	}
}
