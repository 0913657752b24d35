/*
 * An event of kind "log" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * A log line.
 */
public class LogEvent extends BaseEvent {
    public LogEvent() {
        super("log");
    }
}
