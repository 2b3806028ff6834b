/*
 * Runs the special drug registration form: it collects applicant details, one or more drug records
 * and four groups of uploaded pictures, then sends them in one request. Each drug record is built
 * from seven inputs. addDrugItem turns a record into a row in ll_drugItems and appends it to
 * drugList, and the two must stay in step. Uploads return through onUploaded, routed by the tag
 * that bindPicAdapter gave MediaPickHelper, and land in the matching adapter ahead of its add
 * placeholder. submit may append the unsaved record still in the inputs, and submitApplication
 * removes it again when a check or the request fails.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.model.FixmedinsListModel;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugListModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.SpecialDrugRegPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import api.ResultCallback;

import app.auth.InsuredUserStore;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;

import picker.DatePicker;

/**
 * 特种药品备案
 */
public class SpecialDrugRegActivity extends BaseActivity implements MediaPickHelper.UploadCallback {
    //region 属性
    public NestedScrollView scrollView;
    public EditText et_name;
    public EditText et_certNo;
    public EditText et_mobile;
    public EditText et_hospitalName;
    public EditText et_deptName;
    public EditText et_doctorName;
    /**
     * et_drugName keeps two keyed tags on the one view: tag_1 holds the MIC_Code and tag_2 holds
     * the Mpu of the picked drug.
     */
    public EditText et_drugName;
    public EditText et_drugCount;
    /**
     * Clickable date containers; the chosen text is shown in tv_startTime/tv_endTime, and
     * isWithinThreeMonths parses it with the pattern yyyy-MM-dd.
     */
    public LinearLayout ll_startTime;
    public LinearLayout ll_endTime;
    /**
     * Holds one inflated row per added record, in the same order as drugList; the delete listener
     * removes a row and its bean together.
     */
    public LinearLayout ll_drugItems;
    public TextView tv_startTime;
    public TextView tv_endTime;
    public TextView tv_hospitalSelect;
    public TextView tv_hospitalDeptSelect;
    public TextView tv_hospitalDoctorSelect;
    public TextView tv_drugSelect;
    public TextView tv_drugUnit;
    public TextView tv_picRequired;
    public TextView tv_picTip;
    public LinearLayout ll_form;
    public LinearLayout ll_recipe;
    /**
     * Records sent with the request. During a submit it may briefly hold one extra record that was
     * built from the inputs and not shown as a row.
     */
    public ArrayList<SpecialDrugDetailModel.DataBean.MedInsuDirListBean> drugList = new ArrayList<>();
    public LinearLayout ll_drugList;
    public CustomeRecyclerView rv_form;
    public CustomeRecyclerView rv_recipe;
    public CustomeRecyclerView rv_picReport;
    public CustomeRecyclerView rv_other;
    public ShapeFrameLayout sfl_uploadCommitmentLetter;
    public TextView tv_commitmentLetterTip;
    public ImageView iv_pic;
    public ImageView iv_commitmentLetterImage;
    public ShapeTextView stv_drugAdd;
    public ShapeTextView stv_save;
    public LinearLayout ll_fixmedins;
    /**
     * Each picture list starts with one placeholder of item type 2 that opens the picker. Uploaded
     * pictures use item type 1 and are inserted before it.
     */
    public SpecialDrugRegPicAdapter adapter_form;
    public SpecialDrugRegPicAdapter adapter_pic;
    public SpecialDrugRegPicAdapter adapter_recipe;
    public SpecialDrugRegPicAdapter adapter_other;
    public MediaPickHelper mediaPickHelper;
    public DatePicker mDatePicker;//时间选择器
    /**
     * True when submit appended the in-progress record to drugList, so every failure path in
     * submitApplication must drop the last entry again.
     */
    public boolean firstSave = false;//第一次保存
    /**
     * Set from the accessoryId extra returned by CommitmentLetterActivity and sent as-is with the
     * request; it stays empty until a letter is chosen.
     */
    public String begintime = "";
    /**
     * Read from the IsInProvince extra. The value "1" makes the application form pictures required
     * and shows their required marker.
     */
    public String apply_flag;
    //endregion

    /**
     * 页面跳转
     *
     * @param context
     */
    public static void start(Context context, String apply_flag) {
        // The extra key must match the one initData reads into apply_flag.
        Intent intent = new Intent(context, SpecialDrugRegActivity.class);
        intent.putExtra("IsInProvince", apply_flag);
        context.startActivity(intent);
    }


    @Override
    public void onUploaded(String uploadFileTag, String uploadMediaId, String uploadResultUrl, int imgWidth, int imgHeight) {
        // The tags match the ones bindPicAdapter hands to showPopup: "1" form, "2" recipe, "3"
        // condition pictures, "4" other. Any other tag is ignored.
        switch (uploadFileTag) {
            case "1":
                addFormPic(uploadMediaId, uploadResultUrl, imgWidth, imgHeight);
                break;

            case "2":
                addRecipePic(uploadMediaId, uploadResultUrl, imgWidth, imgHeight);
                break;

            case "3":
                addPicReportPic(uploadMediaId, uploadResultUrl, imgWidth, imgHeight);
                break;

            case "4":
                addOtherPic(uploadMediaId, uploadResultUrl, imgWidth, imgHeight);
                break;

        }

    }

    /**
     * 按钮点击事件处理
     *
     * @param view
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.ll_startTime: // 开始时间
                // Hides the keyboard first so it does not cover the picker.
                KeyboardUtils.hideKeyboard(ll_startTime);
                // The picker is created once and shared by both date fields, so its type flags are
                // only set on first use.
                if (mDatePicker == null) {
                    mDatePicker = new DatePicker();
                    mDatePicker.setType(true, true, true, true, true, true);
                }
                mDatePicker.show(this, "开始日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTimeText) {
                        tv_startTime.setText(StringUtils.nullToEmpty(dateTimeText));
                        // The span is checked only when both dates are set. On failure the date
                        // just picked is cleared and the other is kept, so the user can pick again
                        // on the same side.
                        if (!com.frame.compiler.utils.StringUtils.isEmpty(tv_startTime.getText().toString()) &&
                                !com.frame.compiler.utils.StringUtils.isEmpty(tv_endTime.getText().toString())) {
                            if (!isWithinThreeMonths(tv_startTime.getText().toString(),
                                    tv_endTime.getText().toString())) {
                                tv_startTime.setText("");
                                showTipDialog("开始时间到结束时间不能超过3个月");
                            }
                        }
                    }
                });
                break;

            case R.id.ll_endTime: // 结束时间
                KeyboardUtils.hideKeyboard(ll_endTime);
                // The same lazy creation as for the start date; whichever field is tapped first
                // creates the shared picker.
                if (mDatePicker == null) {
                    mDatePicker = new DatePicker();
                    mDatePicker.setType(true, true, true, true, true, true);
                }
                mDatePicker.show(this, "结束日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTimeText) {
                        tv_endTime.setText(StringUtils.nullToEmpty(dateTimeText));
                        if (!com.frame.compiler.utils.StringUtils.isEmpty(tv_startTime.getText().toString()) &&
                                !com.frame.compiler.utils.StringUtils.isEmpty(tv_endTime.getText().toString())) {
                            // The span check is mirrored from the start date, but here the end
                            // date is the one cleared on failure.
                            if (!isWithinThreeMonths(tv_startTime.getText().toString(),
                                    tv_endTime.getText().toString())) {
                                tv_endTime.setText("");
                                showTipDialog("开始时间到结束时间不能超过3个月");
                            }
                        }
                    }
                });
                break;

            // All three selector labels open the same institution list, and its single result
            // fills hospital, department and doctor together.
            case R.id.tv_hospital_select2: // 选择医院
            case R.id.tv_hospital_select3: // 选择医师
            case R.id.tv_hospital_dept_select3: //选择科室
                startActivityForResult((new Intent(this, FixmedinsListActivity.class))
                        , new ActivityCallback() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent intent) {
                                if (resultCode == RESULT_OK) {
                                    // The intent is read only on RESULT_OK; the Parcelable extra
                                    // holds the chosen institution and doctor.
                                    FixmedinsListModel.DataBean data = intent.getParcelableExtra("fixmedinsData");
                                    //机构编号和机构名称，科室名称，医生编号和医生名称
                                    et_hospitalName.setTag(data.getFixmedins_code());
                                    et_hospitalName.setText(StringUtils.nullToEmpty(data.getFixmedins_name()));
                                    // These tags are what the record constructor reads back
                                    // through getTag. Text and tag are written together so they
                                    // describe the same selection.
                                    et_deptName.setTag(data.getProfessionalTitle());
                                    et_deptName.setText(StringUtils.nullToEmpty(data.getHosp_dept_name()));
                                    et_doctorName.setTag(data.getDr_code());
                                    et_doctorName.setText(StringUtils.nullToEmpty(data.getDr_name()));
                                }
                            }
                        });
                break;

            case R.id.tv_drug_select3: //选择药品

                startActivityForResult((new Intent(this, SpecialDrugListActivity.class))
                        , new ActivityCallback() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent intent) {
                                if (resultCode == RESULT_OK) {
                                    SpecialDrugListModel.DataBean data = intent.getParcelableExtra("specialDrugData");
                                    // Two keyed tags let the code and the unit ride on the one
                                    // view without overwriting each other.
                                    et_drugName.setTag(R.id.tag_1, data.getMIC_Code());
                                    et_drugName.setTag(R.id.tag_2, data.getMpu());
                                    et_drugName.setText(StringUtils.nullToEmpty(data.getItemName()));
                                    // The unit is also shown in the added row, right after the
                                    // count.
                                    tv_drugUnit.setText(StringUtils.nullToEmpty(data.getMpu()));
                                }
                            }
                        });
                break;

            case R.id.stv_drug_add: //添加药品按钮
                // The seven inputs are checked in screen order. The first empty one shows its
                // toast and stops, so only one message appears per tap.
                if (StringUtils.isEmpty(et_hospitalName.getText().toString())) {
                    showShortToast("机构名称为必填项");
                    return;
                }
                if (StringUtils.isEmpty(et_deptName.getText().toString())) {
                    showShortToast("所属科室为必填项");
                    return;
                }
                if (StringUtils.isEmpty(et_doctorName.getText().toString())) {
                    showShortToast("医师名称为必填项");
                    return;
                }
                if (StringUtils.isEmpty(et_drugName.getText().toString())) {
                    showShortToast("药品名称为必填项");
                    return;
                }
                if (StringUtils.isEmpty(et_drugCount.getText().toString())) {
                    showShortToast("药品数量为必填项");
                    return;
                }
                if (StringUtils.isEmpty(tv_startTime.getText().toString())) {
                    showShortToast("开始时间为必填项");
                    return;
                }

                if (StringUtils.isEmpty(tv_endTime.getText().toString())) {
                    showShortToast("结束时间为必填项");
                    return;
                }
                //机构编号和机构名称,药品编号和名称,开始时间，结束时间
                SpecialDrugDetailModel.DataBean.MedInsuDirListBean addBean = new SpecialDrugDetailModel.DataBean.MedInsuDirListBean(
                        et_hospitalName.getTag() == null ? "" : et_hospitalName.getTag().toString()
                        , et_hospitalName.getText().toString()
                        , et_deptName.getText().toString()
                        , et_doctorName.getTag() == null ? "" : et_doctorName.getTag().toString()
                        , et_doctorName.getText().toString()
                        , et_deptName.getTag() == null ? "" : et_deptName.getTag().toString()
                        , et_drugName.getTag(R.id.tag_1) == null ? "" : et_drugName.getTag(R.id.tag_1).toString()
                        , et_drugName.getText().toString()
                        , et_drugCount.getText().toString()
                        , et_drugName.getTag(R.id.tag_2) == null ? "" : et_drugName.getTag(R.id.tag_2).toString()
                        , tv_startTime.getText().toString()
                        , tv_endTime.getText().toString()
                );
                // addDrugItem clears the inputs, renders the row and appends the bean, so the
                // inputs are ready for the next record.
                addDrugItem(addBean);
                break;

            case R.id.fl_commitmentLetter: //承诺书
                openCommitmentLetter();
                break;

            case R.id.stv_save: //提交
                submit();
                break;
        }
    }

    /**
     * 提交申请
     */
    public void submit() {
        // The scroll offsets step down one dp_87 per field below ll_form's top: name at 0,
        // certificate number at one step, phone at two.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            showShortToast("请填写备案姓名");
            scrollToY(ll_form.getTop());
            return;
        }
        if (StringUtils.isEmpty(et_certNo.getText().toString())) {
            showShortToast("请填写身份证号");
            scrollToY(ll_form.getTop() + getResources().getDimensionPixelSize(R.dimen.dp_87));
            return;
        }
        if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            showShortToast("请填写联系电话");
            scrollToY(ll_form.getTop() + getResources().getDimensionPixelSize(R.dimen.dp_87) * 2);
            return;
        }

        // 校验备案基础资料
        firstSave = false;
        // Once records exist, the seven inputs become optional. With 0 filled the list is sent as
        // it is, 1 to 6 filled asks first, and 7 filled appends them as one more record.
        if (drugList != null && drugList.size() > 0) { // 已有药品信息时，当前药品信息填写不完整需确认
            int filledCount = countFilledDrugFields();
            // The message names the next record: with two records saved it reads 第3个. The first
            // button scrolls back to the inputs; the second submits without the partial record.
            if (filledCount > 0 && filledCount < 7) {
                showContinueDialog("第" + (drugList.size() + 1) + "个药品信息尚未填写完整，确定要提交",
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                                scrollToY(ll_fixmedins.getTop());
                            }

                            @Override
                            public void onBtn02Click() {
                                // firstSave is still false on this path because the branch returns
                                // before setting it, so submitApplication removes nothing.
                                submitApplication(firstSave);
                            }
                        });
                return;
            } else if (filledCount == 7) {
                // Unlike addDrugItem, this neither clears the inputs nor adds a row, so on failure
                // the inputs still hold the values and a retry builds the record again.
                SpecialDrugDetailModel.DataBean.MedInsuDirListBean addBean = new SpecialDrugDetailModel.DataBean.MedInsuDirListBean(
                        et_hospitalName.getTag() == null ? "" : et_hospitalName.getTag().toString()
                        , et_hospitalName.getText().toString()
                        , et_deptName.getText().toString()
                        , et_doctorName.getTag() == null ? "" : et_doctorName.getTag().toString()
                        , et_doctorName.getText().toString()
                        , et_deptName.getTag() == null ? "" : et_deptName.getTag().toString()
                        , et_drugName.getTag(R.id.tag_1) == null ? "" : et_drugName.getTag(R.id.tag_1).toString()
                        , et_drugName.getText().toString()
                        , et_drugCount.getText().toString()
                        , et_drugName.getTag(R.id.tag_2) == null ? "" : et_drugName.getTag(R.id.tag_2).toString()
                        , tv_startTime.getText().toString()
                        , tv_endTime.getText().toString()
                );
                // This marks the appended record as temporary so submitApplication can pop it if a
                // check or the request fails.
                firstSave = true;
                drugList.add(addBean);
            }
        } else { // 只有第一条的药品信息
            // With no saved records, a complete set of inputs is required. The inputs then become
            // the single record, appended the same temporary way.
            if (countFilledDrugFields() < 7) {
                showTipDialog("备案基础资料尚未填写完整，请先填写");
                scrollToY(ll_fixmedins.getTop());
                return;
            }
            SpecialDrugDetailModel.DataBean.MedInsuDirListBean addBean = new SpecialDrugDetailModel.DataBean.MedInsuDirListBean(
                    et_hospitalName.getTag() == null ? "" : et_hospitalName.getTag().toString()
                    , et_hospitalName.getText().toString()
                    , et_deptName.getText().toString()
                    , et_doctorName.getTag() == null ? "" : et_doctorName.getTag().toString()
                    , et_doctorName.getText().toString()
                    , et_deptName.getTag() == null ? "" : et_deptName.getTag().toString()
                    , et_drugName.getTag(R.id.tag_1) == null ? "" : et_drugName.getTag(R.id.tag_1).toString()
                    , et_drugName.getText().toString()
                    , et_drugCount.getText().toString()
                    , et_drugName.getTag(R.id.tag_2) == null ? "" : et_drugName.getTag(R.id.tag_2).toString()
                    , tv_startTime.getText().toString()
                    , tv_endTime.getText().toString()
            );
            firstSave = true;
            drugList.add(addBean);
        }
        // This is also reached with firstSave false when records exist and all seven inputs are
        // empty.
        submitApplication(firstSave);
    }

    /**
     * 提交保存备案申请
     */
    public void submitApplication(boolean firstSave) {
        // 申请表为必填
        String formId = joinPicIds(adapter_form);
        // The application form pictures are required only when apply_flag is "1"; joinPicIds
        // returns empty when only the placeholder is present.
        if ("1".equals(apply_flag) && StringUtils.isEmpty(formId)) {
            showShortToast("申请表为必填项");
            scrollToY(ll_drugList.getTop());
            // This undoes the temporary append from submit, so a second submit does not send the
            // same record twice.
            if (firstSave) {
                drugList.remove(drugList.size() - 1);
            }
            return;
        }
        // 处方为必填
        String prescriptionId = joinPicIds(adapter_recipe);
        // Recipe pictures are always required. The scroll target adds ll_recipe's top to
        // ll_drugList's top.
        if (StringUtils.isEmpty(prescriptionId)) {
            showShortToast("处方为必填项");
            scrollToY(ll_drugList.getTop() + ll_recipe.getTop());
            if (firstSave) {
                drugList.remove(drugList.size() - 1);
            }
            return;
        }
        // Condition and other pictures are optional and may be sent as empty strings.
        String picId = joinPicIds(adapter_pic);
        String otherId = joinPicIds(adapter_other);
        showWaitDialog();
        // begintime carries the commitment letter value from openCommitmentLetter, and drugList
        // may include the temporary record appended by submit.
        BaseModel.sendAddSpecialDrugRequest(TAG,
                et_name.getText().toString(),
                et_certNo.getText().toString(),
                et_mobile.getText().toString(),
                formId,
                prescriptionId,
                picId,
                otherId,
                begintime, apply_flag, drugList, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(final BaseModel data, String errMsg) {
                        // In this callback the wait dialog is closed and errMsg is shown. The
                        // firstSave used here is the parameter captured at call time, not the
                        // field.
                        hideWaitDialog();
                        showShortToast(errMsg);
                        if (firstSave) {
                            drugList.remove(drugList.size() - 1);
                        }
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        // On success the screen closes, so the temporary record is left in
                        // drugList.
                        goFinish();
                    }
                });

    }

    /**
     * 删除确认
     *
     * @param adapter
     * @param position
     */
    public final void confirmDeletePic(final SpecialDrugRegPicAdapter adapter, final int position) {
        // The dialog is created on first use and shared with the continue prompt and, through the
        // static accessors, with RecordDeleteClickListener.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(SpecialDrugRegActivity.this, "提示",
                "是否确认删除图片?", "取消", "确定",
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        //删除请求
                        showWaitDialog();
                        // The file id is read by the position captured at click time. The server
                        // delete runs first, and the local item is removed only in onSuccess.
                        String fileId = adapter.getData().get(position).getId();
                        BaseModel.sendDelAttachmentUploadRequest(TAG, fileId, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(final BaseModel data, String errMsg) {
                                hideWaitDialog();
                                showShortToast(errMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();
                                // The whole list is refreshed after removal, so later positions
                                // shift down by one.
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * 计算药品信息的字段不为空的个数
     */
    public int countFilledDrugFields() {
        // This counts the seven text inputs that the add button requires. It returns 0 to 7, and
        // only 7 counts as a complete record. Tags are not checked, only text.
        int count = 0;
        if (!StringUtils.isEmpty(et_hospitalName.getText().toString())) {
            count++;
        }
        if (!StringUtils.isEmpty(et_deptName.getText().toString())) {
            count++;
        }
        if (!StringUtils.isEmpty(et_doctorName.getText().toString())) {
            count++;
        }
        if (!StringUtils.isEmpty(et_drugName.getText().toString())) {
            count++;
        }
        if (!StringUtils.isEmpty(et_drugCount.getText().toString())) {
            count++;
        }
        if (!StringUtils.isEmpty(tv_startTime.getText().toString())) {
            count++;
        }

        if (!StringUtils.isEmpty(tv_endTime.getText().toString())) {
            count++;
        }
        return count;
    }

    /**
     * 拼接图片库id字符串
     *
     * @param freeBackAdapter 进行对比的数据集
     * @return
     */
    public String joinPicIds(SpecialDrugRegPicAdapter freeBackAdapter) {
        // Only item type 1 (uploaded) is included and the placeholder is skipped. Each id is
        // quoted and followed by a comma: ids a and b build 'a','b', and the last comma is cut to
        // give 'a','b'.
        String picIdStr = "";
        for (FreeBackPicModel model : freeBackAdapter.getData()) {
            if (1 == model.getItemType()) {
                picIdStr += "'" + model.getId() + "',";
            }
        }
        // With no uploads the string stays empty and is returned unchanged, which the callers'
        // required checks rely on.
        if (!StringUtils.isEmpty(picIdStr)) {
            picIdStr = picIdStr.substring(0, picIdStr.length() - 1);
        }
        return picIdStr;
    }

    /**
     * 跳转到对应的高度
     *
     * @param dy
     */
    public void scrollToY(int dy) {
        // dy is an absolute position inside scrollView, not a relative step.
        scrollView.fling(0);
        scrollView.smoothScrollTo(0, dy);
    }

    /**
     * 是否小于3个月
     *
     * @param startDateString
     * @param endDateString
     * @return
     */
    public final boolean isWithinThreeMonths(String startDateString, String endDateString) {
        // parse reads only the leading date part of the text. Text it cannot parse ends in the
        // catch block and returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(startDateString);
            Date endDate = sdf.parse(endDateString);

            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            endCalendar.setTime(endDate);

            // The month gap uses only the year and month fields. For example, December to the
            // following February gives yearsDiff 1 and monthsDiff -10, so monthsToCheck is 2 and
            // the check passes.
            int yearsDiff = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            int monthsDiff = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            int daysDiff = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
            int monthsToCheck = yearsDiff * 12 + monthsDiff;
            // Month gaps of 1 or 2 always pass, whatever the day. A gap of 0 passes when the end
            // day is not earlier. A gap of 3 passes only when the end day is not later, so the 15th
            // to the 15th three months on passes and the 15th to the 16th fails. A negative gap
            // always fails.
            return (monthsToCheck > 0 && monthsToCheck < 3) ||
                    (monthsToCheck == 0 && daysDiff >= 0) ||
                    (monthsToCheck == 3 && daysDiff <= 0);

        } catch (ParseException e) {
            e.printStackTrace();
            // false makes both date callbacks clear the date just picked and show the three-month
            // tip, the same as an over-long span.
            return false;
        }
    }

    /**
     * 增加药品信息
     *
     * @param drugInfo
     */
    public void addDrugItem(SpecialDrugDetailModel.DataBean.MedInsuDirListBean drugInfo) {
        // The inputs are cleared before the row is built; drugInfo already holds its own strings,
        // so clearing does not empty the row.
        et_hospitalName.setText("");
        et_deptName.setText("");
        et_doctorName.setText("");
        et_drugName.setText("");
        et_drugCount.setText("");
        tv_startTime.setText("");
        tv_endTime.setText("");
        //inflate是渲染布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_drug_add_layout, ll_drugItems, false);
        FrameLayout fl_delete = view.findViewById(R.id.fl_delete);//删除按钮
        TextView tv_hospitalName = view.findViewById(R.id.tv_hospitalName);//医院名称
        TextView tv_deptName = view.findViewById(R.id.tv_deptName);//科室名称
        TextView tv_doctorName = view.findViewById(R.id.tv_doctor_name);//医生名称
        TextView tv_drugCode = view.findViewById(R.id.tv_drugCode);//药品代码
        TextView tv_drugName = view.findViewById(R.id.tv_drug_name);//药品名称
        TextView tv_drugCount = view.findViewById(R.id.tv_drugCount);//药品数量
        TextView tv_startTime = view.findViewById(R.id.tv_begin_time);//开始时间
        TextView tv_endTime = view.findViewById(R.id.tv_end_time);//结束时间
        //给textView控件赋值
        tv_hospitalName.setText("机构名称：" + StringUtils.valueOrDefault(drugInfo.getFixmedins_name(), "--"));
        tv_deptName.setText("科室名称：" + StringUtils.valueOrDefault(drugInfo.getHosp_dept_name(), "--"));
        tv_doctorName.setText("医师名称：" + StringUtils.valueOrDefault(drugInfo.getDr_name(), "--"));
        tv_drugCode.setText("药品代码：" + StringUtils.valueOrDefault(drugInfo.getMIC_Code(), "--"));
        tv_drugName.setText("注册名称：" + StringUtils.valueOrDefault(drugInfo.getItemName(), "--"));
        // The unit follows the count with no separator, for example a count of 2 and unit 盒 reads
        // 2盒.
        tv_drugCount.setText("药品数量：" + StringUtils.valueOrDefault(drugInfo.getCnt(), "--") + drugInfo.getCnt_prcunt());
        tv_startTime.setText("开始时间：" + StringUtils.valueOrDefault(drugInfo.getBegintime(), "--"));
        tv_endTime.setText("结束时间：" + StringUtils.valueOrDefault(drugInfo.getEndtime(), "--"));
        // The listener keeps this exact view and bean, so deleting removes the matching pair even
        // after other rows change.
        fl_delete.setOnClickListener(new RecordDeleteClickListener(this, view, drugInfo));
        ll_drugItems.addView(view);
        // Appending after addView keeps drugList in the same order as the rows in ll_drugItems.
        drugList.add(drugInfo);
    }

    /**
     * 初始化方法
     */
    @Override
    public void initData() {
        // apply_flag is read first because the marker and tip setup below depends on it.
        apply_flag = getIntent().getStringExtra("IsInProvince");
        super.initData();
        // Applicant fields are prefilled from the stored user and remain editable.
        et_name.setText(StringUtils.nullToEmpty(InsuredUserStore.getName()));
        et_certNo.setText(StringUtils.nullToEmpty(InsuredUserStore.getCertNo()));
        et_mobile.setText(StringUtils.nullToEmpty(InsuredUserStore.getMobile()));
        //媒体资源处理的工具类
        mediaPickHelper = new MediaPickHelper();
        mediaPickHelper.initDefault(this, true, this);
        // One placeholder instance is shared by all four lists. Its item type 2 makes
        // bindPicAdapter open the picker and makes joinPicIds skip it.
        FreeBackPicModel addPicModel = new FreeBackPicModel("-1", "", 2);
        // INVISIBLE hides the required marker but keeps its space, so the layout does not shift
        // between the two modes.
        if ("1".equals(apply_flag)) {
            tv_picRequired.setVisibility(View.VISIBLE);
            tv_picTip.setText("（必填，可多次添加）");
        } else {
            tv_picRequired.setVisibility(View.INVISIBLE);
            tv_picTip.setText("（选填，可多次添加）");
        }
        rv_form.setHasFixedSize(true);
        // Each picture group is a three-column vertical grid.
        rv_form.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter_form = new SpecialDrugRegPicAdapter();
        rv_form.setAdapter(adapter_form);
        ArrayList<FreeBackPicModel> declareList = new ArrayList<>();
        declareList.add(addPicModel);
        adapter_form.setNewData(declareList);

        rv_recipe.setHasFixedSize(true);
        rv_recipe.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter_recipe = new SpecialDrugRegPicAdapter();
        rv_recipe.setAdapter(adapter_recipe);
        ArrayList<FreeBackPicModel> recipeList = new ArrayList<>();
        recipeList.add(addPicModel);
        adapter_recipe.setNewData(recipeList);

        rv_picReport.setHasFixedSize(true);
        rv_picReport.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // adapter_pic backs rv_picReport and uses upload tag "3".
        adapter_pic = new SpecialDrugRegPicAdapter();
        rv_picReport.setAdapter(adapter_pic);
        ArrayList<FreeBackPicModel> picList = new ArrayList<>();
        picList.add(addPicModel);
        adapter_pic.setNewData(picList);

        rv_other.setHasFixedSize(true);
        rv_other.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter_other = new SpecialDrugRegPicAdapter();
        rv_other.setAdapter(adapter_other);
        ArrayList<FreeBackPicModel> otherList = new ArrayList<>();
        otherList.add(addPicModel);
        adapter_other.setNewData(otherList);
    }

    /**
     * 点击事件
     */
    @Override
    public void initEvent() {
        // bindPicAdapter needs the adapters that initData creates; if they were still null, these
        // calls would fail.
        super.initEvent();
        ll_startTime.setOnClickListener(this);
        ll_endTime.setOnClickListener(this);
        tv_hospitalSelect.setOnClickListener(this);
        tv_hospitalDeptSelect.setOnClickListener(this);
        tv_hospitalDoctorSelect.setOnClickListener(this);
        tv_drugSelect.setOnClickListener(this);
        stv_drugAdd.setOnClickListener(this);
        sfl_uploadCommitmentLetter.setOnClickListener(this);
        stv_save.setOnClickListener(this);
        // These numbers pick the upload tag in bindPicAdapter, which comes back to onUploaded as
        // "1" to "4".
        bindPicAdapter(adapter_form, 1);
        bindPicAdapter(adapter_recipe, 2);
        bindPicAdapter(adapter_pic, 3);
        bindPicAdapter(adapter_other, 4);
    }

    @Override
    public void initImmersionBar() {
        // Uses dark status bar text, pads the title bar under the status bar, and lets the layout
        // react to the keyboard.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        // Some layout ids differ from the field names, for example rv_form comes from rv_declare,
        // and customClick switches on the layout ids.
        scrollView = findViewById(R.id.scrollView);
        ll_form = findViewById(R.id.ll_form);
        et_name = findViewById(R.id.et_name);
        et_certNo = findViewById(R.id.et_certNo);
        et_mobile = findViewById(R.id.et_mobile);
        ll_fixmedins = findViewById(R.id.ll_fixmedins);
        et_hospitalName = findViewById(R.id.et_hospitalName);
        tv_hospitalSelect = findViewById(R.id.tv_hospital_select2);
        et_deptName = findViewById(R.id.et_deptName);
        tv_hospitalDeptSelect = findViewById(R.id.tv_hospital_dept_select3);
        et_doctorName = findViewById(R.id.et_doctorName);
        tv_hospitalDoctorSelect = findViewById(R.id.tv_hospital_select3);
        et_drugName = findViewById(R.id.et_drugName);
        tv_drugSelect = findViewById(R.id.tv_drug_select3);
        et_drugCount = findViewById(R.id.et_drugCount);
        tv_drugUnit = findViewById(R.id.tv_drugUnit);
        ll_startTime = findViewById(R.id.ll_startTime);
        tv_startTime = findViewById(R.id.tv_startTime);
        ll_endTime = findViewById(R.id.ll_endTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        stv_drugAdd = findViewById(R.id.stv_drug_add);
        ll_drugItems = findViewById(R.id.ll_drugItems);
        ll_drugList = findViewById(R.id.ll_drugList);
        tv_picRequired = findViewById(R.id.tv_picRequired);
        tv_picTip = findViewById(R.id.tv_picTip);
        rv_form = findViewById(R.id.rv_declare);
        ll_recipe = findViewById(R.id.ll_recipe);
        rv_recipe = findViewById(R.id.rv_recipe);
        rv_picReport = findViewById(R.id.rv_picReport);
        rv_other = findViewById(R.id.rv_other);
        sfl_uploadCommitmentLetter = findViewById(R.id.fl_commitmentLetter);
        iv_pic = findViewById(R.id.iv_pic);
        tv_commitmentLetterTip = findViewById(R.id.tv_commitmentLetterTip);
        iv_commitmentLetterImage = findViewById(R.id.iv_commitmentLetterImage);
        stv_save = findViewById(R.id.stv_save);

    }

    /**
     * 添加申请表图片
     *
     * @param uploadMediaId
     * @param uploadResultUrl
     * @param imgWidth
     * @param imgHeight
     */
    public final void addFormPic(String uploadMediaId, String uploadResultUrl, int imgWidth, int imgHeight) {
        // An empty URL means the upload failed, so only a toast is shown. Inserting at index 0
        // keeps the add placeholder last.
        if (!StringUtils.isEmpty(uploadResultUrl)) {
            List<FreeBackPicModel> dataList = adapter_form.getData();
            dataList.add(0, new FreeBackPicModel(uploadMediaId, uploadResultUrl, 1));
            adapter_form.notifyDataSetChanged();
        } else {
            showShortToast("图片上传失败，请重新上传");
        }

    }


    /**
     * 添加处方图片
     *
     * @param uploadMediaId
     * @param uploadResultUrl
     * @param imgWidth
     * @param imgHeight
     */
    public final void addRecipePic(String uploadMediaId, String uploadResultUrl, int imgWidth, int imgHeight) {
        // This works the same way as addFormPic but for the recipe group, which submitApplication
        // always requires.
        if (!StringUtils.isEmpty(uploadResultUrl)) {
            List<FreeBackPicModel> dataList = adapter_recipe.getData();
            dataList.add(0, new FreeBackPicModel(uploadMediaId, uploadResultUrl, 1));
            adapter_recipe.notifyDataSetChanged();
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }


    /**
     * 添加病情材料图片
     *
     * @param uploadMediaId
     * @param uploadResultUrl
     * @param imgWidth
     * @param imgHeight
     */
    public final void addPicReportPic(String uploadMediaId, String uploadResultUrl, int imgWidth, int imgHeight) {
        // This works the same way for the condition picture group, whose ids are sent as picId.
        if (!StringUtils.isEmpty(uploadResultUrl)) {
            List<FreeBackPicModel> dataList = adapter_pic.getData();
            dataList.add(0, new FreeBackPicModel(uploadMediaId, uploadResultUrl, 1));
            adapter_pic.notifyDataSetChanged();
        } else {
            showShortToast("图片上传失败，请重新上传");
        }

    }


    /**
     * 添加其他资料图片
     *
     * @param uploadMediaId
     * @param uploadResultUrl
     * @param imgWidth
     * @param imgHeight
     */
    public final void addOtherPic(String uploadMediaId, String uploadResultUrl, int imgWidth, int imgHeight) {
        // This works the same way for the other group, whose ids are sent as otherId.
        if (!StringUtils.isEmpty(uploadResultUrl)) {
            List<FreeBackPicModel> dataList = adapter_other.getData();
            dataList.add(0, new FreeBackPicModel(uploadMediaId, uploadResultUrl, 1));
            adapter_other.notifyDataSetChanged();
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 给适配器绑定事件，删除和点击事件
     *
     * @param picAdapter
     */
    public final void bindPicAdapter(final SpecialDrugRegPicAdapter picAdapter, final int freeBackPic) {
        //recyclerview item 点击回调
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 500 ms after the previous one are dropped, so a double tap cannot
                // open the picker or viewer twice.
                if (!ClickUtils.isIntervalPassed(500)) { //防重复点击
                    return;
                }
                //获取当前的model
                FreeBackPicModel item = picAdapter.getItem(position);
                // Item type 1 opens the uploaded image in the viewer; item type 2 is the
                // placeholder and opens the picker.
                if (1 == item.getItemType()) { //查看图片
                    ImageView imageView = view.findViewById(R.id.iv_photo);
                    OpenImage.with(SpecialDrugRegActivity.this)
                            .setClickImageView(imageView)  //当前点击的视图
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(item.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();

                } else if (2 == item.getItemType()) { //添加图片
                    KeyboardUtils.hideActivityKeyboard(SpecialDrugRegActivity.this);

                    // The defaults match group 1, so an unexpected group number uploads as an
                    // application form picture.
                    String tag = "1";
                    String taskTag = "34";
                    // tag comes back as uploadFileTag in onUploaded; taskTag is passed to
                    // showPopup along with it.
                    switch (freeBackPic) {
                        case 1: //申请表
                            tag = "1";
                            taskTag = "34";
                            break;
                        case 2: //处方
                            tag = "2";
                            taskTag = "35";
                            break;
                        case 3: //病情材料
                            tag = "3";
                            taskTag = "36";
                            break;
                        case 4: //其他资料
                            tag = "4";
                            taskTag = "37";
                            break;
                    }
                    mediaPickHelper.showPopup(tag, taskTag);
                }
            }
        });

        //recyclerview item 删除回调
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isIntervalPassed(500)) { //防重复点击
                    return;
                }
                int resId = view.getId();
                // Only the delete icon inside an item triggers removal, and it goes through the
                // confirm dialog.
                if (resId == R.id.iv_upload) { //删除控件
                    confirmDeletePic(picAdapter, position);
                }
            }
        });
    }

    /**
     * 显示承诺书选中的图片信息
     */
    public void showAccessoryImage(String info, int imgWidth, int imgHeight) {
        // The height is the display width divided by the image width, rounded to two places, times
        // the image height. For example, 320 wide with a 1080×1920 image gives 0.30×1920 = 576. An
        // imgWidth of 0 makes divide throw ArithmeticException.
        int displayWidth = getResources().getDimensionPixelSize(R.dimen.dp_160);
        iv_pic.setVisibility(View.GONE);
        tv_commitmentLetterTip.setVisibility(View.GONE);
        iv_commitmentLetterImage.setVisibility(View.VISIBLE);
        BigDecimal b = new BigDecimal(String.valueOf(displayWidth));
        BigDecimal f1 = b.divide(new BigDecimal(String.valueOf(imgWidth)), 2, BigDecimal.ROUND_HALF_UP);//除法
        BigDecimal f2 = f1.multiply(new BigDecimal(String.valueOf(imgHeight)));//此处是宽*资源图的高/资源图的宽
        // intValue drops any fraction left after the multiplication.
        int dr_height = f2.intValue(); //真实高度
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_commitmentLetterImage.getLayoutParams();
        lp.height = dr_height;
        iv_commitmentLetterImage.setLayoutParams(lp);
        ImageLoadUtils.load(info, iv_commitmentLetterImage);
        // The save button is enabled once a commitment letter image is shown.
        stv_save.setEnabled(true);
    }

    /**
     * 布局名称
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_special_drug_reg_layout;
    }


    /**
     * 上传前加载
     */
    @Override
    public void showLoading() {
        showWaitDialog();
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Releases the picker and the media helper, and detaches all drug rows before ll_drugItems
        // is cleared.
        super.onDestroy();
        if (mDatePicker != null) {
        mDatePicker.dismiss();
        mDatePicker = null;
    }
        if (mediaPickHelper != null) {
            mediaPickHelper.release();
        }
        if (ll_drugItems != null) {
            ll_drugItems.removeAllViews();
            ll_drugItems = null;
        }
    }

    /**
     * 处理弹框
     *
     * @param content
     * @param dialogClickListener
     */
    public void showContinueDialog(String content, CustomDialog.DialogClickListener dialogClickListener) {
        // Shares the lazily created dialog. Button 1 (继续填写) maps to onBtn01Click and button 2
        // (直接提交) to onBtn02Click.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(SpecialDrugRegActivity.this,
                "提示", content, 2, "继续填写", "直接提交",
                R.color.txt_color_666, R.color.color_4970e0,
                dialogClickListener);
    }

    /**
     * 弹框工具，供删除备案资料的监听使用
     */
    public static CustomDialog getDialogUtils(SpecialDrugRegActivity activity) {
        // These static accessors expose the activity's inherited dialog field to
        // RecordDeleteClickListener, so all prompts share one instance.
        return activity.customerDialogUtils;
    }

    public static CustomDialog setDialogUtils(SpecialDrugRegActivity activity, CustomDialog customerDialogUtils) {
        // Stores the dialog and returns the same value so the caller can use it in one expression.
        activity.customerDialogUtils = customerDialogUtils;
        return customerDialogUtils;
    }

    /**
     * 加载完成
     */
    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    /**
     * 打开承诺书
     */
    public final void openCommitmentLetter() {
        startActivityForResult((new Intent(this, CommitmentLetterActivity.class))
                , new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    // The accessoryId extra is kept in begintime for the request. The size extras
                    // default to 0 when absent, which showAccessoryImage receives as-is.
                    begintime = data.getStringExtra("accessoryId");
                    String info = data.getStringExtra("accessoryUrl");
                    int bitmapWidth = data.getIntExtra("bitmapWidth", 0);
                    int bitmapHeight = data.getIntExtra("bitmapHeight", 0);
                    showAccessoryImage(info, bitmapWidth, bitmapHeight);
                }
            }
        });
    }
}
