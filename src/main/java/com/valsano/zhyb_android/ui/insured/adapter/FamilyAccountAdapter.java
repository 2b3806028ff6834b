/*
 * Renders family-member accounts in layout 2131427764. Name, ID number and phone each pass through
 * a StringUtils mask helper before display. The relationship text then picks one of seven fixed
 * icons for the image view fetched at the start of each bind.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.FamilyAccountModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

public class FamilyAccountAdapter extends BaseQuickAdapter<FamilyAccountModel.DataBean,BaseViewHolder>{
public FamilyAccountAdapter() {
            super(2131427764, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, FamilyAccountModel.DataBean model) {
        ImageView iv_icon=holder.getView(2131231573);
        holder.setText(R.id.tv_name, StringUtils.maskName(model.getFullName()));
        holder.setText(2131232833, StringUtils.maskIdCard(model.getIDNumber()));
        holder.setText(2131233265,StringUtils.maskPhone(model.getPhone()));
        // Matching uses String equals, so only the exact seven Chinese terms select an icon. For
        // example, 父亲 sets 2131165511, while any other wording for father goes to default.
        switch (StringUtils.valueOrEmpty(model.getRelationship())){
                case "父亲"://父亲
                iv_icon.setImageResource(2131165511);
        break;
                case "老公"://老公
                iv_icon.setImageResource(2131165513);
        break;
                case "妻子"://妻子
                iv_icon.setImageResource(2131165521);
        break;
                case "母亲"://母亲
                iv_icon.setImageResource(2131165517);
        break;
                case "儿子"://儿子
                iv_icon.setImageResource(2131165519);
        break;
                case "女儿"://女儿
                iv_icon.setImageResource(2131165512);
        break;
                case "其他"://其他
                iv_icon.setImageResource(2131165518);
        break;
        // Any other relationship text clears the icon.
        default:
                // Clearing matters because RecyclerView reuses row views, so without it a row
                // could keep the icon of a member bound earlier.
                iv_icon.setImageDrawable(null);
        break;
        }
        }
        }
