/*
 * Holds the SDK's base info, plugin config and parsed init info, and passes every outgoing event
 * or request to one of three API objects: request, event or log. Send calls return nothing and
 * report through the caller's listener. parseInitInfo turns the init response into an InitInfo
 * and, through updateSdkBaseInfo, may also rewrite the channel fields of the base info.
 * setSdkBaseInfo must be called before parseInitInfo, or the base-info update is skipped.
 */
package com.sysaria.sdk.external;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sysaria.sdk.plugin.PluginConfig;
import com.sysaria.sdk.info.SdkBaseInfo;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.utils.JsonUtils;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.api.LogApi;
import com.sysaria.sdk.external.api.LogApiImpl;
import com.sysaria.sdk.external.api.RequestApi;
import com.sysaria.sdk.external.api.RequestApiImpl;
import com.sysaria.sdk.external.api.EventApi;
import com.sysaria.sdk.external.api.EventApiImpl;
import com.sysaria.sdk.external.model.AccountEvent;
import com.sysaria.sdk.external.model.AccountEventData;
import com.sysaria.sdk.external.model.ChannelEvent;
import com.sysaria.sdk.external.model.ErrorEvent;
import com.sysaria.sdk.external.model.InitEvent;
import com.sysaria.sdk.external.model.InitInfo;
import com.sysaria.sdk.external.model.InstallEvent;
import com.sysaria.sdk.external.model.LogEvent;
import com.sysaria.sdk.external.model.PayEvent;
import com.sysaria.sdk.external.model.RoleEvent;
import com.sysaria.sdk.external.model.StatEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkDataManager {

    /**
     * Supplied by setSdkBaseInfo. updateSdkBaseInfo changes it in place, so anyone holding the
     * same object sees the new plugin name, channel, package id and game id.
     */
    private SdkBaseInfo sdkBaseInfo;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private PluginConfig pluginConfig;

    /**
     * Created on the first parseInitInfo call. getInitInfo returns null until then, and later
     * parses overwrite fields on the same object.
     */
    private InitInfo initInfo;

    /**
     * Receives init, install, account, role, pay, raw-parameter and config requests.
     */
    private RequestApi requestApi = new RequestApiImpl();

    /**
     * Receives account data, stat, channel, entity, order and generic coded events.
     */
    private EventApi eventApi = new EventApiImpl();

    /**
     * Receives error and log events, including the async error path.
     */
    private LogApi logApi = new LogApiImpl();

    public SdkDataManager() {
    }

    public void sendInitEvent(InitEvent e, INetworkListener listener) {
        requestApi.sendInitEvent(e, listener);
    }

    public void sendParams(Map<String, Object> params, INetworkListener listener) {
        requestApi.sendParams(params, listener);
    }

    public void sendInstallEvent(InstallEvent e, INetworkListener listener) {
        requestApi.sendInstallEvent(e, listener);
    }

    public void sendAccountEvent(AccountEvent e, INetworkListener listener) {
        requestApi.sendAccountEvent(e, listener);
    }

    /**
     * Unlike sendAccountEvent, this goes through the event API rather than the request API.
     */
    public void sendAccountEventData(AccountEventData e, INetworkListener listener) {
        eventApi.sendAccountEventData(e, listener);
    }

    public void sendRoleEvent(RoleEvent e, INetworkListener listener) {
        requestApi.sendRoleEvent(e, listener);
    }

    public void sendPayEvent(PayEvent e, INetworkListener listener) {
        requestApi.sendPayEvent(e, listener);
    }

    public void sendStatEvent(StatEvent e, INetworkListener listener) {
        eventApi.sendStatEvent(e, listener);
    }

    public void sendChannelEvent(ChannelEvent e, INetworkListener listener) {
        eventApi.sendChannelEvent(e, listener);
    }

    /**
     * The async form delegates to a separate eventApi method; any threading difference lives in
     * that implementation.
     */
    public void sendChannelEventAsync(ChannelEvent e, INetworkListener listener) {
        eventApi.sendChannelEventAsync(e, listener);
    }

    public void sendEntityEvent(String entityAppCode, INetworkListener listener) {
        eventApi.sendEntityEvent(entityAppCode, listener);
    }

    public void sendOrderEvent(String orderData, String cOrderData, String roleData, INetworkListener listener) {
        eventApi.sendOrderEvent(orderData, cOrderData, roleData, listener);
    }

    public void sendOrderErrorEvent(String orderData, String cOrderData, String roleData, String errorData,
            INetworkListener listener) {
        eventApi.sendOrderErrorEvent(orderData, cOrderData, roleData, errorData, listener);
    }

    public void sendTripleEventSecondary(String orderData, String cOrderData, String errorData,
            INetworkListener listener) {
        eventApi.sendTripleEventSecondary(orderData, cOrderData, errorData, listener);
    }

    public void sendEvent(String eventCodeData, String eventCode, INetworkListener listener) {
        eventApi.sendEvent(eventCodeData, eventCode, listener);
    }

    public void sendTripleEventCopy(String orderData, String cOrderData, String errorData,
            INetworkListener listener) {
        eventApi.sendTripleEventCopy(orderData, cOrderData, errorData, listener);
    }

    public void sendErrorEvent(ErrorEvent e, INetworkListener listener) {
        logApi.sendErrorEvent(e, listener);
    }

    public void sendLogEvent(LogEvent e, INetworkListener listener) {
        logApi.sendLogEvent(e, listener);
    }

    public void sendSingleLogEvent(String eventCode, INetworkListener listener) {
        logApi.sendSingleLogEvent(eventCode, listener);
    }

    public void sendErrorEventAsync(ErrorEvent e, INetworkListener listener) {
        logApi.sendErrorEventAsync(e, listener);
    }

    /**
     * Fetches configuration for an app and channel pair; the response reaches the caller only
     * through the listener.
     */
    public void requestConfig(String appId, String channelId, INetworkListener listener) {
        requestApi.requestConfig(appId, channelId, listener);
    }

    public void sendTripleEventDirect(String orderData, String cOrderData, String errorData,
            INetworkListener listener) {
        eventApi.sendTripleEventDirect(orderData, cOrderData, errorData, listener);
    }

    /**
     * Fills initInfo from the init response in a fixed order. A JSONException is only printed, so
     * fields set before the failing read keep their new values and the rest keep their old ones.
     */
    public void parseInitInfo(JSONObject data) {
        if (initInfo == null) {
            initInfo = new InitInfo();
        }
        try {
            initInfo.setAppKey(JsonUtils.getString(data, "app_key"));
            initInfo.setGameId(JsonUtils.getString(data, "game_id"));
            initInfo.setPackageId(JsonUtils.getString(data, "package_id"));
            initInfo.setServiceUrl(JsonUtils.getString(data, "kefu_url"));
            // The online flag is true only when is_online is exactly "0".
            initInfo.setOnline("0".equals(JsonUtils.getString(data, "is_online")));
            updateSdkBaseInfo(data);

            // A single is_popup_auth value drives two flags: "2" sets forced popup, "0" sets no
            // popup, and any other value clears both.
            String isPopupAuth = JsonUtils.getString(data, "is_popup_auth");
            initInfo.setForceAuthPopup("2".equals(isPopupAuth));
            initInfo.setNoAuthPopup("0".equals(isPopupAuth));

            initInfo.setConPayTypes("2".equals(JsonUtils.getString(data, "con_pay_types")));

            // Auth channel
            String isAuthChannel = JsonUtils.getString(data, "is_auth_channel");
            initInfo.setAuthChannel("1".equals(isAuthChannel));

            // alert content
            initInfo.setAlertContents(parseAlertContent(data));

            // The default order 13, 12 is used only when the custom-sort flag is off and the array
            // is empty. Otherwise each entry is parsed as an integer in array order, so ["3","1"]
            // gives [3, 1].
            List<Integer> paySortList = new ArrayList();
            JSONArray paySorts = JsonUtils.getJSONArray(data, "paysort");
            if (!initInfo.isCustomPaySort() && paySorts.length() == 0) {
                paySortList.add(13);
                paySortList.add(12);
            } else {
                for (int i = 0; i < paySorts.length(); i++) {
                    paySortList.add(Integer.valueOf(paySorts.getString(i)));
                }
            }
            initInfo.setPaySort(paySortList);
        } catch(JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Rewrites four base-info fields from the response, but only when channel_label is non-empty
     * and maps to a known plugin. It snapshots the old values first because plugin name and
     * channel are written before package_id is parsed. Example: channel_label "ysdk" with
     * package_id "abc" sets plugin name and channel, then parseInt throws, and the catch restores
     * all four old values.
     */
    private void updateSdkBaseInfo(JSONObject data) {
        // With no base info set, nothing is updated and nothing is logged.
        if (sdkBaseInfo == null) {
            return;
        }
        String oldPluginName = sdkBaseInfo.getPluginName();
        String oldPackageChannel = sdkBaseInfo.getPackageChannel();
        int oldPackageId = sdkBaseInfo.getPackageId();
        String oldGameId = sdkBaseInfo.getGameId();
        try {
            String packageChannel = JsonUtils.getString(data, "channel_label");
            if (TextUtils.isEmpty(packageChannel)) {
                SGameLog.i("not perform updateSDKBaseInfo," + data.toString());
            } else {
                String pluginName = mapPluginName(packageChannel);
                if (pluginName != null) {
                    sdkBaseInfo.setPluginName(pluginName);
                    SGameLog.i("Update PluginName:" + pluginName);
                    sdkBaseInfo.setPackageChannel(packageChannel);
                    SGameLog.i("Update PackageChannel:" + packageChannel);
                    String packageId = JsonUtils.getString(data, "package_id");
                    sdkBaseInfo.setPackageId(Integer.parseInt(packageId));
                    SGameLog.i("Update packageId:" + packageId);
                    String gameId = JsonUtils.getString(data, "game_id");
                    sdkBaseInfo.setGameId(gameId);
                    SGameLog.i("Update gameId:" + gameId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SGameLog.i("rollback updateSDKBaseInfo");
            sdkBaseInfo.setPluginName(oldPluginName);
            sdkBaseInfo.setPackageChannel(oldPackageChannel);
            sdkBaseInfo.setPackageId(oldPackageId);
            sdkBaseInfo.setGameId(oldGameId);
        }
    }

    /**
     * Returns non-null only for the labels "sz", "a_sz" and "ysdk". Any other label returns null,
     * which makes updateSdkBaseInfo leave the base info unchanged.
     */
    private String mapPluginName(String packageChannel) {
        String value = null;
        switch (packageChannel) {
            case "sz":
            case "a_sz":
                value = "";
                break;
            case "ysdk":
                value = "";
                break;
        }
        return value;
    }

    @NonNull
    public List<String> parseAlertContent(JSONObject data) throws JSONException {
        JSONArray alert_contents = JsonUtils.getJSONArray(data, "alert_content");
        List<String> alertContentList = new ArrayList();
        for (int i=0; i<alert_contents.length(); i++) {
            alertContentList.add(alert_contents.getString(i));
        }
        return alertContentList;
    }

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public void setSdkBaseInfo(SdkBaseInfo sdkBaseInfo) {
        this.sdkBaseInfo = sdkBaseInfo;
    }

    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }


    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }


    public SdkBaseInfo getSdkBaseInfo() {
        return sdkBaseInfo;
    }

}
