/* Stand-in for the Tencent YSDK recharge listener: told the outcome of YSDKApi.recharge, on the main thread. */
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void onPayResult(PayRet ret);
}
