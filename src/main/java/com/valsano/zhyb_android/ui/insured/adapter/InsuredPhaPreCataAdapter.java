/*
 * Binds each PhaPreCataListModel entry to three labelled lines: product name, catalogue code and
 * dosage form.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 *类名称:InsuredPhaPreCataAdapter
 */
public class InsuredPhaPreCataAdapter extends BaseQuickAdapter<PhaPreCataListModel.DataBean,BaseViewHolder>{
public InsuredPhaPreCataAdapter() {
            super(2131427793, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, PhaPreCataListModel.DataBean model) {
        holder.setText(R.id.tv_title,"药品名称："+model.getDrug_prodname());
        holder.setText(2131233158,"机构药品目录编码："+model.getMed_list_codg());
        // View 2131233171 is the medicinal-part view in InsuredChinaCataAdapter; full-width spaces
        // pad 剂型 to four characters.
        holder.setText(2131233171,"剂　　型："+model.getDosform());
        }
        }
