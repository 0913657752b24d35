/*
 * A setter-filled holder for the server's init reply. Keys, flags and the service page are stored
 * through setters. Only the alert contents and the pay order are read back, through getters.
 */
package com.sysaria.sdk.external.model;

import java.util.List;

/**
 * The server's init config: keys, customer-service page, flags, notices (alert contents) and the
 * order of the pay channels (13 WeChat, 12 Alipay).
 */
public class InitInfo {
    private String appKey;
    private String gameId;
    private String packageId;
    private String serviceUrl;
    private boolean online;
    private boolean forceAuthPopup;
    private boolean noAuthPopup;
    private boolean conPayTypes;
    private boolean authChannel;
    private List<String> alertContents;
    /**
     * The list's order is the order the pay channels are offered in. Null until setPaySort is
     * called.
     */
    private List<Integer> paySort;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setForceAuthPopup(boolean forceAuthPopup) {
        this.forceAuthPopup = forceAuthPopup;
    }

    public void setNoAuthPopup(boolean noAuthPopup) {
        this.noAuthPopup = noAuthPopup;
    }

    public void setConPayTypes(boolean conPayTypes) {
        this.conPayTypes = conPayTypes;
    }

    public void setAuthChannel(boolean authChannel) {
        this.authChannel = authChannel;
    }

    /** Whether the pay order is fixed by the package: never, so the server's order or the default applies. */
    public boolean isCustomPaySort() {
        return false;
    }

    public List<String> getAlertContents() {
        return alertContents;
    }

    public void setAlertContents(List<String> alertContents) {
        this.alertContents = alertContents;
    }

    public List<Integer> getPaySort() {
        return paySort;
    }

    public void setPaySort(List<Integer> paySort) {
        this.paySort = paySort;
    }
}
