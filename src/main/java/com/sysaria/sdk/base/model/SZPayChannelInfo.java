package com.sysaria.sdk.base.model;

/**
 * What a channel plugin tells about its payment; the plugins in this SDK carry nothing in it.
 */
public class SZPayChannelInfo {
}
