/*
 * Centered, scale-in dialog for typing a number, limited by an AmountInputFilter whose allowed
 * decimal places default to 2. Setters called before the content view exists act on the input
 * field only once onViewCreated has found it, so until then they do nothing. Decimal digits are
 * the exception: they are stored and applied there. Confirm hides the keyboard, dismisses, and
 * passes the text to the NumInputListener, or "0" when the text is empty. Cancel dismisses and
 * calls onCancel.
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
import com.valsano.zhyb_android.R;

import inputfilter.AmountInputFilter;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 数字输入弹框
 */
public class UpdateNumPop extends BasePopupWindow {

    public NumInputListener listener;
    /**
     * Read by onViewCreated, so a value set earlier still reaches the filter.
     */
    public int decimalDigits = 2;
    public EditText input;
    public AmountInputFilter numberFilter;
    public UpdateNumPop(Context context) {
        super(context);
        setContentView(R.layout.update_num_pop);
    }

    public void releaseListener(){
        if (listener != null){
            listener = null;
        }
    }

    public void setInputText(String text){
        if (input != null){
            input.setText(StringUtils.nullToEmpty(text));
            input.requestFocus();
            PhoneUtils.setCursorToEnd(input);
        }
    }

    /**
     * Creates the filter lazily and then reuses it, so calling this before or after view creation
     * leaves one filter with the latest digit count. Before creation the input is null, and
     * onViewCreated installs the filter instead.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        if (numberFilter == null){
            numberFilter = new AmountInputFilter();
        }
        numberFilter.setDecimalDigits(decimalDigits);
        if (input != null){
            // setFilters replaces any filters already on the field with this single one.
            input.setFilters(new InputFilter[]{numberFilter});
        }
    }

    /**
     * Takes effect only after view creation; calls made earlier are dropped.
     */
    public void setInputType(int inputType){
        if (input != null){
            input.setInputType(inputType);
        }
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        input = contentView.findViewById(R.id.input);
        TextView cancelView = contentView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);
        input.requestFocus();
        if (numberFilter == null){
            numberFilter = new AmountInputFilter();
        }
        numberFilter.setDecimalDigits(decimalDigits);
        input.setFilters(new InputFilter[]{numberFilter});

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(input);
                dismiss();
                if (listener != null){
                    // Empty input becomes "0", so a field left untouched confirms as "0" rather
                    // than as an empty string.
                    listener.onConfirm(StringUtils.isEmpty(input.getText().toString()) ? "0" : input.getText().toString());
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(NumInputListener listener) {
        this.listener = listener;
    }

    public interface NumInputListener{
        void onCancel();

        void onConfirm(String num);

    }
}
