/*
 * Bottom-anchored filter sheet for transactions with two single-choice grids. The pay-type grid
 * holds five fixed entries and the pay-mode grid holds the list passed to the constructor. Both
 * grids follow one tap rule: each adapter remembers its selected item and the view that shows it,
 * and each item's choose flag reads "1" when picked and "0" otherwise. Close and cancel only
 * dismiss. Confirm dismisses and reports the catalogue ids of the two picks to the FilterListener,
 * sending an empty string for a grid with no pick.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.TransactionScreenPayTypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class TransactionScreenPop extends BasePopupWindow {

    /**
     * Items for the pay-mode grid. Their choose flags are read and written in place, so the
     * selection state lives in these objects.
     */
    public List<PhaSortModel.DataBean> payTypes;
    public FilterListener listener;
    /**
     * The listener is fixed at construction, and dismissAndReset is the only shown way to drop it.
     */
    public TransactionScreenPop(Context context,List<PhaSortModel.DataBean> payTypes,
                                FilterListener listener) {
        super(context);
        this.payTypes = payTypes;
        this.listener = listener;
        setContentView(R.layout.transaction_screen_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Nulls the listener first. The confirm handler checks for null, so no filter is reported
     * after this call.
     */
    public void dismissAndReset(){
        listener = null;
        dismiss();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        FrameLayout flClose=contentView.findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        CustomeRecyclerView recyclerViewPayType=contentView.findViewById(R.id.recyclerViewPayType);
        CustomeRecyclerView recyclerViewPayMode=contentView.findViewById(R.id.recyclerViewPayMode);
        ShapeTextView tvCancel=contentView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle);
        ShapeTextView tvConfirm=contentView.findViewById(R.id.tv_confirm);

        recyclerViewPayType.setHasFixedSize(true);
        // Three columns, so the five fixed entries below lay out as one full row of three and a
        // second row of two.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));
        TransactionScreenPayTypeAdapter payTypeAdapter = new TransactionScreenPayTypeAdapter();
        recyclerViewPayType.setAdapter(payTypeAdapter);
        // The pay-type options are built here rather than passed in, and confirm reports the
        // catalogue id of whichever one is picked.
        ArrayList<PhaSortModel.DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PhaSortModel.DataBean("2","1","医保"));
        dataBeans.add(new PhaSortModel.DataBean("2","2","支付宝"));
        dataBeans.add(new PhaSortModel.DataBean("2","3","微信"));
        dataBeans.add(new PhaSortModel.DataBean("2","4","企业基金"));
        dataBeans.add(new PhaSortModel.DataBean("2","5","其他"));

        payTypeAdapter.setNewData(dataBeans);

        recyclerViewPayMode.setHasFixedSize(true);
        // Four columns for the caller's pay modes. An empty list leaves this grid blank, and
        // confirm then sends an empty pay mode.
        recyclerViewPayMode.setLayoutManager(new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false));
        TransactionScreenPayTypeAdapter payModeAdapter = new TransactionScreenPayTypeAdapter();
        recyclerViewPayMode.setAdapter(payModeAdapter);
        payModeAdapter.setNewData(payTypes);

        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhaSortModel.DataBean choosed = payTypeAdapter.getItem(position);
                ShapeTextView shapeTextView = view.findViewById(R.id.tv_filter_item);
                // A flag of "0" means this tap is a new pick. Any other value is treated as
                // picked, and the tap clears it, so a second tap on the same cell unselects it.
                if ("0".equals(choosed.getChoose())){
                    //点击的没选中, 清除之前的选中.并默认选中

                    //清除之前选中的
                    ShapeTextView checkView = payTypeAdapter.getSelectedView();
                    // The old cell's look is reset only if a view was stored; on the first pick
                    // there is none.
                    if (checkView!=null){
                        checkView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"F7F6FB")).intoBackground();
                        checkView.setTextColor(getContext().getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
                        choosed.setChoose("0");
                    }
                    // The old item's flag is reset separately from its view, because the stored
                    // view only carries the look.
                    PhaSortModel.DataBean choosedItem = payTypeAdapter.getSelectedItem();
                    if (choosedItem!=null){
                        choosedItem.setChoose("0");
                    }

                    //新选中
                    shapeTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"ECF0FC")).intoBackground();
                    shapeTextView.setTextColor(getContext().getResources().getColor(R.color.select_txt_color));
                    choosed.setChoose("1");
                    // Storing both the view and the item lets the next tap restyle the old cell
                    // and reset its flag without scanning the list.
                    payTypeAdapter.setSelectedView(shapeTextView);
                    payTypeAdapter.setSelectedItem(choosed);
                }else {
                    //点击的已经选中情况,取消选中
                    shapeTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"F7F6FB")).intoBackground();
                    shapeTextView.setTextColor(getContext().getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
                    choosed.setChoose("0");
                    // With nothing stored, confirm sends an empty pay type.
                    payTypeAdapter.setSelectedView(null);
                    payTypeAdapter.setSelectedItem(null);
                }
            }
        });

        // Same single-choice toggle rule as the pay-type grid, applied to the pay-mode adapter.
        payModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhaSortModel.DataBean choosed = payModeAdapter.getItem(position);
                ShapeTextView shapeTextView = view.findViewById(R.id.tv_filter_item);
                if ("0".equals(choosed.getChoose())){
                    //点击的没选中, 清除之前的选中.并默认选中

                    //清除之前选中的
                    ShapeTextView checkView = payModeAdapter.getSelectedView();
                    if (checkView!=null){
                        checkView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"F7F6FB")).intoBackground();
                        checkView.setTextColor(getContext().getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
                    }
                    PhaSortModel.DataBean choosedItem = payModeAdapter.getSelectedItem();
                    if (choosedItem!=null){
                        choosedItem.setChoose("0");
                    }

                    //新选中
                    shapeTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"ECF0FC")).intoBackground();
                    shapeTextView.setTextColor(getContext().getResources().getColor(R.color.select_txt_color));
                    choosed.setChoose("1");
                    payModeAdapter.setSelectedView(shapeTextView);
                    payModeAdapter.setSelectedItem(choosed);
                }else {
                    //点击的已经选中情况,取消选中
                    shapeTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#"+"F7F6FB")).intoBackground();
                    shapeTextView.setTextColor(getContext().getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
                    choosed.setChoose("0");
                    payModeAdapter.setSelectedView(null);
                    payModeAdapter.setSelectedItem(null);
                }
            }
        });

        // Closing with the close icon or the cancel button reports nothing; only confirm calls the
        // listener.
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reads each adapter's stored pick. For example, a pick in
                // only the pay-type grid gives onFilter(thatCatalogueId, "").
                dismiss();
                PhaSortModel.DataBean choosedPayType = payTypeAdapter.getSelectedItem();
                PhaSortModel.DataBean choosedPayMode = payModeAdapter.getSelectedItem();
                if (listener != null){
                    listener.onFilter(choosedPayType != null ? choosedPayType.getCatalogueId() : ""
                            , choosedPayMode != null ? choosedPayMode.getCatalogueId() : "");
                }
            }
        });
    }

    /**
     * Receives the catalogue ids of the two picks, each one empty when that grid has no pick.
     */
    public interface FilterListener{
        void onFilter(String payType, String payMode);
    }
}
