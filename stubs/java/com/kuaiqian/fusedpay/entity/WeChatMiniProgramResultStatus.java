// Stand-in for the Kuaiqian FusedPay SDK's WeChatMiniProgramResultStatus: turns the result that
// the payment mini program returns ("success", "cancel", "fail") into a FusedPay status and
// message. Anything else counts as a failure.
package com.kuaiqian.fusedpay.entity;

public enum WeChatMiniProgramResultStatus {
    SUCCESS("success", "00", "支付成功"),
    CANCEL("cancel", "01", "支付已取消"),
    FAIL("fail", "02", "支付失败");

    public final String miniProgramResult;
    public final String code;
    public final String message;

    WeChatMiniProgramResultStatus(String miniProgramResult, String code, String message) {
        this.miniProgramResult = miniProgramResult;
        this.code = code;
        this.message = message;
    }

    static WeChatMiniProgramResultStatus of(String miniProgramResult) {
        for (WeChatMiniProgramResultStatus status : values()) {
            if (status.miniProgramResult.equals(miniProgramResult)) {
                return status;
            }
        }
        return FAIL;
    }

    public static String getCodeByResultStatus(String miniProgramResult) {
        return of(miniProgramResult).code;
    }

    public static String getMsgByResultStatus(String miniProgramResult) {
        return of(miniProgramResult).message;
    }
}
