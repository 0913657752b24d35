/*
 * Implemented by EventApiImpl, where every method posts to the server's event path. Object events
 * turn themselves into form fields, while the text methods take order, role and error data already
 * serialized by the caller. The three Triple methods behave the same there: each sends an
 * order_error event with an empty role.
 */
package com.sysaria.sdk.external.api;

import com.sysaria.sdk.external.model.AccountEventData;
import com.sysaria.sdk.external.model.ChannelEvent;
import com.sysaria.sdk.external.model.StatEvent;

/**
 * Game events to the SDK's server: event objects, or order, role and error data as text.
 */
public interface EventApi {
    void sendAccountEventData(AccountEventData e, INetworkListener listener);

    void sendStatEvent(StatEvent e, INetworkListener listener);

    void sendChannelEvent(ChannelEvent e, INetworkListener listener);

    /**
     * In EventApiImpl this just calls sendChannelEvent, since every send already returns at once.
     */
    void sendChannelEventAsync(ChannelEvent e, INetworkListener listener);

    void sendEntityEvent(String entityAppCode, INetworkListener listener);

    void sendOrderEvent(String orderData, String cOrderData, String roleData, INetworkListener listener);

    void sendOrderErrorEvent(String orderData, String cOrderData, String roleData, String errorData,
            INetworkListener listener);

    void sendTripleEventSecondary(String orderData, String cOrderData, String errorData, INetworkListener listener);

    /**
     * eventCode names the event kind and eventCodeData goes into the data field.
     */
    void sendEvent(String eventCodeData, String eventCode, INetworkListener listener);

    void sendTripleEventCopy(String orderData, String cOrderData, String errorData, INetworkListener listener);

    void sendTripleEventDirect(String orderData, String cOrderData, String errorData, INetworkListener listener);
}
