/*
 * Lets bound clients trigger single location fixes on the app's shared LocationService.
 * startLocation fetches the service and registers the listener once, on its first successful call.
 * stopLocation unregisters, stops and drops the reference, so a later start registers again.
 */
package com.eldarix.location.ui.service;

import android.os.Binder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.eldarix.location.App;
import com.eldarix.location.event.BDLocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 每个有效位置存进 App.bdLocation，并以 BDLocationEvent 发到 EventBus
 */
public class LocationBinder extends Binder {

    /**
     * Null until the first successful startLocation, and null again after stopLocation.
     */
    private LocationService locationService;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位失败时坐标是 Double.MIN_VALUE，地址为空，不发出
            if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                return;
            }
            // Stores the fix before posting, so subscribers that read App.bdLocation see the new
            // value.
            App.bdLocation = location;
            EventBus.getDefault().post(new BDLocationEvent(location));
        }
    };

    /**
     * 开始一次定位；App 没有定位服务时返回 false
     */
    public boolean startLocation() {
        if (locationService == null) {
            locationService = App.getIntance().locationService;
            if (locationService == null) {
                return false;
            }
            locationService.registerListener(listener);
        }
        // Options are re-applied on every call, replacing any options set elsewhere on the shared
        // client.
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // 单次定位：先停再启，每次调用都得到新的位置
        locationService.stop();
        locationService.start();
        return true;
    }

    /**
     * Package-private; the owning service calls it when it is destroyed.
     */
    void stopLocation() {
        if (locationService != null) {
            locationService.unregisterListener(listener);
            locationService.stop();
            locationService = null;
        }
    }
}
