/*
 * Shows a settlement receipt fetched by settlement id, collects a handwritten signature, and then
 * either prints the receipt or saves and uploads it. initData reads the intent extras and calls
 * loadSmallTicket, which fills contentView. Tapping signLayout opens HandWritePop, whose onBitmap
 * callback scales the signature into ticketBitmap and hides signHint. The visibility of signHint
 * is the only "signed" check that print and the upload title use. When from is "1", back is
 * blocked and a successful upload opens a success screen; otherwise the activity returns pos as
 * its result.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.settlement.model.SmallTicketModel;
import com.valsano.zhyb_android.widget.pop.HandWritePop;

import java.io.File;
import java.math.BigDecimal;

import config.AppConfig;

import storage.AppPaths;

import api.ResultCallback;
import api.SimpleResultCallback;

import device.DeviceConnector;
import device.Printer;

import app.auth.ScreenshotUtils;

import app.presenter.BitmapSaver;

public class SmallTicketActivity extends BaseActivity implements HandWritePop.BitmapCallback {


    /**
     * Created on the first tap of signLayout, reused after that, and released in onDestroy.
     */
    public com.valsano.zhyb_android.widget.pop.HandWritePop handWritePop;
    public String setlId;
    public String from;
    /**
     * Index supplied by the fragment caller, defaulting to 0, and echoed back in the result intent
     * after a successful upload.
     */
    public int pos;
    public BitmapSaver shareHelper;


    /**
     * @param setlId   结算ID
     * @param from     为"1"时必须上传小票
     */
    public static void startActivity(Context activity, String setlId, String from, String type) {
        // Started without a result, so this path relies on the from "1" branch to move on to a
        // success screen.
        Intent intent = new Intent(activity, SmallTicketActivity.class);
        intent.putExtra("setl_id", setlId);
        intent.putExtra("from", from);
        intent.putExtra("settlementClassification", type);
        activity.startActivity(intent);
    }

    /**
     * Does not put settlementClassification, so that field is null on this path; resultCode is
     * used as the request code.
     */
    public static void startActivityForResult2(Fragment context, String setlId, String from, int pos, int resultCode) {
        Intent intent = new Intent(context.getContext(), SmallTicketActivity.class);
        intent.putExtra("setl_id", setlId);
        intent.putExtra("from", from);
        intent.putExtra("pos", pos);
        context.startActivityForResult(intent, resultCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_ticket;
    }

    @Override
    public void initData() {
        setlId = getIntent().getStringExtra("setl_id");
        from = getIntent().getStringExtra("from");
        pos = getIntent().getIntExtra("pos", 0);
        settlementClassification = getIntent().getStringExtra("settlementClassification");
        super.initData();
        // Without an id, the error dialog stays on screen and the method returns before the upload
        // title, the print button and the request are set up.
        if (StringUtils.isEmpty(setlId)) {
            showWaitDialog("数据获取失败");
            return;
        }
        setRightTitleView("上传");
        // Printing is offered only when AppConfig.isPos is set; the upload flow hides and restores
        // this button using the same flag.
        if (AppConfig.isPos) {
            printButton.setVisibility(View.VISIBLE);
        } else {
            printButton.setVisibility(View.GONE);
        }
        showWaitDialog();
        loadSmallTicket();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        printButton.setOnClickListener(this);
        signLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.scrollView);
        contentView = findViewById(R.id.tv_content);
        printButton = findViewById(R.id.btn_upload);
        signLayout = findViewById(R.id.signLayout);
        placeholderImage = findViewById(R.id.placeholderImage);
        signHint = findViewById(R.id.signHint);
        previewImage = findViewById(R.id.previewImage);
    }

    public ScrollView scrollView;
    public TextView contentView;
    public ShapeTextView printButton;
    public ShapeFrameLayout signLayout;
    public ImageView placeholderImage;
    public TextView signHint;
    public ImageView previewImage;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.signLayout) {
            if (handWritePop == null) {
                handWritePop = new HandWritePop(this, this);
            }
            handWritePop.showPopupWindow();
        } else if (id == R.id.btn_upload) {
            // Empty text means loadSmallTicket failed or returned no content, so there is nothing
            // to print.
            if (StringUtils.isEmpty(contentView.getText().toString())) {
                showShortToast("数据有误，请重新进入页面");
                return;
            }
            // signHint is hidden only by onBitmap, so while it is visible no signature has been
            // captured.
            if (signHint.getVisibility() == View.VISIBLE) {
                showShortToast("请先签名");
                return;
            }
            print();
        }
    }

    public Bitmap ticketBitmap;

    public final void print() {
        showWaitDialog("正在打印...");
        try {
            device.Printer printer = device.DeviceConnector.getPrinter();
            printer.printSlipWithImage(contentView.getText().toString(), ticketBitmap, new device.Printer.PrintCallback() {
                @Override
                public void onResult(int code, String message) {
                    hideWaitDialog();
                    // The callback shows a toast for every code except 9999.
                    if (code != 9999) {
                        showShortToast(message);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while getting the printer or starting the
            // job; the callback handles the result after that.
            hideWaitDialog();
            showTipDialog("打印异常了:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        placeholderImage.setVisibility(View.GONE);
        signHint.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);
        // Posting defers the work until the view has been laid out, so getWidth returns the real
        // width instead of 0.
        previewImage.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || null == bitmap) return;
                int width = previewImage.getWidth();
                int width1 = bitmap.getWidth();
                int height1 = bitmap.getHeight();
                // Scales the bitmap height by the preview-to-bitmap width ratio, rounded to 2
                // decimals and then truncated. For example, a 720-wide preview and a 1080x540
                // bitmap give 720/1080 = 0.67, times 540 = 361.8, which becomes 361.
                int height = new BigDecimal(String.valueOf(width)).divide(new BigDecimal(String.valueOf(width1)), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(height1))).intValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                params.height = height;
                previewImage.setLayoutParams(params);
                // If the preview width or the computed height is 0, scaleBitmap returns null, so
                // ticketBitmap is null and the preview is cleared.
                ticketBitmap = scaleBitmap(bitmap, width, height);
                previewImage.setImageBitmap(ticketBitmap);
            }
        });
    }

    /**
     * 缩放图片到指定尺寸
     **/
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Returns null for a non-positive size, because createScaledBitmap would throw on it.
        if (newHeight <= 0 || newWidth <= 0) return null;
        Bitmap newBm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
        if (newBm == null) return bm;
        // The source is recycled only when a distinct copy was produced, since createScaledBitmap
        // can return the same instance when the size already matches. Callers must not use bm
        // afterwards.
        if (bm != newBm) bm.recycle();
        return newBm;
    }

    @Override
    public void onBackPressed() {
        // When from is "1", the screen can only be left through a successful upload, which calls
        // finish itself.
        if ("1".equals(from)) {
            showShortToast("小票为必传内容，请上传小票");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void rightTitleViewClick() {
        if (signHint.getVisibility() == View.VISIBLE) {
            showShortToast("请先签名");
            return;
        }
        //保存图片
        if (shareHelper == null) shareHelper = new BitmapSaver();
        // The file name is the settlement id, so uploading the same settlement again targets the
        // same path.
        final String path = (storage.AppPaths.getBasePath()) + "smallTicket/" + setlId + ".jpg";
        // Captures the whole scroll content, including the signature preview, on a white
        // background; this image is what gets uploaded.
        Bitmap bitmap = ScreenshotUtils.captureScrollView(scrollView, Color.WHITE);
        Bitmap bitmap1 = ScreenshotUtils.recompressBitmap(bitmap);
        shareHelper.saveBitmap(this, true, path, bitmap1, "title", "description", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaved() {
                // Restores the print button that onSaveStart hid, so it does not appear in the
                // capture flow; the wait dialog stays up until the upload answers.
                if (AppConfig.isPos) printButton.setVisibility(View.VISIBLE);
                BaseModel.sendUploadFileRequest(TAG, setlId, new File(path), new SimpleResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("上传成功");
                        // 根据来源决定跳转
                        if ("1".equals(from)) {
                            if ("1".equals(settlementClassification)) {
                                SettleSuccessActivity.start(SmallTicketActivity.this, setlId);
                            } else {
                                SettleSuccessActivity2.start(SmallTicketActivity.this);
                            }
                        } else {
                            // For the fragment caller, the result carries pos back with RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("pos", pos);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel result, String message) {
                        hideWaitDialog();
                        showShortToast(message);
                    }
                });
            }

            @Override
            public void onSaveStart() {
                showWaitDialog();
                // Hidden while saving and uploading; onSaved puts it back.
                if (AppConfig.isPos) printButton.setVisibility(View.GONE);
            }

            @Override
            public void onSaveFailed() {
                // The print button hidden in onSaveStart is not restored on this path.
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }
        });

    }

    @Override
    public void onDestroy() {
        // Release the popup before the base teardown, only if it was ever opened.
        if (handWritePop != null) handWritePop.release();
        super.onDestroy();
    }

    public String settlementClassification;


    /**
     * 请求小票内容并显示
     */
    public final void loadSmallTicket() {
        SmallTicketModel.sendSmallTicketRequest(TAG, setlId, new ResultCallback<SmallTicketModel>() {

            @Override
            public void onSuccess(SmallTicketModel dataBean) {
                hideWaitDialog();
                // getData is dereferenced without a check, so the response is expected to always
                // carry a data object.
                String content = dataBean.getData().getContent();
                if (!StringUtils.isEmpty(content)) {
                    contentView.setText(content);
                } else {
                    // contentView keeps its previous text, which is empty on first load, so
                    // printing is refused later.
                    showShortToast("返回小票信息有误");
                }

            }

            @Override
            public void onResult(SmallTicketModel result, String message) {
                // Request failures leave contentView empty; the user must reopen the screen, as
                // the print toast says.
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }

}
