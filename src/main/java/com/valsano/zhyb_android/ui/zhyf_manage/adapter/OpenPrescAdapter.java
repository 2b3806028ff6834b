/*
 * Binds each prescription-request record into a list row with a prescription-drug-tagged title
 * taken from the goods, a masked patient summary, a price block, the store image and name, and a
 * nested chip list of the patient's diseases. The shared tag list is cleared and refilled on every
 * bind. The nested list gets a new gray-mode disease adapter and a new wrapping flexbox layout
 * from createLayoutManager each time.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.MechanismInfoUtils;
import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OpenPrescModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.valsano.zhyb_android.widget.TagTextView;

import app.transform.ImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenPrescAdapter extends BaseQuickAdapter<OpenPrescModel.DataBean, BaseViewHolder> {

    /**
     * Reused across binds; convert clears it before adding, so it holds exactly the one
     * prescription-drug tag per row.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public OpenPrescAdapter() {
        super(R.layout.item_openpresc);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OpenPrescModel.DataBean item) {
        TagTextView tvTitle = holder.getView(R.id.tv_title);
        CustomeRecyclerView recyclerView = holder.getView(R.id.rv_list);
        LinearLayout llPrice = holder.getView(R.id.ll_price);
        ImageView stvLiftImg = holder.getView(R.id.stv_lift_img);


        tagList.clear();
        tagList.add(new TagTextBean("处方药", R.color.colorPrimary));

        // Only the first goods entry feeds the title; a null or empty goods list shows the tag
        // alone.
        List<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods = item.getOrderGoods();
        if (null != orderGoods && !orderGoods.isEmpty()) {
            OrderDetailModel.DataBean.OrderGoodsBean orderGoodsBean = orderGoods.get(0);
            tvTitle.setTagText(orderGoodsBean.getGoodsName() + "    " + orderGoodsBean.getSpec(), tagList);
        } else {
            tvTitle.setTagText("", tagList);
        }


        // The buyer name is masked; a sex value of "1" shows male (男), and any other value, null
        // included, shows female (女).
        holder.setText(R.id.tv_userinfo, "患者信息：" + StringUtils.maskName(item.getBuyer()) + "    "
                + ("1".equals(item.getSex()) ? "男" : "女") + "    " + item.getAge() + "岁\n已确诊的相关疾病:");

        // The price block is hidden when the record's institution code equals the code returned by
        // MechanismInfoUtils; a null code always shows the price.
        if (null != item.getFixmedins_code() && item.getFixmedins_code().equals(MechanismInfoUtils.getFixmedinsCode())) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_presc_price, item.getPrescriptionPrice());
        }

        ImageLoadUtils.loadSquareWithTransform(item.getStoreAccessoryUrl(), stvLiftImg, R.drawable.ic_placeholder_bg, new ImageOptions());
        holder.setText(R.id.stv_lift_name, item.getStoreName());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager());
        // A new adapter per bind means a row whose disease string is null ends with an empty list,
        // not chips left over from the record this recycled row showed before; mode 1 selects the
        // gray chip style.
        OpenprescRelationDiseAdapter diseAdapter = new OpenprescRelationDiseAdapter(1);
        recyclerView.setAdapter(diseAdapter);
        // Diseases arrive as one comma-separated string, e.g. "A,B" becomes two chips.
        if (null != item.getAssociatedDiseases())
            diseAdapter.setNewData(Arrays.asList(item.getAssociatedDiseases().split(",")));

    }

    //自适应
    public RecyclerView.LayoutManager createLayoutManager() {
        // Each call builds a new manager because a layout manager can be attached to only one
        // RecyclerView; row direction with wrapping and start justification lets chips flow left
        // to right onto new lines.
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

}
