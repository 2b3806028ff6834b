/*
 * Feedback screen where the user picks a problem type, writes a description, attaches pictures and
 * gives a phone number before submitting. The form lives inside one grid list: a header holds the
 * type radios and the description, and a footer holds the phone field. Between them sit picture
 * items (type 1) and a single add tile (type 2). initData builds the adapter and its header and
 * footer, and initEvent then wires the listeners, so initData must have run first. Finished
 * uploads come back through onUploaded. submitFeedback reads all of this state and sends it in one
 * request.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.FreeBackPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;

import api.ResultCallback;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;

/**
 * 意见反馈页面
 */
public class FreeBackActivity extends BaseActivity implements MediaPickHelper.UploadCallback {

    public CustomeRecyclerView picRecyclerView;
    /**
     * Its data mixes picture items (type 1) with the add tile (type 2), and the header and footer
     * views sit outside that data.
     */
    public FreeBackPicAdapter picAdapter;
    public MediaPickHelper uploadHelper;
    public ShapeRadioGroup typeRadioGroup;
    public AppCompatRadioButton functionErrorRadio;
    public AppCompatRadioButton otherProblemRadio;
    public ShapeEditText contentEditText;
    public ShapeEditText phoneEditText;
    public ShapeTextView submitButton;

    /**
     * Each label is two HTML font spans, a dark title and a grey hint, turned into styled text by
     * Html.fromHtml in initHeaderView.
     */
    public String functionErrorText = "<font color=\"#333333\">功能异常</font>" +
            "<font color=\"#808080\">（不能使用现有功能）</font>";
    public String otherProblemText = "<font color=\"#333333\">其他问题</font>" +
            "<font color=\"#808080\">（用的不爽，意见建议提过来吧）</font>";

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeBackActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_back;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Only the tv_submit id leads to submitFeedback, and other ids get just the base handling.
        if (view.getId() == R.id.tv_submit) {
            //提交反馈
            submitFeedback();
        }
    }

    @Override
    public void initView() {
        super.initView();
        picRecyclerView = findViewById(R.id.rv_pic);
        submitButton = findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {
        super.initData();

        //上传帮助类
        uploadHelper = new MediaPickHelper();
        // The last argument registers this activity as the UploadCallback, so finished uploads
        // arrive in onUploaded.
        uploadHelper.initDefault(this, true, this);

        //照片列表
        picRecyclerView.setHasFixedSize(true);
        // The grid has four columns, so pictures and the add tile wrap four per row.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        picAdapter = new FreeBackPicAdapter();
        picAdapter.setHeaderFooterEmpty(true, true);
        // The header and footer assign typeRadioGroup, contentEditText and phoneEditText, which
        // submitFeedback reads without null checks, so they must be built here.
        initHeaderView();
        initFooterView();
        picRecyclerView.setAdapter(picAdapter);
        ArrayList<FreeBackPicModel> picList = new ArrayList<FreeBackPicModel>();
        FreeBackPicModel model;
        //添加图片
        model = new FreeBackPicModel("-1", "", 2);
        picList.add(model);
        picAdapter.setNewData(picList);

    }

    @Override
    public void initEvent() {
        super.initEvent();

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 500 ms after the last allowed one are dropped, which stops a
                // double tap from opening two viewers or popups.
                if (!ClickUtils.canClick(500)) {
                    return;
                }
                FreeBackPicModel model = picAdapter.getItem(position);
                if (1 == model.getItemType()) {
                    //照片查看
                    // 获取imageView View必须是imageView
                    ImageView imageView = view.findViewById(R.id.iv_photo);
                    OpenImage.with(FreeBackActivity.this).setClickImageView(imageView)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(model.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                } else if (2 == model.getItemType()) {
                    KeyboardUtils.hideSoftInput(FreeBackActivity.this);
                    // The "1" passed here is the business type that onUploaded matches before
                    // adding a picture.
                    uploadHelper.showPopup("1", "22");
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.canClick(500)) {
                    return;
                }

                int id = view.getId();
                if (id == R.id.iv_del) {
                    // Removing an item only drops it from the data, so its id is left out of
                    // picIds on the next submit.
                    picAdapter.getData().remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploadHelper is only set in initData, so the check covers a destroy that happens before
        // it was created.
        if (uploadHelper != null) {
            uploadHelper.release();
        }
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(mTitleBar).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void showLoading() {
        showWaitDialog();

    }

    @Override
    public void hideLoading() {
        hideWaitDialog();

    }

    @Override
    public void onUploaded(String businessType, String id, String url, int width, int height) {
        // Only business type "1" adds a picture, and results with any other type are ignored.
        switch (businessType) {
            case "1": {
                addPicture(id, url, width, height);


                break;
            }
        }
    }

    /**
     * 初始化FooterView
     */
    public final void initFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_free_back_help, picRecyclerView, false);
        phoneEditText = footerView.findViewById(R.id.et_phone);
        picAdapter.addFooterView(footerView);
    }

    /**
     * 初始HeaderView
     */
    public final void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_free_back_problem, picRecyclerView, false);
        typeRadioGroup = headerView.findViewById(R.id.rg_problem);
        functionErrorRadio = headerView.findViewById(R.id.rb_function);
        otherProblemRadio = headerView.findViewById(R.id.rb_other);
        contentEditText = headerView.findViewById(R.id.et_suggest);
        functionErrorRadio.setText(Html.fromHtml(functionErrorText));
        otherProblemRadio.setText(Html.fromHtml(otherProblemText));

        picAdapter.addHeaderView(headerView);
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback() {
        //反馈问题验证
        if (StringUtils.isEmpty(contentEditText.getText().toString())) {
            showShortToast("请输入问题和意见描述");
            return;
        }
        //联系电话验证
        if (StringUtils.isEmpty(phoneEditText.getText().toString()) || phoneEditText.getText().toString().length() < 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        //拼接图片IDs
        String picIds = "";
        // The loop appends each picture id with the two-character separator "∞#". For ids 5 and 7
        // this gives "5∞#7∞#", and the substring below cuts the last two characters to leave
        // "5∞#7". Ids come out newest first, because addPicture inserts at index 0.
        for (FreeBackPicModel model : picAdapter.getData()) {
            if (1 == model.getItemType()) {
                picIds += (model.getId() + "∞#");
            }
        }
        if (!StringUtils.isEmpty(picIds)) {
            picIds = picIds.substring(0, picIds.length() - 2);
        }

        String type;
        // "2" is sent only when the other-problem radio is checked, and anything else, including
        // no selection, is sent as "1".
        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_other) {
            type = "2";
        } else {
            type = "1";
        }
        showWaitDialog();
        // Both callbacks dismiss the wait dialog opened just before. onSuccess also closes the
        // screen, while onResult keeps it open and shows the returned message.
        BaseModel.sendAddFeedbackRequest(TAG, type, contentEditText.getText().toString(),
                phoneEditText.getText().toString(), picIds, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel r) {
                        hideWaitDialog();
                        showShortToast("提交成功");
                        goFinish();
                    }
                });
    }

    /**
     * 添加图片
     *
     * @param imgPath
     */
    public final void addPicture(String id, String imgPath, int width, int height) {
        // An empty URL is treated as a failed upload. A good one is inserted at index 0, which
        // keeps the add tile as the last data item.
        if (!StringUtils.isEmpty(imgPath)) {
            FreeBackPicModel model = new FreeBackPicModel(id, imgPath, 1);
            picAdapter.addData(0, model);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }
}
