/*
 * Reports how a real-name request ended: the parsed info, or a message on failure.
 */
package com.melvodor.timer.auth;

public interface RealNameCallback {
    void onSuccess(RealNameInfo info);

    void onFailure(String msg);
}
