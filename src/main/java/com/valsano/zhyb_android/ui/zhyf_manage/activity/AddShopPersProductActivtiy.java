/*
 * Serves as the add-product form for personal-care goods, reusing the inherited drug form fields
 * and image slots and adding brand, packaging and remark inputs. initView binds the three extra
 * inputs after the parent's views, resetForm puts every field and the six image slots back to
 * their starting state, and submitDrug validates the form in a fixed order and then sends it. Each
 * image slot keeps two view tags: tag_2 decides whether the slot counts as filled, and tag_1 is
 * the value sent with the request. After a successful send, the tag argument chooses between
 * clearing the form for another entry and returning a result to the caller.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.presenter.MediaPickHelper;

/**
 * Every edit field, slot view and the presenter used below come from the parent class, except the
 * three inputs declared here.
 */
public class AddShopPersProductActivtiy extends AddShopWestDragActivtiy{
    //品牌，包装，备注
    public EditText brandInput,packagingInput,remarkInput;

    @Override
    public int getLayoutId() {
        // Returns a fixed layout resource id as a literal, so it must name a layout that holds
        // et_brand, et_packaging and et_remark, or initView gets null views.
        return 2131427603;
    }

    @Override
    public void initData() {
        // There is no super call here, so the parent's initData is replaced: a new MediaPickHelper
        // is put in the inherited presenter field and initialised with this activity.
        presenter = new MediaPickHelper();
        presenter.initDefault(this,true,this);
    }

    @Override
    public void initView() {
        // The parent's view setup runs first, then the three inputs that only this form has are
        // looked up.
        super.initView();

        brandInput = findViewById(R.id.et_brand);
        packagingInput= findViewById(R.id.et_packaging);
        remarkInput = findViewById(R.id.et_remark);
    }

    @Override
    public void resetForm() {
        // Clears every text field, including the three added here, so the form can take another
        // product after a save with tag "2".
        drugNameEdit.setText("");
        brandInput.setText("");
        manufacturerEdit.setText("");
        specificationEdit.setText("");
        packagingInput.setText("");
        dosageEdit.setText("");
        usageEdit.setText("");
        remarkInput.setText("");
        storageConditionEdit.setText("");

        // Defaults are expiry 12, stock 5 and price 0; submitDrug rejects a price of "0", so the
        // user must enter a price before saving.
        expiryText.setText("12");
        stockText.setText("5");
        priceText.setText("0");

        // Each of the six slots becomes visible and tappable again, with its overlay hidden and
        // both tags set to empty strings, which submitDrug treats the same as no image.
        slot1Container.setVisibility(View.VISIBLE);
        slot1Container.setEnabled(true);
        slot1Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot1Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot1Overlay.setVisibility(View.GONE);

        slot2Container.setVisibility(View.VISIBLE);
        slot2Container.setEnabled(true);
        slot2Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot2Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot2Overlay.setVisibility(View.GONE);
        slot3Container.setVisibility(View.VISIBLE);
        slot3Container.setEnabled(true);
        slot3Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot3Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot3Overlay.setVisibility(View.GONE);
        slot4Container.setVisibility(View.VISIBLE);
        slot4Container.setEnabled(true);
        slot4Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot4Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot4Overlay.setVisibility(View.GONE);
        slot5Container.setVisibility(View.VISIBLE);
        slot5Container.setEnabled(true);
        slot5Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot5Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot5Overlay.setVisibility(View.GONE);
        slot6Container.setVisibility(View.VISIBLE);
        slot6Container.setEnabled(true);
        slot6Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1,"");
        slot6Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,"");
        slot6Overlay.setVisibility(View.GONE);
    }

    @Override
    public void submitDrug(String tag) {
        // Checks run top to bottom and stop at the first failure, which shows its toast; no
        // request is sent unless every check passes.
        if(StringUtils.isEmpty(drugNameEdit.getText().toString())){
            showShortToast("请输入名称");
        }else if(StringUtils.isEmpty(brandInput.getText().toString())){
            showShortToast("请输入品牌");
        }else if(StringUtils.isEmpty(specificationEdit.getText().toString())){
            showShortToast("请输入规格");
        }else if(StringUtils.isEmpty(packagingInput.getText().toString())){
            showShortToast("请输入包装");
        }else if(StringUtils.isEmpty(dosageEdit.getText().toString())){
            showShortToast("请输入生产企业");
        }else if(StringUtils.isEmpty(usageEdit.getText().toString())){
            showShortToast("请输入用法用量");
        }else if(StringUtils.isEmpty(storageConditionEdit.getText().toString())){
            showShortToast("请输入贮存条件");
        }else if(StringUtils.isEmpty(expiryText.getText().toString())||"0".equals(expiryText.getText().toString())){
            showShortToast("请输入正确的有效期");
        }else if(StringUtils.isEmpty(stockText.getText().toString())||"0".equals(stockText.getText().toString())){
            showShortToast("请输入正确的库存数量");
        }else if(StringUtils.isEmpty(priceText.getText().toString())||"0".equals(priceText.getText().toString())){
            showShortToast("请输入正确的价格");
        }else if(slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)==null||StringUtils.isEmpty(String.valueOf(slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            showShortToast("请上传产品说明书");
        }else {
            // Counts filled detail slots 2 to 6 by the same tag_2 test. For example, images in
            // slots 2, 4 and 6 give 3 and pass, while images only in slots 2 and 3 give 2 and show
            // the toast. Five slots cap the count at five.
            int picCount = 0;
            if (slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
                picCount++;
            }
            if (slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
                picCount++;
            }
            if (slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
                picCount++;
            }
            if (slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
                picCount++;
            }
            if (slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
                picCount++;
            }
            if (picCount < 3) {
                showShortToast("请上传最少三张，至多五张产品详情图片");
            } else {
                // The wait dialog is hidden again in both callback paths below.
                showWaitDialog();
                // Sends the fixed values "4" and "个人用品" with the form text and the tag_1 value of
                // all six slots, including empty strings for unfilled ones. Positions this form
                // does not fill get empty strings, and the argument order must match the helper's
                // parameter list exactly.
                BaseModel.sendAddShopDrugDataRequest(TAG, "4", "个人用品", drugNameEdit.getText().toString(), specificationEdit.getText().toString(),
                        dosageEdit.getText().toString(), storageConditionEdit.getText().toString(), expiryText.getText().toString(),
                        stockText.getText().toString(), priceText.getText().toString(), slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                        slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1), slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                        slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1), slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                        slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1), "",manufacturerEdit.getText().toString(),"","","","",brandInput.getText().toString(),
                        "","",packagingInput.getText().toString(),"",usageEdit.getText().toString(),remarkInput.getText().toString(),
                        "",new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel model, String errorMsg) {
                                // On the failure path, shows the message that comes with the
                                // result.
                                hideWaitDialog();
                                showShortToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                showShortToast("添加成功");
                                // Tag "2" keeps the screen open with a cleared form; any other tag
                                // returns RESULT_OK with option_type "add" to the caller and
                                // closes the screen.
                                if ("2".equals(tag)) {
                                    resetForm();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("option_type", "add");
                                    setResult(Activity.RESULT_OK, intent);
                                    goFinish();
                                }
                            }
                        });
            }
        }
    }

}
