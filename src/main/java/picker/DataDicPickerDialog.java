package picker;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import model.ChooseItem;

/**
 * Single-choice dialog over a dictionary list. Each row shows the item's text (ChooseItem), or
 * its toString; the chosen position and item go to the listener.
 */
public class DataDicPickerDialog<T> {

    public interface OnItemSelectListener<T> {
        void onItemSelected(int position, T item);
    }

    private AlertDialog dialog;

    public static String textOf(Object item) {
        if (item instanceof ChooseItem) return ((ChooseItem) item).getText();
        if (item instanceof com.frame.compiler.widget.wheel.entity.IWheelEntity) return ((com.frame.compiler.widget.wheel.entity.IWheelEntity) item).getWheelText();
        return String.valueOf(item);
    }

    public void show(Context context, String title, int selectedIndex, final List<T> items, final OnItemSelectListener<T> listener) {
        if (items == null || items.isEmpty()) return;
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        int checked = selectedIndex >= 0 && selectedIndex < texts.length ? selectedIndex : -1;
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(texts, checked, (d, which) -> {
                    d.dismiss();
                    if (listener != null) listener.onItemSelected(which, items.get(which));
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
