/*
 * Renders each CrlBtnModel as an image plus a title. Unlike the other adapters here, the caller
 * hands over the whole list through the constructor.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.insured.model.CrlBtnModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.List;

/**
 *类名称:CrlBtnAdapter
 */
public class CrlBtnAdapter extends BaseQuickAdapter<CrlBtnModel,BaseViewHolder>{
public CrlBtnAdapter(@Nullable List<CrlBtnModel> data) {
            super(2131427729, data);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, CrlBtnModel model) {
        // The image view is found through R.id.iv of the imported R class, while the title uses a
        // numeric view ID.
        ImageView iv=holder.getView(R.id.iv);
        // getImgRes is handed to ImageLoadUtils.load on every bind.
        ImageLoadUtils.load(model.getImgRes(),iv);
        holder.setText(2131232715, model.getTitle());
        }
        }
