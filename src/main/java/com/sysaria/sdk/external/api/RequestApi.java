/*
 * Apart from requestConfig, every method here sends an event; sendParams lets a caller send a raw
 * map with its own field names.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.AccountEvent;
import com.sysaria.sdk.external.model.InitEvent;
import com.sysaria.sdk.external.model.InstallEvent;
import com.sysaria.sdk.external.model.PayEvent;
import com.sysaria.sdk.external.model.RoleEvent;

import java.util.Map;

/**
 * Start-up requests to the SDK's server: the package's config and the start events.
 */
public interface RequestApi {
    void sendInitEvent(InitEvent e, INetworkListener listener);

    /**
     * The map is sent as it is, with null values becoming empty fields.
     */
    void sendParams(Map<String, Object> params, INetworkListener listener);

    void sendInstallEvent(InstallEvent e, INetworkListener listener);

    void sendAccountEvent(AccountEvent e, INetworkListener listener);

    void sendRoleEvent(RoleEvent e, INetworkListener listener);

    void sendPayEvent(PayEvent e, INetworkListener listener);

    /** The server config of the package (app id, channel id). */
    void requestConfig(String appId, String channelId, INetworkListener listener);
}
