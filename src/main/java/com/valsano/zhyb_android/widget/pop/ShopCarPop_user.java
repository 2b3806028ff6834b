/*
 * Cart sheet placed above its anchor, built on ShopCarPopAdapter_user. It lists goods with
 * decrease and increase controls, a total-count label, a remark footer and a checkout button.
 * Goods and label texts come in through the constructor and can be replaced through refreshData. A
 * decrease or increase changes an item's shoppingCartNum in place, capped at its inventory, and
 * then passes the count and remark views to ShopCarUserListener so the caller can recompute them.
 * A row that reaches zero is removed, and the sheet closes when no rows remain. It also closes on
 * row tap, checkout, the close icon or a touch in the border.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel.DataBean;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopCarPopAdapter_user;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

import app.toast.ToastUtils;

//购物车pop
public class ShopCarPop_user extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView cartCountView, remarkView, checkoutView;
    public ImageView closeView;
    /**
     * Rows given to the adapter. A decrease to zero removes entries from this list by position.
     */
    public ArrayList<DataBean> goodsList;

    /**
     * Used only when the views are first built. refreshData writes straight to the views and
     * leaves these fields unchanged.
     */
    public String cartCountText,remarkText;
    public ShopCarPopAdapter_user adapter;
    public ShopCarUserListener listener;

    public ShopCarPop_user(Context context,ArrayList<DataBean> goodsList,String cartCountText,String remarkText) {
        super(context);
        this.goodsList=goodsList;
        this.cartCountText=cartCountText;
        this.remarkText=remarkText;
        // Caps the sheet's height at the dp_750 dimension.
        setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_750));
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        // Outside touches are let through and dismiss the sheet; onOutSideTouch below handles
        // touches in the border.
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setContentView(R.layout.pop_shopcar);
    }

    public void clearListener(){
        if(listener!=null){
            listener=null;
        }
    }

    /**
     * The two count callbacks receive the label and the footer views. onDecrease fires even when
     * the item has just dropped to zero and been removed.
     */
    public interface ShopCarUserListener {
        void onIncrease(DataBean goodsInfo, TextView cartCountView,TextView remarkView);
        void onDecrease(DataBean goodsInfo, TextView cartCountView,TextView remarkView);
        void onItemSelected(DataBean goodsItem);
        void onCheckout();
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        cartCountView = contentView.findViewById(R.id.tv_service_num);
        closeView = contentView.findViewById(R.id.iv_close);
        checkoutView = contentView.findViewById(R.id.tv_checkout);
        recyclerView = contentView.findViewById(R.id.rv_shop_car);

        // For example, a cartCountText of "5" becomes "(共5件商品)".
        cartCountView.setText("(共" + cartCountText + "件商品)");

        adapter = new ShopCarPopAdapter_user();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        //直接刷新
        adapter.setNewData(goodsList);

        // The remark view sits in this footer and is kept as a field so refreshData can set its
        // text later.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_shop_car_remark, null, false);
        remarkView = footerView.findViewById(R.id.tv_remark);
        remarkView.setText(remarkText);
        adapter.addFooterView(footerView);

        closeView.setOnClickListener(this);
        checkoutView.setOnClickListener(this);
    }

    /**
     * Safe to call before the views exist: the view writes are skipped, and onViewCreated then
     * shows the new goodsList with the constructor's texts.
     */
    public void refreshData(ArrayList<DataBean> goodsList,String cartCountText,String remarkText){
        this.goodsList=goodsList;
        if(adapter!=null){
            adapter.setNewData(goodsList);
        }
        if(cartCountView!=null){
            cartCountView.setText("(共" + cartCountText + "件商品)");
        }
        if(remarkView!=null){
            remarkView.setText(remarkText);
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM
        ).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close only dismisses. Checkout ends in onCheckout and, without a listener, does not close the popup.
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_checkout) {
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            if (listener != null) {
                dismiss();
                listener.onCheckout();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils.isValidClick(500) rejects are ignored.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }

        ShopCarPopAdapter_user xadapter = (ShopCarPopAdapter_user) adapter;
        DataBean goodsInfo = xadapter.getItem(position);
        TextView countView;
        switch (view.getId()) {
            // The badge and the minus icon both decrease by one. The label edited in place is
            // tv_num.
            case R.id.fl_cart_badge:
            case R.id.iv_reduce:
                countView = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_num);

                // A count of 1 goes to 0, the row is removed and the list redrawn, closing the
                // sheet if it was the last one. A count of 2 becomes 1 with only the label
                // updated.
                if(goodsInfo.getShoppingCartNum()==1){
                    goodsInfo.setShoppingCartNum(0);
                    goodsList.remove(position);
                    adapter.notifyDataSetChanged();
                    if(goodsList.size()==0){
                        dismiss();
                    }
                }else{
                    goodsInfo.setShoppingCartNum(goodsInfo.getShoppingCartNum()-1);
                    countView.setText(String.valueOf(goodsInfo.getShoppingCartNum()));
                }
                // Reported after the local change in both branches, so the listener reads the new
                // count.
                if (listener != null) {
                    listener.onDecrease(goodsInfo, cartCountView,remarkView);
                }
                break;
            // The add area and the plus icon both increase by one.
            case R.id.fl_add:
            case R.id.iv_add:
                countView = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_num);

                int newBuyCount = goodsInfo.getShoppingCartNum() + 1;
                // An increase is refused once it would exceed getInventoryQuantity. With inventory
                // 2 and a count of 2, the toast shows and nothing else changes.
                if (newBuyCount <= goodsInfo.getInventoryQuantity()) {
                    goodsInfo.setShoppingCartNum(newBuyCount);
                    countView.setText(String.valueOf(goodsInfo.getShoppingCartNum()));
                    if (listener != null) {
                        listener.onIncrease(goodsInfo, cartCountView,remarkView);
                    }
                } else {
                    ToastUtils.show("该商品库存不足,请联系商家");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps use a 1000 ms window, longer than the 500 ms used for the buttons.
        if (!ClickUtils.isValidClick(1000)) {
            return;
        }

        DataBean goodsItem = ((ShopCarPopAdapter_user) adapter).getItem(position);
        // The selection is reported before the sheet closes.
        if (listener != null) {
            listener.onItemSelected(goodsItem);
        }
        dismiss();
    }

    public void setListener(ShopCarUserListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBorder, boolean touchInAnchorView) {
        //这里简单的代码只是通过度来判断，你需要更准确的去判定点击的位置是否在弹窗容器的位置
        if (touchInBorder) {
            //touch up事件是面向View最上层事件
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
        }
        //如果在点击外部的时候，你需要展示自己的新UI，则return true,不需要自己的删除return false即可
        return touchInBorder;
    }
}
