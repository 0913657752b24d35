package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSteps.await;

import com.sysaria.sdk.base.model.SZOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: SZSDK.pay goes through the pay plugin to YSPlugin and the Xo pay, whose answer the game gets. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTestBase {

    @Test
    public void payThroughThePlugin() throws Exception {
        LoginTest.login(this);
        SZOrderInfo order = new SZOrderInfo();
        order.setItemJson("{\"order_id\":\"sz-" + System.nanoTime() + "\",\"amount\":\"6\",\"product_name\":\"元宝\"}");
        SZSDK.getInstance().pay(activity, order, callback);
        await(() -> result.length() > 0);
        // The new guest has no real name yet: the Xo pay's refusal reaches the game as 10001.
        assertEquals("10001 支付失败:根据国家相关规定，游戏充值需要先完成实名认证，请完善实名信息后再进行充值。;", result.toString());
        result.setLength(0);
        order.setItemJson("{\"order_id\":\"sz-1\",\"amount\":\"6.5\",\"product_name\":\"元宝\"}");
        SZSDK.getInstance().pay(activity, order, callback);
        assertEquals("10001 For input string: \"6.5\";", result.toString());
    }
}
