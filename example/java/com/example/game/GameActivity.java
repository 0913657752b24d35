/*
 * Scripts one run of the SDK's calls. Init comes first. A successful init starts login, a
 * successful login starts the role report, the enterGame event and a purchase, and the purchase
 * callback asks to exit. Each step's result goes onto one TextView through show, which posts to
 * the UI thread so callbacks from any thread can write to it. Activity lifecycle and result events
 * are forwarded to the SDK one for one.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * An example game: starts the SDK, logs in, reports its role and the "enterGame" event, buys one
 * item, asks to exit, and hands its lifecycle to the SDK. Each callback's answer is shown on screen,
 * and what the game only sent or asked is shown as such.
 */
public class GameActivity extends Activity {
    /**
     * The only view: show appends to it and screenText reads it back.
     */
    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);
        // Every later step hangs off this callback. Only code 10000 counts as success, so any
        // other init result stops the chain once its line is shown.
        SZSDK.getInstance().init(this, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                show("init", code, msg);
                if (code == 10000) {
                    login();
                }
            }
        });
    }

    private void login() {
        // Only code 10000 goes on to the role report and the purchase, which run back to back
        // inside this callback.
        SZSDK.getInstance().login(this, null, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                show("login", code, msg);
                if (code == 10000) {
                    enterGame();
                    pay();
                }
            }
        });
    }

    private void enterGame() {
        SZRoleInfo role = new SZRoleInfo();
        role.setRoleId("10001");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setRoleServerId(1);
        role.setServerName("S1");
        // The role is sent with a null callback, so its result never reaches the screen; the line
        // shown below only records the send.
        SZSDK.getInstance().updateRoleInfo(true, role, null);
        Map<String, Object> event = new HashMap<>();
        event.put("gameServerId", "1");
        event.put("gameServerName", "S1");
        event.put("gameRoleId", "10001");
        event.put("gameRoleName", "Hero");
        event.put("levelCount", "1");
        SZSDK.getInstance().trackEvent("enterGame", event);
        show("enterGame", "role 10001 on server 1 sent");
    }

    private void pay() {
        SZOrderInfo order = new SZOrderInfo();
        order.setItemName("60 gems");
        order.setItemPrice("6");
        // The order id is G followed by the current milliseconds, so each run sends a different
        // id. The amount and product name repeat the price and item name set above.
        order.setItemJson("{\"order_id\":\"G" + System.currentTimeMillis()
                + "\",\"amount\":\"6\",\"product_name\":\"60 gems\"}");
        SZSDK.getInstance().pay(this, order, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                show("pay", code, msg);
                // Exit is asked whatever the pay code was, so a failed or cancelled payment still
                // ends the script.
                exitGame();
            }
        });
    }

    private void exitGame() {
        SZSDK.getInstance().exit(this, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                show("exit", code, msg);
            }
        });
        // Shown right after the request and before the exit callback answers, so this line comes
        // before the exit result.
        show("exit", "confirmation asked");
    }

    /** What the SDK answered. */
    private void show(String step, int code, String msg) {
        // For example, code 10000 with message ok becomes the text 10000 ok.
        show(step, code + " " + msg);
    }

    /**
     * A line on the screen. The SDK's callbacks may come on a background thread, so the view is
     * touched on the UI thread.
     */
    private void show(final String step, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call adds one line of the form step: text, in the order the posts reach the
                // UI thread.
                screen.append(step + ": " + text + "\n");
            }
        });
    }

    public CharSequence screenText() {
        return screen.getText();
    }

    @Override
    protected void onResume() {
        // Each lifecycle hook calls super first and then hands the same event to the SDK.
        super.onResume();
        SZSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SZSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SZSDK.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SZSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SZSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded with the request code unchanged, so results of activities the SDK starts reach
        // it.
        SZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SZSDK.getInstance().onNewIntent(intent);
    }
}
