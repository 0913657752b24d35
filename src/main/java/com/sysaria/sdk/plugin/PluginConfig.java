package com.sysaria.sdk.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.SGameLog;

/**
 * The local plugin settings: which channel plugin class serves login, pay and events, and
 * whether the channel logs in by itself.
 */
public class PluginConfig {
    private final String pluginClass;
    private final boolean autoLogin;
    private Object plugin;

    public PluginConfig(String pluginClass, boolean autoLogin) {
        this.pluginClass = pluginClass;
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * The channel plugin in the given role, or null if none is configured or it does not serve
     * that role. One instance serves every role; an IApplication gets onCreate when it is made.
     */
    public synchronized <T> T getPlugin(Activity activity, Class<T> role) {
        if (plugin == null && !TextUtils.isEmpty(pluginClass)) {
            try {
                plugin = Class.forName(pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                SGameLog.e("plugin " + pluginClass + ": " + e);
                return null;
            }
            if (plugin instanceof IApplication) {
                ((IApplication) plugin).onCreate(activity.getApplication());
            }
        }
        return role.isInstance(plugin) ? role.cast(plugin) : null;
    }
}
