/*
 * Shows a non-cancelable exit dialog that wraps the caller's ExitCallBack, at most once per
 * second; the exitTime field on the shared XoSdk records the last time it was shown.
 */
package com.brivalin.comm;

import com.brivalin.floatUtil.ExitCallBack;
import com.brivalin.floatUtil.ExitDialog;

final class ExitRunnable implements Runnable {
    private final ExitCallBack callBack;
    private XoSdk sdk;

    ExitRunnable(XoSdk sdk, ExitCallBack back) {
        this.sdk = sdk;
        this.callBack = back;
    }

    @Override
    public final void run() {
        // A call 400 ms after the last show is ignored; a call 1000 ms or more after it shows the
        // dialog again.
        if (System.currentTimeMillis() - sdk.exitTime >= 1000) {
            sdk.exitTime = System.currentTimeMillis();
            ExitDialog exitDialog = new ExitDialog(XoSdk.mActivity, new ExitDialogCallback(this, callBack));
            exitDialog.setCancelable(false);
            exitDialog.show();
        }
    }
}
