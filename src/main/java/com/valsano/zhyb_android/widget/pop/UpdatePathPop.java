/*
 * Centered, scale-in dialog with a label and a text field for entering a path. The label and field
 * are found in onViewCreated, and setLabel and setInputText change them only after that. Confirm
 * hides the keyboard, dismisses, and, if a PathInputListener is set, passes the text normalized to
 * start with a slash. Cancel dismisses and calls onCancel.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePathPop extends BasePopupWindow {

    public PathInputListener listener;
    public TextView label;
    public EditText input;
    public UpdatePathPop(Context context) {
        super(context);
        setContentView(R.layout.update_path_pop);
    }

    /**
     * After this, confirm and cancel still dismiss the dialog but report nothing.
     */
    public void releaseListener(){
        if (listener != null){
            listener = null;
        }
    }

    /**
     * Null text is shown as empty. Focus and the cursor then move to the end so typing appends.
     */
    public void setInputText(String text){
        if (input != null){
            input.setText(StringUtils.nullToEmpty(text));
            input.requestFocus();
            PhoneUtils.setCursorToEnd(input);
        }
    }

    public void setLabel(String text){
        if (label != null){
            label.setText(StringUtils.nullToEmpty(text));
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
        label = contentView.findViewById(R.id.ups_label);
        input = contentView.findViewById(R.id.input);
        TextView cancelView = contentView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);
        input.requestFocus();

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(input);
                // The listener check comes after dismiss, so the dialog closes even when no
                // listener is set.
                dismiss();
                if (listener != null){
                    String path = "";
                    // Three cases: "api/v1" becomes "/api/v1", "/api/v1" is kept as it is, and an
                    // empty field gives "/".
                    if (!StringUtils.isEmpty(input.getText().toString())){
                        // 保证路径以 "/" 开头
                        if (!input.getText().toString().startsWith("/")){
                            path = "/" + input.getText().toString();
                        }else {
                            path = input.getText().toString();
                        }
                    }else {
                        path = "/";
                    }
                    listener.onConfirm(path);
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

    /**
     * Can be set at any time before a button is tapped, because both handlers read the field when
     * tapped.
     */
    public void setListener(PathInputListener listener) {
        this.listener = listener;
    }

    public interface PathInputListener{
        void onCancel();

        /**
         * Receives the normalized path from confirm. It is never empty, since empty input becomes
         * "/".
         */
        void onConfirm(String label);

    }
}
