/*
 * Shows a blocking message dialog with a title, content and up to two shape-styled buttons,
 * building a new BaseDialog and view on every show call. Nothing is kept between calls, and the
 * caller gets no handle to the dialog. It closes through its buttons, or by back press when no
 * buttons are shown. Each button closes the dialog and then calls the matching listener method.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.BaseDialog;
import com.hjq.shape.view.ShapeTextView;

public class ShapeDialog {

    /**
     * 颜色配置
     */
    public static int textColor = R.color.txt_color_666;
    public static int buttonColor = R.color.color_4970e0;
    public static int backgroundColor = R.color.color_black20;

    public void show(Context context, String title, String content, int buttonNum, String btn01, String btn02
            , int colorBtn01, int colorBtn02, ShapeDialogListener listener) {
        // A fresh dialog per call means that two calls produce two independent dialogs.
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setOutSideDismiss(false);
        // Neither an outside touch nor back press closes it, so only the buttons do while they are shown.
        dialog.setBackPressEnable(false);
        dialog.setBackgroundColor(context.getResources().getColor(backgroundColor));

        // The view is inflated anew each time, so no state from an earlier call needs resetting.
        final View popupView = dialog.createPopupById(R.layout.layout_customer_dialog02);
        dialog.setContentView(popupView);
        final TextView tv_title = popupView.findViewById(R.id.tv_title);
        final TextView tv_content = popupView.findViewById(R.id.tv_content);
        final LinearLayout ll_btn = popupView.findViewById(R.id.ll_btn);
        final ShapeTextView tv_btn01 = popupView.findViewById(R.id.tv_btn01);
        final ShapeTextView tv_btn02 = popupView.findViewById(R.id.tv_btn02);

        // An empty title falls back to a fixed default string, and content and button labels pass
        // through StringUtils.toSafeString before display.
        tv_title.setText(StringUtils.isEmpty(title) ? "提示" : title);
        tv_content.setText(StringUtils.toSafeString(content));

        // 1 shows only the first button, 2 shows both, and any other value hides the row. The
        // dialog then closes with back press.
        if (buttonNum == 1) {
            ll_btn.setVisibility(View.VISIBLE);
            tv_btn01.setVisibility(View.VISIBLE);
            tv_btn02.setVisibility(View.GONE);

            tv_btn01.setText(StringUtils.toSafeString(btn01));
            // Colors are resource ids resolved through the context's resources, so a raw color
            // value passed in place of an id fails the lookup.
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
            dialog.setBackPressEnable(true);
        }
        // Each handler closes the dialog created by this call, which the closure captures, and
        // then notifies the listener.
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

    public interface ShapeDialogListener {
        void onBtn01Click();

        void onBtn02Click();
    }
}
