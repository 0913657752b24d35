/*
 * Turns each event into a form map and posts it through the shared ExternalApiHelper to the event
 * path; the listener then gets the reply's data object or an error text on the main thread. Event
 * objects build their maps with toParams, while text events are assembled with params, whose first
 * pair is always event and the kind. No method blocks, because every post is queued by OkHttp.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.AccountEventData;
import com.sysaria.sdk.external.model.ChannelEvent;
import com.sysaria.sdk.external.model.StatEvent;

import static com.sysaria.sdk.external.api.ExternalApiHelper.params;

/**
 * Every event goes to the server's "event" path; text events name their kind in "event".
 */
public class EventApiImpl implements EventApi {
    /**
     * The shared helper; its init must have set the base URL before any send from here.
     */
    private final ExternalApiHelper api = ExternalApiHelper.getInstance();

    @Override
    public void sendAccountEventData(AccountEventData e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendStatEvent(StatEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendChannelEvent(ChannelEvent e, INetworkListener listener) {
        api.post("event", e.toParams(), listener);
    }

    @Override
    public void sendChannelEventAsync(ChannelEvent e, INetworkListener listener) {
        // Same request as sendChannelEvent; post already returns at once, so nothing extra is
        // done.
        sendChannelEvent(e, listener);
    }

    @Override
    public void sendEntityEvent(String entityAppCode, INetworkListener listener) {
        api.post("event", params("event", "entity", "entity_app_code", entityAppCode), listener);
    }

    @Override
    public void sendOrderEvent(String orderData, String cOrderData, String roleData, INetworkListener listener) {
        // Fields go out in the order given; e.g. ("o", "x", "r", l) posts event=order, order=o,
        // c_order=x, role=r, and a null argument becomes an empty field.
        api.post("event", params("event", "order", "order", orderData, "c_order", cOrderData, "role", roleData), listener);
    }

    @Override
    public void sendOrderErrorEvent(String orderData, String cOrderData, String roleData, String errorData,
            INetworkListener listener) {
        api.post("event", params("event", "order_error", "order", orderData, "c_order", cOrderData,
                "role", roleData, "error", errorData), listener);
    }

    @Override
    public void sendTripleEventSecondary(String orderData, String cOrderData, String errorData,
            INetworkListener listener) {
        // Same as sendOrderErrorEvent with role set to "", so the role field is sent but empty.
        sendOrderErrorEvent(orderData, cOrderData, "", errorData, listener);
    }

    @Override
    public void sendEvent(String eventCodeData, String eventCode, INetworkListener listener) {
        // Here the caller supplies the event kind, unlike the fixed kinds of the other text
        // methods.
        api.post("event", params("event", eventCode, "data", eventCodeData), listener);
    }

    @Override
    public void sendTripleEventCopy(String orderData, String cOrderData, String errorData, INetworkListener listener) {
        sendOrderErrorEvent(orderData, cOrderData, "", errorData, listener);
    }

    @Override
    public void sendTripleEventDirect(String orderData, String cOrderData, String errorData,
            INetworkListener listener) {
        sendOrderErrorEvent(orderData, cOrderData, "", errorData, listener);
    }
}
