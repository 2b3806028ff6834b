/*
 * Bottom popup for drawing on a HandWrite view and handing the result to a BitmapCallback as a
 * Bitmap. Its three controls close the popup, clear the drawing, or submit it. Submit only
 * produces a bitmap once the view reports it was touched and a callback is set. release drops the
 * callback and the drawing view and then dismisses.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valsano.zhyb_android.widget.HandWrite;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.toast.ToastUtils;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class HandWritePop extends BasePopupWindow {
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public HandWrite handWriteView;
    public BitmapCallback callback;

    public HandWritePop(Context context, BitmapCallback callback) {
        super(context);
        this.callback = callback;

        setContentView(2131427775);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * Drops the callback before dismissing so no bitmap is delivered, and releases the HandWrite
     * view, leaving handWriteView null.
     */
    public void release() {
        callback = null;

        if (handWriteView != null){
            handWriteView.release();
            handWriteView = null;
        }

        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        final FrameLayout flClose = contentView.findViewById(R.id.fl_close);
        handWriteView = contentView.findViewById(2131231392);
        final TextView tvSign = contentView.findViewById(2131233371);
        final TextView tvSubmit = contentView.findViewById(2131232850);

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here delivers nothing.
                dismiss();
            }
        });

        // This control erases the current drawing and keeps the popup open.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handWriteView.clear();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An untouched pad yields a toast and no bitmap, so an empty drawing is never
                // submitted.
                if (!handWriteView.getTouched()) {
                    ToastUtils.show("");
                    return;
                }

                // With no callback, the submit tap does nothing and the popup stays open;
                // otherwise the bitmap is delivered before dismiss.
                if (callback != null) {
                    final Bitmap bitmap = handWriteView.createBitmap(true);
                    callback.onBitmap(bitmap);
                    dismiss();
                }
            }
        });
    }
}
