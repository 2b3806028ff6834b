// Stand-in for the Kuaiqian FusedPay SDK's IFusedPayEventHandler: receives a payment's result.
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
