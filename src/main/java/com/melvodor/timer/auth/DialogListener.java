/*
 * The verify callbacks report each attempt, and after a failure more attempts may follow because
 * the dialog stays open.
 */
package com.melvodor.timer.auth;

/**
 * Results of the real-name dialog and today's play time.
 */
public interface DialogListener {
    void onVerifySuccess(RealNameInfo info);

    void onVerifyFail();

    void onVerifyCancel();

    /** Today's play time, in ms. */
    void onOnlineTime(int totalMillis);
}
