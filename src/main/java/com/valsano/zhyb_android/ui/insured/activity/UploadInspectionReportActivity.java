/*
 * Shows the doctor passed in the launching intent, lets the user attach up to six report images in
 * a three-column grid, then places a consultation order and opens payment. Position 0 of the grid
 * is always an "add" tile (item type 2), and each uploaded image is appended after it as type 1,
 * with its upload key as id. Picking and uploading run through InsuredImagePickerHandler, which
 * calls back onPicked, onUploaded for each image, and onUploadFinished. placeOrder reads the image
 * ids from positions 1 to 6, so it depends on the add tile staying first.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.adapter.InspectionReportPicAdapter;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultDoctorModel;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultPlaceOrderModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.InsuredUserStore;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.InsuredImagePickerHandler;
import app.transform.ImageOptions;

import java.util.ArrayList;

/**
 * 上传检查报告页面
 */
public class UploadInspectionReportActivity extends BaseActivity implements InsuredImagePickerHandler.PickerListener {

    /**
     *
     * 启动上个页面传递过来的参数
     *
     * @param doctorData 医生信息
     */
    public static void start(Context context, OnlineConsultDoctorModel.DataBean doctorData) {
        // The doctor bean travels as a Parcelable extra under "pagerData", the same key initData
        // reads back.
        Intent starter = new Intent(context, UploadInspectionReportActivity.class);
        starter.putExtra("pagerData",doctorData);
        context.startActivity(starter);
    }


    public ImageView doctorHeadView;
    public TextView doctorNameView,doctorTitleView,mechanismView;
    public CustomeRecyclerView picRecyclerView;
    public InspectionReportPicAdapter picAdapter;
    public TextView priceView;
    public ShapeTextView submitButton;

    /**
     * Stays null when the page is opened without the extra. initData then shows a tip and returns
     * before any view, picker or grid is set up.
     */
    public OnlineConsultDoctorModel.DataBean doctorData;

    public InsuredImagePickerHandler uploadPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_inspection_report;
    }

    @Override
    public void initView() {
        super.initView();
        doctorHeadView = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.iv_doctor_headurl);
        doctorNameView = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_doctor_name);
        doctorTitleView = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_doctor_jober);
        mechanismView = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_mechanism);
        picRecyclerView = findViewById(R.id.rv_doctor);
        priceView = findViewById(R.id.tv_yueyue);
        submitButton = findViewById(R.id.stv_commit_quest);
    }

    @Override
    public void initData() {
        doctorData = getIntent().getParcelableExtra("pagerData");

        super.initData();

        // When the bean is missing, nothing below runs. The header stays empty, and
        // uploadPresenter and picAdapter are left null.
        if (doctorData == null) {
            showTipDialog("数据有误，请重新进入页面");
            return;
        }

        ImageLoadUtils.loadSquareWithTransform(StringUtils.nullToEmpty(doctorData.getThrAccessoryUrl()), doctorHeadView, R.drawable.ic_placeholder_circle_bg, new ImageOptions());
        doctorNameView.setText(StringUtils.nullToEmpty(doctorData.getDr_name()));
        doctorTitleView.setText(StringUtils.nullToEmpty(doctorData.getProfessionalTitle()));
        mechanismView.setText(StringUtils.nullToEmpty(doctorData.getFixmedins_name()));
        priceView.setText(StringUtils.nullToEmpty(doctorData.getConsultationPrice()));

        uploadPresenter = new InsuredImagePickerHandler();
        // The activity is both the host and the PickerListener, so upload results come back
        // through onPicked, onUploaded and onUploadFinished below.
        uploadPresenter.setup(this, true, this);

        picRecyclerView.setHasFixedSize(true);
        // Three columns hold the add tile plus six images (seven items) in rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        picRecyclerView.setLayoutManager(gridLayoutManager);

        picAdapter = new InspectionReportPicAdapter();
        picRecyclerView.setAdapter(picAdapter);

        ArrayList<FreeBackPicModel> arrayList = new ArrayList<>();
        // Seeds the grid with the add tile only: id "-1", no image, type 2. Uploads are appended
        // with add(), so this tile stays at position 0.
        arrayList.add(new FreeBackPicModel("-1","",2));
        picAdapter.setNewData(arrayList);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when ClickUtils.isValidClick(500) rejects the tap.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                FreeBackPicModel model = picAdapter.getItem(position);
                // Type 1 is an uploaded image. It opens a preview of just that one image, so the
                // click position is always 0.
                if (1 == model.getItemType()) {
                    ImageView mView = view.findViewById(R.id.iv_photo);
                    OpenImage.with(UploadInspectionReportActivity.this)
                            .setClickImageView(mView)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(model.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                } else if (2 == model.getItemType()) {
                    KeyboardUtils.hideSoftInput(UploadInspectionReportActivity.this);
                    // The size includes the add tile. With six images uploaded the size is 7, so
                    // the toast shows and the picker is not opened.
                    if (picAdapter.getData().size() >= 7) {
                        showShortToast("最多上传6张图片");
                        return;
                    }
                    uploadPresenter.showPopup("51");
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                // Only the delete icon inside an item reacts. Other child views fall through with
                // no action.
                if (view.getId() == R.id.iv_image_delete) {
                    confirmDeletePic(picAdapter,position);
                }
            }
        });

        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.stv_commit_quest) {
            placeOrder();
        }
    }

    /**
     * Asks for confirmation, then deletes the attachment on the server by the item's id. The local
     * item is removed only after the server reports success. The inherited dialog helper is
     * created on first use and then reused.
     */
    public final void confirmDeletePic(InspectionReportPicAdapter adapter,int index) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认删除图片?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                // For an uploaded image, the id is the upload key that onUploaded stored.
                String attId = adapter.getData().get(index).getId();
                BaseModel.sendDelAttachmentUploadRequest(TAG, attId, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        // Removes by the index captured when the dialog was opened, then rebinds
                        // the whole grid.
                        adapter.getData().remove(index);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    //下单
    public final void placeOrder() {
        // Six fixed slots, each empty unless an image exists at that grid position. Example: with
        // two images, itemCount is 3, so slots 1 and 2 get the ids at positions 1 and 2, and slots
        // 3 to 6 stay "".
        String doctorInspect1 = "";
        String doctorInspect2 = "";
        String doctorInspect3 = "";
        String doctorInspect4 = "";
        String doctorInspect5 = "";
        String doctorInspect6 = "";
        // An itemCount of at least n+1 means position n exists, because position 0 is the add
        // tile.
        if (picAdapter.getItemCount() >= 2) {
            doctorInspect1 = picAdapter.getItem(1).getId();
        }
        if (picAdapter.getItemCount() >= 3) {
            doctorInspect2 = picAdapter.getItem(2).getId();
        }
        if (picAdapter.getItemCount() >= 4) {
            doctorInspect3 = picAdapter.getItem(3).getId();
        }
        if (picAdapter.getItemCount() >= 5) {
            doctorInspect4 = picAdapter.getItem(4).getId();
        }
        if (picAdapter.getItemCount() >= 6) {
            doctorInspect5 = picAdapter.getItem(5).getId();
        }
        if (picAdapter.getItemCount() >= 7) {
            doctorInspect6 = picAdapter.getItem(6).getId();
        }

        showWaitDialog();
        // User name and certificate number come from InsuredUserStore. The doctor fields are
        // turned from null to "" before sending.
        OnlineConsultPlaceOrderModel.sendOnlineConsultPlaceOrderRequest(TAG,
                InsuredUserStore.getUserName(),
                InsuredUserStore.getCertNo(),
                StringUtils.nullToEmpty(doctorData.getConsultationPrice()),
                StringUtils.nullToEmpty(doctorData.getFixmedins_code()),
                StringUtils.nullToEmpty(doctorData.getFixmedins_name()),
                StringUtils.nullToEmpty(doctorData.getDr_code()),
                StringUtils.nullToEmpty(doctorData.getDr_name()),
                doctorInspect1,
                doctorInspect2,
                doctorInspect3,
                doctorInspect4,
                doctorInspect5,
                doctorInspect6,
                new ResultCallback<OnlineConsultPlaceOrderModel>() {
            @Override
            public void onResult(OnlineConsultPlaceOrderModel data, String msg) {
                hideWaitDialog();
                // On failure the server message is shown in a tip dialog, and the page stays open
                // so the order can be retried.
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(OnlineConsultPlaceOrderModel data) {
                hideWaitDialog();
                OnlineConsultPlaceOrderModel.DataBean dataBean = data.getData();
                // If the response has no data, the dialog is hidden but the page neither navigates
                // nor closes.
                if (dataBean!=null){
                    OnlineConsultPayActivity.launch(UploadInspectionReportActivity.this, dataBean.getOrderNo());
                    // Closes this page after launching payment with the new order number.
                    goFinish();
                }
            }
        });
    }


    @Override
    public void onPicked() {
        // Shown when picking completes and hidden in onUploadFinished, so it covers every upload
        // in between.
        showWaitDialog();
    }

    @Override
    public void onUploaded(String key, String img, int width, int height) {
        // An empty image URL counts as a failed upload. A success appends a type 1 item after the
        // add tile and any earlier images.
        if (!StringUtils.isEmpty(img)) {
            FreeBackPicModel freeBackPicModel = new FreeBackPicModel(key, img, 1);
            picAdapter.getData().add(freeBackPicModel);
            picAdapter.notifyDataSetChanged();
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData returned before the picker was created.
        if (uploadPresenter!=null) {
            uploadPresenter.dismissPopup();
        }
    }
}
