/*
 * Screen for entering a new hospital department. initView binds the form views, initData loads the
 * category dictionary, builds the bottom list popup and date picker and pre-fills the area and
 * introduction fields, and initEvent wires the click handlers and the title bar fade. Clicks go
 * through customClick to the category popup (which answers through onSelect), to the shared date
 * picker, or to submit. submit stops at the first empty or invalid required field with a toast;
 * otherwise it sends every field to the add-department request and, on success, returns RESULT_OK
 * to the caller that opened the screen through start.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.DataDicModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

/**
 * description  添加科室
 */
public class AddDepartmentActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<DataDicModel> {

    public NestedScrollView scrollView;
    public EditText departmentNameEdit, departmentCodeEdit, leaderNameEdit, leaderPhoneEdit, doctorCountEdit,
            pharmacistCountEdit, nurseCountEdit, technicianCountEdit, approvedBedsEdit, serviceScopeEdit, functionDescEdit,
            introductionEdit, remarkEdit;
    /**
     * categoryView's tag holds the selected category's dictionary value, which submit validates
     * and sends, while its text only shows the label.
     */
    public TextView categoryView, establishDateView, startTimeView, endTimeView, areaView;
    public ShapeTextView submitButton;
    public ImageView iconView;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to full colour,
     * read from a dimension resource in initData.
     */
    public int titleOffset;

    public CustomerBottomListPop categoryPop;
    public DatePicker timePicker;
    /**
     * Department category options from the dictionary, shown by categoryPop under flag "1".
     */
    public List<DataDicModel> categoryList;

    /**
     * 跳转进入添加科室界面
     *
     * @param activity    上下文对象
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int requestCode) {
        // Opened for a result so the caller can tell from RESULT_OK that a department was added
        // and refresh.
        Intent intent = new Intent(activity, AddDepartmentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @description 校验提交
     */
    public void submit() {
        // Checks run in on-screen order and each failing branch returns, so the user sees only one
        // toast, for the first missing field; end time, service scope, function description and
        // remark are optional.
        if (StringUtils.isEmpty(departmentNameEdit.getText().toString())) {
            showShortToast("请输入医院科室名称");
            return;
        } else if (StringUtils.isEmpty(departmentCodeEdit.getText().toString())) {
            showShortToast("请输入医院科室编码");
            return;
        } else if (StringUtils.isEmpty(categoryView.getTag().toString())) {
            showShortToast("请选择科别");
            return;
        } else if (StringUtils.isEmpty(establishDateView.getText().toString())) {
            showShortToast("请选择科室成立日期");
            return;
        } else if (StringUtils.isEmpty(startTimeView.getText().toString())) {
            showShortToast("请选择开始时间");
            return;
        } else if (StringUtils.isEmpty(leaderNameEdit.getText().toString())) {
            showShortToast("请输入科室负责人姓名");
            return;
        } else if (StringUtils.isEmpty(leaderPhoneEdit.getText().toString())) {
            showShortToast("请输入科室负责人电话");
            return;
        } else if (!"1".equals(String.valueOf(leaderPhoneEdit.getText().charAt(0))) ||
                !(leaderPhoneEdit.getText().length() == 11)) {
            showShortToast("请输入正确的电话号码");
            return;
        } else if (StringUtils.isEmpty(doctorCountEdit.getText().toString())) {
            showShortToast("请输入医师人数");
            return;
        } else if (StringUtils.isEmpty(pharmacistCountEdit.getText().toString())) {
            showShortToast("请输入药师人数");
            return;
        } else if (StringUtils.isEmpty(nurseCountEdit.getText().toString())) {
            showShortToast("请输入护士人数");
            return;
        } else if (StringUtils.isEmpty(technicianCountEdit.getText().toString())) {
            showShortToast("请输入技师人数");
            return;
        } else if (StringUtils.isEmpty(approvedBedsEdit.getText().toString())) {
            showShortToast("请输入批准床位数量");
            return;
        } else if (StringUtils.isEmpty(introductionEdit.getText().toString())) {
            showShortToast("请输入简介");
            return;
        }

        // Both callbacks hide this dialog, so the wait dialog closes on success and on failure
        // alike.
        showWaitDialog();
        // Optional fields are sent as they stand, possibly empty, and a null administrative
        // division code from MechanismInfoUtils is turned into an empty string.
        BaseModel.sendAddDeptRequest(TAG, departmentCodeEdit.getText().toString(), categoryView.getTag().toString(),
                departmentNameEdit.getText().toString(), startTimeView.getText().toString(),
                endTimeView.getText().toString(), introductionEdit.getText().toString(), leaderNameEdit.getText().toString(),
                leaderPhoneEdit.getText().toString(), functionDescEdit.getText().toString(),
                establishDateView.getText().toString(), approvedBedsEdit.getText().toString(),
                serviceScopeEdit.getText().toString(), StringUtils.nullToEmpty(MechanismInfoUtils.getAdmdvs()),
                doctorCountEdit.getText().toString(), pharmacistCountEdit.getText().toString(),
                nurseCountEdit.getText().toString(), technicianCountEdit.getText().toString(), remarkEdit.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        hideWaitDialog();
                        showShortToast("添加科室成功");
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK in onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel model, String msg) {
                        // On failure the screen stays open with its input kept, so the user can
                        // correct it and submit again.
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public void onSelect(String flag, DataDicModel item) {
        // The flag must match the "1" passed to categoryPop.refresh in customClick; a selection
        // under any other flag is ignored.
        if (flag.equals("1")) {
            categoryView.setTag(item.getValue());
            categoryView.setText(StringUtils.nullToEmpty(item.getText()));
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.category: //科别
                KeyboardUtils.hideSoftInput(this);
                // The current label is passed so the popup can show the existing choice; the
                // keyboard is hidden first so it does not cover the popup.
                categoryPop.refresh("1", "请选择科室", categoryView.getText().toString(), categoryList);
                categoryPop.showPopupWindow();
                break;
            case R.id.establishDate: //成立日期
                KeyboardUtils.hideSoftInput(this);
                // One DatePicker instance serves three fields; each call passes its own listener,
                // so a picked date lands only in the field whose click opened the picker.
                timePicker.show(this, "成立日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        establishDateView.setText(StringUtils.nullToEmpty(dateTime));
                    }
                });
                break;
            case R.id.startTime: //开始时间
                KeyboardUtils.hideSoftInput(this);
                timePicker.show(this, "开始时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        startTimeView.setText(StringUtils.nullToEmpty(dateTime));
                    }
                });
                break;
            case R.id.endTime: //结束时间
                KeyboardUtils.hideSoftInput(this);
                timePicker.show(this, "结束时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        endTimeView.setText(StringUtils.nullToEmpty(dateTime));
                    }
                });
                break;
            case R.id.ok: //提交
                submit();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The pixel value depends on screen density, which is why it is read at runtime rather
        // than fixed.
        titleOffset = getResources().getDimensionPixelOffset(R.dimen.dp_110);
        categoryList = DictionaryOptions.getInstance().getDeptDicts();
        categoryPop = new CustomerBottomListPop<>(this, this);
        timePicker = new DatePicker();
        // All six flags are set to true, enabling every part of the picker's selection; the chosen
        // string is written to the view as returned.
        timePicker.setType(true, true, true, true, true, true);
        // Translates the institution's division code into a readable area name via the area
        // dictionary; the area view is only filled here and is not sent by submit.
        String areaName = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS", MechanismInfoUtils.getAdmdvs());
        areaView.setText(areaName);
        // Pre-fills a default introduction from the institution name plus a fixed suffix, so the
        // required introduction check passes unless the user clears it.
        introductionEdit.setText(MechanismInfoUtils.getFixmedinsName() + "全科医疗科");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        categoryView.setOnClickListener(this);
        establishDateView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //titleBar背景颜色滑动渐变监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or above the top, a blend factor of 0 gives a fully transparent title bar.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDepartmentActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 0f));
                } else if (scrollY > 0 && scrollY <= titleOffset) { //滑动距离不超过偏移量时，背景颜色透明度渐变
                    // The blend factor is linear in scroll distance; for example, with titleOffset
                    // at 330 px, scrollY 165 gives 0.5, a half-transparent accent colour.
                    float scale = (float) scrollY / titleOffset;
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDepartmentActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), scale));
                } else {    //超出偏移量后设置不透明背景颜色
                    // Past the offset the factor is held at 1, so the bar stays fully opaque
                    // however far the user scrolls.
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDepartmentActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 1f));
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Light status bar icons and title bar padding under the status bar fit the title bar,
        // which starts transparent over the page content.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // Every view used by initData, initEvent and submit is bound here, so this must run before
        // them or they would see null fields.
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        departmentNameEdit = (EditText) findViewById(R.id.departmentName);
        departmentCodeEdit = (EditText) findViewById(R.id.departmentCode);
        categoryView = (TextView) findViewById(R.id.category);
        establishDateView = (TextView) findViewById(R.id.establishDate);
        startTimeView = (TextView) findViewById(R.id.startTime);
        iconView = (ImageView) findViewById(R.id.icon);
        endTimeView = (TextView) findViewById(R.id.endTime);
        leaderNameEdit = (EditText) findViewById(R.id.leaderName);
        leaderPhoneEdit = (EditText) findViewById(R.id.leaderPhone);
        doctorCountEdit = (EditText) findViewById(R.id.doctorCount);
        pharmacistCountEdit = (EditText) findViewById(R.id.pharmacistCount);
        nurseCountEdit = (EditText) findViewById(R.id.nurseCount);
        technicianCountEdit = (EditText) findViewById(R.id.technicianCount);
        approvedBedsEdit = (EditText) findViewById(R.id.approvedBeds);
        serviceScopeEdit = (EditText) findViewById(R.id.serviceScope);
        functionDescEdit = (EditText) findViewById(R.id.functionDesc);
        areaView = (TextView) findViewById(R.id.area);
        introductionEdit = (EditText) findViewById(R.id.introduction);
        remarkEdit = (EditText) findViewById(R.id.remark);
        submitButton = (ShapeTextView) findViewById(R.id.ok);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the category list and closes the popup and date picker so no window stays attached
        // to the destroyed activity.
        if (categoryList != null) {
            categoryList.clear();
            categoryList = null;
        }
        if (categoryPop != null) {
            categoryPop.dismiss();
            categoryPop.onDestroy();
        }
        if (timePicker != null) {
            timePicker.dismiss();
            timePicker = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose view IDs initView and customClick rely on.
        return R.layout.activity_add_department;
    }
}
