/*
 * Runs SZSDK.pay end to end against the stub server and the stub payment plugins. Each test gets a
 * new ANDROID_ID, so the account server sees a new device and a new guest. adultGuest and the
 * binding routes set up that account's state on the server before LoginTest.login signs in through
 * the SDK. pay passes the order to the SDK as the game's item JSON with the shared callback, and
 * the callback's text is then compared. The Heepay stub's static paid switch decides whether the
 * channel reports success, and it is cleared after each test.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.get;
import static testsupport.TestSteps.idCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.heepay.plugin.api.HeepayPlugin;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSteps;

/** SZSDK.pay goes through the pay plugin to YSPlugin and the Xo pay, whose answer the game gets. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTestBase {
    /** A game's activity: it hands activity results to the SDK, as a game does. */
    public static class GameActivity extends Activity {
        /**
         * The Heepay stub calls onActivityResult on the host activity reflectively, and that call
         * reaches this override. This is how its request 0, result 4128 answer gets to the SDK.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            SZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The mid parameter picks the action. 10801 with type=guest logs a guest in, 10809 with a name
     * and an idcard records a real name, and 10803 then 10804 with the code bind a phone.
     */
    private static final String ACCOUNTS = "http://portal.example/GameServer/client/index.jsp?";
    private String device;

    @Before
    public void newDevice() {
        // This replaces the base class's plain activity with GameActivity; JUnit runs
        // SdkTestBase's @Before methods before this one.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A nanoTime-based ANDROID_ID gives every test its own device, so the server never hands
        // back a guest from an earlier test.
        device = "sz" + System.nanoTime();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    @After
    public void unpaid() {
        // The paid flag is static in the stub, so without this it would carry into the next test.
        HeepayPlugin.setPaid(false);
    }

    /** The device's guest, made on the account server before the game starts and verified as an adult. */
    private String adultGuest() throws Exception {
        String login = get(ACCOUNTS + "mid=10801&type=guest&_androidid=" + device);
        // The login answer carries the new id at content.userid. That id then gets an id card of
        // someone who is 30, which makes the guest an adult.
        String id = new JSONObject(login).getJSONObject("content").getString("userid");
        get(ACCOUNTS + "mid=10809&accountid=" + id + "&name=" + URLEncoder.encode("张三", "UTF-8") + "&idcard="
                + idCard(30));
        return id;
    }

    private static String phone() {
        // The last eight digits come from nanoTime, so a nanoTime ending in 12345678 gives
        // 13712345678. Each call gets a new number, so binds do not collide on the server.
        return String.valueOf(13700000000L + System.nanoTime() % 100000000L);
    }

    private void pay(String orderId, String amount) {
        SZOrderInfo order = new SZOrderInfo();
        // The order travels only as item JSON, and the amount is a string the SDK parses, so a
        // non-number such as 6元 fails (see the last test).
        order.setItemJson("{\"order_id\":\"" + orderId + "\",\"amount\":\"" + amount + "\",\"product_name\":\"元宝\"}");
        SZSDK.getInstance().pay(activity, order, callback);
    }

    /** The Xo SDK's payment chooser, once it shows. */
    private static Dialog chooser() throws Exception {
        // The class is looked up by name and cast to Dialog. shown waits for it and fails the test
        // if none appears.
        return TestSteps.shown(Class.forName("com.jallatro.pay.PayChooseDialog").asSubclass(Dialog.class));
    }

    @Test
    public void paidThroughTheChannelAndTheGamesActivityResult() throws Exception {
        // The phone is bound on the server before login. The next test notes that an unbound
        // account is sometimes shown the binding screen instead of the chooser.
        String bind = ACCOUNTS + "type=binding&accountid=" + adultGuest() + "&phone=" + phone();
        get(bind + "&mid=10803");
        get(bind + "&mid=10804&code=123456");
        LoginTest.login(this);
        // Only the Heepay stub is set to paid, so the weixin choice below has to end in its answer
        // for 10000 to appear.
        HeepayPlugin.setPaid(true);
        // The game's amount is in yuan, with a decimal part as prices have.
        pay("sz-" + System.nanoTime(), "6.5");
        chooser().findViewById(FloatViewHolder.getId("weixin_button")).performClick();
        // The answer arrives later, through the activity result that the stub posts to the main
        // looper, so the test waits for any callback text.
        await(() -> result.length() > 0);
        assertEquals("10000 支付成功;", result.toString());
    }

    @Test
    public void phoneBoundInTheUserCenterIsKnownToThePayment() throws Exception {
        adultGuest();
        LoginTest.login(this);
        // The float view carries the menu; menu(3) opens its phone-binding page.
        SZSDK.getInstance().getSdkInitHelper().showFloatView(activity, false, false);
        Dialog bind = menu(3);
        view(bind, "edt_username").setText(phone());
        click(bind, "tv_send_code");
        toast("text_send_code_success");
        view(bind, "edt_code").setText("123456");
        click(bind, "btn_confirm");
        toast("msg_bind_phone_success");
        // An unbound account is shown the binding screen (BindingDialog) every other time: two payments in a row
        // show the chooser.
        for (int i = 0; i < 2; i++) {
            // pay leads to a login in the Xo SDK, so the pause keeps the two logins more than 1.5
            // s apart.
            pauseBeforeLogin();
            pay("sz-" + System.nanoTime(), "6");
            chooser().dismiss();
        }
    }

    @Test
    public void refusalsReachTheGameAsFailures() throws Exception {
        // No adultGuest here, so this guest has no real name on the server.
        LoginTest.login(this);
        pay("sz-" + System.nanoTime(), "6");
        await(() -> result.length() > 0);
        // The new guest has no real name yet: the Xo pay's refusal reaches the game as 10001.
        assertEquals("10001 支付失败:根据国家相关规定，游戏充值需要先完成实名认证，请完善实名信息后再进行充值。;", result.toString());
        // result is cleared so the second answer is checked alone.
        result.setLength(0);
        pay("sz-1", "6元");
        // This failure is reported before pay returns, with the NumberFormatException text, so no
        // await is needed.
        assertEquals("10001 For input string: \"6元\";", result.toString());
    }
}
