// Stand-in for the Honor push SDK's ErrorEnum: the status codes of the Honor push service that
// the app's push2 code reads.
package com.hihonor.push.sdk.common.data;

public enum ErrorEnum {
    SUCCESS(0, "success"),
    ERROR_UNKNOWN(-1, "unknown error");

    public final int statusCode;
    public final String message;

    ErrorEnum(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public ApiException toApiException() {
        return new ApiException(statusCode, message);
    }
}
