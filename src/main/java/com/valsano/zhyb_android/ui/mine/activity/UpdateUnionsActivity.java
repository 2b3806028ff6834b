/*
 * Lets the user pick one union from a three-column grid and save it. The options come from
 * DictionaryOptions, built from the value MechanismInfoUtils.getUnions() currently holds. The
 * adapter tracks the selection as one selected model plus its text view, and onItemClick moves
 * both along with a stroke colour. Confirm sends the selected model's text, and on success the
 * unions value returned by the server replaces the stored one.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.adapter.UnionsAdapter;
import com.valsano.zhyb_android.ui.mine.model.UnionsModel;
import com.valsano.zhyb_android.ui.mine.model.UpdateUnionsModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/***
 * 更新联盟
 */
public class UpdateUnionsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private CustomeRecyclerView unionsList;
    private UnionsAdapter unionsAdapter;
    private ShapeTextView confirmButton;


    public static void start(final Context context) {
        context.startActivity(new Intent(context, UpdateUnionsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427584;
    }

    @Override
    public void initView() {
        super.initView();
        unionsList = (CustomeRecyclerView) findViewById(R.id.rv_unions);
        confirmButton = (ShapeTextView) findViewById(R.id.m_confirm);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        unionsList.setHasFixedSize(true);
        unionsList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        unionsAdapter = new UnionsAdapter();
        unionsList.setAdapter(unionsAdapter);


        unionsAdapter.setNewData(DictionaryOptions.getInstance().getUnionOptions(MechanismInfoUtils.getUnions()));
        unionsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.m_confirm:
                // With nothing chosen, no request is sent; a toast is shown and the method
                // returns.
                if (unionsAdapter.getSelectedItem() == null) {
                    showShortToast("");
                    return;
                }

                showWaitDialog();
                // Only the display text of the selection is sent, not its position or any other
                // field.
                UpdateUnionsModel.sendUpdateUnionsRequest(TAG, unionsAdapter.getSelectedItem().getText(), new ResultCallback<UpdateUnionsModel>() {
                    @Override
                    public void onSuccess(UpdateUnionsModel result) {
                        hideWaitDialog();

                        // A success response without data leaves the stored value unchanged.
                        // Otherwise the returned value goes through toSafeString before it is
                        // stored.
                        UpdateUnionsModel.DataBean dataBean = result.getData();
                        if (dataBean != null) {
                            MechanismInfoUtils.setUnions(StringUtils.toSafeString(dataBean.getUnions()));
                            showShortToast("");
                        } else {
                            showShortToast("");
                        }
                    }

                    @Override
                    public void onResult(UpdateUnionsModel result, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps rejected by ClickUtils within the 500 ms window are dropped.
        if (!ClickUtils.isValidClick(500))
            return;

        UnionsAdapter unionsAdapter = (UnionsAdapter) adapter;
        UnionsModel model = unionsAdapter.getItem(position);
        // Tapping the item that is already selected does nothing, so a selection cannot be cleared
        // by tapping it.
        if (!model.isSelect()) {
            if (unionsAdapter.getSelectedItem() != null) {
                // The previous model and view are reset before the new ones are stored, so this
                // handler leaves only the tapped item marked.
                unionsAdapter.getSelectedItem().setSelect(false);
            }
            if (unionsAdapter.getSelectedView() != null) {
                unionsAdapter.getSelectedView().getShapeDrawableBuilder().setStrokeColor(getResources().getColor(R.color.txt_color_666)).intoBackground();
            }

            // The view is looked up inside the tapped item by R.id.treatment; its stroke colour is
            // the only visual sign of selection here.
            ShapeTextView shapeTextView = (ShapeTextView) view.findViewById(R.id.treatment);
            unionsAdapter.setSelectedView(shapeTextView);
            unionsAdapter.setSelectedItem(model);
            model.setSelect(true);
            shapeTextView.getShapeDrawableBuilder().setStrokeColor(getResources().getColor(R.color.ps_color_ff572e)).intoBackground();

        }
    }
}
