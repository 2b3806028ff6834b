/*
 * Centred dialog popup for naming a shop navigation entry, used both to add a new one and to edit
 * or delete an existing classification. The constructor stores the classification and navType.
 * onViewCreated then finds the views, pre-fills the name, sets the texts for the chosen mode and
 * wires the buttons. On confirm the name is checked, the keyboard is hidden and the popup is
 * dismissed before the listener is called; the button's current text decides which listener method
 * runs.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ShopStyleModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.EmojiInputFilter;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

import app.toast.ToastUtils;

//新增导航
public class AddNavigationPop extends BasePopupWindow {

    public String navType;
    public ShopStyleModel.DataBean.ClassificationBean classification;
    public EditText inputEdit;
    public TextView titleView,cancelView,confirmView,warningView,tipView;

    public AddNavigationPop(Context context, ShopStyleModel.DataBean.ClassificationBean classificationBean, String navType) {
        super(context);
        // Assigned before setContentView so they are already set whenever onViewCreated reads
        // them.
        this.navType = navType;
        this.classification = classificationBean;
        setContentView(2131427695);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
        inputEdit = contentView.findViewById(2131231116);
        tipView = contentView.findViewById(2131232891);
        cancelView = contentView.findViewById(R.id.tv_cancle);
        confirmView = contentView.findViewById(2131233468);
        warningView = contentView.findViewById(2131232892);
        // setClassification and updateTip do nothing while the views are null, so the values
        // stored by the constructor are applied here.
        setClassification(classification);
        updateTip(navType);
        inputEdit.requestFocus();
        // Input is capped at 5 characters alongside EmojiInputFilter; with the 2-character minimum
        // below, an accepted name has 2 to 5 characters.
        inputEdit.setFilters(new InputFilter[]{new EmojiInputFilter(),new  InputFilter.LengthFilter(5)});
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or one-character name shows a toast and keeps the popup open.
                if (StringUtils.isEmpty(inputEdit.getText().toString()) || inputEdit.getText().toString().length() < 2) {
                    ToastUtils.show("");
                    return;
                }
                KeyboardUtils.hideSoftInput(inputEdit);//close keyboard
                dismiss();
                if (listener!=null){
                    // The label set by updateTip selects the action: one text routes to onUpdate
                    // with the edited classification's id, the other to onCreate.
                    String confirmText = confirmView.getText().toString();
                    if (confirmText.equals("")) {
                        // This path reads classification, so it assumes an existing classification
                        // was supplied.
                        listener.onUpdate(classification.getCatalogueId(),inputEdit.getText().toString());
                    } else if (confirmText.equals("")) {
                        listener.onCreate(inputEdit.getText().toString());
                    }
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    // The cancel label likewise chooses between deleting the current
                    // classification and a plain onCancel2.
                    String cancelText = cancelView.getText().toString();
                    if (cancelText.equals("")) {
                        listener.onDelete(classification.getCatalogueId());
                    } else if (cancelText.equals("")) {
                        listener.onCancel2();
                    }
                }
            }
        });
    }

    /*清空内容*/
    public void clearInput(){
        // Does nothing before the views exist; after clearing, focus returns to the field.
        if (inputEdit!=null){
            inputEdit.setText("");
            inputEdit.requestFocus();
        }
    }
    public void clearListener(){
        // After this, the buttons still dismiss the popup but notify no one.
        if (listener!=null){
            listener = null;
        }
    }
    /*填充分类（编辑）*/
    public void setClassification(ShopStyleModel.DataBean.ClassificationBean bean){
        // Stored even before the views exist so onViewCreated picks it up later; a null bean
        // leaves the field's text unchanged.
        this.classification = bean;
        if (inputEdit!=null&&classification!=null){
            inputEdit.setText(StringUtils.nullToEmpty(classification.getCatalogueName()));
            inputEdit.requestFocus();
            // The cursor goes to the end of the pre-filled name, ready for editing.
            PhoneUtils.moveCursorToEnd(inputEdit);
        }
    }
    public void updateTip(String navType){
        // Runs only once all five views are found; before that the call does nothing and
        // onViewCreated repeats it.
        if (titleView!=null&&tipView!=null&&cancelView!=null&&confirmView!=null&&warningView!=null){
            // navType "1" shows the note that catalogues are limited to 20 and that names must be
            // unique across home and categories, and hides the warning. Any other value, including
            // null, shows the shop-wide uniqueness hint and the warning.
            if ("1".equals(navType)) {
                titleView.setText("");
                tipView.setText("注意:目录个数最多20个，且在首页和分类所有名称不能重复");
                cancelView.setText("");
                confirmView.setText("");
                warningView.setVisibility(View.GONE);
            } else {
                titleView.setText("");
                tipView.setText("提示:店铺所有导航目录名称不能重复");
                cancelView.setText("");
                confirmView.setText("");
                warningView.setVisibility(View.VISIBLE);
            }
        }
    }
    public void setListener(AddNavigationListener addNavigationListener) {
        this.listener = addNavigationListener;
    }
    /**
     * Set through setListener and cleared by clearListener; every button handler checks it for
     * null.
     */
    public AddNavigationListener listener;
    public interface AddNavigationListener{
        void onCreate(String classification);//添加分类
        void onUpdate(String classificationId, String classification);//编辑分类
        void onDelete(String classificationId);//删除分类
        void onCancel2();//退出
    }
}
