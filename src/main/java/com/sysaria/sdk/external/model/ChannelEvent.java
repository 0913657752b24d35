/*
 * An event of kind "channel" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * A channel action.
 */
public class ChannelEvent extends BaseEvent {
    public ChannelEvent() {
        super("channel");
    }
}
