/*
 * An event of kind "pay" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * A payment.
 */
public class PayEvent extends BaseEvent {
    public PayEvent() {
        super("pay");
    }
}
