// Stand-in for the Kuaiqian FusedPay SDK's FusedPayRequest: one payment to hand to the chosen
// channel's app (WeChat mini program, Alipay or UnionPay), and the activity the result returns to.
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {

    private String platform;
    private String mpayInfo;
    private boolean unionPayTestEnv;
    private String callbackSchemeId;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMpayInfo() {
        return mpayInfo;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setUnionPayTestEnv(boolean unionPayTestEnv) {
        this.unionPayTestEnv = unionPayTestEnv;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }
}
