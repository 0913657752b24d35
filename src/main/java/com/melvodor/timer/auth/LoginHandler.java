/*
 * submitRealName builds a form of the account id, name and ID number and sends it through
 * ServerApi; the answer goes to a RealNameHandler that holds this instance and the caller's
 * service, and parseRealNameInfo turns a reply body into a RealNameInfo.
 */
package com.melvodor.timer.auth;

import android.content.Context;

import com.jallatro.pay.util.RealNameService;
import com.melvodor.timer.PlatformSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the real-name request of the logged-in account and reads the server's answer.
 */
public final class LoginHandler {

    public void submitRealName(Context context, String name, String idCard, RealNameService service) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mid", "10809");
        params.put("accountid", PlatformSdk.getAccountId());
        params.put("name", name);
        params.put("idcard", idCard);
        // The handler keeps this LoginHandler, so the package-visible parseRealNameInfo can be
        // reached from it when the reply arrives.
        ServerApi.requestWithParams(context, params, new RealNameHandler(this, service));
    }

    /** {"status":0,"content":{"age":"..."}}; an unreadable answer gives age "0". */
    RealNameInfo parseRealNameInfo(String json) {
        try {
            // Only content.age is read and status is not checked; a missing age gives "0" through
            // optString, while bad JSON or a missing content throws into the catch, which also
            // gives "0"; e.g. {"status":0,"content":{}} yields age "0".
            return new RealNameInfo(new JSONObject(json).getJSONObject("content").optString("age", "0"));
        } catch (Exception e) {
            e.printStackTrace();
            return new RealNameInfo("0");
        }
    }
}
