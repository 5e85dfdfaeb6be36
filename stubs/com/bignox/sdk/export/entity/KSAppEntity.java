/* Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt). */
package com.bignox.sdk.export.entity;

public class KSAppEntity {
    private String appId;
    private String appKey;
    private String packageSign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackageSign(String packageSign) {
        this.packageSign = packageSign;
    }
}
