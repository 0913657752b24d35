/* Stand-in for the Tencent YSDK platform enum: the sign-in platforms the code names and their numbers. */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), QQ(1), WX(2);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }
}
