// Stand-in for the Baidu Map SDK's BaiduMap: the state of one MapView (type, centre and zoom, markers,
// location dot) and its listeners. Status changes are reported on the main looper, like an animation
// ending; taps on the view reach the marker, POI (from the places file) or map click listener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    /** Taps within this many pixels of a marker or place hit it. */
    private static final float HIT_PX = 30;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.908823, 116.39747), 12);
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private boolean indoorEnable = true;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * The new status is stored at once, so getMapStatus returns the target before any listener
     * runs; nothing moves step by step in between.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status), 3); // reason 3: the app's own animation
    }

    public Marker addOverlay(OverlayOptions options) {
        // Only marker options are accepted: any other overlay options make this cast throw
        // ClassCastException, whereas the SDK also draws other overlays.
        Marker marker = new Marker(this, (MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    List<Marker> getMarkers() {
        return markers;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setIndoorEnable(boolean enable) {
        indoorEnable = enable;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called once, after the map view is first laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (view.loaded) {
            onLoaded();
        }
    }

    void onLoaded() {
        final OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    private void changeStatus(final MapStatus next, final int reason) {
        status = next;
        // All four callbacks arrive back to back in one posted task, each with the final status,
        // rather than spread over an animation with intermediate statuses as in the SDK.
        handler.post(() -> {
            OnMapStatusChangeListener listener = statusListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(next);
                listener.onMapStatusChangeStart(next, reason);
                listener.onMapStatusChange(next);
                listener.onMapStatusChangeFinish(next);
            }
        });
    }

    /** A drag on the view moves the map's centre by the dragged distance. */
    void drag(float dx, float dy, int width, int height) {
        changeStatus(new MapStatus(fromScreen(width / 2f - dx, height / 2f - dy, width, height), status.zoom), 1); // 1: gesture
    }

    void tap(float x, float y, int width, int height) {
        for (Marker marker : new ArrayList<>(markers)) {
            if (hits(marker.getPosition(), x, y, width, height)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener == null) {
            return;
        }
        // The POIs that can be tapped come only from the places file, not from anything drawn on a
        // map.
        for (Places.Place place : Places.all()) {
            LatLng position = new LatLng(place.lat, place.lng);
            if (hits(position, x, y, width, height)) {
                mapClickListener.onMapPoiClick(new MapPoi(place.key, position, place.uid));
                return;
            }
        }
        mapClickListener.onMapClick(fromScreen(x, y, width, height));
    }

    /** Metres per pixel at the status's zoom and latitude. */
    private double metresPerPixel() {
        return 156543.03 * Math.cos(Math.toRadians(status.target.latitude)) / Math.pow(2, status.zoom);
    }

    /** The view's centre is the status target; x grows east, y grows south. */
    private LatLng fromScreen(float x, float y, int width, int height) {
        double east = (x - width / 2f) * metresPerPixel(), north = (height / 2f - y) * metresPerPixel();
        double lat = status.target.latitude + Math.toDegrees(north / Places.EARTH_RADIUS);
        double lng = status.target.longitude + Math.toDegrees(east / (Places.EARTH_RADIUS * Math.cos(Math.toRadians(status.target.latitude))));
        return new LatLng(lat, lng);
    }

    private boolean hits(LatLng point, float x, float y, int width, int height) {
        double east = Math.toRadians(point.longitude - status.target.longitude) * Places.EARTH_RADIUS * Math.cos(Math.toRadians(status.target.latitude));
        double north = Math.toRadians(point.latitude - status.target.latitude) * Places.EARTH_RADIUS;
        double px = width / 2f + east / metresPerPixel(), py = height / 2f - north / metresPerPixel();
        return Math.hypot(px - x, py - y) <= HIT_PX;
    }
}
