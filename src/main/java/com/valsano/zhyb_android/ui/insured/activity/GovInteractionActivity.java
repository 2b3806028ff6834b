/*
 * Shows a form for sending a government interaction of type consultation, complaint or suggestion,
 * with a phone number, a description and at most one image. A second button offers to dial the
 * number shown on screen. The picture grid uses FreeBackPicAdapter, where item type 2 is the add
 * tile and item type 1 is an uploaded image. InsuredImagePickerHandler picks and uploads images
 * and reports back through the PickerListener callbacks, which put each uploaded image in front of
 * the add tile. submitInteraction checks the inputs, joins the image ids, turns the selected radio
 * button into a type code and sends the request; on success the screen closes.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.FreeBackPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;
import com.flyjingfish.openimagelib.enums.MediaType;

import app.auth.InsuredUserStore;

import app.presenter.InsuredImagePickerHandler;

public class GovInteractionActivity extends BaseActivity implements InsuredImagePickerHandler.PickerListener {
    public RadioGroup typeRadioGroup;
    public AppCompatRadioButton radioConsult;
    public AppCompatRadioButton radioComplaint;
    public AppCompatRadioButton radioSuggestion;
    public EditText phoneEdit;
    public EditText contentEdit;
    public CustomeRecyclerView picRecyclerView;
    public ShapeLinearLayout callLayout;
    public TextView phoneText;
    public ShapeTextView submitButton;

    /**
     * Backing adapter whose list always ends with the add tile; uploaded images are inserted ahead
     * of it.
     */
    public FreeBackPicAdapter picAdapter;
    public InsuredImagePickerHandler picker;


    public static void launch(Context context) {
        Intent intent = new Intent(context, GovInteractionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_interaction;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.call_layout://拨号
                // The confirmation dialog is created on first use and reused for later taps.
                if (null == customerDialogUtils) {
                    customerDialogUtils = new CustomDialog();
                }
                customerDialogUtils.showWithTitleColor(this,
                        "提示",
                        "是否拨打电话" + phoneText.getText().toString() + "?",
                        2,
                        "取消",
                        "确定",
                        R.color.txt_color_666,
                        com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {

                            }

                            @Override
                            public void onBtn02Click() {
                                // The confirm button dials whatever text phoneText shows when it
                                // is tapped.
                                PhoneUtils.callPhone(GovInteractionActivity.this, phoneText.getText().toString());
                            }
                        });
                break;
            case R.id.next_button:
                submitInteraction();
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        super.initData();
        phoneEdit.setText(StringUtils.nullToEmpty(InsuredUserStore.getPhone()));

        picker = new InsuredImagePickerHandler();
        picker.setup(this, true, this);
        picRecyclerView.setHasFixedSize(true);
        // The picture grid has four columns and scrolls vertically.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        picAdapter = new FreeBackPicAdapter();
        picRecyclerView.setAdapter(picAdapter);
        List<FreeBackPicModel> picList = new ArrayList<>();
        // The list starts with only the add tile: id "-1", empty URL and type 2.
        picList.add(new FreeBackPicModel("-1", "", 2));
        picAdapter.setNewData(picList);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtils.isClickAllowed(500) rejects are dropped, which throttles
                // repeated taps.
                if (!ClickUtils.isClickAllowed(500)) return;

                FreeBackPicModel item = picAdapter.getItem(position);
                // An image item opens a full-screen preview of its URL from its thumbnail view,
                // and the add tile starts picking.
                if (1 == item.getItemType()) {
                    ImageView img = view.findViewById(R.id.iv_photo);
                    OpenImage.with(GovInteractionActivity.this)
                            .setClickImageView(img)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(item.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                } else if (2 == item.getItemType()) {
                    // More than one item means an image already sits in front of the add tile. For
                    // example, a count of 2 is one image plus the tile, so a further pick is
                    // refused.
                    if (picAdapter.getItemCount() > 1) {
                        showShortToast("只能上传一张图片");
                    } else {
                        KeyboardUtils.hideActivitySoftInput(GovInteractionActivity.this);
                        picker.showPopup("1");
                    }
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!ClickUtils.isClickAllowed(500)) return;

                int viewId = view.getId();
                if (viewId == R.id.iv_del) {
                    // Only the clicked row is removed from the backing list, and the whole grid is
                    // then redrawn.
                    picAdapter.getData().remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
        callLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    //提交政府互动
    public final void submitInteraction() {
        // The phone number is only checked for being empty or shorter than 11 characters. Longer
        // or non-digit input passes.
        if (StringUtils.isEmpty(phoneEdit.getText().toString())
                || phoneEdit.getText().toString().length() < 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }

        if (StringUtils.isEmpty(contentEdit.getText().toString())) {
            showShortToast("请输入问题和意见描述");
            return;
        }

        String img = "";
        // Ids of type-1 items are joined with "∞#" and the last two characters are then cut off.
        // For example, ids "a" and "b" give "a∞#b∞#" and then "a∞#b". With no image, img stays
        // empty.
        for (FreeBackPicModel item : picAdapter.getData()) {
            if (1 == item.getItemType()) {
                img = img + item.getId() + "∞#";
            }
        }
        if (!StringUtils.isEmpty(img)) {
            img = img.substring(0, img.length() - 2);
        }

        // The type code defaults to "1", which covers consultation and the case where no button is
        // checked; complaint maps to "2" and suggestion to "3".
        String type = "1";
        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.radioComplaint) {
            type = "2";
        } else if (typeRadioGroup.getCheckedRadioButtonId() == R.id.radioSuggestion) {
            type = "3";
        }

        showWaitDialog();
        // The phone and content are sent exactly as typed, without trimming.
        BaseModel.sendAddGovernmentInteractionRequest(
                TAG,
                type,
                phoneEdit.getText().toString(),
                contentEdit.getText().toString(),
                img,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String err) {
                        hideWaitDialog();
                        showShortToast(err);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("提交成功");
                        goFinish();
                    }
                }
        );

    }

    @Override
    public void initView() {
        super.initView();
        typeRadioGroup = findViewById(R.id.typeRadioGroup);
        radioConsult = findViewById(R.id.radioConsult);
        radioComplaint = findViewById(R.id.radioComplaint);
        radioSuggestion = findViewById(R.id.radioSuggestion);
        phoneEdit = findViewById(R.id.phoneEdit);
        contentEdit = findViewById(R.id.contentEdit);
        picRecyclerView = findViewById(R.id.picRecyclerView);
        submitButton = findViewById(R.id.next_button);
        callLayout = findViewById(R.id.call_layout);
        phoneText = findViewById(R.id.phoneText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open picker popup when the activity is destroyed.
        if (picker != null) picker.dismissPopup();
    }

    //图片选择控件回调
    @Override
    public void onPicked() {
        // The wait dialog opened when an image is picked stays up until onUploadFinished.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String accessoryId, String accessoryUrl, int width, int height) {
        // An empty URL counts as a failed upload. A good upload is inserted at index 0, so the add
        // tile stays last.
        if (!StringUtils.isEmpty(accessoryUrl)) {
            FreeBackPicModel model = new FreeBackPicModel(accessoryId, accessoryUrl, 1);
            picAdapter.addData(0, model);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }
}
