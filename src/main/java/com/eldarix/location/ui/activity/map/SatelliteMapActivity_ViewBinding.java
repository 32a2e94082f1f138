/*
 * Binds SatelliteMapActivity's views and click handlers from a root view and undoes that in
 * unbind. The constructor looks up the street button, map view, overlay view and address text by
 * id and stores them in the activity's fields. Clicks on the street, back and pay views go through
 * debouncing listeners to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.EventInterceptionView;

public class SatelliteMapActivity_ViewBinding  implements Unbinder {
    private SatelliteMapActivity target;

    /**
     * Kept only so unbind can detach the three click listeners.
     */
    private View view7f0800c5;
    private View view7f0801e9;
    private View view7f0801f4;

    public SatelliteMapActivity_ViewBinding(SatelliteMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SatelliteMapActivity_ViewBinding(final SatelliteMapActivity target, View source) {
        this.target = target;

        View view;
        // The street view is both a field and a click target, so it is looked up once and reused
        // for the listener; a missing or wrongly typed view throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_show_street, "field 'mStreetLayout' and method 'onClick'");
        target.mStreetLayout = Utils.castView(view, R.id.tv_show_street, "field 'mStreetLayout'", LinearLayout.class);
        view7f0801f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'mBaiduMapView'", MapView.class);
        target.mVipView = Utils.findRequiredViewAsType(source, R.id.eventView, "field 'mVipView'", EventInterceptionView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0800c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view7f0801e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SatelliteMapActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStreetLayout = null;
        target.mBaiduMapView = null;
        target.mVipView = null;
        target.mAddressTv = null;

        // Detaching the listeners drops their references to the activity, so the held views no
        // longer keep it reachable through them.
        view7f0801f4.setOnClickListener(null);
        view7f0801f4 = null;
        view7f0800c5.setOnClickListener(null);
        view7f0800c5 = null;
        view7f0801e9.setOnClickListener(null);
        view7f0801e9 = null;
    }
}
