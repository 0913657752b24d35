/* Stand-in for the Tencent YSDK user listener: told the outcome of YSDKApi.login, on the main thread. */
package com.tencent.ysdk.module.user;

public interface UserListener {
    void onLoginResult(UserLoginRet ret);
}
