// Stand-in for HMS ScanKit's WriterException: ScanUtil.buildBitmap could not encode the content.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
