// Stand-in for the Honor push SDK's RequestHeader: who is asking the Honor push service.
package com.hihonor.push.framework.aidl.entity;

import com.hihonor.push.framework.aidl.IMessageEntity;

/**
 * Keeps each setter's value in a private field, and nothing here reads them back.
 */
public class RequestHeader implements IMessageEntity {

    private String packageName;
    private String appId;
    private String certificateFingerprint;
    private String pushToken;
    private String aaid;
    private int sdkVersion;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCertificateFingerprint(String certificateFingerprint) {
        this.certificateFingerprint = certificateFingerprint;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setAAID(String aaid) {
        this.aaid = aaid;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
