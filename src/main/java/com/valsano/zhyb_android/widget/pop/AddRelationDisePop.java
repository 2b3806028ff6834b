/*
 * Centred dialog popup with a title and one text field for adding a related disease. Confirm hides
 * the keyboard and hands the raw text to the listener without dismissing, so the listener decides
 * whether to close the popup, clear the field with clearInput or keep it open. Cancel dismisses
 * first and then notifies.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

//新增相关疾病
public class AddRelationDisePop extends BasePopupWindow {

    public String title;
    public EditText inputEdit;

    public AddRelationDisePop(Context context, String title) {
        super(context);
        // A null title is shown as empty text.
        this.title = title;
        setContentView(2131427696);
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
        TextView titleView = contentView.findViewById(R.id.tv_title);
        inputEdit = contentView.findViewById(2131231116);
        TextView cancelView = contentView.findViewById(R.id.tv_cancle);
        TextView confirmView = contentView.findViewById(2131233468);
        // Focus goes to the field as soon as the popup's views exist.
        inputEdit.requestFocus();
        titleView.setText(StringUtils.nullToEmpty(title));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(inputEdit);//close keyboard
                if (listener!=null){
                    // There is no validation: an empty field is passed on as an empty string.
                    listener.onConfirm(inputEdit.getText().toString());
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    /*清空内容*/
    public void clearInput(){
        // Does nothing until the views exist; after clearing, focus returns to the field for the
        // next entry.
        if (inputEdit!=null){
            inputEdit.setText("");
            inputEdit.requestFocus();
        }
    }
    public void clearListener(){
        // The buttons keep working after this but notify no one.
        if (listener!=null){
            listener = null;
        }
    }
    public void setListener(RelationListener confirmListener) {
        this.listener = confirmListener;
    }
    public RelationListener listener;
    /**
     * AllergyHistoryPop uses the same listener type.
     */
    public interface RelationListener{
        void onCancel();
        void onConfirm(String input);
    }
}
