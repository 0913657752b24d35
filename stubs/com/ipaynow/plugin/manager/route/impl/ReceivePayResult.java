/* Stand-in for the Ipaynow result receiver: told the outcome of IpaynowPlugin.pay, on the main thread. */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams resParams);
}
