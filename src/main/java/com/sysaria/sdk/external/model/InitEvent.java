/*
 * An event of kind "init" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * The SDK started (sent on every start).
 */
public class InitEvent extends BaseEvent {
    public InitEvent() {
        super("init");
    }
}
