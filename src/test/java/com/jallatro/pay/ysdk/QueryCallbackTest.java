/*
 * Checks that YsdkPay keeps reporting a payment when the pay server answers without a result code,
 * and only tells the game once an outcome is reached. The test starts the stub servers, resets the
 * SDK and builds it on a Robolectric activity. It then gives YsdkPay a game callback and a fresh
 * bill number, and feeds QueryCallback.onResponse a hand-built OkHttp reply whose JSON holds only
 * "msg". The callback's code and message, joined by a space, are the whole result checked.
 */
package com.jallatro.pay.ysdk;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSteps.await;

import android.app.Activity;

import com.brivalin.comm.XoSdk;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServers;
import testsupport.TestSteps;

/** The YSDK pay report: a reply that the pay server gives without its result code. */
@RunWith(RobolectricTestRunner.class)
public class QueryCallbackTest {
	@Test
	public void aReplyWithoutRetIsReportedAgainUntilThePaymentHasAResult() throws Exception {
		StubServers.start();
		TestSteps.resetSdk();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XoSdk.getInstance(activity);
		YsdkPay pay = YsdkPay.getInstance(activity, null);
		StringBuilder result = new StringBuilder();
		pay.callback = (which, code, msg, orderNo, channel) -> result.append(code).append(' ').append(msg);
		// System.nanoTime makes the bill number new on every run, so the server has no earlier
		// record of this order.
		pay.billNo = "ys-" + System.nanoTime();
		Response reply = new Response.Builder().request(new Request.Builder().url("https://pay.example/").build())
				.protocol(Protocol.HTTP_1_1).code(200).message("OK")
				.body(ResponseBody.create(MediaType.get("application/json"), "{\"msg\":\"ok\"}")).build();
		// The reply is handed over directly and no HTTP request is sent, so the retries that
		// follow come from QueryCallback and YsdkPay alone.
		new QueryCallback(pay, null).onResponse(null, reply);
		// The stand-in knows no such order, so each new report is refused until the eighth.
		await(() -> result.length() > 0);
		assertEquals("2 支付失败。。", result.toString());
	}
}
