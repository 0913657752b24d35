/*
 * Gathers an event's fields into one insertion-ordered map. The constructor puts the kind under
 * "event", and setters put the shared device, package and game fields under fixed names. toParams
 * hands the map out as the request's form fields.
 */
package com.sysaria.sdk.external.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event for the SDK's server: its kind plus the device and package fields every event carries,
 * sent as form fields.
 */
public abstract class BaseEvent {
    /**
     * LinkedHashMap keeps "event" first and the other fields in the order they were set. Setting a
     * field again replaces its value in place.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    protected BaseEvent(String event) {
        fields.put("event", event);
    }

    /**
     * The map itself is returned, not a copy, so later setter calls still show in it.
     */
    public Map<String, Object> toParams() {
        return fields;
    }

    public void setChannel(String value) {
        fields.put("channel", value);
    }

    public void setEventTime(String value) {
        fields.put("event_time", value);
    }

    /**
     * The only setter that stores a number rather than a String.
     */
    public void setPackageId(int value) {
        fields.put("package_id", value);
    }

    public void setDeviceId(String value) {
        fields.put("device_id", value);
    }

    public void setSdkVersion(String value) {
        fields.put("sdk_version", value);
    }

    public void setAppVersion(String value) {
        fields.put("app_version", value);
    }

    public void setUniqueId(String value) {
        fields.put("unique_id", value);
    }

    public void setImei(String value) {
        fields.put("imei", value);
    }

    public void setAndroidId(String value) {
        fields.put("android_id", value);
    }

    public void setGameId(String value) {
        fields.put("game_id", value);
    }

    public void setModel(String value) {
        fields.put("model", value);
    }

    public void setScreenHeight(String value) {
        fields.put("screen_height", value);
    }

    public void setScreenWidth(String value) {
        fields.put("screen_width", value);
    }

    public void setMacAddress(String value) {
        fields.put("mac_address", value);
    }

    public void setNetworkType(String value) {
        fields.put("network_type", value);
    }

    public void setOperator(String value) {
        fields.put("operator", value);
    }

    public void setOsVersion(String value) {
        fields.put("os_version", value);
    }

    public void setBrand(String value) {
        fields.put("brand", value);
    }

    public void setOaid(String value) {
        fields.put("oaid", value);
    }
}
