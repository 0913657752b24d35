/*
 * Reads the app's identity from a Properties object once, at construction. App id, channel id and
 * agreement address are fixed from then on. Plugin name, package channel, package id and game id
 * have setters, so later code can overwrite them. A missing key defaults to "", or to 0 for the
 * package id.
 */
package com.sysaria.sdk.info;

import java.util.Properties;

/**
 * The package's identity from the local config; the server's config reply may replace the
 * plugin name, package channel, package id and game id.
 */
public class SdkBaseInfo {
    /**
     * These three are final, so only the config can set them.
     */
    private final String appId;
    private final String channelId;
    private final String agreementUrl;
    private String pluginName;
    private String packageChannel;
    private int packageId;
    private String gameId;

    public SdkBaseInfo(Properties config) {
        appId = config.getProperty("app_id", "");
        channelId = config.getProperty("channel_id", "");
        agreementUrl = config.getProperty("agreement_url", "");
        pluginName = config.getProperty("plugin", "");
        packageChannel = config.getProperty("package_channel", "");
        // parseInt needs a decimal integer. A missing key gives "0" and so 0. A present but empty
        // or non-numeric value throws NumberFormatException, and the constructor fails.
        packageId = Integer.parseInt(config.getProperty("package_id", "0"));
        gameId = config.getProperty("game_id", "");
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPackageChannel() {
        return packageChannel;
    }

    public void setPackageChannel(String packageChannel) {
        this.packageChannel = packageChannel;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
