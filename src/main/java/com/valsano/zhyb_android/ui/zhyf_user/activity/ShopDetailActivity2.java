package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

public class ShopDetailActivity2 extends ShopDetailActivity {
    public  static  void launch(Context context,String fixmedins_code){
        Intent intent = new Intent(context,ShopDetailActivity2.class);
        intent.putExtra("fixmedins_code",fixmedins_code);
        context.startActivity(intent);
    }
    @Override
    public void onCartLoaded() {
        if (cartGoods != null && !cartGoods.isEmpty()) {
            showCartPop();
        }
    }
    @Override
    public void onOrderStarted() {
        goFinish();
    }
}
