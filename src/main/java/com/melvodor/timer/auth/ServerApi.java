/*
 * Sends real-name requests to one fixed server path and turns the HTTP result into a success or
 * failure call on a RealNameHandler. requestWithParams adds channel, game and version parameters,
 * caching the channel, game ID and game version in static fields after the first lookup. It hands
 * the request to HttpClient through a ServerCallbackAdapter, and handleResponse then decides the
 * outcome from the status code and the JSON body.
 */
package com.melvodor.timer.auth;

import android.content.Context;
import android.text.TextUtils;

import com.melvodor.timer.AppInfoUtil;
import com.melvodor.timer.RealNameLog;
import com.jallatro.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器接口：拼装请求参数并解析返回结果
 */
public final class ServerApi {
    private static String onlineBaseUrl = "http://server.example";
    private static String testBaseUrl = "http://192.168.1.115:8082";
    private static String serverPath = "/GameServer/client/index.jsp";

    /**
     * Starts on the online address; useOnlineServer and setBaseUrl are the only code here that
     * changes it.
     */
    private static String baseUrl = onlineBaseUrl;

    private static String appId = null;
    private static String channelId = null;
    private static String gameId = null;
    private static int gameVersion = 0;
    /**
     * Sent to the server as the "version" parameter, separate from game_version.
     */
    private static int clientVersion = 106;

    private static void setClientVersion(int version) {
        clientVersion = version;
    }

    public static void requestWithParams(Context context, Map<String, String> params,RealNameHandler mHandle){
        String url = baseUrl + serverPath;
        if (channelId==null) {
            channelId = AppInfoUtil.getChannelId(context);
        }
        if (gameId==null) {
            gameId = AppInfoUtil.getGameId(context);
        }
        // Zero also means "not loaded", so a game version that parses to 0 is looked up again on
        // every request.
        if (gameVersion==0) {
            gameVersion = AppInfoUtil.parseInt(AppInfoUtil.getGameVersion(context));
        }
        // These keys are written into the caller's own map, overwriting any values it already
        // holds under the same names.
        params.put("channelid", channelId);
        params.put("version", clientVersion+"");
        params.put("game_version", gameVersion +"");
        params.put("gameid", gameId);

        RealNameLog.logVerbose("params="+ url + "?" +  params.toString());

        HttpClient.request(url, params, new ServerCallbackAdapter(mHandle));
    }

    private static void setBaseUrl(String url){
        baseUrl = url;
    }

    private static void useOnlineServer(boolean useOnline){
        if(useOnline)
            baseUrl = onlineBaseUrl;
        else
            baseUrl = testBaseUrl;
    }

    private static Map<String, String> parseQuery(String query)
    {
        Map<String, String> params = new HashMap<String, String>();

        String[] rets = query.split("&");
        for (String ret : rets)
        {
            // Each pair is split at "=" and its first two pieces are kept. For example, "a=1&b=2"
            // gives {a=1, b=2}, and a repeated key keeps its last value.
            params.put(ret.split("=")[0], ret.split("=")[1]);
        }

        return params;
    }

    static void handleResponse(int statusCode,
                                       String responseString,
                                       RealNameHandler mHandle) {
        // A non-200 status or an empty body gives "network connect error", and a missing or null
        // status gives "json error". Status 0 passes the raw body to onRealNameSuccess. Any other
        // status reports its description or, if there is none, a fixed message; for example,
        // {"status":3,"description":"bad id"} reports "bad id".
        if (statusCode == 200 && !TextUtils.isEmpty(responseString)) {
            try {
                JSONObject http_back = new JSONObject(responseString);
                if ((!http_back.has("status")) || (http_back.isNull("status")))
                    mHandle.onRealNameFailure("json error");
                else {
                    int status = http_back.getInt("status");
                    if (status == 0) {
                        mHandle.onRealNameSuccess(responseString);
                    } else if ((!http_back.has("description"))
                            || (http_back.isNull("description"))) {
                        mHandle.onRealNameFailure("json error status = -1");
                    } else {
                        mHandle.onRealNameFailure(http_back.getString("description"));
                    }
                }
            } catch (JSONException e) {
                // Also reached when status is present but cannot be converted to an int, since
                // getInt throws JSONException.
                mHandle.onRealNameFailure("parse json error");
            }
        } else {
            mHandle.onRealNameFailure("network connect error");
        }
    }
}
