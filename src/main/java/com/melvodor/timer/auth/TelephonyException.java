/*
 * A checked exception whose message is only the name of the telephony method concerned.
 */
package com.melvodor.timer.auth;

/**
 * A telephony getter is missing or failed.
 */
public class TelephonyException extends Exception {
    public TelephonyException(String methodName) {
        super(methodName);
    }
}
