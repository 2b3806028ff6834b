/*
 * Shows the receipt for one settlement and lets a POS device print it. start puts the settlement
 * id into the intent, and initData reads it and calls loadTicket. On success, loadTicket stores
 * imgUrl, content and isOrder and decides whether the image, the text or both are displayed.
 * rightTitleViewClick later reads those same three fields to choose printImageUrl, printText or
 * printTextAndImage, so printing uses whatever the last successful load stored. The image-based
 * print paths first fetch the bitmap through ImageLoadUtils, and only then open the wait dialog
 * and call the printer.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.SmallTicketModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;
import config.AppConfig;
import device.DeviceConnector;
import device.Printer;
import app.image.ImageLoadUtils;
import app.image.ImageLoadUtils.BitmapSizeCallback;

public class SettleRecordDetailActivtiy  extends BaseActivity {
    public  String settleId;
    public ImageView ticketImage;//电子小票图片
    public TextView contentView;//返回的文本内容
    public String imgUrl;
    public String content;
    /**
     * Compared only against "0". Any other value, including null before the ticket has loaded,
     * takes the non-"0" branches in both loadTicket and rightTitleViewClick.
     */
    public String isOrder;
    public static void start(Context context,String settleId) {
        Intent i = new Intent(context, SettleRecordDetailActivtiy.class);
        // The extra key "setl_id" must match the key read in initData.
        i.putExtra("setl_id",settleId);
        context.startActivity(i);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_record_detail;
    }
    @Override
    public void initData() {
        settleId=getIntent().getStringExtra("setl_id");
        super.initData();

        // 预设的标题按钮
        setRightTitleView("打印");
        // The print button in the title bar is shown only when AppConfig.isPos is true.
        if (AppConfig.isPos){
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        }else {
            mTitleBar.getRightView().setVisibility(View.GONE);
        }
        // Either callback of loadTicket closes the wait dialog opened here.
        showWaitDialog();
        loadTicket();
    }

    @Override
    public void initView() {
        super.initView();
        contentView=findViewById(R.id.tv_content);
        ticketImage=findViewById(R.id.ticketImage);
    }
    @Override
    public void rightTitleViewClick() {
        // For isOrder "0" the image takes priority over the text, matching what loadTicket
        // displays. Using "0".equals also keeps a null isOrder from throwing and sends it to the
        // other branch.
        if ("0".equals(isOrder)){
            if (!StringUtils.isEmpty(imgUrl)){
                printImageUrl(imgUrl);
            }else if (!StringUtils.isEmpty(content)){
                printText(content);
            }else {
                showShortToast("返回小票信息有误");
            }
        }else {
            // Otherwise both parts go to one combined print when both are present, falling back to
            // the text alone and then to the image alone.
            if (!StringUtils.isEmpty(imgUrl)&&!StringUtils.isEmpty(content)){
                printTextAndImage(content,imgUrl);
            }else if(!StringUtils.isEmpty(content)){
                printText(content);
            }else if (!StringUtils.isEmpty(imgUrl)){
                printImageUrl(imgUrl);
            }else {
                showShortToast("返回小票信息有误");
            }
        }
    }


    public final void loadTicket() {
       SmallTicketModel.sendSmallTicketRequest(TAG, settleId, new ResultCallback<SmallTicketModel>() {
            @Override
            public void onResult(SmallTicketModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(SmallTicketModel result) {
                hideWaitDialog();
                // These fields are written before the display branches, so a later print click
                // uses the same data that is shown.
                imgUrl = result.getData().getImgurl();
                content=result.getData().getContent();
                isOrder=result.getData().getIsOrder();
                if ("0".equals(isOrder)){
                    if(!StringUtils.isEmpty(imgUrl)){
                        ticketImage.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadBitmapWithSizeCallback(SettleRecordDetailActivtiy.this,imgUrl,
                                new BitmapSizeCallback() {
                                    @Override
                                    public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double heightScale) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ticketImage.getLayoutParams();
                                        // Sets the view height to the dp_690 dimension divided by
                                        // heightScale, truncated to int. For example, if that
                                        // dimension were 690 px and heightScale 4.0, the height
                                        // becomes 172 (from 172.5). The cast requires the
                                        // ImageView's parent to be a LinearLayout.
                                        layoutParams.height = (int) (getResources().getDimensionPixelSize(R.dimen.dp_690) / heightScale);
                                        ticketImage.setLayoutParams(layoutParams);
                                        ticketImage.setImageBitmap(resource);
                                    }
                                }
                        );
                    }else if(!StringUtils.isEmpty(content)){
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(content);
                    }else {
                        showShortToast("返回小票信息有误");
                    }
                }else {
                    // Unlike the "0" branch, text and image are checked independently here, so
                    // both can be visible at once.
                    if(!StringUtils.isEmpty(content)){
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(content);

                    }
                    if(!StringUtils.isEmpty(imgUrl)){
                        ticketImage.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadBitmapWithSizeCallback(SettleRecordDetailActivtiy.this,imgUrl,
                                new BitmapSizeCallback() {
                                    @Override
                                    public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double heightScale) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ticketImage.getLayoutParams();
                                        layoutParams.height = (int) (getResources().getDimensionPixelSize(R.dimen.dp_690) / heightScale);
                                        ticketImage.setLayoutParams(layoutParams);
                                        ticketImage.setImageBitmap(resource);
                                    }
                                }
                        );
                    }
                }
            }
        });

    }
    public final void printImageUrl(String url) {
        ImageLoadUtils.loadBitmapWithSizeCallback(this, url, new BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                // The wait dialog opens only after the bitmap has been delivered, so no progress
                // indicator shows while the image downloads.
                showWaitDialog("正在打印...");
                try {
                    Printer printer = DeviceConnector.getPrinter();
                    printer.printBitmap(bitmap, new Printer.PrintCallback() {
                        @Override
                        public void onResult(int i, String msg) {
                            hideWaitDialog();
                            // Result code 9999 produces no toast, and every other code shows msg.
                            // The dialog is closed in both cases.
                            if (i != 9999) {
                                showShortToast(msg);
                            }
                        }
                    });
                }catch (Exception e){
                    hideWaitDialog();
                    showTipDialog("打印异常了:"+e.getMessage());
                    e.printStackTrace();
                }

            }
        } );
    }

    /**
     * The wait dialog opens before the printer call. A thrown exception here closes it, is logged,
     * and is shown in a tip dialog.
     */
    public final void printText(String text) {
        showWaitDialog("正在打印...");
        try {
            Printer printer = DeviceConnector.getPrinter();
            printer.printText(text, new Printer.PrintCallback() {
                @Override
                public void onResult(int i, String msg) {
                    hideWaitDialog();
                    if (i != 9999) {
                        showShortToast(msg);
                    }
                }
            });
        }catch (Exception e){
            hideWaitDialog();
            showTipDialog("打印异常了:"+e.getMessage());
            LogUtils.logError("=========================打印异常了" + e.getMessage());
            e.printStackTrace();

        }
    }
    /**
     * Loads shopWInfoUrl as a bitmap, then prints the text and image in a single
     * printTextWithImage call. The dialog, callback and exception handling match printImageUrl.
     */
    public final void printTextAndImage(String text,String shopWInfoUrl) {
        ImageLoadUtils.loadBitmapWithSizeCallback(this, shopWInfoUrl, new BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                showWaitDialog("正在打印...");
                try {
                    Printer printer = DeviceConnector.getPrinter();
                    printer.printTextWithImage(text,bitmap, new Printer.PrintCallback() {
                        @Override
                        public void onResult(int i, String msg) {
                            hideWaitDialog();
                            if (i != 9999) {
                                showShortToast(msg);
                            }
                        }
                    });
                }catch (Exception e){
                    hideWaitDialog();
                    showTipDialog("打印异常了:"+e.getMessage());
                    e.printStackTrace();
                }
            }



        } );
    }
}
