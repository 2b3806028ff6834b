/*
 * Shows the signed-in user's profile (avatar, nickname, sex label and masked phone) as read from
 * InsuredUserStore. The nickname is edited on a separate screen, and its change returns through
 * the user-info event: when "11" is posted, the label is reloaded from the store. Sex is chosen
 * from a bottom list popup and sent to the server. Only after success is the new value written to
 * the label and the store.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;

import app.event.AppEventBus;

import app.transform.ImageOptions;

import observer.ValueObserver;

public class PersonalActivity_user extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel>{


    public LinearLayout ll_headImg,ll_name,ll_sex,ll_value;
    public ImageView iv_headImg;
    public TextView tv_nickname,tv_sex,tv_value;
    public CustomerBottomListPop bottomListPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_user;
    }

    @Override
    public void initView() {
        super.initView();
        ll_headImg=(LinearLayout) findViewById(R.id.ll_headImg);
        iv_headImg=findViewById(R.id.iv_headImg);
        ll_name=findViewById(R.id.ll_name);
        tv_nickname=findViewById(R.id.tv_name);
        ll_sex=findViewById(R.id.ll_sex);
        tv_sex=findViewById(R.id.tv_sex);
        ll_value=findViewById(R.id.ll_value);
        tv_value=findViewById(R.id.tv_value);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the name and sex rows respond to taps; the avatar and phone rows are display only.
        ll_name.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.ll_name:
                UpdateNameActivity_user.start(this);
                break;
            case R.id.ll_sex:
                // The popup is built once on first use and reused. onDestroy tears it down only if
                // it was built.
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop( this,this);
                }
                // The currently shown sex text is passed as the existing choice, with the sex
                // options taken from DictionaryOptions.
                bottomListPop.refresh("1", "", tv_sex.getText().toString(), DictionaryOptions.getInstance().getSexOptions());
                bottomListPop.showPopupWindow();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Observing with this activity as owner ties the subscription to its lifecycle.
        AppEventBus.userInfoEvent().observe(this,nameChangeListener);
        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), iv_headImg, R.mipmap.default_img, new ImageOptions());
        tv_nickname.setText(InsuredUserStore.getNickname());
        // Only code "2" shows as 女. Anything else, including null, shows 男; for example "1" gives
        // 男.
        tv_sex.setText("2".equals(InsuredUserStore.getSex())?"女":"男");
        tv_value.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
    }

    public ValueObserver<String> nameChangeListener=new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // A null event value would make this String switch throw NullPointerException. Any
            // value other than "11" is ignored.
            switch (s){
                case "11":
                    tv_nickname.setText(InsuredUserStore.getNickname());
                    break;
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalActivity_user.class);
        context.startActivity(intent);
    }


    @Override
    public void onSelect(String id, StoreStatusModel selectedItem) {
        showWaitDialog();
        // The selected item's id is sent as the new sex code.
        BaseModel.sendChangeSexRequest(TAG, selectedItem.getId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                // On failure, the label and the stored sex keep their old values.
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                tv_sex.setText(selectedItem.getText());
                // Writing the store keeps it in line with the label, so the next visit reads the
                // new code in initData.
                InsuredUserStore.setSex(selectedItem.getId());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
    }
}
