/*
 * Drives a form that creates a goods record either as a draft or as a listed item. It reuses the
 * parent add-goods screen's inputs and adds a location picker and a category picker whose list
 * depends on the location. Choosing a location in the bottom list (onSelect, type "21") clears the
 * category and loads that location's category list the first time it is needed; the category click
 * then offers that list through one shared picker dialog. The draft button calls saveDraft, which
 * sends the form with status "0" and works even when no drug is selected. The save-and-list button
 * runs submit's location and category checks before the parent's submit, and the overridden
 * sendAddGoodsRequest sends status "1" and requires a selected drug. On success both send paths
 * open AddGoodsSuccessActivity with their own tag and close this screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.presenter.MediaPickHelper;

import app.event.AppEventBus;

import picker.DataDicPickerDialog;

/**
 * 类说明： 添加商品草稿箱
 */
public class AddGoodsDraftsActivity extends SpecialAreaAddGoodsActivity {

    // 保存草稿按钮
    public ShapeTextView saveDraftButton;
    // 保存并上架按钮
    public ShapeTextView saveButton;

    // 位置选择按钮
    public TextView locationText;
    // 分类选择控件
    public TextView categoryText2;

    /**
     * 首页分类下拉列表
     */
    public List<PhaSortModel.DataBean> homeSortList;
    /**
     * 分类下拉列表
     */
    public List<PhaSortModel.DataBean> sortList;
    /**
     * 分类选择弹窗
     */
    public DataDicPickerDialog sortPopup;
    /**
     * 选中的分类位置
     */
    public int selectedIndex = 0;


    /**
     * Launches this screen with no intent extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddGoodsDraftsActivity.class));
    }


    /**
     * Runs the parent's click handling first, then handles this screen's four controls by view id;
     * any other id gets no extra action here.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            // 位置控件
            case R.id.view_log_out:
                // The soft keyboard is hidden first so it does not stay over the bottom popup.
                KeyboardUtils.hideSoftInput(this);
                // The bottom list is built once and reused; refresh reloads it on every open with
                // the current location text and the home category types.
                if (bottomListPop==null){
                    bottomListPop = new CustomerBottomListPop<>(this,this);
                }
                // Type "21" is the key that onSelect matches to handle the chosen
                // location.
                bottomListPop.refresh("21","",locationText.getText().toString(), DictionaryOptions.getInstance().getHomeCategoryTypes());
                bottomListPop.showPopupWindow();
                break;

            // 分类控件
            case R.id.view_see_miss_msg:
                KeyboardUtils.hideSoftInput(this);
                // The category list depends on the location, so the picker is blocked until a
                // location tag is set; a tag whose string form is empty counts as unset.
                if (locationText.getTag()==null || StringUtils.isEmpty(String.valueOf(locationText.getTag()))){
                    showShortToast("请先选择位置");
                    return;
                }
                // Location tag "1" offers homeSortList; any other tag, including "2", offers
                // sortList. Both branches share one dialog and one selectedIndex, and onSelect
                // resets that index to 0 whenever the location changes so a position from one list
                // is not reused on the other.
                if ("1".equals(String.valueOf(locationText.getTag()))){
                    // 首页
                    if (sortPopup==null){
                        sortPopup = new DataDicPickerDialog();
                    }
                    sortPopup.show(this, "", selectedIndex, homeSortList, new DataDicPickerDialog.OnItemSelectListener<PhaSortModel.DataBean>() {
                        @Override
                        public void onItemSelected(int position, PhaSortModel.DataBean item) {
                            // The chosen position is kept so the next open starts there; the
                            // catalogue id goes into the tag, which both save methods send, and
                            // the name into the text, which submit checks.
                            selectedIndex = position;
                            categoryText2.setTag(item.getCatalogueId());
                            categoryText2.setText(StringUtils.emptyIfNull(item.getCatalogueName()));
                        }
                    });

                }else {
                    if (sortPopup==null){
                        sortPopup = new DataDicPickerDialog();
                    }
                    sortPopup.show(this, "", selectedIndex, sortList, new DataDicPickerDialog.OnItemSelectListener<PhaSortModel.DataBean>() {
                        @Override
                        public void onItemSelected(int position, PhaSortModel.DataBean item) {
                            selectedIndex = position;
                            categoryText2.setTag(item.getCatalogueId());
                            categoryText2.setText(StringUtils.emptyIfNull(item.getCatalogueName()));
                        }
                    });

                }

                break;


            // 保存草稿按钮
            case R.id.btn_grab_details_refund_logistics:
                // Draft saving bypasses submit's location and category checks, so a draft can be
                // sent with those empty.
                saveDraft();
                break;

            // 保存并上架按钮
            case R.id.cus_yes:
                // Goes through submit, which requires a location and a category before the
                // parent's submit runs.
                submit();
                break;
        }
    }

    /**
     * 保存至草稿箱
     */
    public void saveDraft() {
        // Every field falls back to "" when no drug is selected, so a draft can be saved with
        // nothing but location, category and banners filled in. The branch rules below must match
        // those in sendAddGoodsRequest.
        String phName;
        // Platform drugs and classification "1" drugs take the enterprise name from the drug
        // record; other drugs use the typed value. Worked case: a drug with isPlatformDrug "0" and
        // classification "2" gets phName from enterpriseInput, storeRequirement from its own
        // storage conditions, use from applicableScopeInput, dosage from usageInput and method
        // from its usagemethod.
        if (selectedDrug==null){
            phName = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            phName = selectedDrug.getEnterpriseName();
        }else {
            phName = enterpriseInput.getText().toString();
        }

        String storeRequirement;
        if (selectedDrug==null){
            storeRequirement = "";
        }else if ("2".equals(selectedDrug.getDrugsClassification())){
            storeRequirement = selectedDrug.getStorageConditions();
        }else {
            storeRequirement = storageInput.getText().toString();
        }

        Object classificationAndCode;
        if (selectedDrug==null){
            classificationAndCode = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            // classificationAndCode stays an Object: it is the drug type text's tag for platform
            // or classification "1" drugs, and otherwise the record's item type.
            classificationAndCode = drugTypeText.getTag();
        }else {
            classificationAndCode = selectedDrug.getItemType();
        }

        String indications;
        if (selectedDrug==null){
            indications = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            indications = efficacyInput.getText().toString();
        }else {
            indications = selectedDrug.getEfccAtd();
        }

        String dose;
        if (selectedDrug==null){
            dose = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            dose = usageInput.getText().toString();
        }else {
            dose = selectedDrug.getUsualWay();
        }

        String diagnosis;
        // Diagnosis JSON is sent only when the institution type is "1" and the drug is a platform
        // drug; every other case, including no drug, sends "".
        if (selectedDrug==null || !"1".equals(MechanismInfoUtils.getFixmedinsType()) || !"1".equals(selectedDrug.getIsPlatformDrug())){
            diagnosis = "";
        }else {
            diagnosis = JSON.toJSONString(diagnosisAdapter.getData());
        }


        String associatedDiseases;
        if (selectedDrug==null){
            associatedDiseases = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            // Codes are joined with "∞#" between them and nothing after the last: ["A","B","C"]
            // gives "A∞#B∞#C", a single code gives "A" and an empty list gives "".
            List<String> allCodes = diseaseAdapter.getData();
            int count = allCodes.size();
            StringBuilder builder = new StringBuilder();
            for (int i=0; i<count; i++) {
                if (i==count-1){
                    builder.append(allCodes.get(i));
                }else {
                    builder.append(allCodes.get(i)).append("∞#");
                }
            }
            associatedDiseases = builder.toString();
        }else {
            associatedDiseases = "";
        }


        String brand;
        if (selectedDrug==null){
            brand = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            brand = selectedDrug.getBrand();
        }else {
            brand = brandInput.getText().toString();
        }

        String packaging;
        if (selectedDrug==null){
            packaging = "";
        }else if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            packaging = selectedDrug.getPackaging();
        }else {
            packaging = packagingInput.getText().toString();
        }

        String use;
        if (selectedDrug==null){
            use = "";
        }else if ("2".equals(selectedDrug.getDrugsClassification())){
            use = applicableScopeInput.getText().toString();
        }else {
            use = selectedDrug.getApplicableScope();
        }

        String dosage;
        if (selectedDrug==null){
            dosage = "";
        }else if ("2".equals(selectedDrug.getDrugsClassification()) || "4".equals(selectedDrug.getDrugsClassification())){
            // usageInput feeds three parameters depending on the branch: dose for platform or
            // classification "1" drugs, dosage for classification "2" or "4", and method for
            // classification "3". For example, a classification "1" drug sends it only as dose,
            // with dosage and method taken from the record.
            dosage = usageInput.getText().toString();
        }else {
            dosage = selectedDrug.getUsageDosage();
        }

        String method;
        if (selectedDrug==null){
            method = "";
        }else if ("3".equals(selectedDrug.getDrugsClassification())){
            method = usageInput.getText().toString();
        }else {
            method = selectedDrug.getUsagemethod();
        }


        // The wait dialog opened here is closed by both callback outcomes.
        showWaitDialog();

        // Arguments are positional and must stay in the order BaseModel.sendAddGoodsRequest takes
        // them. Location, category, banners, category tag, supplier, batch and dates are sent even
        // without a drug, while drug-specific values become "". The status argument is "0" here
        // against "1" in sendAddGoodsRequest, and empty start or end dates default to today as
        // yyyy-MM-dd.
        BaseModel.sendAddGoodsRequest(TAG
                , locationText.getTag()==null ? "" : String.valueOf(locationText.getTag())
                , categoryText2.getTag()==null ? "" : String.valueOf(categoryText2.getTag())
                , categoryText2.getText().toString()
                , banner1Image.getTag(R.id.tag_1)
                , banner2Image.getTag(R.id.tag_1)
                , banner3Image.getTag(R.id.tag_1)
                , categoryText.getTag()
                , selectedDrug==null ? "" : promotionStatusText.getTag()
                , selectedDrug==null ? "" : discountText.getText().toString()
                , selectedDrug==null ? "" : finalPriceText.getText().toString()
                , selectedDrug==null ? "" : remarkInput.getText().toString()
                , selectedDrug==null ? "" : selectedDrug.getIsPlatformDrug()
                , selectedDrug==null ? "" : selectedDrug.getDrugsClassification()
                , selectedDrug==null ? "" : selectedDrug.getDrugsClassificationName()
                , selectedDrug==null ? "" : selectedDrug.getMIC_Code()
                , selectedDrug==null ? "" : drugNameInput.getText().toString()
                , selectedDrug==null ? "" : medicalCodeInput.getText().toString()
                , selectedDrug==null ? "" : goodsNameInput.getText().toString()
                , selectedDrug==null ? "" : specInput.getText().toString()
                , phName
                , storeRequirement
                , selectedDrug==null ? "" : validityText.getText().toString()
                , selectedDrug==null ? "" : stockText.getText().toString()
                , selectedDrug==null ? "" : priceText.getText().toString()
                , selectedDrug==null ? "" : instructionsImage.getTag(R.id.tag_1)
                , selectedDrug==null ? "" : detailImage1Image.getTag(R.id.tag_1)
                , selectedDrug==null ? "" : detailImage2Image.getTag(R.id.tag_1)
                , selectedDrug==null ? "" :detailImage3Image.getTag(R.id.tag_1)
                , selectedDrug==null ? "" : detailImage4Image.getTag(R.id.tag_1)
                , selectedDrug==null ? "" : detailImage5Image.getTag(R.id.tag_1)
                , "0"
                , supplierInput.getText().toString()
                , batchNumberInput.getText().toString()
                , StringUtils.defaultIfEmpty(startTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd"))
                , StringUtils.defaultIfEmpty(endTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd"))
                , classificationAndCode
                , selectedDrug==null ? "" : selectedDrug.getApprovalNumber()
                , selectedDrug==null ? "" : selectedDrug.getRegDosform()
                , indications
                , dose
                , diagnosis
                , associatedDiseases
                , brand
                , selectedDrug==null ? "" : selectedDrug.getRegistrationCertificateNo()
                , selectedDrug==null ? "" : selectedDrug.getProductionLicenseNo()
                , packaging
                , use
                , dosage
                , selectedDrug==null ? "" : selectedDrug.getPrecautions()
                , method
                ,new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        // Closes the dialog, broadcasts "1" on the app event bus, opens the
                        // success screen with tag "1" (the draft-saved text) and then finishes
                        // this screen.
                        hideWaitDialog();
                        showShortToast("添加商品成功");
                        AppEventBus.getInstance().post("1");
                        AddGoodsSuccessActivity.start(AddGoodsDraftsActivity.this,"1","","","");
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        // On the other outcome only the dialog is closed and the returned message
                        // shown; nothing is cleared, so the user can retry with the same inputs.
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    /**
     * 保存并上架
     */
    @Override
    public void sendAddGoodsRequest() {
        // Unlike saveDraft, listing needs a selected drug; without one no request is sent and the
        // user is told to reopen the page.
        if (selectedDrug==null){
            showShortToast("页面数据有误，请重新进入页面");
            return;
        }

        String phName;
        // The branch rules below mirror saveDraft without its null fallback; changing one set and
        // not the other makes drafts and listed items carry different fields.
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            phName = selectedDrug.getEnterpriseName();
        }else {
            phName = enterpriseInput.getText().toString();
        }

        String storeRequirement;
        if ("2".equals(selectedDrug.getDrugsClassification())){
            storeRequirement = selectedDrug.getStorageConditions();
        }else {
            storeRequirement = storageInput.getText().toString();
        }

        Object classificationAndCode;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            classificationAndCode = drugTypeText.getTag();
        }else {
            classificationAndCode = selectedDrug.getItemType();
        }

        String indications;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            indications = efficacyInput.getText().toString();
        }else {
            indications = selectedDrug.getEfccAtd();
        }

        String dose;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            dose = usageInput.getText().toString();
        }else {
            dose = selectedDrug.getUsualWay();
        }

        String diagnosis;
        // This condition is the exact complement of the one in saveDraft, so both methods send
        // diagnosis JSON in the same cases.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType()) && "1".equals(selectedDrug.getIsPlatformDrug())){
            diagnosis = JSON.toJSONString(diagnosisAdapter.getData());
            Log.e("666666", "associatedDiagnostics:===" + diagnosis);
        }else {
            diagnosis = "";
        }


        String associatedDiseases;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            List<String> allCodes = diseaseAdapter.getData();
            int count = allCodes.size();
            StringBuilder builder = new StringBuilder();
            for (int i=0; i<count; i++) {
                if (i==count-1){
                    builder.append(allCodes.get(i));
                }else {
                    builder.append(allCodes.get(i)).append("∞#");
                }
            }
            associatedDiseases = builder.toString();
        }else {
            associatedDiseases = "";
        }


        String brand;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            brand = selectedDrug.getBrand();
        }else {
            brand = brandInput.getText().toString();
        }

        String packaging;
        if ("1".equals(selectedDrug.getIsPlatformDrug()) || "1".equals(selectedDrug.getDrugsClassification())){
            packaging = selectedDrug.getPackaging();
        }else {
            packaging = packagingInput.getText().toString();
        }

        String use;
        if ("2".equals(selectedDrug.getDrugsClassification())){
            use = applicableScopeInput.getText().toString();
        }else {
            use = selectedDrug.getApplicableScope();
        }

        String dosage;
        if ("2".equals(selectedDrug.getDrugsClassification()) || "4".equals(selectedDrug.getDrugsClassification())){
            dosage = usageInput.getText().toString();
        }else {
            dosage = selectedDrug.getUsageDosage();
        }

        String method;
        if ("3".equals(selectedDrug.getDrugsClassification())){
            method = usageInput.getText().toString();
        }else {
            method = selectedDrug.getUsagemethod();
        }


        showWaitDialog();

        // Same positional argument list as saveDraft, but every drug field is read directly and
        // the status argument is "1".
        BaseModel.sendAddGoodsRequest(TAG
                , locationText.getTag()==null ? "" : String.valueOf(locationText.getTag())
                , categoryText2.getTag()==null ? "" : String.valueOf(categoryText2.getTag())
                , categoryText2.getText().toString()
                , banner1Image.getTag(R.id.tag_1)
                , banner2Image.getTag(R.id.tag_1)
                , banner3Image.getTag(R.id.tag_1)
                , categoryText.getTag()
                , promotionStatusText.getTag()
                , discountText.getText().toString()
                , finalPriceText.getText().toString()
                , remarkInput.getText().toString()
                , selectedDrug.getIsPlatformDrug()
                , selectedDrug.getDrugsClassification()
                , selectedDrug.getDrugsClassificationName()
                , selectedDrug.getMIC_Code()
                , drugNameInput.getText().toString()
                , medicalCodeInput.getText().toString()
                , goodsNameInput.getText().toString()
                , specInput.getText().toString()
                , phName
                , storeRequirement
                , validityText.getText().toString()
                , stockText.getText().toString()
                , priceText.getText().toString()
                , instructionsImage.getTag(R.id.tag_1)
                , detailImage1Image.getTag(R.id.tag_1)
                , detailImage2Image.getTag(R.id.tag_1)
                , detailImage3Image.getTag(R.id.tag_1)
                , detailImage4Image.getTag(R.id.tag_1)
                , detailImage5Image.getTag(R.id.tag_1)
                , "1"
                , supplierInput.getText().toString()
                , batchNumberInput.getText().toString()
                , StringUtils.defaultIfEmpty(startTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd"))
                , StringUtils.defaultIfEmpty(endTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd"))
                , classificationAndCode
                , selectedDrug.getApprovalNumber()
                , selectedDrug.getRegDosform()
                , indications
                , dose
                , diagnosis
                , associatedDiseases
                , brand
                , selectedDrug.getRegistrationCertificateNo()
                , selectedDrug.getProductionLicenseNo()
                , packaging
                , use
                , dosage
                , selectedDrug.getPrecautions()
                , method
                ,new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("添加商品成功");
                        AppEventBus.getInstance().post("1");
                        // Tag "2" makes the success screen show the saved-and-listed text, with a
                        // button that opens a fresh drafts form.
                        AddGoodsSuccessActivity.start(AddGoodsDraftsActivity.this,"2","","","");
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }


    @Override
    public void onSelect(String type, StoreStatusModel item) {
        super.onSelect(type, item);
        switch (type){
            // 位置选择
            case "21":
                // A new location invalidates the current category, so the category text, tag and
                // picker position are all cleared.
                locationText.setTag(item.getId());
                locationText.setText(item.getText());
                categoryText2.setText("");
                categoryText2.setTag(null);
                selectedIndex = 0;

                // Each list is requested at most until it loads, since a cached list skips the
                // request. Ids other than "1" and "2" load nothing, and the category click then
                // offers sortList as it stands.
                switch (item.getId()){
                    case "1":
                        if (homeSortList == null){
                            // This wait dialog is closed by whichever callback loadHomeSort or
                            // loadSort receives.
                            showWaitDialog();
                            loadHomeSort();
                        }
                        break;
                    case "2":
                        if (sortList == null){
                            showWaitDialog();
                            loadSort();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void submit() {
        // Location and category are checked by their displayed text; location is checked first, so
        // only one toast shows at a time.
        if (StringUtils.isEmpty(locationText.getText().toString())){
            showShortToast("请选择位置");
            return;
        }

        if (StringUtils.isEmpty(categoryText2.getText().toString())){
            showShortToast("请选择名称");
            return;
        }

        super.submit();
    }

    @Override
    public void onDestroy() {
        // After the parent's teardown, the cached category lists are emptied and dropped and the
        // shared picker is dismissed.
        super.onDestroy();
        // 释放内存
        if (homeSortList!=null){
            homeSortList.clear();
            homeSortList = null;
        }


        if (sortList!=null){
            sortList.clear();
            sortList = null;
        }

        if (sortPopup!=null){
            sortPopup.dismiss();
            sortPopup = null;
        }
    }


    @Override
    public void initView(){
        // Parent views are bound first; this then binds the location and category controls and the
        // two save buttons, whose ids customClick switches on.
        super.initView();
        locationText = findViewById(R.id.view_log_out);
        categoryText2 = findViewById(R.id.view_see_miss_msg);
        saveDraftButton = findViewById(R.id.btn_grab_details_refund_logistics);
        saveButton = findViewById(R.id.cus_yes);

    }

    @Override
    public void initEvent(){
        super.initEvent();
        // All four controls report clicks to this activity, which handles them in customClick.
        locationText.setOnClickListener(this);
        categoryText2.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData(){
        // Replaces the parent's data setup without calling it: it fixes the category tag to "3"
        // with label "3S", which both save methods send as the category, and creates a media
        // picker bound to this screen.
        categoryText.setTag("3");
        categoryText.setText("3S");
        mediaPickHelper = new MediaPickHelper();
        mediaPickHelper.initDefault(this,true,this);
    }

    @Override
    public int getLayoutId() {
        // Drafts-specific layout, carrying the location, category and save-button ids bound in
        // initView.
        return R.layout.activity_add_goods_drafts;
    }



    /**
     * 查询首页类别
     */
    public void loadHomeSort(){
        // On success the wait dialog shown in onSelect is closed and the list is
        // cached. On failure only a toast is shown, and homeSortList stays null.
        PhaSortModel.sendHomeSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onSuccess(PhaSortModel data) {
                hideWaitDialog();
                // The list is cached for later category opens; because onSelect requests it only
                // while it is null, a failed load is retried the next time location "1" is chosen.
                homeSortList = data.getData();
            }

            @Override
            public void onResult(PhaSortModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }


    /**
     * 查询分类
     */
    public void loadSort(){
        // Sends "1" like loadHomeSort. Success caches sortList; failure leaves it null, so
        // choosing location "2" again retries. Both outcomes close the wait dialog opened in
        // onSelect.
        PhaSortModel.sendSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onSuccess(PhaSortModel data) {
                hideWaitDialog();
                sortList = data.getData();
            }

            @Override
            public void onResult(PhaSortModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
