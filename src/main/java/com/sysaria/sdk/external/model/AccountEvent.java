/*
 * An event of kind "account" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * An account action.
 */
public class AccountEvent extends BaseEvent {
    public AccountEvent() {
        super("account");
    }
}
