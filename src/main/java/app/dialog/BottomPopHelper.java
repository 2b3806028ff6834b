/*
 * Shows a bottom popup that places a caller-supplied view under a title, with cancel and confirm
 * buttons, and passes button presses to a BottomPopListener. Each show call inflates a fresh
 * layout, wires the buttons, stores the new BottomPop in popup and displays it. dismiss closes
 * whichever popup was stored last. showCustom closes the popup on either button, while
 * showCustomNoConfirm closes it only on cancel.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.compiler.R;
import com.frame.compiler.widget.customPop.BottomPop;

public class BottomPopHelper {

    public Context context;
    public BottomPop popup;

    public BottomPopHelper(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Only a popup that is still showing is closed and cleared; a stored popup that is no
        // longer showing keeps its reference.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    public void showCustom(View view, String title, BottomPopListener listener) {
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_bottom_dialog, null);
        TextView cancel = popupView.findViewById(R.id.bottomDialog_cancel);
        TextView head_title = popupView.findViewById(R.id.bottomDialog_title);
        TextView ok = popupView.findViewById(R.id.bottomDialog_ok);
        FrameLayout customView = popupView.findViewById(R.id.bottomDialog_custom_view);
        //设置标题
        head_title.setText(title);
        //设置自定义的view
        if (customView.getChildCount() > 0) {
            customView.removeAllViews();
        }
        // The slot is emptied first, so after this add it holds only the passed view; a view that
        // already has a parent would make addView throw.
        customView.addView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so a popup the callback opens through this
                // helper is stored after the clear and is not closed by it.
                dismiss();
                listener.onCancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        // The field now refers to this popup, so a later dismiss acts on this one only.
        popup = new BottomPop(context, popupView);
        popup.showPopupWindow();
    }

    public void showCustomNoConfirm(View view, String title, BottomPopListener listener) {
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_bottom_dialog, null);
        TextView cancel = popupView.findViewById(R.id.bottomDialog_cancel);
        TextView head_title = popupView.findViewById(R.id.bottomDialog_title);
        TextView ok = popupView.findViewById(R.id.bottomDialog_ok);
        FrameLayout customView = popupView.findViewById(R.id.bottomDialog_custom_view);
        //设置标题
        head_title.setText(title);
        //设置自定义的view
        if (customView.getChildCount() > 0) {
            customView.removeAllViews();
        }
        customView.addView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm leaves the popup open, so the listener must call dismiss to close it.
                listener.onConfirm();
            }
        });
        popup = new BottomPop(context, popupView);
        popup.showPopupWindow();
    }

    public interface BottomPopListener {
        void onCancel();

        void onConfirm();
    }
}
