/*
 * Agreement popup that cannot be dismissed by touching outside it, and whose confirm button can be
 * locked behind a countdown. startCountDown disables the button and shows the seconds left, then
 * re-enables it at the end. Confirm dismisses the popup and calls onAgreed, and onDestroy cancels
 * any running timer.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.ScreenUtils;
import com.hjq.shape.view.ShapeTextView;

import razerdp.basepopup.BasePopupWindow;

import timer.CountDownTimerHelper;

public class BuyDrugTipPop extends BasePopupWindow {

    public CountDownTimerHelper countDownTimer;
    public ShapeTextView confirmButton;

    public BuyDrugTipPop(Context context, AgreementListener agreementListener) {
        super(context);
        this.listener = agreementListener;
        setContentView(2131427714);
        // Caps the popup at 60% of screen height, e.g. 1200px on a 2000px screen.
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.6));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Outside-dismiss is turned off before the superclass setup runs.
        setOutSideDismiss(false);
        super.onViewCreated(contentView);
        confirmButton = contentView.findViewById(2131232286);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAgreed();
            }
        });
    }
    public void startCountDown(long durationInMillis) {
        // A new countdown replaces any earlier one instead of running alongside it.
        if (countDownTimer != null) {
            countDownTimer.cancel();  // 如果已有计时器，先停止
            countDownTimer = null;
        }
        // Needs onViewCreated to have run, because the callbacks use confirmButton.
        countDownTimer = new CountDownTimerHelper(durationInMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 4999 ms left shows as 4.
                long seconds = millisUntilFinished / 1000L;
                confirmButton.setEnabled(false);
                confirmButton.setText("我已阅读并同意(" + (seconds) + "");
            }
            @Override
            public void onFinish() {
                confirmButton.setEnabled(true);
                confirmButton.setText("我已阅读并同意");
            }
        };
        countDownTimer.start();
    }
    public void clearListener(){
        if (listener!=null){
            listener = null;
        }
    }

    public AgreementListener listener;
    public interface AgreementListener {
        void onAgreed();
    }

}
