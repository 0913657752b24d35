/*
 * An event of kind "install" that carries the shared BaseEvent fields.
 */
package com.sysaria.sdk.external.model;

/**
 * The first start after install.
 */
public class InstallEvent extends BaseEvent {
    public InstallEvent() {
        super("install");
    }
}
