/*
 * Shows a message dialog with a title, content and up to two shape-styled buttons, reusing one
 * BaseDialog and one inflated view across show calls. Touching outside never closes it. Each
 * button first asks ClickUtils whether a click is allowed, and only then closes the dialog and
 * notifies the listener. clearView makes the next show inflate the layout again into the existing
 * dialog, and dismiss closes the dialog if one was created.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.R;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.BaseDialog;
import com.hjq.shape.view.ShapeTextView;

public class ThemedDialog {
    public BaseDialog dialog;
    public View popupView;

    public void clearView() {
        // Only the view is released; the dialog keeps its outside-touch and background settings.
        if (popupView != null) {
            popupView = null;
        }
    }

    /**
     * 颜色配置
     */
    public static int textColor = R.color.txt_color_666;
    public static int buttonColor = R.color.color_4970e0;
    public static int backgroundColor = R.color.color_black20;

    public void show(Context context, String title, String content, int buttonNum, String btn01, String btn02
            , int colorBtn01, int colorBtn02, ThemedDialogListener listener) {
        if (dialog == null) {
            dialog = new BaseDialog(context);
            dialog.setOutSideDismiss(false);
            // These settings apply once, when the dialog is first created, so later changes to
            // backgroundColor do not reach an existing dialog.
            dialog.setBackgroundColor(context.getResources().getColor(backgroundColor));
        }
        if (popupView == null) {
            popupView = dialog.createPopupById(R.layout.layout_customer_dialog02);
            dialog.setContentView(popupView);
        }
        final TextView tv_title = popupView.findViewById(R.id.tv_title);
        final TextView tv_content = popupView.findViewById(R.id.tv_content);
        final LinearLayout ll_btn = popupView.findViewById(R.id.ll_btn);
        final ShapeTextView tv_btn01 = popupView.findViewById(R.id.tv_btn01);
        final ShapeTextView tv_btn02 = popupView.findViewById(R.id.tv_btn02);
        tv_title.setText(StringUtils.isEmpty(title) ? "提示" : title);
        // The content color is never set here, so the layout's own color applies.
        tv_content.setText(StringUtils.toSafeString(content));

        // The one- and two-button branches reset every visibility, which matters because the view
        // is reused; other values only hide the row.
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
        // Listeners are replaced on each show, so clicks report to the latest listener.
        tv_btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored unless ClickUtils.isClickAllowed returns true for the argument
                // 500. Otherwise the dialog stays open and the listener is not called.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                dialog.dismiss();
                listener.onBtn01Click();

            }
        });
        tv_btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button uses the same guard with the same 500 argument.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                dialog.dismiss();
                listener.onBtn02Click();
            }
        });
        dialog.showPopupWindow();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface ThemedDialogListener {
        void onBtn01Click();

        void onBtn02Click();
    }
}
