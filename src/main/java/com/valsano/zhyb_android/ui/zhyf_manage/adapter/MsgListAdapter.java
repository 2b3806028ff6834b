package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel;

/**
 * 消息列表 item
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgListModel.DataBean, BaseViewHolder> {
    public MsgListAdapter() {
        super(R.layout.item_msg_list, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only the link row raises child clicks. It is hidden for types 1 to 3, so only type 4
        // rows can fire it.
        holder.addOnClickListener(R.id.ll_link);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MsgListModel.DataBean dataBean) {
        ShapeView svIsRead = helper.getView(R.id.sv_isRead);
        View line = helper.getView(R.id.line);
        LinearLayout llLink = helper.getView(R.id.ll_link);
        helper.setText(R.id.tv_time,
                StringUtils.emptyIfNull(dataBean.getCreateDT()));
        helper.setText(R.id.tv_title, StringUtils.emptyIfNull(dataBean.getMessageTitle()));
        helper.setText(R.id.tv_content, StringUtils.emptyIfNull(dataBean.getMessageContent()));
        // "0" means unread and shows the dot. Any other value, including null, hides it.
        if ("0".equals(dataBean.getIsRead())) {
            svIsRead.setVisibility(View.VISIBLE);
        } else {
            svIsRead.setVisibility(View.GONE);
        }
        String type = dataBean.getType();
        // Types 1 to 3 hide the link row and its divider. Type 4 shows both.
        switch (type) {
            case "1":
            case "2":
            case "3":
                line.setVisibility(View.GONE);
                llLink.setVisibility(View.GONE);
                break;
            case "4":
                line.setVisibility(View.VISIBLE);
                llLink.setVisibility(View.VISIBLE);
                break;
        }
    }
}
