/*
 * Provides the form screen for adding a shop product in the adult-goods category. It reuses the
 * text fields, six image slots and helpers inherited from AddShopWestDragActivtiy, and adds brand,
 * packaging and two extra fields. initView binds the added fields, and resetForm restores default
 * values. submitDrug checks the fields in a fixed order, stopping at the first failure with a
 * toast, then sends one BaseModel.sendAddShopDrugDataRequest. Its callback either clears the form
 * for another entry or returns a result and closes the screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.presenter.MediaPickHelper;

/**
 * The extra fields are public and stay null until initView runs, so resetForm and submitDrug need
 * initView to have run first.
 */
public class AddShopAdultProductActivtiy extends AddShopWestDragActivtiy {
    /**
     * Bound from the layout in initView, required by submitDrug and sent as the brand argument.
     */
    public EditText brandEditText;
    /**
     * extraInfo1 and extraInfo2 are sent as typed but never validated, so they may go out empty.
     */
    public EditText extraInfo1;
    public EditText extraInfo2;
    public EditText packagingEditText;

    @Override
    public void initData() {
        // Replaces the presenter with a fresh MediaPickHelper each time initData runs, passing
        // this activity as both the first and the last argument of initDefault.
        presenter = new MediaPickHelper();
        presenter.initDefault(this, true, this);
    }

    @Override
    public void initView() {
        // Keeps the parent's view setup, then looks up the four fields only this layout has. If an
        // id is missing from the layout, findViewById returns null and resetForm would throw on
        // that field.
        super.initView();

        brandEditText = findViewById(R.id.brandEditText);
        extraInfo1 = findViewById(R.id.extraInfo1);
        extraInfo2 = findViewById(R.id.extraInfo2);
        packagingEditText = findViewById(R.id.packagingEditText);

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initView looks up.
        return R.layout.activity_add_shop_adult_product;
    }

    @Override
    public void resetForm() {
        // Clears every text field, then sets expiry, stock and price to 12, 5 and 0. Because price
        // is 0, a freshly reset form fails submitDrug's price check until a price is entered.
        drugNameEdit.setText("");
        brandEditText.setText("");
        extraInfo1.setText("");
        extraInfo2.setText("");
        specificationEdit.setText("");
        packagingEditText.setText("");
        manufacturerEdit.setText("");
        usageEdit.setText("");
        storageConditionEdit.setText("");
        expiryText.setText("12");
        stockText.setText("5");
        priceText.setText("0");
        // Each of the six slots is reset the same way: the container is shown and clickable again,
        // both image tags become the empty string, and the overlay is hidden. submitDrug treats an
        // empty tag_2 as no upload, so after a reset slot 1 fails its check and the detail count
        // is 0.
        slot1Container.setVisibility(View.VISIBLE);
        slot1Container.setEnabled(true);
        slot1Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot1Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot1Overlay.setVisibility(View.GONE);
        slot2Container.setVisibility(View.VISIBLE);
        slot2Container.setEnabled(true);
        slot2Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot2Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot2Overlay.setVisibility(View.GONE);
        slot3Container.setVisibility(View.VISIBLE);
        slot3Container.setEnabled(true);
        slot3Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot3Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot3Overlay.setVisibility(View.GONE);
        slot4Container.setVisibility(View.VISIBLE);
        slot4Container.setEnabled(true);
        slot4Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot4Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot4Overlay.setVisibility(View.GONE);
        slot5Container.setVisibility(View.VISIBLE);
        slot5Container.setEnabled(true);
        slot5Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot5Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot5Overlay.setVisibility(View.GONE);
        slot6Container.setVisibility(View.VISIBLE);
        slot6Container.setEnabled(true);
        slot6Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
        slot6Image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
        slot6Overlay.setVisibility(View.GONE);

    }

    @Override
    public void submitDrug(String type) {
        // Checks run in this order, and the first empty field stops submission with its own toast.
        if (StringUtils.isEmpty(drugNameEdit.getText().toString())) {
            showShortToast("请输入名称");
            return;
        }
        if (StringUtils.isEmpty(brandEditText.getText().toString())) {
            showShortToast("请输入品牌");
            return;
        }
        if (StringUtils.isEmpty(specificationEdit.getText().toString())) {
            showShortToast("请输入规格");
            return;
        }
        if (StringUtils.isEmpty(packagingEditText.getText().toString())) {
            showShortToast("请输入包装");
            return;
        }
        if (StringUtils.isEmpty(manufacturerEdit.getText().toString())) {
            showShortToast("请输入生产企业");
            return;
        }
        if (StringUtils.isEmpty(usageEdit.getText().toString())) {
            showShortToast("请输入使用方法");
            return;
        }
        if (StringUtils.isEmpty(storageConditionEdit.getText().toString())) {
            showShortToast("请输入贮存条件");
            return;
        }
        // Only an empty value or the exact string "0" is refused. Text such as "00" or "0.0"
        // passes, because the comparison is on the string and not on its number.
        if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())) {
            showShortToast("请输入正确的有效期");
            return;
        }
        if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
            return;
        }

        if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的价格");
            return;
        }

        // The null test must come first, because String.valueOf on a null tag yields the non-empty
        // text "null", which would pass the emptiness check.
        if (slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            showShortToast("请上传产品说明书");
            return;
        }

        // the first slot holds the instructions, the other five count as detail images
        int productDetailCount = 0;
        if (slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            productDetailCount++;
        }
        if (slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            productDetailCount++;
        }
        if (slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            productDetailCount++;
        }
        if (slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            productDetailCount++;
        }
        if (slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)))) {
            productDetailCount++;
        }

        // Needs at least three of slots 2 to 6. With slots 2, 4 and 6 filled the count is 3 and
        // submission goes on; with only slots 2 and 3 filled it is 2 and stops. There are only
        // five such slots, so five is also the most possible.
        if(productDetailCount < 3){
            showShortToast("请上传最少三张，至多五张产品详情图片");
            return;
        }

        // Both callback methods hide the wait dialog shown here.
        showWaitDialog();
        // Arguments are positional: type code "3" and a category label, then the text fields and
        // the tag_1 values of slots 1 to 6 in order. Next come six empty strings, brand, the two
        // extra fields, packaging, three empty strings, and usage last. Fields this screen lacks
        // are sent as empty strings so that later positions stay aligned.
        BaseModel.sendAddShopDrugDataRequest(TAG, "3", "成人用品",
                drugNameEdit.getText().toString(),
                specificationEdit.getText().toString(),
                manufacturerEdit.getText().toString(),
                storageConditionEdit.getText().toString(),
                expiryText.getText().toString(),
                stockText.getText().toString(),
                priceText.getText().toString(),
                slot1Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                slot2Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                slot3Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                slot4Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                slot5Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                slot6Image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1),
                "",
                "",
                "",
                "",
                "",
                "",
                brandEditText.getText().toString(),
                extraInfo1.getText().toString(),
                extraInfo2.getText().toString(),
                packagingEditText.getText().toString(),
                "",
                "",
                "",
                usageEdit.getText().toString(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel what, String msg) {
                        // Hides the dialog and shows the message the callback delivers, leaving
                        // the form contents unchanged.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("添加成功");
                        // Type "2" clears the form and keeps the screen open. Any other value,
                        // including null, returns RESULT_OK with option_type set to add and then
                        // finishes.
                        if("2".equals(type)){
                            resetForm();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("option_type", "add");
                            setResult(RESULT_OK, intent);
                            goFinish();
                        }
                    }
                });
    }
}
