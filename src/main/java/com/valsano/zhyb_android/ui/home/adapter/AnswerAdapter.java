/*
 * Binds questionnaire answer options to rows, each showing its title and a chosen or unchosen icon
 * picked from the item's isChoose flag. While binding, it stores the chosen option and that row's
 * icon view in public fields, which callers read or overwrite through the getters and setters to
 * move the selection.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.QuestionnaireModel;

public class AnswerAdapter extends BaseQuickAdapter<QuestionnaireModel.DataBean.TemplateSubItemBean, BaseViewHolder> {
    /**
     * The last option bound with isChoose true. It is null until such a row binds or setChosenItem
     * is called, and binding an unchosen row never clears it.
     */
    public QuestionnaireModel.DataBean.TemplateSubItemBean chosenItem;
    /**
     * Icon view of the row that held chosenItem when bound; views are recycled, so this reference
     * may later sit in a row showing another option.
     */
    public ImageView chosenIcon ;

    public AnswerAdapter() {
        super(2131427700, null);
    }


    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, QuestionnaireModel.DataBean.TemplateSubItemBean item) {
        ImageView iv = viewHolder.getView(2131231643);
        viewHolder.setText(2131233354, StringUtils.orEmpty(item.getSubItemTitle()));
        // Remember the chosen answer and its icon so the selection can be switched later
        if(item.isChoose()){
            chosenIcon = iv;
            chosenItem=item;
            // Both branches set an icon so a recycled row never keeps the previous option's icon.
            iv.setImageResource(2131165467);
        }else{
            iv.setImageResource(2131165466);
        }
    }

    public QuestionnaireModel.DataBean.TemplateSubItemBean getChosenItem() {
        return chosenItem;
    }

    public void setChosenItem(QuestionnaireModel.DataBean.TemplateSubItemBean chosenItem) {
        this.chosenItem = chosenItem;
    }

    public ImageView getChosenIcon() {
        return chosenIcon;
    }

    public void setChosenIcon(ImageView chosenIcon) {
        this.chosenIcon = chosenIcon;
    }
}
