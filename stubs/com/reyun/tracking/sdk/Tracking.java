/*
 * Stand-in for the Reyun tracking (attribution) service: no network. It keeps what it is told in memory, in order,
 * one line per call, for getEvents to read back.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void setDebugMode(boolean debug) {
        events.add("debug " + debug);
    }

    public static synchronized void init(Context context, String appKey, String channelId) {
        events.add("init appKey=" + appKey + " channel=" + channelId);
    }

    public static synchronized void setRegister(String accountId) {
        events.add("register account=" + accountId);
    }

    public static synchronized void setLogin(String accountId) {
        events.add("login account=" + accountId);
    }

    /** An order placed: amount in yuan. */
    public static synchronized void setOrder(String orderId, String payChannel, String currency, double amount) {
        events.add("order id=" + orderId + " channel=" + payChannel + " currency=" + currency + " amount=" + amount);
    }

    /** A payment made: amount in yuan. */
    public static synchronized void setPayment(String orderId, String payType, String currency, double amount) {
        events.add("payment id=" + orderId + " type=" + payType + " currency=" + currency + " amount=" + amount);
    }

    /** What it has been told so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
