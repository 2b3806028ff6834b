/*
 * Shows one electronic prescription for an order. start() launches the screen with an order number
 * in the intent, and initView() binds the header, goods container and signature views. initData()
 * reads the order number, shows a wait dialog and calls requestData(). When ElectPrescModel
 * returns data, fillPrescription() writes the patient header and rebuilds one inflated row per
 * ordered item. It then starts three asynchronous image loads whose callbacks size the doctor and
 * pharmacist signature views from each bitmap's aspect ratio. fillPrescription() writes into the
 * view fields without null checks, so initView() must have bound them before data arrives.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.List;

import app.image.ImageLoadUtils;
import api.ResultCallback;

public class ElectPrescActivity extends BaseActivity {

    /**
     * Order number taken from the "orderNo" intent extra in initData(); it is passed with TAG to
     * the prescription request.
     */
    public String orderNo;
    public NestedScrollView scrollView;
    public TextView titleText, prescriptionNoText, dateText, nameText, sexText, ageText, deptText, diagText, remarkText, extraText,
            extraText2, extraText3;
    public LinearLayout goodsContainer;
    public ImageView doctorImage,  pharNameImage, extraImage, pharNameImage1;

    /**
     * The extra key "orderNo" must match the key initData() reads, otherwise orderNo arrives as
     * null.
     */
    public static void start(final Context context, String orderNo) {
        Intent intent = new Intent(context, ElectPrescActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elect_presc;
    }



    @Override
    public void initData() {
        // The order number is read before requestData() runs so that the request carries it.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // The wait dialog stays up until one of the callbacks in requestData() hides it.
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
        // nameText is looked up through a different R class than the other views, and that id must
        // exist in this layout or the later setText call has nothing to write to.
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
        // Both callback paths hide the wait dialog. onResult only shows the returned message as a
        // toast, while onSuccess hands the response's data to fillPrescription(), which ignores
        // null.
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
        // A null data block leaves every view as it was.
        if (bean == null) {
            return;
        }
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptions = bean.getElectronicPrescriptions();
        if (electronicPrescriptions != null) {
            // The title is the institution name, or "互联网" when StringUtils reports it empty,
            // followed by a line break and the fixed heading.
            titleText.setText(StringUtils.defaultIfEmpty(electronicPrescriptions.getFixmedins_name(),"互联网") + "\n电子处方笺");
            prescriptionNoText.setText("处方编号:" + electronicPrescriptions.getElectronicPrescriptionNo());
            // An empty creation time clears the date; otherwise the value is parsed with the full
            // date-time pattern and shown with only its date part.
            if (StringUtils.isEmpty(electronicPrescriptions.getCreateDT())) {
                dateText.setText("");
            } else {
                dateText.setText(DateUtils.convertDateFormat(electronicPrescriptions.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
            nameText.setText("姓名:" + electronicPrescriptions.getPsn_name());
            // Only the exact string "1" shows 男; any other value, including null, shows 女.
            sexText.setText("性别:" + ("1".equals(electronicPrescriptions.getSex()) ? "男" : "女"));
            ageText.setText("年龄:" + electronicPrescriptions.getAge());
            deptText.setText("科室:" + StringUtils.defaultIfEmpty(electronicPrescriptions.getDept_name(), "--"));
            diagText.setText(electronicPrescriptions.getDiag_name());
            remarkText.setText(StringUtils.defaultIfEmpty(electronicPrescriptions.getRemark(), "--"));
        }
        // 动态添加goods数据
        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoods = bean.getOrderGoods();
        if (orderGoods != null) {
            // Clearing first keeps rows from piling up if fillPrescription() runs again; when
            // orderGoods is null the old rows stay.
            goodsContainer.removeAllViews();
            int size = orderGoods.size();
            for (int i = 0; i < size; i++) {
                ElectPrescModel.DataBean.OrderGoodsBean goodsBn = orderGoods.get(i);
                // attachToRoot is false, so the row takes layout params from the container but
                // joins it only through the addView call at the end of the loop.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_prescription, this.goodsContainer, false);
                ShapeView topLine = inflate.findViewById(R.id.top_line);
                TextView sName = inflate.findViewById(R.id.tv_goods_name_and_dosage_and_days);
                TextView tvUsageDosage = inflate.findViewById(R.id.tv_usage_dosage);
                TextView tvMng = inflate.findViewById(R.id.tv_mng);
                // The first row hides its separator line so nothing is drawn above the list; each
                // later row shows one.
                if (i == 0) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                }
                // Type "2" puts the prescription-wide cmDrugNum in both counts and drops the spec.
                // For example, item A with goodsNum 10, unt g and cmDrugNum 7 gives "1.A    10g
                // *7付    共7付". Any other type, or a null header, shows spec and goodsNum plus unt
                // twice.
                if(electronicPrescriptions != null && "2".equals(electronicPrescriptions.getPrescriptionType())){
                    sName.setText((i + 1) + "." + goodsBn.getGoodsName() + "    " + goodsBn.getGoodsNum() + goodsBn.getUnt() + "    " + "*" + electronicPrescriptions.getCmDrugNum() + "付    共" + electronicPrescriptions.getCmDrugNum() + "付");
                }else {
                    sName.setText((i + 1) + "." + goodsBn.getGoodsName() + "    " + goodsBn.getSpec() + "    " + "*" + goodsBn.getGoodsNum() + goodsBn.getUnt() + "    " + "共" + goodsBn.getGoodsNum() + goodsBn.getUnt());
                }
                tvUsageDosage.setText("用法用量:" + goodsBn.getUsageDosage());
                // The days line is hidden for an empty prd_days, so "天" never appears beside a
                // blank value.
                if (StringUtils.isEmpty(goodsBn.getPrd_days())) {
                    tvMng.setVisibility(View.GONE);
                } else {
                    tvMng.setVisibility(View.VISIBLE);
                    tvMng.setText("可服用天数:" + goodsBn.getPrd_days() + "天");
                }
                goodsContainer.addView(inflate);
            }
        }

        // 加载签名图片
        ElectPrescModel.DataBean.OtherinfoBean otherinfo = bean.getOtherinfo();
        // The three loads run independently. Each callback sizes its own ImageView before setting
        // the bitmap, and the cast to LinearLayout.LayoutParams requires that view's parent to be
        // a LinearLayout.
        if (otherinfo != null) {
            /**医生签名
             * otherinfo.getDoctorurl()* */
            ImageLoadUtils.loadBitmapWithSizeCallback(this, otherinfo.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                    // 获取当前图片显示视图的布局参数
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                    // Wide signatures get a fixed width and a height of width divided by ratio;
                    // narrower ones get a fixed height and a width scaled by the ratio.
                    if (aspectRatio >= 4.0f) {
                        // 宽是高的4倍，或更多，以宽为准，计算高
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                        BigDecimal bigDecimalWidth = new BigDecimal(layoutParams.width);
                        BigDecimal bigDecimalRatio = new BigDecimal(aspectRatio);
                        // The branch guarantees a ratio of at least 4, so the divisor is never
                        // zero. Rounding to one decimal and then intValue() truncates, so a width
                        // resolving to 480 px with ratio 4.5 gives 106.67, then 106.7, then 106,
                        // while 106.96 would become 107.0 and then 107.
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
                    // The pharmacist signature uses threshold 2.875 with its own width and height
                    // dimensions but the same two formulas as the doctor callback.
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
                    // This callback repeats the previous one's threshold and dimensions for
                    // pharNameImage1; the two stay in step only if both are edited.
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
