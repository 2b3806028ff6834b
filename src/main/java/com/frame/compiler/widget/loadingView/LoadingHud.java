/*
 * Builds one non-cancelable dialog per instance, holding a spinner and an optional label on a
 * rounded translucent panel. Callers create it, optionally call setLabel, then show and dismiss.
 * show and dismiss check isShowing first, so repeated calls do nothing.
 */
package com.frame.compiler.widget.loadingView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A modal loading indicator: a spinner with an optional label on a dark rounded panel. */
public class LoadingHud {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView labelView;

    private LoadingHud(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Padding, minimum width and corners scale by density; at density 3 the 16dp padding is
        // 48px.
        int padding = (int) (16 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setVisibility(View.GONE);
        panel.addView(labelView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // Back presses and outside taps do not close it; only dismiss does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window lets only the rounded panel show instead of the dialog's
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingHud create(Context context) {
        return new LoadingHud(context);
    }

    /** Only the spinning style exists. */
    public LoadingHud setStyle(Style style) {
        // The argument is ignored.
        return this;
    }

    public LoadingHud setLabel(String label) {
        labelView.setText(label);
        // Null or empty hides the label, so the spinner sits alone in the panel.
        labelView.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingHud show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
