/*
 * Each call carries one event name and its map of values.
 */
package com.sysaria.sdk.base;

import java.util.Map;

/**
 * The channel plugin's event side.
 */
public interface IAnalyticPlugin {
    void trackEvent(String eventName, Map<String, Object> eventValues);
}
