/*
 * Reads asset text and hands out the app and game ids, which come straight from PubUtils and are
 * not cached here.
 */
package com.jallatro.sdk.login.helper;

import android.content.Context;

import com.jallatro.pay.util.PubUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AppInfo {
    private static String readAsset(Context c, String fileName) {
        String jsonString = null;

        try {
            InputStream is = c.getResources().getAssets().open(fileName);
            // The asset is decoded as GBK and its lines are joined with no separator, so line
            // breaks are lost; any IOException yields null.
            InputStreamReader reader = new InputStreamReader(is, "gbk");
            BufferedReader br = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();

            String temp;
            while((temp = br.readLine()) != null) {
                sb.append(temp);
            }

            jsonString = sb.toString();
        } catch (IOException e) {
        }

        return jsonString;
    }

    public static String getAppId(Context c) {
        return PubUtils.getAppID(c);
    }

    public static String getGameId(Context c) {
        return PubUtils.getGameID(c);
    }
}
