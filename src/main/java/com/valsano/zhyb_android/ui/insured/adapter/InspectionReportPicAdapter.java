/*
 * Displays inspection-report pictures as a multi-type list. Each FreeBackPicModel's getItemType
 * picks the layout: type 1 inflates 2131427784 and loads the picture with rounded corners, and
 * type 2 inflates 2131427783 and gets no binding in convert. Every created holder, of either type,
 * registers child view 2131231531 for child-click callbacks.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

/**
 *类名称:InspectionReportPicAdapter
 *Description:检验报告图片
 */
public class InspectionReportPicAdapter extends BaseMultiItemQuickAdapter<FreeBackPicModel,BaseViewHolder>{
public InspectionReportPicAdapter() {
            super(null);
            // These type numbers must match the values FreeBackPicModel returns from getItemType.
            addItemType(1, 2131427784);
            addItemType(2,2131427783);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, FreeBackPicModel model) {
        switch (holder.getItemViewType()){
                case 1:
                //图片
                ImageView iv_photo=holder.getView(R.id.iv_photo);
                // The corner radius is the dp_10 dimension converted to pixels and read on each
                // bind. ic_placeholder_bg is passed as the placeholder.
                ImageLoadUtils.loadSquareWithTransform(model.getImg(),iv_photo,com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg,new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_10),0));
        break;
        }
        }

@NonNull
@Override
public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType){
        BaseViewHolder helper=super.onCreateViewHolder(parent,viewType);
        // Registering at creation adds the listener once per holder rather than on every rebind.
        // Clicks reach the adapter's item-child click listener.
        helper.addOnClickListener(2131231531);
        return helper;
        }
        }
