// Stand-in for the Honor push SDK's ApiException: a status code and message from the Honor push
// service (errorCode equals ErrorEnum.SUCCESS.statusCode when the call worked).
package com.hihonor.push.sdk.common.data;

public class ApiException extends Exception {

    public final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
