/*
 * Anti-addiction states; GameTimer shows OVER_PLAY_TIME when the allowance runs out.
 */
package com.sysaria.sdk.external.model;

/**
 * Anti-addiction states of a player: may not pay, play time used up, may not log in now, over
 * the payment limit.
 */
public enum GameUserStatus {
    PAY_FORBIDDEN,
    OVER_PLAY_TIME,
    LOGIN_FORBIDDEN,
    PAY_EXCEED
}
