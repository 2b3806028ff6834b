/*
 * Fetches and shows an electronic prescription for the order number in the "orderNo" intent extra.
 * This class has no launch helper, so the caller must put that extra itself. initView() binds the
 * views, and initData() reads the extra, shows a wait dialog and calls requestData(). On success,
 * fillPrescription() writes the header, rebuilds the goods rows and starts three asynchronous
 * signature loads. Each load's callback resizes its ImageView from the bitmap's aspect ratio
 * before setting the image.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.List;

import app.image.ImageLoadUtils;
import api.ResultCallback;

public class ElectPrescActivity3 extends BaseActivity {

    /**
     * Stays null unless the launching intent carries "orderNo".
     */
    public String orderNo;
    public NestedScrollView scrollView;
    public TextView titleText, prescriptionNoText, dateText, nameText, sexText, ageText, deptText, diagText, remarkText, extraText,
            extraText2, extraText3;
    public LinearLayout goodsContainer;
    public ImageView doctorImage,  pharNameImage, extraImage, pharNameImage1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_elect_presc;
    }



    @Override
    public void initData() {
        // Read before requestData() so the request carries it.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // Either callback in requestData() hides this dialog.
        showWaitDialog();
        requestData();
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.scroll_view);
        titleText = findViewById(R.id.tv_title);
        prescriptionNoText = findViewById(R.id.tv_prescription_no);
        dateText = findViewById(R.id.tv_date);
        nameText = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name);
        sexText = findViewById(R.id.tv_sex);
        ageText = findViewById(R.id.tv_age);
        deptText = findViewById(R.id.tv_dept);
        diagText = findViewById(R.id.tv_diag);
        goodsContainer = findViewById(R.id.ll_goods_container);
        remarkText = findViewById(R.id.tv_remark);
        doctorImage = findViewById(R.id.iv_doctor);
        extraText = findViewById(R.id.tv_extra);
        pharNameImage = findViewById(R.id.iv_phar_name);
        extraText2 = findViewById(R.id.tv_extra2);
        extraImage = findViewById(R.id.iv_extra_image);
        extraText3 = findViewById(R.id.tv_extra3);
        pharNameImage1 = findViewById(R.id.iv_extra_image3);
    }


    public void requestData() {
        // onResult shows the message as a toast; onSuccess passes the data block on, and
        // fillPrescription() ignores a null one. Both paths hide the wait dialog first.
        ElectPrescModel.sendElectPrescModelRequest(TAG, orderNo, new ResultCallback<ElectPrescModel>() {
            @Override
            public void onResult(ElectPrescModel obj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(ElectPrescModel obj) {
                hideWaitDialog();
                fillPrescription(obj.getData());
            }
        });
    }

    /**
     * 设置主页UI数据
     * @param bean
     */
    public void fillPrescription(ElectPrescModel.DataBean bean) {
        // Without data every view keeps its current content.
        if (bean == null) {
            return;
        }
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptions = bean.getElectronicPrescriptions();
        if (electronicPrescriptions != null) {
            // The name has no fallback and no line break, so a null name is concatenated as the
            // text "null".
            titleText.setText(electronicPrescriptions.getFixmedins_name() + "电子处方笺");
            prescriptionNoText.setText("处方编号:" + electronicPrescriptions.getElectronicPrescriptionNo());
            // The creation time is shown as delivered, without reformatting; only null is turned
            // into empty text.
            dateText.setText(StringUtils.nullToEmpty(electronicPrescriptions.getCreateDT()));
            nameText.setText("姓名:" + electronicPrescriptions.getPsn_name());
            // Only "1" maps to 男; every other value, null included, shows 女.
            sexText.setText("性别:" + ("1".equals(electronicPrescriptions.getSex()) ? "男" : "女"));
            ageText.setText("年龄:" + electronicPrescriptions.getAge());
            deptText.setText("科室:" + StringUtils.defaultIfEmpty(electronicPrescriptions.getDept_name(), "--"));
            // The diagnosis goes on its own line below the label.
            diagText.setText("诊断结果:"+"\n"+electronicPrescriptions.getDiag_name());
            remarkText.setText(StringUtils.defaultIfEmpty(electronicPrescriptions.getRemark(), "--"));
        }
        // 动态添加goods数据
        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoods = bean.getOrderGoods();
        if (orderGoods != null) {
            // Rows are cleared before rebuilding so a second fill does not duplicate them; a null
            // list leaves existing rows untouched.
            goodsContainer.removeAllViews();
            int size = orderGoods.size();
            for (int i = 0; i < size; i++) {
                ElectPrescModel.DataBean.OrderGoodsBean goodsBn = orderGoods.get(i);
                // attachToRoot is false; the row is added explicitly by addView at the end of the
                // iteration.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_prescription, this.goodsContainer, false);
                ShapeView topLine = inflate.findViewById(R.id.top_line);
                TextView sName = inflate.findViewById(R.id.tv_goods_name_and_dosage_and_days);
                TextView tvUsageDosage = inflate.findViewById(R.id.tv_usage_dosage);
                // Only the first row hides its top separator.
                if (i == 0) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                }
                // Every row uses the same format whatever the prescription type. For example, item
                // A with spec S, goodsNum 2 and unt 盒 at index 0 reads "1.A    S    *2盒    共2盒".
                sName.setText((i + 1) + "." + goodsBn.getGoodsName() + "    " + goodsBn.getSpec() + "    " + "*" + goodsBn.getGoodsNum() + goodsBn.getUnt() + "    " + "共" + goodsBn.getGoodsNum() + goodsBn.getUnt());
                tvUsageDosage.setText("用法用量:" + goodsBn.getUsageDosage());
                goodsContainer.addView(inflate);
            }
        }

        // 加载签名图片
        ElectPrescModel.DataBean.OtherinfoBean otherinfo = bean.getOtherinfo();
        // Each load is independent, and a callback's cast to LinearLayout.LayoutParams requires
        // that the view's parent is a LinearLayout.
        if (otherinfo != null) {
            /**医生签名
             * otherinfo.getDoctorurl()* */
            ImageLoadUtils.loadBitmapWithSizeCallback(this, otherinfo.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                    // 获取当前图片显示视图的布局参数
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                    // A ratio of at least 4 fixes the width and derives the height; a lower ratio
                    // fixes the height and derives the width.
                    if (aspectRatio >= 4.0f) {
                        // 宽是高的4倍，或更多，以宽为准，计算高
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                        BigDecimal bigDecimalWidth = new BigDecimal(layoutParams.width);
                        BigDecimal bigDecimalRatio = new BigDecimal(aspectRatio);
                        // The ratio is at least 4 here, so the division cannot hit zero. Scale 1
                        // with HALF_UP and then intValue() mostly truncates: 106.67 becomes 106.7
                        // and then 106.
                        layoutParams.height = bigDecimalWidth.divide(bigDecimalRatio, 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 宽低于高的4倍，以高为准，计算宽
                        layoutParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                    }
                    // 更新ImageView的布局参数
                    doctorImage.setLayoutParams(layoutParams);
                    // 展示图片
                    doctorImage.setImageBitmap(bitmap);
                }
            });
            /**药师签名
             * otherinfo.getPharNameUrl()* */
            ImageLoadUtils.loadBitmapWithSizeCallback(this, otherinfo.getPharNameUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                    // 获取当前图片显示视图的布局参数
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pharNameImage.getLayoutParams();
                    // The threshold 2.875 and the pharmacist dimensions replace the doctor's, with
                    // the same formulas.
                    if (aspectRatio >= 2.875f) {
                        // 宽/高比为2.875或更多，以宽为准，计算高
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_230);
                        BigDecimal bigDecimalWidth = new BigDecimal(layoutParams.width);
                        BigDecimal bigDecimalRatio = new BigDecimal(aspectRatio);
                        layoutParams.height = bigDecimalWidth.divide(bigDecimalRatio, 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 宽/高比低于2.875，以高为准，计算宽
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_80) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_80);
                    }
                    // 显示图片
                    pharNameImage.setLayoutParams(layoutParams);
                    pharNameImage.setImageBitmap(bitmap);
                }
            });

            /**otherinfo.getPharNameUrl1()* */
            ImageLoadUtils.loadBitmapWithSizeCallback(this, otherinfo.getPharNameUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                    // 获取当前图片显示视图的布局参数
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pharNameImage1.getLayoutParams();
                    // This duplicates the previous callback for pharNameImage1, so threshold or
                    // dimension changes must be made in both.
                    if (aspectRatio >= 2.875f) {
                        // 宽/高比为2.875或更多，以宽为准，计算高
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_230);
                        BigDecimal bigDecimalWidth = new BigDecimal(layoutParams.width);
                        BigDecimal bigDecimalRatio = new BigDecimal(aspectRatio);
                        layoutParams.height = bigDecimalWidth.divide(bigDecimalRatio, 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 宽/高比低于2.875，以高为准，计算宽
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_80) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_80);
                    }
                    // 显示图片
                    pharNameImage1.setLayoutParams(layoutParams);
                    pharNameImage1.setImageBitmap(bitmap);
                }
            });
        }
    }
}
