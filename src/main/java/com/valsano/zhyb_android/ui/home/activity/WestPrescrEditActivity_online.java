/*
 * Lets a doctor assemble a prescription for a patient described by JSON from the launching intent,
 * then hands it to a preview screen. Diagnoses and drugs come back from picker activities through
 * onActivityResult, each becoming an entry in diagList or drugList plus an inflated row whose
 * controls write straight into that entry. Submitting validates the form, demands a stored
 * signature URL (otherwise opening a handwriting pad whose bitmap is saved, uploaded and recorded
 * on the user), and serialises everything into one JSON string. drugList and drugContainer's
 * children must stay in the same order, because counts are refreshed by position.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;
import app.presenter.BitmapSaver;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements HandWritePop.BitmapCallback so the signature pad opened from submitPrescription
 * delivers the drawn image to onBitmap.
 */
public class WestPrescrEditActivity_online extends BaseActivity implements HandWritePop.BitmapCallback{

    public TextView nameSexText, ageText;
    public ShapeEditText diagResultInput;
    public ShapeLinearLayout infoLayout;
    public TextView addDiagButton;
    public ShapeTextView diagEmptyText;
    public LinearLayout diagContainer;
    public TextView addDrugButton;
    public ShapeTextView drugEmptyText;
    public LinearLayout drugContainer;
    public ShapeEditText remarkInput;
    public ShapeTextView submitButton;

    /**
     * Entry i must correspond to child i of drugContainer: refreshDrugNum looks the row up by the
     * list index, so both are appended together and removed together.
     */
    public ArrayList<WestPrescrCataModel.DataBean> drugList=new ArrayList<>();
    /**
     * In practice holds zero or one entry, because customClick refuses to open the diagnosis
     * picker once one is present; submitPrescription reads only index 0.
     */
    public ArrayList<DiseCataModel.DataBean> diagList=new ArrayList<>();

    public HandWritePop handWritePop;
    /**
     * The signature bitmap is saved to this path in onBitmap and uploadSignature then reads the
     * file back from the same path.
     */
    public String signaturePath= AppPaths.getImageDir()+"doctor_signature.png";

    public BitmapSaver imageSaver;
    public UpdateNumPop numPop;
    public DropDownDataPop dropDownPop;
    public UserInfoModel userInfo;
    /**
     * userInfoJson is the raw patient JSON from the intent, parsed for display and also forwarded
     * unchanged to the preview screen together with otherUserId.
     */
    public String userInfoJson,otherUserId;

    /**
     * The extra keys must match the ones initData reads back; passing a null json makes the screen
     * open with an error dialog instead of the form.
     */
    public static void launch(Context context,String fromId,String json){
        Intent intent=new Intent(context,WestPrescrEditActivity_online.class);
        intent.putExtra("otherUserId",fromId);
        intent.putExtra("userInfo",json);
        context.startActivity(intent);
    }


    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        // The request code 8008 must match the branch in onActivityResult that turns the returned
        // extra into a diagnosis.
        if (id == R.id.add_diag_button) {
            if(diagList.size()>=1){
                showShortToast("只能选择一个诊断信息");
                return;
            }
            DiseCataActivity.startForResult(this, "3", 8008);
        } else if (id == R.id.add_drug_button) {
            // Request code 8015 is matched in onActivityResult, which reads the picked catalogue
            // item and passes it to addDrug.
            SelectWestCataManageActivity2.start(this, "101","西药中成药",8015);
        }else if (id == R.id.submit_button) {
            submitPrescription();
        }
    }

    /**
     * 提交处方
     * */
    public final void submitPrescription() {
        // Checks run in a fixed order and each failure shows a toast and returns, so the user sees
        // only the first missing item: diagnosis text, then a picked diagnosis, then at least one
        // drug, then a signature.
        String diagResult=diagResultInput.getText().toString();
        if(StringUtils.isEmpty(diagResult)){
            showShortToast("请填写诊断结果");
            return;
        }
        if(diagList.isEmpty()){
            showShortToast("请选择诊断");
            return;
        }
        if(drugList.isEmpty()){
            showShortToast("请选择药品");
            return;
        }
        // The signature check uses the URL cached on the user record; uploading a new signature
        // fills it, but the upload does not resubmit, so the user has to tap submit again
        // afterwards.
        if(StringUtils.isEmpty(userInfo.getAccessoryUrl1())){
            showShortToast("请先签名");
            // The signature pad is created once and reused on later attempts; onDestroy releases
            // it.
            if(handWritePop==null){
                handWritePop = new HandWritePop(this,this);
            }
            handWritePop.showPopupWindow();
            return;
        }

        JSONObject jsonObject=new JSONObject();
        JSONArray druArray=new JSONArray();
        // Numbering starts at 1 because index is incremented before use. Example: a second drug
        // named X of type Y with num 2 and unit U gives the title "2.X    Y    *2U    共2U".
        int index=0;
        for(WestPrescrCataModel.DataBean bean:drugList){
            index++;
            CatalogueModel model=bean.getCatalogueModel();
            String drugTitle= index+"."+model.getFixmedins_hilist_name()+"    "+model.getDrug_type_name()+"    *"+bean.getNum()+bean.getNumCompany()+"    共"+bean.getNum()+bean.getNumCompany();
            // Example: consump 1, consumption unit U, frequency F and usage G produce "每次1U,F,G".
            String usageDosage="每次"+bean.getConsump()+bean.getConsumpCompany()+","+bean.getFrequency()+","+bean.getUsage();
            JSONObject json=new JSONObject();
            // String fields go through nullToEmpty so an unset catalogue value is sent as an empty
            // string; the quantity is always sent as text via String.valueOf.
            json.put("ItemCode",StringUtils.nullToEmpty(model.getFixmedins_hilist_id()));
            json.put("MIC_Code",StringUtils.nullToEmpty(model.getMed_list_codg()));
            json.put("Price",StringUtils.nullToEmpty(model.getPrice()));
            json.put("DrugNum",String.valueOf(bean.getNum()));
            json.put("unt",StringUtils.nullToEmpty(bean.getNumCompany()));
            json.put("prd_days",StringUtils.nullToEmpty(bean.getPrd_days()));
            json.put("drugTitle",drugTitle);
            json.put("usageDosage",usageDosage);
            druArray.add(json);
        }

        // Only the first diagnosis is sent, which matches the one-diagnosis limit in customClick.
        jsonObject.put("diag_code",StringUtils.nullToEmpty(diagList.get(0).getCode()));
        jsonObject.put("diag_name",StringUtils.nullToEmpty(diagList.get(0).getName()));
        jsonObject.put("dr_code",StringUtils.nullToEmpty(UserInfoStore.getUserId()));
        jsonObject.put("wmcpmDiagResults",StringUtils.nullToEmpty(diagResultInput.getText().toString()));
        // The prescription type is fixed to "1" and cmDiagResults is always sent empty from this
        // screen.
        jsonObject.put("PrescriptionType","1");
        jsonObject.put("cmDiagResults","");
        jsonObject.put("Remark",StringUtils.nullToEmpty(remarkInput.getText().toString()));
        jsonObject.put("DrugFeedetails",druArray);
        // The preview screen receives the patient id, the untouched patient JSON and the payload
        // as a JSON string.
        WestPrescrPreviewActivity_online.start(this,otherUserId,userInfoJson,jsonObject.toJSONString());
    }

    @Override
    public void initData() {
        // The extras are read before super.initData so a missing patient JSON can stop setup
        // early; in that case userInfo stays null and showPatientInfo is never run.
        Intent intent=getIntent();
        otherUserId=intent.getStringExtra("otherUserId");
        userInfoJson=intent.getStringExtra("userInfo");
        if(userInfoJson==null){
            // This exact text is compared in onDialogSure to close the screen, so both strings
            // must be changed together.
            showTipDialog("数据有误，请重新进入页面");
            return;
        }
        super.initData();
        // Loads the signed-in user whose accessoryUrl1 decides whether submitPrescription asks for
        // a signature.
        userInfo = UserInfoStore.getUser();
        ScreenshotUtils.showOverLockScreen(this,getWindow());

        showPatientInfo();
    }

    @Override
    public void initEvent() {
        // Registers this activity as the click listener for the three buttons; customClick then
        // branches on their view ids.
        super.initEvent();
        addDiagButton.setOnClickListener(this);
        addDrugButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 初始化布局
     * */
    @Override
    public void initView() {
        super.initView();
        nameSexText=findViewById(R.id.name_sex_text);
        ageText=findViewById(R.id.age_text);
        diagResultInput=findViewById(R.id.diag_result_input);
        infoLayout=findViewById(R.id.info_layout);
        addDiagButton=findViewById(R.id.add_diag_button);
        diagEmptyText=findViewById(R.id.diag_empty_text);
        diagContainer=findViewById(R.id.diag_container);
        addDrugButton=findViewById(R.id.add_drug_button);
        drugEmptyText=findViewById(R.id.tv_empty_text);
        drugContainer=findViewById(R.id.ll_drug_contain);
        remarkInput=findViewById(R.id.remark_input);
        submitButton=findViewById(R.id.submit_button);
        // The patient info block is forced visible here; showPatientInfo fills its texts later
        // from initData.
        infoLayout.setVisibility(View.VISIBLE);
    }

    public final void showPatientInfo() {
        // parseObject returns null for a null or empty string, which the check below handles by
        // leaving the labels untouched.
        JSONObject json=JSON.parseObject(userInfoJson);
        if(json!=null){
            String userName = json.getString("user_name");
            String userHeadurl = json.getString("user_headurl");
            String userCertno = json.getString("user_certno");
            // The certificate number is parsed into a map read for "sex" and "age"; if parsing
            // yields null neither label is set.
            Map map = DictionaryOptions.getInstance().parseIdCard(userCertno);
            if (map != null) {
                // Any sex value other than "1" is shown as 女. Example: name N, sex 1 and age 35
                // give "N  男" and "35岁".
                nameSexText.setText(userName + "  " + ("1".equals(String.valueOf(map.get("sex"))) ? "男" : "女"));
                ageText.setText( map.get("age") + "岁");
            }
        }
    }

    public final void addDrug(CatalogueModel catalogueModels) {
        boolean halfAdd = false;
        int num = 0;
        if (!drugList.isEmpty()) {
            for (int i = 0, count = drugList.size(); i < count; i++) {
                WestPrescrCataModel.DataBean bean = drugList.get(i);
                CatalogueModel model = bean.getCatalogueModel();
                if (model.getFixmedins_hilist_id().equals(catalogueModels.getFixmedins_hilist_id())) {
                    halfAdd = true;
                    num = i;
                    // The increment happens inside the loop, and break stops at the first match,
                    // so only one entry is ever bumped.
                    bean.setNum(bean.getNum() + 1);
                    break;
                }
            }
        }
        if (halfAdd) {
            WestPrescrCataModel.DataBean bean = drugList.get(num);
            // 刷新处方视图显示药品数量
            refreshDrugNum(num, bean);
        } else {
            WestPrescrCataModel.DataBean bean = new WestPrescrCataModel.DataBean();
            bean.setCatalogueModel(catalogueModels);
            drugList.add(bean);
            addDrugView(bean);
        }
        // Called on both paths so the empty placeholder disappears once the first drug is added.
        refreshDrugEmptyView();
    }

    /**
     * A diagnosis whose code is already listed sets halfAdd, which makes addDiagView do nothing,
     * so no duplicate row or list entry appears.
     */
    public final void addDiag(DiseCataModel.DataBean data) {
        boolean halfAdd = false;
        if (!diagList.isEmpty()) {
            for (DiseCataModel.DataBean bean : diagList) {
                if (bean.getCode().equals(data.getCode())) {
                    halfAdd = true;
                    break;
                }
            }
            addDiagView(data, halfAdd);
        } else {
            addDiagView(data, false);
        }
        refreshDiagEmptyView();
    }

    /**
     * Adds the list entry and its row only when halfAdd is false. The delete handler captures this
     * exact data object and row, so deleting removes the same pair from diagList and diagContainer
     * and re-shows the placeholder when the list empties.
     */
    public final void addDiagView(DiseCataModel.DataBean data, boolean halfAdd) {
        if (!halfAdd) {
            diagList.add(data);
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_diag_add_order, diagContainer, false);
            TextView diagType = inflate.findViewById(R.id.diag_type_text);
            TextView diagName = inflate.findViewById(R.id.diag_name_text);
            TextView delete = inflate.findViewById(R.id.delete_text);
            diagType.setText("诊断类别:" + data.getDiag_typename());
            diagName.setText("诊断名称:" + data.getName());
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diagList.remove(data);
                    diagContainer.removeView(inflate);
                    refreshDiagEmptyView();
                }
            });
            diagContainer.addView(inflate);
        }
    }

    /**
     * Finds the row by position, which is only correct while drugContainer's children follow
     * drugList's order.
     */
    public final void refreshDrugNum(int num, WestPrescrCataModel.DataBean bean) {
        View inflate = drugContainer.getChildAt(num);
        ShapeTextView numText = inflate.findViewById(R.id.num_text);
        numText.setText(String.valueOf(bean.getNum()));
    }

    /**
     * Shows the placeholder only when no drug is listed; called after every add and delete.
     */
    public final void refreshDrugEmptyView() {
        if (drugList.isEmpty()) {
            drugEmptyText.setVisibility(View.VISIBLE);
        } else {
            drugEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule for diagnoses, called from addDiag and from each row's delete handler.
     */
    public final void refreshDiagEmptyView() {
        if (diagList.isEmpty()) {
            diagEmptyText.setVisibility(View.VISIBLE);
        } else {
            diagEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 保存手写签名图片，保存成功后上传
     * */
    @Override
    public void onBitmap(Bitmap bitmap) {
        // The saver is created lazily and reused. Save start shows a wait dialog; on success
        // uploadSignature runs and its callbacks hide that dialog; on save failure it is hidden
        // here.
        if (imageSaver == null) {
            imageSaver = new BitmapSaver();
        }
        imageSaver.saveBitmap(this,false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaved() {
                uploadSignature();
            }

            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }

            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK and read the picked item from a Parcelable extra; a null
        // extra is ignored so nothing is added.
        if (requestCode == 8015 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModels = data.getParcelableExtra("catalogueModels");
            if (catalogueModels != null) {
                addDrug(catalogueModels);
            }
        } else if (requestCode == 8008 && resultCode == RESULT_OK) {
            DiseCataModel.DataBean dataBean = data.getParcelableExtra("selectDatas");
            if (dataBean != null) {
                addDiag(dataBean);
            }
        }
    }

    /**
     * Every listener below captures this row's views and dataBean, so edits write straight into
     * the bean that submitPrescription later reads. The number popup and drop-down are single
     * shared instances, and each opening replaces their listener so only the row that opened them
     * receives the result.
     */
    public final void addDrugView(WestPrescrCataModel.DataBean dataBean) {
        CatalogueModel catalogueModels = dataBean.getCatalogueModel();
        // A bean without a catalogue item gets no row; addDrug always sets one first, which keeps
        // rows and drugList aligned.
        if(catalogueModels==null){
            showShortToast("数据有误，请重新选择");
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_drug_add_order, drugContainer, false);
        View line = inflate.findViewById(R.id.line);
        TextView drugName = inflate.findViewById(R.id.drug_name_text);
        FrameLayout delete = inflate.findViewById(R.id.delete_layout);
        TextView drugType = inflate.findViewById(R.id.drug_type_text);
        FrameLayout consumpMinus = inflate.findViewById(R.id.consump_minus_button);
        ShapeTextView consumpText = inflate.findViewById(R.id.consump_text);
        FrameLayout consumpPlus = inflate.findViewById(R.id.consump_plus_button);
        ShapeLinearLayout consumpCompanyClick = inflate.findViewById(R.id.consump_company_click);
        TextView consumpScompany = inflate.findViewById(R.id.consump_scompany_text);
        ShapeLinearLayout frequencyClick = inflate.findViewById(R.id.frequency_click);
        TextView frequencyText = inflate.findViewById(R.id.frequency_text);
        FrameLayout numMinus = inflate.findViewById(R.id.num_minus_button);
        ShapeTextView numText = inflate.findViewById(R.id.num_text);
        FrameLayout numPlus = inflate.findViewById(R.id.num_plus_button);
        ShapeLinearLayout numCompany = inflate.findViewById(R.id.num_company_click);
        TextView numScompany = inflate.findViewById(R.id.num_scompany_text);
        ShapeLinearLayout usage_click = inflate.findViewById(R.id.usage_click);
        TextView usageText = inflate.findViewById(R.id.usage_text);
        ShapeTextView prdText = inflate.findViewById(R.id.prd_text);

        drugName.setText("药品名称:  "+catalogueModels.getFixmedins_hilist_name());
        drugType.setText(catalogueModels.getDrug_type_name());
        consumpText.setText(String.valueOf(dataBean.getConsump()));
        consumpScompany.setText(StringUtils.nullToEmpty(dataBean.getConsumpCompany()));
        frequencyText.setText(StringUtils.nullToEmpty(dataBean.getFrequency()));
        numText.setText(String.valueOf(dataBean.getNum()));
        numScompany.setText(StringUtils.nullToEmpty(dataBean.getNumCompany()));
        usageText.setText(StringUtils.nullToEmpty(dataBean.getUsage()));
        prdText.setText(StringUtils.nullToEmpty(dataBean.getPrd_days()));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row and the bean together so positions stay aligned for
                // refreshDrugNum.
                drugContainer.removeView(inflate);
                drugList.remove(dataBean);
                refreshDrugEmptyView();
            }
        });

        consumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canClick(500) ignores repeat taps that arrive too quickly, so the popup is not
                // opened twice.
                if(!ClickUtils.canClick(500))return;
                if(numPop==null){
                    numPop = new UpdateNumPop(WestPrescrEditActivity_online.this);
                }
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String num) {
                        // Input is parsed with BigDecimal and truncated by intValue, so "2.7"
                        // becomes 2; anything below 1, such as "0.5", is rejected with a toast and
                        // nothing changes.
                        int number=new BigDecimal(num).intValue();
                        if(number<1){
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        consumpText.setText(String.valueOf(number));
                        dataBean.setConsump(number);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The popup is primed with the current value and cannot be dismissed by tapping
                // outside; the keyboard is raised for it straight away.
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numPop.setInputText(String.valueOf(dataBean.getConsump()));
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(WestPrescrEditActivity_online.this);
            }
        });

        consumpMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // An empty label is reset to 1; otherwise a value of 1 or less is refused, so the
                // usage per dose never drops below 1. Example: "3" becomes "2" and the bean is set
                // to 2.
                if(StringUtils.isEmpty(consumpText.getText().toString())){
                    consumpText.setText("1");
                }else{
                    if (new BigDecimal(consumpText.getText().toString()).intValue() <= 1) {
                        showShortToast("每次用量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    BigDecimal minus = new BigDecimal(consumpText.getText().toString()).subtract(new BigDecimal("1"));
                    consumpText.setText(minus.toPlainString());
                }
                // The bean is synced from the label text after it has been changed, so both always
                // carry the same number.
                dataBean.setConsump(StringUtils.isEmpty(consumpText.getText().toString())?1:Integer.valueOf(consumpText.getText().toString()));
                hideWaitDialog();
            }
        });

        consumpPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                // Adds 1 to the shown value, for example "4" becomes "5", with no upper limit; an
                // empty label becomes 1.
                if(StringUtils.isEmpty(consumpText.getText().toString())){
                    consumpText.setText("1");
                }else{
                    BigDecimal minus = new BigDecimal(consumpText.getText().toString()).add(new BigDecimal("1"));
                    consumpText.setText(minus.toPlainString());
                }
                dataBean.setConsump(StringUtils.isEmpty(consumpText.getText().toString())?1:Integer.valueOf(consumpText.getText().toString()));
                hideWaitDialog();
            }
        });

        consumpCompanyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                // The keyboard hide is requested first and the drop-down is shown 250 ms later on
                // the anchor view.
                KeyboardUtils.hideSoftInput(WestPrescrEditActivity_online.this);
                consumpCompanyClick.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setData is needed because the one dropDownPop is shared by four pickers
                        // (units, frequencies, dosage forms, usages) and would otherwise show
                        // whichever list was used last.
                        if(dropDownPop==null){
                            dropDownPop = new DropDownDataPop(WestPrescrEditActivity_online.this,DictionaryOptions.getInstance().getDrugUnits());
                        }else{
                            dropDownPop.setData(DictionaryOptions.getInstance().getDrugUnits());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String data) {
                                // The choice updates both the bean and the label; a null choice
                                // shows as empty text.
                                dataBean.setConsumpCompany(data);
                                consumpScompany.setText(StringUtils.nullToEmpty(data));
                            }
                        });
                        dropDownPop.showPopupWindow(consumpCompanyClick);
                    }
                },250);
            }
        });

        frequencyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                KeyboardUtils.hideSoftInput(WestPrescrEditActivity_online.this);
                frequencyClick.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the frequency list into the shared drop-down before showing it
                        // under this row's frequency field.
                        if(dropDownPop==null){
                            dropDownPop = new DropDownDataPop(WestPrescrEditActivity_online.this,DictionaryOptions.getInstance().getFrequencies());
                        }else{
                            dropDownPop.setData(DictionaryOptions.getInstance().getFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String data) {
                                dataBean.setFrequency(data);
                                frequencyText.setText(StringUtils.nullToEmpty(data));
                            }
                        });
                        dropDownPop.showPopupWindow(frequencyClick);
                    }
                },250);
            }
        });

        // Edits the total quantity with the same rules as the per-dose popup: truncated to an
        // integer and refused below 1.
        numText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                if(numPop==null){
                    numPop = new UpdateNumPop(WestPrescrEditActivity_online.this);
                }
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String num) {
                        int number=new BigDecimal(num).intValue();
                        if(number<1){
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        numText.setText(String.valueOf(number));
                        dataBean.setNum(number);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numPop.setInputText(String.valueOf(dataBean.getNum()));
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(WestPrescrEditActivity_online.this);
            }
        });

        numMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // Same stepping rule as the per-dose minus button: empty becomes 1, values of 1 or
                // less are refused, otherwise one is subtracted, and the bean follows the label.
                if(StringUtils.isEmpty(numText.getText().toString())){
                    numText.setText("1");
                }else{
                    if (new BigDecimal(numText.getText().toString()).intValue() <= 1) {
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    BigDecimal minus = new BigDecimal(numText.getText().toString()).subtract(new BigDecimal("1"));
                    numText.setText(minus.toPlainString());
                }
                dataBean.setNum(StringUtils.isEmpty(numText.getText().toString())?1:Integer.valueOf(numText.getText().toString()));
                hideWaitDialog();
            }
        });

        numPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                // Adds 1 to the quantity with no upper limit and writes the new number into the
                // bean.
                if(StringUtils.isEmpty(numText.getText().toString())){
                    numText.setText("1");
                }else{
                    BigDecimal minus = new BigDecimal(numText.getText().toString()).add(new BigDecimal("1"));
                    numText.setText(minus.toPlainString());
                }
                dataBean.setNum(StringUtils.isEmpty(numText.getText().toString())?1:Integer.valueOf(numText.getText().toString()));
                hideWaitDialog();
            }
        });

        numCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                KeyboardUtils.hideSoftInput(WestPrescrEditActivity_online.this);
                numCompany.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The quantity unit list comes from the dosage-form dictionary, loaded
                        // into the shared drop-down on every opening.
                        if(dropDownPop==null){
                            dropDownPop = new DropDownDataPop(WestPrescrEditActivity_online.this,DictionaryOptions.getInstance().getDosageForms());
                        }else{
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageForms());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String data) {
                                dataBean.setNumCompany(data);
                                numScompany.setText(StringUtils.nullToEmpty(data));
                            }
                        });
                        dropDownPop.showPopupWindow(numCompany);
                    }
                },250);
            }
        });

        usage_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                KeyboardUtils.hideSoftInput(WestPrescrEditActivity_online.this);
                usage_click.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the usage list into the shared drop-down; the selection goes into
                        // the bean's usage field used in usageDosage on submit.
                        if(dropDownPop==null){
                            dropDownPop = new DropDownDataPop(WestPrescrEditActivity_online.this,DictionaryOptions.getInstance().getMedicationUsages());
                        }else{
                            dropDownPop.setData(DictionaryOptions.getInstance().getMedicationUsages());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String data) {
                                dataBean.setUsage(data);
                                usageText.setText(StringUtils.nullToEmpty(data));
                            }
                        });
                        dropDownPop.showPopupWindow(usage_click);
                    }
                },250);
            }
        });

        prdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.canClick(500))return;
                if(numPop==null){
                    numPop = new UpdateNumPop(WestPrescrEditActivity_online.this);
                }
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String num) {
                        // Days are validated like the counts, whole numbers of at least 1, but
                        // stored on the bean as a string, which is how prd_days is sent.
                        int number=new BigDecimal(num).intValue();
                        if(number<1){
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        prdText.setText(String.valueOf(number));
                        dataBean.setPrd_days(String.valueOf(number));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numPop.setInputText(String.valueOf(dataBean.getPrd_days()));
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(WestPrescrEditActivity_online.this);
            }
        });

        // The row is appended last, matching drugList.add in addDrug, so indexes stay in step.
        drugContainer.addView(inflate);
    }

    public final void uploadSignature() {
        // Uploads the file saved by onBitmap. On success with data, the accessory id and URL are
        // written to the user record and persisted with update, which lets the next submit pass
        // the signature check; with no data a failure toast is shown.
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onSuccess(FileUploadModel result) {
                hideWaitDialog();
                FileUploadModel.DataBean bean = result.getData();
                if (bean != null) {
                    showShortToast("上传成功");
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(bean.getAccessoryId());
                        userInfo.setAccessoryUrl1(bean.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                } else {
                    showShortToast("图片上传失败，请重新上传");
                }
            }

            @Override
            public void onResult(FileUploadModel result, String msg) {
                // This other callback also hides the wait dialog from onBitmap and shows the
                // message it is given.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Releases the signature pad and detaches the shared popups' listeners so their row
        // callbacks no longer point at this activity.
        super.onDestroy();
        if(handWritePop!=null){
            handWritePop.release();
        }
        if(numPop!=null){
            numPop.releaseListener();
            numPop.onDestroy();
        }
        if(dropDownPop!=null){
            dropDownPop.clearListener();
            dropDownPop.onDestroy();
        }
    }

    @Override
    public void onDialogSure(String content) {
        // Only the invalid-data dialog raised in initData closes the screen; other confirmations
        // are ignored here.
        if ("数据有误，请重新进入页面".equals(content)) {
            goFinish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgm_add_west_prescr_data;
    }
}
