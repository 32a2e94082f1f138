/*
 * Every instance wraps one static LocationClient created by the first constructor call; later
 * constructors ignore their context. The methods forward to that client, so listeners, options and
 * started state are shared by all instances.
 */
package com.eldarix.location.ui.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 包装唯一的 LocationClient（只创建一次，所有实例共用）
 */
public class LocationService {

    private static LocationClient client;

    public LocationService(Context context) {
        // Locking on the class stops two threads constructing at once from creating two clients.
        synchronized (LocationService.class) {
            if (client == null) {
                client = new LocationClient(context);
            }
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 单次定位（scanSpan 0），gcj02 坐标，带地址和位置描述
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);
        return option;
    }

    public static void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public String getSDKVersion() {
        return client.getVersion();
    }

    public void start() {
        // Skips start when the client is already running; a caller wanting a fresh fix stops it
        // first, as LocationBinder does.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
