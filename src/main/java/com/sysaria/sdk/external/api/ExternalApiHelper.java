/*
 * One shared instance holds one OkHttpClient and a Handler on the main looper. init must run
 * first, because post builds its URL as baseUrl plus path. post sends params as a form body and
 * queues the call; the JSON reply is read on OkHttp's thread, and deliver then switches to the
 * main thread before calling the listener, which gets exactly one of onFinished or onError.
 */
package com.sysaria.sdk.external.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sysaria.sdk.core.SdkConfigProvider;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The HTTP layer of the SDK's server: a form POST to a path under the configured base URL. The
 * server answers {"code":0,"data":{...}} or {"code":n,"msg":"..."}.
 */
public class ExternalApiHelper {
    private static final ExternalApiHelper instance = new ExternalApiHelper();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until init sets it from the server_url property.
     */
    private String baseUrl;

    public static ExternalApiHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        baseUrl = SdkConfigProvider.getInstance().getServerUrl();
    }

    /** Alternating names and values. */
    public static Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Pairs are taken while i + 1 is in range, so an odd trailing name is dropped: params("a",
        // 1, "b") gives {a=1}; names go through String.valueOf, and a repeated name keeps its last
        // value in its first position.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            map.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
        }
        return map;
    }

    public void post(String path, Map<String, Object> params, final INetworkListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // A null value becomes an empty field rather than the text "null"; other values go
            // through String.valueOf.
            form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        // No separator is added: a base of "B/" and the path "event" give "B/event", so the base
        // must end in "/".
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reaches the listener as the exception's text.
                deliver(listener, null, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response whatever happens while parsing.
                try (Response r = response) {
                    JSONObject reply = new JSONObject(r.body().string());
                    // A missing code counts as -1, so only an explicit 0 is success; if data is
                    // then absent, getJSONObject throws and the catch reports the exception's
                    // text.
                    if (reply.optInt("code", -1) == 0) {
                        deliver(listener, reply.getJSONObject("data"), null);
                    } else {
                        // optString gives "" when msg is missing, so the error text can be empty.
                        deliver(listener, null, reply.optString("msg"));
                    }
                } catch (Exception e) {
                    deliver(listener, null, String.valueOf(e));
                }
            }
        });
    }

    private void deliver(final INetworkListener listener, final JSONObject data, final String error) {
        // Posted to the main looper, so listeners never run on OkHttp's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onFinished(data);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
