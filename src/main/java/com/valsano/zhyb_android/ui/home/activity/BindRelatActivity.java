/*
 * Shows the institution the device is bound to and lets the user unbind it. initData fills each
 * field from MechanismInfoUtils, turning the raw type and level codes into labels through
 * DictionaryOptions. The unbind button leads to applyUnbinding. On success it opens
 * ActivateDeviceActivity and then calls goFinish().
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.index.activity.ActivateDeviceActivity;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

//已绑定关系
public class BindRelatActivity extends BaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context, BindRelatActivity.class);
        context.startActivity(intent);
    }

    public TextView hospitalNameView;
    public TextView hospitalCodeView;
    public TextView hospitalTypeView;
    public TextView fixmedinsTypeView;
    public TextView hospitalLevelView;
    public TextView statusView;
    public ShapeTextView unbindButton;
    public LinearLayout hospitalContainer;

    @Override
    public void initView() {
        hospitalNameView = findViewById(2131233023);
        hospitalCodeView = findViewById(2131233027);
        hospitalTypeView = findViewById(2131233524);
        fixmedinsTypeView = findViewById(2131233032);
        hospitalLevelView = findViewById(2131233082);
        statusView = findViewById(2131232916);
        unbindButton = findViewById(2131232767);
        hospitalContainer = findViewById(2131231857);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        unbindButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        // The wait dialog is shown here and hidden in both callbacks of applyUnbinding.
        if(id == 2131232767){
            showWaitDialog();
            applyUnbinding();
        }
    }

    @Override
    public void initData() {
        String type = DictionaryOptions.getInstance().getDictLabel("FIXMEDINS_TYPE", MechanismInfoUtils.getFixmedinsType());
        String level = DictionaryOptions.getInstance().getDictLabel("HOSP_LV", MechanismInfoUtils.getHospLv());

        hospitalNameView.setText(StringUtils.emptyIfNull(MechanismInfoUtils.getFixmedinsName()));
        hospitalCodeView.setText(StringUtils.emptyIfNull(MechanismInfoUtils.getFixmedinsCode()));
        hospitalTypeView.setText(StringUtils.emptyIfNull(MechanismInfoUtils.getUscc()));
        fixmedinsTypeView.setText(StringUtils.emptyIfNull(type));
        hospitalLevelView.setText(StringUtils.emptyIfNull(level));

        // The hospital-only block shows only when the raw type code is "1". TextUtils.equals
        // accepts null, so a missing code hides it.
        if(TextUtils.equals("1", MechanismInfoUtils.getFixmedinsType())){
            hospitalContainer.setVisibility(View.VISIBLE);
        }else{
            hospitalContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427384;
    }

    //解除绑定
    public final void applyUnbinding(){
        // On success the activation page is launched before goFinish() is called. On failure only
        // the server message is shown and the screen stays open.
        BaseModel.sendApplyUnbindingRequest(TAG, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();

                //跳转到激活页面
                ActivateDeviceActivity.launch(BindRelatActivity.this);
                goFinish();
            }

            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }



}
