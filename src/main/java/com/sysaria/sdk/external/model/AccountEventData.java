/*
 * An event of kind "account_data" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * An account action with its data.
 */
public class AccountEventData extends BaseEvent {
    public AccountEventData() {
        super("account_data");
    }
}
