/*
 * Loads sysaria_sdk.properties once, on the first getInstance, and derives the plugin config and
 * the base info from it; later calls return the same objects. getInstance is synchronized so that
 * concurrent first calls still build only one instance, and a failed load throws from getInstance
 * instead of leaving a half-read config.
 */
package com.sysaria.sdk.core;

import com.sysaria.sdk.info.SdkBaseInfo;
import com.sysaria.sdk.plugin.PluginConfig;

import java.io.InputStream;
import java.util.Properties;

/**
 * The local config shipped with the SDK (sysaria_sdk.properties on the class path), read once.
 */
public class SdkConfigProvider {
    private static final String CONFIG_FILE = "sysaria_sdk.properties";
    private static SdkConfigProvider instance;

    private final Properties config = new Properties();
    private final PluginConfig pluginConfig;
    private final SdkBaseInfo sdkBaseInfo;

    private SdkConfigProvider() {
        // getResourceAsStream gives null when the file is absent; Properties.load then throws, and
        // the catch turns that into IllegalStateException.
        try (InputStream in = SdkConfigProvider.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            config.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
        // parseBoolean gives true only for "true" in any case, so a missing auto_login key or any
        // other text means false.
        pluginConfig = new PluginConfig(config.getProperty("plugin"),
                Boolean.parseBoolean(config.getProperty("auto_login")));
        sdkBaseInfo = new SdkBaseInfo(config);
    }

    public static synchronized SdkConfigProvider getInstance() {
        if (instance == null) {
            instance = new SdkConfigProvider();
        }
        return instance;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public SdkBaseInfo getSdkBaseInfo() {
        return sdkBaseInfo;
    }

    /** Base URL of the SDK's config and event server, ending in "/". */
    public String getServerUrl() {
        // Read from the properties on every call; null when the key is missing.
        return config.getProperty("server_url");
    }
}
