/*
 * An event of kind "stat" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * A statistic.
 */
public class StatEvent extends BaseEvent {
    public StatEvent() {
        super("stat");
    }
}
