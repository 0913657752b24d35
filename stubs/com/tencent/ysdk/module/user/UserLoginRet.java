/*
 * Stand-in for the Tencent YSDK login record: filled by YSDKApi.getLoginRecord. ret 0 = signed in; the tokens are
 * stand-in tokens made from the open id.
 */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";

    public String getPayToken() {
        return ret == 0 ? "paytoken-" + open_id : "";
    }

    public String getAccessToken() {
        return ret == 0 ? "accesstoken-" + open_id : "";
    }
}
