/*
 * Shows a message dialog with a title, content text and up to two buttons, whose colors are color
 * resource ids, reusing one BaseDialog and one inflated view across show calls. show fills the
 * view and wires the buttons, and the other show methods only choose colors and a button count
 * before delegating to it. The static color fields are shared by every instance, so changing one
 * affects all later calls that read it. clearView drops the cached view, so the next show inflates
 * the layout again into the existing dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.BaseDialog;

/**
 * 这个Dialog特点在于能更改所有的颜色
 */
public class CustomDialog {

    public BaseDialog dialog;
    public View popupView;

    public void clearView() {
        // Only the view reference is released; the dialog object stays and keeps its background
        // color.
        if (popupView != null) {
            popupView = null;
        }
    }

    /**
     * 颜色配置
     */
    public static int textColor = R.color.txt_color_666;
    public static int buttonColor = R.color.color_4970e0;
    public static int titleColor = R.color.color_333333;
    public static int backgroundColor = R.color.color_black20;

    public void show(Context context, String title, String content, int contentColor, int buttonNum
            , String btn01, String btn02, int colorBtn01, int colorBtn02, DialogClickListener listener) {
        if (dialog == null) {
            dialog = new BaseDialog(context);
            // The background color is read only when the dialog is created, so a later change to
            // backgroundColor does not reach an instance that already has a dialog.
            dialog.setBackgroundColor(context.getResources().getColor(backgroundColor));
        }
        if (popupView == null) {
            popupView = dialog.createPopupById(R.layout.layout_customer_dialog02);
            dialog.setContentView(popupView);
        }
        final TextView tv_title = popupView.findViewById(R.id.tv_title);
        final TextView tv_content = popupView.findViewById(R.id.tv_content);
        final LinearLayout ll_btn = popupView.findViewById(R.id.ll_btn);
        final TextView tv_btn01 = popupView.findViewById(R.id.tv_btn01);
        final TextView tv_btn02 = popupView.findViewById(R.id.tv_btn02);
        tv_title.setText(StringUtils.isEmpty(title) ? "提示" : title);
        tv_content.setText(StringUtils.toSafeString(content));
        tv_content.setTextColor(context.getResources().getColor(contentColor));

        // Because the view is reused, the one- and two-button branches set every visibility
        // explicitly, and 1 hides the second button. Any value other than 1 or 2 hides the whole
        // row and leaves the buttons' earlier text and colors as they were.
        if (buttonNum == 1) {
            ll_btn.setVisibility(View.VISIBLE);
            tv_btn01.setVisibility(View.VISIBLE);
            tv_btn02.setVisibility(View.GONE);

            tv_btn01.setText(StringUtils.toSafeString(btn01));
            tv_btn01.setTextColor(context.getResources().getColor(colorBtn01));
        } else if (buttonNum == 2) {
            ll_btn.setVisibility(View.VISIBLE);
            tv_btn01.setVisibility(View.VISIBLE);
            tv_btn02.setVisibility(View.VISIBLE);

            tv_btn01.setText(StringUtils.toSafeString(btn01));
            tv_btn02.setText(StringUtils.toSafeString(btn02));
            tv_btn01.setTextColor(context.getResources().getColor(colorBtn01));
            tv_btn02.setTextColor(context.getResources().getColor(colorBtn02));
        } else {
            ll_btn.setVisibility(View.GONE);
        }
        // Listeners are replaced on every call, so the buttons report to the listener of the
        // latest show, after closing the dialog.
        tv_btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtn01Click();

            }
        });
        tv_btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBtn02Click();
            }
        });
        dialog.showPopupWindow();
    }

    public void showDefault(Context context, String title, String content, int contentColor, int buttonNum, String btn01, String btn02, DialogClickListener listener) {
        show(context, title, content, contentColor, buttonNum, btn01, btn02, textColor, buttonColor, listener);
    }

    public void showWithTitleColor(Context context, String title, String content, int buttonNum, String btn01, String btn02, int colorBtn01, int colorBtn02, DialogClickListener listener) {
        // Here the content text takes titleColor instead of a caller color, while the button
        // colors come from the caller.
        show(context, title, content, titleColor, buttonNum, btn01, btn02, colorBtn01, colorBtn02, listener);
    }

    public void showWithTextColor(Context context, String title, String content, int buttonNum, String btn01, String btn02, DialogClickListener listener) {
        // Content uses titleColor and the buttons use the shared textColor and buttonColor;
        // showSimple calls this with two buttons.
        show(context, title, content, titleColor, buttonNum, btn01, btn02, textColor, buttonColor, listener);
    }

    public void showSimple(Context context, String title, String content, String btn01, String btn02, DialogClickListener listener) {
        showWithTextColor(context, title, content, 2, btn01, btn02, listener);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface DialogClickListener {
        void onBtn01Click();

        void onBtn02Click();
    }
}
