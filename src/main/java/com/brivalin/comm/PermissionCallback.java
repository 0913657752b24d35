/*
 * Handles the outcome of the permission request. SDK setup continues only when every permission is
 * granted, and XoSdk.initDone is set before the init callback runs. A permanent denial sends the
 * user to the settings.
 */
package com.brivalin.comm;

import com.melvodor.timer.PlatformSdk;
import com.jallatro.permission.listener.PermissionListener;
import com.jallatro.sdk.login.LoginManager;

final class PermissionCallback implements PermissionListener {
    PermissionCallback() {
    }

    @Override
    public final void onGranted(boolean allGranted) {
        if (allGranted) {
            XLog.v("获取权限成功");
            // Setup runs in this order: permission-dependent init, then the platform SDK instance,
            // then the login manager.
            PermissionInit.init(XoSdk.mActivity);
            XoSdk.platformSdk = PlatformSdk.getInstance(XoSdk.mActivity);
            LoginManager.getInstance(XoSdk.mActivity);
            XoSdk.initDone = true;
            XoSdk.setInitCallback();
            return;
        }
        XLog.v("获取权限成功，部分权限未正常授予");
    }

    @Override
    public final void onDenied(boolean permanentlyDenied) {
        // true: permission denied permanently, the user has to grant it in the settings
        if (permanentlyDenied) {
            XoSdk.gotoPermissionSettings();
        } else {
            XLog.v("获取权限失败");
        }
    }
}
