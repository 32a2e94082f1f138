// Stand-in for the Baidu Location SDK's LocationClient: while started it takes fixes from Android's
// LocationManager (GPS when the option opens it, and network; the last known fix first), looks up the
// address with Android's Geocoder, and hands each BDLocation to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener fixListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public String getVersion() {
        return "7.5.2";
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        Location last = null;
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                // A scan span of 0 here keeps Android updates coming for as long as the client is
                // started, unlike the SDK, where a span of 0 (or below 1000 ms) asks for one fix
                // only.
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, fixListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission, or the device has no such provider: no fixes from it
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(() -> {
                if (started) {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        if (started) {
            started = false;
            manager.removeUpdates(fixListener);
        }
    }

    private void deliver(Location fix) {
        BDLocation location = new BDLocation();
        // Only the GPS and network types are ever produced, and never an offline or error type.
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Coordinates go out exactly as Android reports them: the coordinate type set on the
        // option is ignored, so nothing is converted to BD-09 or GCJ-02.
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime())));
        location.setSpeed(fix.getSpeed() * 3.6f); // km/h
        location.setDirection(fix.getBearing());
        if (fix.hasAltitude()) {
            location.setAltitude(fix.getAltitude());
        }
        if (option.needAddress || option.needLocationDescribe) {
            fillAddress(location);
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(BDLocation location) {
        List<Address> found = null;
        try {
            found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder service reachable: the address stays empty
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address address = found.get(0);
        if (option.needAddress) {
            location.setCountry(text(address.getCountryName()));
            location.setCountryCode(text(address.getCountryCode()));
            location.setProvince(text(address.getAdminArea()));
            location.setCity(text(address.getLocality()));
            location.setDistrict(text(address.getSubAdminArea()));
            location.setTown(text(address.getSubLocality()));
            location.setStreet(text(address.getThoroughfare()));
            location.setStreetNumber(text(address.getSubThoroughfare()));
            location.setAddrStr(address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0))
                    : location.getCountry() + location.getProvince() + location.getCity() + location.getDistrict()
                    + location.getTown() + location.getStreet() + location.getStreetNumber());
        }
        String feature = address.getFeatureName();
        if (option.needLocationDescribe && feature != null && !feature.isEmpty() && !feature.equals(address.getSubThoroughfare())) {
            location.setLocationDescribe("在" + feature + "附近");
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
