/*
 * Reads the device ID and up to two per-slot IMEI values from TelephonyManager into one shared
 * instance. getInstance creates that instance once and replaces the stored Context on every call.
 * loadDeviceIds reads both static fields, so getInstance must be called before it. Per-slot values
 * are fetched by reflection, first through getImei and, if that throws, through getDeviceId.
 */
package com.melvodor.timer.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceInfo {

    private static final String tag = DeviceInfo.class.getSimpleName();

    private static DeviceInfo instance;
    private static Context context;

    private String imei;
    private String imei2;
    private String deviceId;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        DeviceInfo.context = context;
        return instance;
    }

    /**
     * Looks up a public method with this name and a single int parameter on the runtime
     * TelephonyManager class, then calls it with slotID. A null result is returned as null. Any
     * failure, such as the method not existing, is printed and rethrown as TelephonyException
     * carrying the method name.
     */
    private static String invokeTelephonyMethod(Context context,
                                                String predictedMethodName, int slotID) throws TelephonyException {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        try {
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass()
                    .getName());
            Method getter = telephonyClass.getMethod(predictedMethodName,
                    int.class);
            Object value = getter.invoke(telephonyManager, slotID);
            result = value != null ? value.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            throw new TelephonyException(predictedMethodName);
        }

        return result;
    }

    public static void loadDeviceIds() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        instance.deviceId = tm.getDeviceId();

        // Both values start empty, so if every lookup fails the getters return empty strings. A
        // partial failure keeps what was set before it: getImei(0) succeeding and getImei(1)
        // throwing leaves slot 0's IMEI in imei unless the fallback's first call succeeds.
        instance.imei = "";
        instance.imei2 = "";

        try {
            instance.imei = invokeTelephonyMethod(context, "getImei", 0);
            instance.imei2 = invokeTelephonyMethod(context, "getImei", 1);
        } catch (TelephonyException e) {
            e.printStackTrace();

            // The fallback re-reads both slots, so a failure on either getImei call replaces both
            // values whenever getDeviceId succeeds.
            try {
                instance.imei = invokeTelephonyMethod(context, "getDeviceId", 0);
                instance.imei2 = invokeTelephonyMethod(context, "getDeviceId", 1);
            } catch (TelephonyException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final String getImei() {
        return imei;
    }

    public final String getImei2() {
        return imei2;
    }

    public final String getDeviceId() {
        return deviceId;
    }
}
