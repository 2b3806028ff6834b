package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.frame.compiler.widget.wheel.entity.IWheelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / area picker with three columns. The caller fills the columns: it sets the
 * provinces, and loads the cities (and areas) when told which province (or city) is chosen.
 * Confirming hands the three chosen entries to the listener.
 */
public class CityPicker<P, C, A> {

    public interface CityPickerListener<P, C, A> {
        void onProvinceSelected(P province);

        void onCitySelected(C city);

        void onSelected(int provinceIndex, P province, int cityIndex, C city, int areaIndex, A area);
    }

    private AlertDialog dialog;
    private NumberPicker provincePicker, cityPicker, areaPicker;
    private CityPickerListener<P, C, A> listener;
    private final List<P> provinces = new ArrayList<>();
    private final List<C> cities = new ArrayList<>();
    private final List<A> areas = new ArrayList<>();

    public void show(Context context, CityPickerListener<P, C, A> listener) {
        this.listener = listener;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        areaPicker = new NumberPicker(context);
        row.addView(provincePicker);
        row.addView(cityPicker);
        row.addView(areaPicker);
        fill(provincePicker, provinces);
        fill(cityPicker, cities);
        fill(areaPicker, areas);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (this.listener != null && newVal < provinces.size()) this.listener.onProvinceSelected(provinces.get(newVal));
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (this.listener != null && newVal < cities.size()) this.listener.onCitySelected(cities.get(newVal));
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    int p = provincePicker.getValue(), c = cityPicker.getValue(), a = areaPicker.getValue();
                    if (this.listener != null && p < provinces.size() && c < cities.size() && a < areas.size()) {
                        this.listener.onSelected(p, provinces.get(p), c, cities.get(c), a, areas.get(a));
                    }
                })
                .create();
        dialog.show();
    }

    public void setProvinceData(List<P> data) {
        set(provinces, data, provincePicker);
    }

    public void setCityData(List<C> data) {
        set(cities, data, cityPicker);
    }

    public void setAreaData(List<A> data) {
        set(areas, data, areaPicker);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private <T> void set(List<T> target, List<T> data, NumberPicker picker) {
        target.clear();
        if (data != null) target.addAll(data);
        if (picker != null) fill(picker, target);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
        }
        // The displayed values must never be shorter than the range, so the range is reset first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
