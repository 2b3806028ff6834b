/*
 * Renders each RelationDiseModel as a single text chip whose selected state mirrors the model's
 * isChoose flag.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_user.model.RelationDiseModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class RelationDiseAdapter_user extends BaseQuickAdapter<RelationDiseModel, BaseViewHolder> {

    public RelationDiseAdapter_user() {
        super(R.layout.item_relation_dise, null);
    }

    @Override
    public void convert(
            @NonNull BaseViewHolder holder,
            RelationDiseModel model) {
        TextView tvText = holder.getView(R.id.tv_text);
        tvText.setText(StringUtils.safeText(model.getText()));
        // The selected state lets a selector on the view reflect the choice. A change to isChoose
        // shows only after the row is rebound, for example through notifyItemChanged.
        tvText.setSelected(model.isChoose());
    }
}
