/*
 * Collects a new visitor's details on one form and, once the required fields pass their checks,
 * returns RESULT_OK to the caller with an empty Intent and closes. initView binds the views, and
 * initEvent then sends their clicks to customClick. customClick dispatches to a relationship
 * picker, three history chips, three plain on/off chips and the submit check. The three history
 * chips share one lazily built MedicalHistoryPop: each tap reloads it with its own title, option
 * list and saved selection and replaces its callback, so only the chip opened last receives the
 * submitted result. Chosen history ids and names live in six string fields that persist across
 * popup openings.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.widget.pop.MedicalHistoryPop;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.DictionaryOptions;

import picker.DataDicPickerDialog;

/**
 * submitVisitor only reads the widgets' text and sets a result code, so the history strings and
 * chip states below affect what the user sees on screen and nothing else in this class.
 */
public class AddVisitorActivity extends BaseActivity{
    public TextView mTvLinkName;
    public EditText mEdtName,mEdtPhone,mEdtIdCard;
    public TextView mTvInfo,mTvNotice;
    public ShapeTextView mStvMedicalHistory,mStvAllergyHistory,mStvFamilyHistory,mStvToggle3,mStvToggle2,mStvToggle1,mStvSubmit;
    /**
     * A single popup instance is shared by all three history chips; it is created on the first
     * history tap and reconfigured on every later one.
     */
    public MedicalHistoryPop mPopMHistory;
    /**
     * Each Ids and Names pair holds the last selection submitted from the popup for one history
     * and starts as an empty string. The pair is passed back into the popup to preselect items and
     * is combined by joinValues to label the chip.
     */
    public String mMHistoryNames = "";
    public String mMHistoryIds = "";
    public String mAllergyHistoryNames = "";
    public String mAllergyHistoryIds = "";
    public String mFamilyHistoryNames = "";
    public String mFamilyHistoryIds = "";
    /**
     * Created on the first tap of the relationship label, reused afterwards and dismissed in
     * onDestroy.
     */
    public DataDicPickerDialog pickerDialog;
    /**
     * Position of the last chosen relationship, handed to the picker so it reopens on that item;
     * it starts at the first entry.
     */
    private int selectedIndex = 0;
    @Override
    public int getLayoutId() {
        return 2131427373;
    }

    @Override
    public void initView() {
        super.initView();
        // initEvent attaches listeners to the fields bound here, so this binding must run first; a
        // view missing from the layout would leave its field null.
        mTvLinkName = findViewById(R.id.tv_linkman_name);
        mEdtName = findViewById(R.id.et_name);
        mEdtPhone = findViewById(R.id.et_phone);
        mEdtIdCard = findViewById(R.id.et_id_card);
        mTvInfo = findViewById(R.id.tv_info);
        mTvNotice = findViewById(R.id.tv_notice);
        mStvMedicalHistory = findViewById(R.id.stv_medical_history);
        mStvAllergyHistory = findViewById(R.id.stv_allergy_history);
        mStvFamilyHistory = findViewById(R.id.stv_family_history);
        mStvToggle3 = findViewById(R.id.stv_toggle3);
        mStvToggle2 = findViewById(R.id.stv_toggle2);
        mStvToggle1 = findViewById(R.id.stv_toggle1);
        mStvSubmit = findViewById(R.id.stv_save);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the relationship label is guarded against a missing view. The activity itself is
        // the listener for every view, and its clicks arrive in customClick.
        if(null != mTvLinkName) {
            mTvLinkName.setOnClickListener(this);
        }
        mStvMedicalHistory.setOnClickListener(this);
        mStvAllergyHistory.setOnClickListener(this);
        mStvFamilyHistory.setOnClickListener(this);
        mStvToggle3.setOnClickListener(this);
        mStvToggle2.setOnClickListener(this);
        mStvToggle1.setOnClickListener(this);
        mStvSubmit.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Dispatches on the clicked view's id; any id not listed here gets no handling beyond the
        // base class call above.
        switch (v.getId()){
            case R.id.stv_medical_history:
                //就诊人的过往病史
                toggleMedicalHistory();
                break;
            case R.id.stv_allergy_history:
                //就诊人的过敏史
                toggleAllergyHistory();
                break;
            case R.id.stv_family_history:
                //就诊人的家族病史
                toggleFamilyHistory();
                break;
            case R.id.stv_toggle3:
                toggleThirdOption();
                break;
            case R.id.stv_toggle2:
                toggleSecondOption();
                break;
            case R.id.stv_toggle1:
                toggleFirstOption();
                break;
            case R.id.tv_linkman_name:
                //选择联系人关系
                KeyboardUtils.hideSoftInput(this);
                // The dialog is built once and reused, so later taps show the same object.
                if (null == pickerDialog) {
                    pickerDialog = new DataDicPickerDialog<>();
                }
                // The relationship list is fetched from the DictionaryOptions singleton on every
                // tap, and selectedIndex preselects the previous choice.
                pickerDialog.show(this, "", selectedIndex, DictionaryOptions.getInstance().getRelationshipTypes(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int i, KVModel kvModel) {
                        // Remembers the index for the next opening, keeps the item's code on the
                        // label as its tag and shows its text. submitVisitor checks only the shown
                        // text, and nothing in this class reads the tag.
                        selectedIndex = i;
                        mTvLinkName.setTag(kvModel.getCode());
                        mTvLinkName.setText(StringUtils.nullToEmpty(kvModel.getText()));
                    }
                });
                break;
            case R.id.stv_save:
                //提交.
                submitVisitor();
                break;
        }
    }
    /*提交就诊人*/
    public void submitVisitor(){
        // Checks run in a fixed order and stop at the first failure, showing one toast per tap:
        // relationship, name, phone present, phone format, then ID number.
        if (StringUtils.isEmpty(mTvLinkName.getText().toString())) {
            showShortToast("\u8bf7\u9009\u62e9\u548c\u672c\u4eba\u7684\u5173\u7cfb");
        }else if (StringUtils.isEmpty(mEdtName.getText().toString())) {
            showShortToast("\u8bf7\u8f93\u5165\u7528\u836f\u4eba\u59d3\u540d");
        }else if (StringUtils.isEmpty(mEdtPhone.getText().toString())) {
            showShortToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
        }else if(!"1".equals(String.valueOf(mEdtPhone.getText().charAt(0))) || mEdtPhone.getText().length()!=11){
            showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        }else if (StringUtils.isEmpty(mEdtIdCard.getText().toString())) {
            showShortToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7\u7801");
        }else {
            showShortToast("\u65b0\u589e\u5c31\u8bca\u4eba\u6210\u529f");
            // The result Intent carries no extras, so none of the entered values, history
            // selections or toggle states reach the caller, only RESULT_OK.
            setResult(Activity.RESULT_OK, new Intent());
            goFinish();
        }

    }
    /*切换是否有过敏史*/
    public final void toggleAllergyHistory() {
        // A selected chip is only deselected and restyled. Its ids and names fields keep their
        // values and its text stays the same, so the next tap finds a non-empty saved history,
        // reselects the chip and reopens the popup with that selection.
        if (mStvAllergyHistory.isSelected()) {
            mStvAllergyHistory.setSelected(false);
            // Unselected look: transparent fill, a 1dp stroke in txt_color_666 and color_333333
            // text. The same styling is repeated in every chip method below.
            mStvAllergyHistory
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvAllergyHistory
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            // If a history was saved earlier, the chip gets its selected look back before the
            // popup opens. With nothing saved, it stays unselected until onSubmit decides.
            String historys = joinValues(mAllergyHistoryIds, mAllergyHistoryNames);
            if (!StringUtils.isEmpty(historys)){
                mStvAllergyHistory.setSelected(true);
                // Selected look: a fill colour looked up by raw numeric id, zero stroke width and
                // white text.
                mStvAllergyHistory
                        .getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(2131034188))
                        .setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .intoBackground();
                mStvAllergyHistory.setTextColor(
                        getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            KeyboardUtils.hideSoftInput(this);
            // The popup is built on the first history tap of any kind. Later taps, including ones
            // for other histories, reuse it through setData with this history's title, the
            // allergen list and the saved ids and names.
            if (mPopMHistory ==null){
                mPopMHistory = new MedicalHistoryPop(this,
                        "\u8fc7\u654f\u53f2",
                        DictionaryOptions.getInstance().getAllergens(),
                        mAllergyHistoryIds,
                        mAllergyHistoryNames);
            } else {
                mPopMHistory.setData(
                        "\u8fc7\u654f\u53f2",
                        DictionaryOptions.getInstance().getAllergens(),
                        mAllergyHistoryIds,
                        mAllergyHistoryNames);
            }
            // The callback is replaced on every opening, so a submit updates only the history
            // whose chip opened the popup last.
            mPopMHistory.setCallback(new MedicalHistoryPop.HistorySubmitCallback() {
                @Override
                public void onSubmit(String ids, String names) {
                    // The new selection is stored first, so later openings of the popup preselect
                    // it.
                    mAllergyHistoryIds = ids;
                    mAllergyHistoryNames = names;
                    // The label combines ids and names through joinValues. For example, ids "3,5"
                    // and names "A,B" give "3,5,A,B", which is shown after the title and a colon.
                    // If both are empty, the chip goes back to the bare title and the unselected
                    // look.
                    String allerHistory = joinValues(ids, names);
                    if (StringUtils.isEmpty(allerHistory)){
                        mStvAllergyHistory.setText("\u8fc7\u654f\u53f2");
                        mStvAllergyHistory.setSelected(false);
                        mStvAllergyHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                                .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                                .intoBackground();
                        mStvAllergyHistory
                                .setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        mStvAllergyHistory.setText("\u8fc7\u654f\u53f2:"+allerHistory);
                        mStvAllergyHistory.setSelected(true);
                        mStvAllergyHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(2131034188))
                                .setStrokeSize(0)
                                .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .intoBackground();
                        mStvAllergyHistory.setTextColor(
                                getResources().getColor(com.tencent.timpush.fcm.R.color.white));
                    }
                }
            });
            // The popup is shown only after its data and callback are set, so this callback is the
            // one in place when the user submits.
            mPopMHistory.showPopupWindow();
        }
    }
    /*切换是否有家族病史*/
    public final void toggleFamilyHistory() {
        // Follows the same flow as toggleAllergyHistory, but uses the family history fields and
        // the chronic disease list.
        if (mStvFamilyHistory.isSelected()) {
            mStvFamilyHistory.setSelected(false);
            mStvFamilyHistory
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvFamilyHistory
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            String historys = joinValues(mFamilyHistoryIds, mFamilyHistoryNames);
            if (!StringUtils.isEmpty(historys)){
                mStvFamilyHistory.setSelected(true);
                mStvFamilyHistory
                        .getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(2131034188))
                        .setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .intoBackground();
                mStvFamilyHistory.setTextColor(
                        getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            KeyboardUtils.hideSoftInput(this);
            if (mPopMHistory ==null){
                mPopMHistory = new MedicalHistoryPop(this,
                        "\u5bb6\u65cf\u75c5\u53f2",
                        DictionaryOptions.getInstance().getChronicDiseases(),
                        mFamilyHistoryIds,
                        mFamilyHistoryNames);
            } else {
                // Family history and past medical history both load getChronicDiseases, so they
                // offer the same options and differ only in title and in which fields hold the
                // result.
                mPopMHistory.setData(
                        "\u5bb6\u65cf\u75c5\u53f2",
                        DictionaryOptions.getInstance().getChronicDiseases(),
                        mFamilyHistoryIds,
                        mFamilyHistoryNames);
            }
            mPopMHistory.setCallback(new MedicalHistoryPop.HistorySubmitCallback() {
                @Override
                public void onSubmit(String ids, String names) {
                    mFamilyHistoryIds = ids;
                    mFamilyHistoryNames = names;
                    String allerHistory = joinValues(ids, names);
                    if (StringUtils.isEmpty(allerHistory)){
                        mStvFamilyHistory.setText("\u5bb6\u65cf\u75c5\u53f2");
                        mStvFamilyHistory.setSelected(false);
                        mStvFamilyHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                                .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                                .intoBackground();
                        mStvFamilyHistory
                                .setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        mStvFamilyHistory.setText("\u5bb6\u65cf\u75c5\u53f2:"+allerHistory);
                        mStvFamilyHistory.setSelected(true);
                        mStvFamilyHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(2131034188))
                                .setStrokeSize(0)
                                .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .intoBackground();
                        mStvFamilyHistory.setTextColor(
                                getResources().getColor(com.tencent.timpush.fcm.R.color.white));
                    }
                }
            });
            mPopMHistory.showPopupWindow();
        }
    }
    /*切换是否有过往病史*/
    public final void toggleMedicalHistory() {
        // Follows the same flow as toggleAllergyHistory for past medical history, storing its
        // result in the mMHistory fields.
        if (mStvMedicalHistory.isSelected()) {
            mStvMedicalHistory.setSelected(false);
            mStvMedicalHistory
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvMedicalHistory
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            String historys = joinValues(mMHistoryIds, mMHistoryNames);
            if (!StringUtils.isEmpty(historys)){
                mStvMedicalHistory.setSelected(true);
                mStvMedicalHistory
                        .getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(2131034188))
                        .setStrokeSize(0)
                        .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .intoBackground();
                mStvMedicalHistory.setTextColor(
                        getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            }
            KeyboardUtils.hideSoftInput(this);
            if (mPopMHistory ==null){
                mPopMHistory = new MedicalHistoryPop(this,
                        "\u8fc7\u5f80\u75c5\u53f2",
                        DictionaryOptions.getInstance().getChronicDiseases(),
                        mMHistoryIds,
                        mMHistoryNames);
            } else {
                mPopMHistory.setData(
                        "\u8fc7\u5f80\u75c5\u53f2",
                        DictionaryOptions.getInstance().getChronicDiseases(),
                        mMHistoryIds,
                        mMHistoryNames);
            }
            mPopMHistory.setCallback(new MedicalHistoryPop.HistorySubmitCallback() {
                @Override
                public void onSubmit(String ids, String names) {
                    mMHistoryIds = ids;
                    mMHistoryNames = names;
                    String allerHistory = joinValues(ids, names);
                    if (StringUtils.isEmpty(allerHistory)){
                        mStvMedicalHistory.setText("\u8fc7\u5f80\u75c5\u53f2");
                        mStvMedicalHistory.setSelected(false);
                        mStvMedicalHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                                .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                                .intoBackground();
                        mStvMedicalHistory
                                .setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        mStvMedicalHistory.setText("\u8fc7\u5f80\u75c5\u53f2:"+allerHistory);
                        mStvMedicalHistory.setSelected(true);
                        mStvMedicalHistory
                                .getShapeDrawableBuilder()
                                .setSolidColor(getResources().getColor(2131034188))
                                .setStrokeSize(0)
                                .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                                .intoBackground();
                        mStvMedicalHistory.setTextColor(
                                getResources().getColor(com.tencent.timpush.fcm.R.color.white));
                    }
                }
            });
            mPopMHistory.showPopupWindow();
        }
    }
    /*用逗号连接两个值，忽略空值*/
    public String joinValues(String first, String second){
        // Starts from first. If first is empty, the result is second as given, even when second is
        // empty too. Examples: ("1,2","x") gives "1,2,x", ("","x") gives "x", ("1,2","") gives
        // "1,2" and ("","") gives "".
        String result = first;
        if (StringUtils.isEmpty(first)){
            result = second;
        } else {
            if (!StringUtils.isEmpty(second)){
                result = first+","+second;
            }
        }
        return result;
    }

    /**
     * Switches a plain chip between the selected and unselected looks, with isSelected as the only
     * state. No field records this choice, and submitVisitor does not read it.
     */
    public final void toggleFirstOption() {
        if (mStvToggle1.isSelected()) {
            mStvToggle1.setSelected(false);
            mStvToggle1
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvToggle1
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            mStvToggle1.setSelected(true);
            mStvToggle1
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(2131034188))
                    .setStrokeSize(0)
                    .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .intoBackground();
            mStvToggle1.setTextColor(
                    getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        }
    }
    /**
     * Same behaviour as toggleFirstOption, applied to the second chip.
     */
    public final void toggleSecondOption() {
        if (mStvToggle2.isSelected()) {
            mStvToggle2.setSelected(false);
            mStvToggle2
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvToggle2
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            mStvToggle2.setSelected(true);
            mStvToggle2
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(2131034188))
                    .setStrokeSize(0)
                    .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .intoBackground();
            mStvToggle2.setTextColor(
                    getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        }
    }
    /**
     * Same behaviour as toggleFirstOption, applied to the third chip.
     */
    public final void toggleThirdOption() {
        if (mStvToggle3.isSelected()) {
            mStvToggle3.setSelected(false);
            mStvToggle3
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
            mStvToggle3
                    .setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            mStvToggle3.setSelected(true);
            mStvToggle3
                    .getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(2131034188))
                    .setStrokeSize(0)
                    .setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .intoBackground();
            mStvToggle3.setTextColor(
                    getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        }
    }
    /*及时释放控件资源*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is cleared before the popup is torn down. This drops the popup's reference
        // to the anonymous callback, which holds this activity.
        if (mPopMHistory != null) {
            mPopMHistory.clearCallback();
            mPopMHistory.onDestroy();
        }
        // The picker is dismissed only if a relationship tap ever created it.
        if(null != pickerDialog){
            pickerDialog.dismiss();
        }
    }
}
