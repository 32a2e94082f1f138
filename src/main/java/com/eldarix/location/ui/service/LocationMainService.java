/*
 * Returns one LocationBinder to every binding client. When the service is destroyed, the binder
 * unregisters its listener and stops locating.
 */
package com.eldarix.location.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 主页绑定的定位服务
 */
public class LocationMainService extends Service {

    private final LocationBinder binder = new LocationBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.stopLocation();
        super.onDestroy();
    }
}
