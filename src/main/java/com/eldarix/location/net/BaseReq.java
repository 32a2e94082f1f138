/*
 * Carries app and device identity fields that every subclass request sends. Each field is filled
 * when an instance is built, from AppInfoUtils metadata and android.os.Build.
 */
package com.eldarix.location.net;

import com.eldarix.location.utils.AppInfoUtils;

public class BaseReq {
    public String application = "location";
    public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
    public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
    public String appPackage = AppInfoUtils.getAppPackage();
    public String appName = AppInfoUtils.getAppName();
    /**
     * The numeric version code becomes a string by concatenation with an empty string.
     */
    public String appVersion = AppInfoUtils.getAppVersionCode() + "";
    public String appVersionName = AppInfoUtils.getAppInfo().versionName;
    public String deviceName = android.os.Build.MODEL;
    public String deviceBrand = android.os.Build.BRAND;
    public String deviceManufacturer = android.os.Build.MANUFACTURER;
    public String devicePlatform = "ANDROID";
    /**
     * Stays empty unless a caller sets it.
     */
    public String token = "";
}
