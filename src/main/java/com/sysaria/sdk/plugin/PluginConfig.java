/*
 * Holds the plugin class name and the auto-login flag, and builds the plugin by reflection on the
 * first getPlugin call. Every later call, for any role, returns that one cached object cast to the
 * requested type.
 */
package com.sysaria.sdk.plugin;

import android.app.Activity;

import com.sysaria.sdk.base.IApplication;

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
     * The channel plugin in the given role. One instance serves every role; an IApplication gets
     * onCreate when it is made.
     */
    public synchronized <T> T getPlugin(Activity activity, Class<T> role) {
        // Because the method is synchronized, the null check and the creation act as one step, so
        // concurrent first calls build only one instance.
        if (plugin == null) {
            try {
                plugin = Class.forName(pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // Any reflective failure is wrapped here: a missing class, no accessible no-arg
                // constructor, or a constructor that throws. The field then stays null, so a later
                // call tries again.
                throw new IllegalStateException("plugin " + pluginClass, e);
            }
            // The instance is stored before onCreate runs, so if onCreate throws, the next call
            // returns the cached object without calling onCreate again.
            if (plugin instanceof IApplication) {
                ((IApplication) plugin).onCreate(activity.getApplication());
            }
        }
        // cast throws ClassCastException when the plugin does not implement the requested role.
        return role.cast(plugin);
    }
}
