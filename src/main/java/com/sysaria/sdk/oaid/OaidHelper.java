/*
 * A singleton that starts the identifier SDK through MdidSdkHelper.InitSdk, passing itself as the
 * IIdentifierListener. The init failure path and OnSupport both end in report. report stores the
 * id in a volatile field and posts delivery to the main looper. The posted Runnable reads the
 * listener only when it runs, so setListener needs to happen before that post executes, not
 * necessarily before init.
 */
package com.sysaria.sdk.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device's OAID service for the advertising id. The listener hears once, on the main
 * thread, with the id or with "" when the device has none.
 */
public class OaidHelper implements IIdentifierListener {

    public interface OnIdsListener {
        void onIdsAvailable(@NonNull String oaid);
    }

    private static final OaidHelper instance = new OaidHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnIdsListener listener;
    /**
     * Volatile, so getOaid on any thread sees the last value that report wrote.
     */
    private volatile String oaid = "";

    public static OaidHelper getInstance() {
        return instance;
    }

    public void setListener(OnIdsListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        int code = MdidSdkHelper.InitSdk(context, false, this);
        // A nonzero InitSdk result is reported as "" straight away, so the listener still hears.
        if (code != 0) {
            report("");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device and a null supplier both end up as "".
        report(isSupport && supplier != null ? supplier.getOAID() : "");
    }

    private void report(String id) {
        oaid = id == null ? "" : id;
        // The Runnable reads oaid and listener when it runs, not when it is posted. If two reports
        // land before the first post runs, both posts deliver the later id. A listener set in
        // between still hears.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIdsAvailable(oaid);
                }
            }
        });
    }

    /** The id last reported, "" until then. */
    public String getOaid() {
        return oaid;
    }
}
