/*
 * Shows a two-wheel picker in a bottom dialog and reports the choice through PickerCallback. show
 * must run first: it inflates the layout, binds and styles both wheels and opens the dialog, and
 * only then can setFirstData and setSecondData fill the wheels. Scrolling the first wheel calls
 * onFirstItemSelected, which lets the caller load matching data into the second wheel. Confirming
 * passes both positions and items to onConfirm.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.dialog.BottomPopHelper;
import app.toast.ToastUtils;
import com.frame.compiler.widget.wheel.WheelView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker<T1, T2> {
    public WheelView<T1> firstWheel;
    public WheelView<T2> secondWheel;

    /**
     * A null or empty title falls back to the default dialog title in show.
     */
    public String title = "";

    public BottomPopHelper dialog;

    /**
     * 弹出选择器dialog
     *
     * @param callback 确定回调
     */
    public void show(Context mContext, PickerCallback<T1, T2> callback) {
        // Each call builds a new view and dialog and replaces the wheel and dialog fields, so data
        // set on an earlier picker does not carry over.
        View pickerView = View.inflate(mContext, R.layout.dialog_wheel_picker, null);
        ArrayList<WheelView> wheelViews = new ArrayList<>();
        firstWheel = pickerView.findViewById(R.id.firstWheel);
        secondWheel = pickerView.findViewById(R.id.secondWheel);
        wheelViews.add(firstWheel);
        wheelViews.add(secondWheel);
        styleWheels(mContext, wheelViews);

        // Only the first wheel gets the curved arc settings; the second keeps its defaults.
        firstWheel.setCurvedArcDirection(0);
        firstWheel.setCurvedArcDirectionFactor(0.65f);

        firstWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T1>() {
            @Override
            public void onItemSelected(WheelView<T1> wheelView, T1 data, int pos) {
                callback.onFirstItemSelected(data);
            }
        });
        dialog = new BottomPopHelper(mContext);

        // Cancelling reports nothing to the callback; only confirm reaches it.
        dialog.showCustom(pickerView, title == null || title.isEmpty() ? "选择投诉类型" : title, new BottomPopHelper.BottomPopListener() {
            @Override
            public void onConfirm() {
                // A missing wheel is reported as position -1 with null data.
                callback.onConfirm(firstWheel == null ? -1 : firstWheel.getSelectedItemPosition()
                        , firstWheel == null ? null : firstWheel.getSelectedItemData()
                        , secondWheel == null ? -1 : secondWheel.getSelectedItemPosition()
                        , secondWheel == null ? null : secondWheel.getSelectedItemData());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void setFirstData(List<T1> data) {
        // Before show the wheels are null, so the data is dropped and the user sees a toast
        // instead.
        if (firstWheel == null) {
            ToastUtils.show("数据有误,请重新打开页面！");
            return;
        }
        firstWheel.setData(data);
    }

    public void setSecondData(List<T2> data) {
        if (secondWheel == null) {
            ToastUtils.show("数据有误,请重新打开页面！");
            return;
        }
        secondWheel.setData(data);
    }


    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * 统一设置滚轮样式
     */
    public final void styleWheels(Context mContext, ArrayList<WheelView> wheelViews) {
        for (WheelView view : wheelViews) {
            // Every wheel passed in gets the same settings, seven visible items among them.
            view.setVisibleItems(7);

            view.setAutoFitTextSize(true);

            view.setSelectedRectColor(Color.parseColor("#1e1e1e"));
            view.setNormalItemTextColor(Color.parseColor("#808080"));
            view.setTextSize(18, true);

            //分割线样式
            view.setShowDivider(true);
            view.setDividerType(0);
            view.setDividerColor(mContext.getResources().getColor(R.color.line02));
            view.setDividerPaddingForWrap(10, true);
            view.setDividerHeight(0.5f, true);

            view.setResetSelectedPosition(true);

            view.setLineSpacing(15, true);
        }
    }

    /**
     * 下拉选择确定事件，二级
     */
    public interface PickerCallback<T1, T2> {
        void onFirstItemSelected(T1 any);

        void onConfirm(int wheel1Position, T1 data1, int wheel2Position, T2 data2);
    }
}
