/*
 * Shows a bottom-anchored sheet with a title, a subtitle, a one-entry action grid and a QR code
 * image. onViewCreated binds the texts, builds the grid and then starts loadQrCode. loadQrCode
 * renders the bitmap on a pooled worker thread and posts it back to the UI thread into qrCodeView.
 * Taps on a grid entry are throttled and forwarded to the ShareItemClickListener together with the
 * mll container view. release drops the listener and dismisses, so later taps reach no listener.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.valsano.zhyb_android.ui.insured.adapter.CrlBtnAdapter;
import com.valsano.zhyb_android.ui.insured.model.CrlBtnModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PerAccountSharedPop extends BasePopupWindow {

    /**
     * Receives grid taps; release sets it to null, and after that the null check in the item
     * listener ignores taps.
     */
    public ShareItemClickListener callback;
    public String title;
    public String subtitle;
    /**
     * Assigned in onViewCreated and read later by the UI-thread task that loadQrCode posts, so the
     * QR image can only be set after the view has been created.
     */
    public ImageView qrCodeView;

    public PerAccountSharedPop(Context context, String title, String subtitle, ShareItemClickListener callback) {
        super(context);
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        setContentView(2131427912);
        // Anchors the sheet to the bottom of the screen, matching the slide-up show animation and
        // the slide-down dismiss animation.
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Clears the listener before dismissing, so no grid tap is forwarded to it afterwards.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
        dismiss();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        LinearLayout flClose = contentView.findViewById(2131231946);
        ShapeLinearLayout mll = contentView.findViewById(2131232416);
        ShapeRecyclerView rv_share = contentView.findViewById(2131232495);
        qrCodeView = contentView.findViewById(2131231640);
        TextView tv_title = contentView.findViewById(2131233096);
        TextView tv_subtitle = contentView.findViewById(2131233103);

        // A null title or subtitle is shown as "--" through StringUtils.orDefault.
        tv_title.setText(StringUtils.orDefault(title, "--"));
        tv_subtitle.setText(StringUtils.orDefault(subtitle, "--"));

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The grid holds a single entry with id 1, and that id is what onShareItemClick receives.
        List<CrlBtnModel> list = new ArrayList<>();
        CrlBtnModel crlBtnModel1 = new CrlBtnModel(1, 2131165484, "保存图片");
        list.add(crlBtnModel1);
        rv_share.setHasFixedSize(true);
        // Four columns per row, so the single entry fills one cell of one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        rv_share.setLayoutManager(layoutManager);
        BaseQuickAdapter<CrlBtnModel, BaseViewHolder> crlBtnAdapter = new CrlBtnAdapter(list);
        rv_share.setAdapter(crlBtnAdapter);
        crlBtnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ClickUtils drops taps that come within 500 ms of the previous valid click, so a
                // quick double tap does not fire the callback twice.
                if (!ClickUtils.isValidClick(500)) return;
                CrlBtnAdapter crlBtnAdapt = (CrlBtnAdapter) adapter;
                CrlBtnModel crlBtnModel_click = crlBtnAdapt.getItem(position);
                if (callback != null && crlBtnModel_click != null) {
                    // Passes the mll container rather than the tapped cell, so the listener gets
                    // the whole sheet body.
                    callback.onShareItemClick(crlBtnModel_click.getId(), mll);
                }
            }
        });
        // Runs last, after qrCodeView has been looked up, because the posted task writes into that
        // field.
        loadQrCode();
    }

    /**
     * Builds the QR bitmap off the main thread and hands it to the UI thread. If encoding throws
     * WriterException, the failure is logged and the image view keeps what it showed before.
     */
    public final void loadQrCode() {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //二维码

                int type = HmsScanBase.QRCODE_SCAN_TYPE;
                String content = "http://203.0.113.10:3080/appinstall/zhyb_sign.apk";
                // Width and height both use this one pixel size, so the bitmap is square, and
                // margin 0 lets the code fill it edge to edge.
                int dimens = getContext().getResources().getDimensionPixelSize(R.dimen.dp_168);
                // Set the background color to white.
                int BACKGROUND_WHITE = 0xffffffff;
                // Set the code color to black.
                int CODE_BLACK = 0xff000000;
                HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(BACKGROUND_WHITE)
                        .setBitmapColor(CODE_BLACK).setBitmapMargin(0).create();

                try {
                    Bitmap qrBitmap = ScanUtil.buildBitmap(content, type, dimens, dimens, options);
                    // getContext() is used as an Activity here; setImageBitmap must run on the UI
                    // thread, so the bitmap crosses threads through this post.
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrCodeView.setImageBitmap(qrBitmap);
                        }
                    });
                } catch (WriterException e) {
                    Log.w("buildBitmap", e);
                }
            }
        });
    }

    /**
     * Implemented by the host to act on a tapped grid entry; id comes from CrlBtnModel.getId and
     * parentView is the sheet's mll container.
     */
    public interface ShareItemClickListener {
        void onShareItemClick(int id, View parentView);
    }
}
