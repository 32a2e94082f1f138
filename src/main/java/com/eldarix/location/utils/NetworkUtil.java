/*
 * Reads the SSID of the current Wi-Fi connection through the application context's WifiManager,
 * falling back to an empty string at every step that can yield nothing.
 */
package com.eldarix.location.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * 当前 Wi-Fi 的 SSID，没有时返回 ""
     */
    public static String getNetName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The platform reports "<unknown ssid>" when it cannot give the real name, so that case is
        // treated like having none; any other value passes through unchanged.
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid;
    }
}
