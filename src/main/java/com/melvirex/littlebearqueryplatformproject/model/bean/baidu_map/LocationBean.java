/*
 * Holds one map position as latitude and longitude doubles plus location name, address and city
 * text. It can be serialized, and clone returns a field-by-field copy.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map;

import java.io.Serializable;

/** A place on the map: coordinates, name, address and city. */
public class LocationBean implements Serializable, Cloneable {

    private double latitude;
    private double longitude;
    /**
     * locName and address are public as well as having accessors, so they can be changed without
     * going through the setters.
     */
    public String locName;
    public String address;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, which is enough here because the fields are
            // doubles and immutable Strings, so the copy shares nothing mutable with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: the class is Cloneable.
            throw new AssertionError(e);
        }
    }
}
