/*
 * An event of kind "error" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * An error report.
 */
public class ErrorEvent extends BaseEvent {
    public ErrorEvent() {
        super("error");
    }
}
