/*
 * Posts every event to the event path and only the config request to the config path, all through
 * the shared ExternalApiHelper; each call returns at once and the listener hears back on the main
 * thread.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.AccountEvent;
import com.sysaria.sdk.external.model.InitEvent;
import com.sysaria.sdk.external.model.InstallEvent;
import com.sysaria.sdk.external.model.PayEvent;
import com.sysaria.sdk.external.model.RoleEvent;

import java.util.Map;

public class RequestApiImpl implements RequestApi {
    /**
     * The helper's init must have run before any call here, since it sets the base URL.
     */
    private final ExternalApiHelper api = ExternalApiHelper.getInstance();

    @Override
    public void sendInitEvent(InitEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendParams(Map<String, Object> params, INetworkListener listener) {
        // The caller's map goes out unchanged, in its own iteration order, with no event field
        // added.
        api.post("event", params, listener);
    }

    @Override
    public void sendInstallEvent(InstallEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendAccountEvent(AccountEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendRoleEvent(RoleEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendPayEvent(PayEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void requestConfig(String appId, String channelId, INetworkListener listener) {
        // Sends app_id and channel_id as form fields; the listener gets the reply's data object,
        // which holds the package's config.
        api.post("config", ExternalApiHelper.params("app_id", appId, "channel_id", channelId), listener);
    }
}
