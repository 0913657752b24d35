/* Stand-in for the Tencent YSDK recharge result: ret 0 with payState 0 = paid, payState 1 = not paid. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", realSaveNum=" + realSaveNum
                + ", payChannel=" + payChannel + ", provideState=" + provideState + ", extendInfo=" + extendInfo + "}";
    }
}
