package com.brivalin.comm;

import android.widget.Toast;

final class DebugToastRunnable implements Runnable {
    private final boolean debugMode;

    DebugToastRunnable(XoSdk sdk, boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public final void run() {
        // Debug sets the test flag to "0" and shows a long toast. Otherwise the flag
        // is set to "1" silently.
        if (this.debugMode) {
            XoSdk.set_testflag("0");
            Toast.makeText(XoSdk.mActivity, "提醒：当前SDK处于DeBug模式。", Toast.LENGTH_LONG).show();
            return;
        }
        XoSdk.set_testflag("1");
    }
}
