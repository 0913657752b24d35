/*
 * Bridges OkHttp's callback to ServerApi.handleResponse, so both the success and the failure path
 * reach RealNameHandler through that one method, with status code 0 standing for no response.
 */
package com.melvodor.timer.auth;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the HTTP answer (or 0 and no body on a transport failure) to ServerApi.
 */
final class ServerCallbackAdapter implements Callback {
    private final RealNameHandler handler;

    ServerCallbackAdapter(RealNameHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ServerApi.handleResponse(0, null, handler);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it; an IOException while reading goes back to
        // OkHttp and never reaches handleResponse.
        ServerApi.handleResponse(response.code(), response.body().string(), handler);
    }
}
