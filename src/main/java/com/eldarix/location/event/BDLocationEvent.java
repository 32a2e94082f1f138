/*
 * An event object that holds one BDLocation. The reference is set once at construction and cannot
 * change.
 */
package com.eldarix.location.event;

import com.baidu.location.BDLocation;

/**
 * 定位服务得到的新位置
 */
public class BDLocationEvent {

    private final BDLocation location;

    public BDLocationEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }
}
