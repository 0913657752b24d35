/*
 * Passes analytics events to the IAnalyticPlugin the SDK config names for this activity.
 */
package com.sysaria.sdk.external.plugin;

import android.app.Activity;

import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;

import java.util.Map;

/**
 * The SDK's event side: events go to the channel plugin the local config names.
 */
public class AnalyticsPlugin {
    private IAnalyticPlugin plugin;

    public void init(Activity activity, IPluginCallback callback) {
        // Unlike LoginPlugin.init, this only looks the plugin up and does not initialise it.
        plugin = SZSDK.getInstance().getSdkConfig().getPlugin(activity, IAnalyticPlugin.class);
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        // Needs init to have run first, because plugin is null before it.
        plugin.trackEvent(eventId, params);
    }

    /** Nothing to do: the exit itself is the login side's. */
    public void exit(Activity activity, IPluginCallback callback) {
    }
}
