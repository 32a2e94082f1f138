// Stand-in for the Baidu Location SDK's BDLocation: one fix with its address. Text fields are never
// null ("" when unknown); latitude/longitude are Double.MIN_VALUE until set.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private String time = "";
    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String countryCode = "", country = "", province = "", city = "", cityCode = "", district = "",
            town = "", street = "", streetNumber = "", addrStr = "", locationDescribe = "";
    private float direction;
    private float speed;
    private double altitude;
    private boolean hasAltitude;
    private final List<Poi> poiList = new ArrayList<>();

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getTown() { return town; }
    public void setTown(String town) { this.town = town; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNumber() { return streetNumber; }
    public void setStreetNumber(String streetNumber) { this.streetNumber = streetNumber; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public double getAltitude() { return altitude; }
    public boolean hasAltitude() { return hasAltitude; }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
        hasAltitude = true;
    }

    /**
     * Nothing in this stub adds to this list, so it stays empty unless a caller fills the returned
     * list itself.
     */
    public List<Poi> getPoiList() { return poiList; }
    /**
     * Always null here: no region is ever computed for a fix.
     */
    public PoiRegion getPoiRegion() { return null; }
    /** -1: indoor or outdoor is not known. */
    public int getUserIndoorState() { return -1; }
    public int getSatelliteNumber() { return 0; }
    public int getGpsAccuracyStatus() { return 0; }
    public int getOperators() { return 0; }

    public String getLocTypeDescription() {
        // Always 0 in this stub, whereas the SDK reports how many satellites a GPS fix used.
        if (locType == TypeGpsLocation) {
            return "GPS定位成功";
        }
        return locType == TypeNetWorkLocation ? "网络定位成功" : "定位失败";
    }

    @Override
    public String toString() {
        return "BDLocation{" + locType + ", " + latitude + ", " + longitude + ", " + addrStr + "}";
    }
}
