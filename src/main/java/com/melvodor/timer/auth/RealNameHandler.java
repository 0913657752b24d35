/*
 * Passes the outcome of a real-name request on to RealNameService. A success body is turned into
 * RealNameInfo by the LoginHandler host and passed to notifySuccess, while a failure message goes
 * straight to notifyFailure. ServerApi.handleResponse calls these two methods, and an md5 helper
 * sits alongside them.
 */
package com.melvodor.timer.auth;

import android.util.Log;

import com.jallatro.pay.util.RealNameService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RealNameHandler {
    LoginHandler host;
    RealNameService callback;
    public RealNameHandler() {
    }
    RealNameHandler(LoginHandler parent, RealNameService callback) {
        this.host = parent;
        this.callback = callback;
    }

    /**
     * Hashes the bytes of s in the platform default charset and writes each digest byte as two
     * lowercase hex digits, giving 32 characters. For example, byte 0x0A becomes "a" and is padded
     * to "0a", and byte -1 masks to 255 and becomes "ff". Returns an empty string if MD5 is
     * unavailable.
     */
    public static String md5(String s) {
        try {
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < md.length; ++i) {
                String tempStr = Integer.toHexString(0xFF & md[i]);
                switch (tempStr.length()) {
                    case 0:
                        buf.append("00");
                        break;
                    case 1:
                        buf.append('0');
                        buf.append(tempStr);
                        break;
                    default:
                        buf.append(tempStr);
                }
            }
            return buf.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onRealNameSuccess(String succString) {
        Log.d("Login", "saveRealName succ" + succString);
        RealNameInfo realname = host.parseRealNameInfo(succString);
        callback.notifySuccess(realname);
    }

    public void onRealNameFailure(String failureString) {
        Log.d("Login", "saveRealName fail " + failureString);
        callback.notifyFailure(failureString);
    }
}
