// Stand-in for the Kuaiqian FusedPay SDK's payment API. pay() stands for the trip to the payment
// app: it sends the result straight back to the request's callback activity, as the SDK does
// when that app returns, with "resultStatus" and "resultMessage" extras, which handleIntent reads.
// The result is always unpaid (cancelled in the payment app).
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus;

public class FusedPayApi {

    private final Activity activity;

    FusedPayApi(Activity activity) {
        this.activity = activity;
    }

    public void pay(FusedPayRequest request) {
        FusedPayApiFactory.setLastRequest(request);
        WeChatMiniProgramResultStatus status = WeChatMiniProgramResultStatus.CANCEL;
        Intent result = new Intent();
        result.setClassName(activity, request.getCallbackSchemeId());
        result.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        result.putExtra("resultStatus", status.code);
        result.putExtra("resultMessage", status.message);
        activity.startActivity(result);
    }

    /** Reports the result carried by the intent; an intent without one reports nothing. */
    public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
        if (intent == null || !intent.hasExtra("resultStatus")) {
            return;
        }
        handler.onResponse(new FusedPayResult(intent.getStringExtra("resultStatus"),
                intent.getStringExtra("resultMessage")));
    }
}
