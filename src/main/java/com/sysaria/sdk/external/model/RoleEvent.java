/*
 * An event of kind "role" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * A role action.
 */
public class RoleEvent extends BaseEvent {
    public RoleEvent() {
        super("role");
    }
}
