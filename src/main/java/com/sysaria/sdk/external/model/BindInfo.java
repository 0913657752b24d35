/*
 * Holds the phone bound to the logged-in account.
 */
package com.sysaria.sdk.external.model;

/**
 * The phone bound to the logged-in account ("" if none).
 */
public class BindInfo {
    private final String phone;

    public BindInfo(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
