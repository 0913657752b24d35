/*
 * Stand-in for the OAID device-id service: no device query. InitSdk answers 0 and tells the listener at once that
 * the device has an id, the fixed ID below.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    private static final String ID = "stub-oaid-0001";

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(true, () -> ID);
        return 0;
    }
}
