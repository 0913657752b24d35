/*
 * Checks the SDK's pay dialog and link-pay page under Robolectric. The helper pay builds an order
 * priced 6, shows a PayDialog in the picker or test layout and returns its view. Each click
 * reports through payCallback, which appends to the shared result text from SdkTestBase, so the
 * order of clicks shows up as one string checked at the end. The link-pay part then calls the
 * WebViewClient that the dialog installs directly, and reads started intents and the fragment
 * manager to see what each URL did.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.external.dialog.LinkPayDialog;
import com.sysaria.sdk.external.dialog.PayDialog;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay dialog's channel picker and test buttons, and the link-pay page. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest extends SdkTestBase {
    /**
     * Each callback writes a short token and a semicolon, so the whole sequence of events can be
     * checked as one string. The index is written as given; the ali frame's click shows up as
     * channel 1.
     */
    private final PayDialog.PayCallback payCallback = new PayDialog.PayCallback() {
        public void onCancel(SZOrderInfo order) {
            result.append("cancel;");
        }

        public void onChannelSelected(SZOrderInfo order, int index) {
            result.append("channel ").append(index).append(';');
        }

        public void onTestResult(SZOrderInfo order, boolean success) {
            result.append("test ").append(success).append(';');
        }
    };

    /**
     * testLayout true gives the layout with btn_pay_success, and false gives the channel picker.
     * init() must have run first so the SDK and activity are ready.
     */
    private View pay(boolean testLayout) {
        SZOrderInfo order = new SZOrderInfo();
        order.setItemPrice("6");
        order.setItemName("元宝");
        PayDialog dialog = PayDialog.newInstance(testLayout, "player", order);
        dialog.setCallback(payCallback);
        dialog.show(activity.getFragmentManager());
        return dialog.getView();
    }

    /**
     * FloatViewHolder.getId turns the resource name into an id; a name with no view under root
     * gives null.
     */
    private static View view(View root, String id) {
        return root.findViewById(FloatViewHolder.getId(id));
    }

    @Test
    public void payDialogChannelsAndLinkPayPage() throws Exception {
        // init leaves result empty, so the exact string at the end holds only this test's events.
        init();
        View v = pay(false);
        assertEquals("6元", ((TextView) view(v, "tv_pay_price")).getText().toString());
        // Robolectric's drawable shadow records which resource id a drawable was made from, so the
        // first child of the wx frame must come from rgsdk_ic_weixin.
        ImageView first = (ImageView) ((ViewGroup) view(v, "fl_wx_pay")).getChildAt(0);
        assertEquals(FloatViewHolder.getDrawableId("rgsdk_ic_weixin"), shadowOf(first.getDrawable()).getCreatedFromResId());
        view(v, "fl_ali_pay").performClick();
        // Choosing a channel closes the dialog: after shown runs the looper and pending
        // transactions, no fragment tagged PayDialog is left.
        assertNull(shown("PayDialog"));
        // Each pay call shows a fresh dialog. The test layout's success button reports test true,
        // and fl_back on a new picker reports cancel.
        view(pay(true), "btn_pay_success").performClick();
        view(pay(false), "fl_back").performClick();
        assertEquals("channel 1;test true;cancel;", result.toString());

        // The link-pay page keeps web links and hands the others out.
        LinkPayDialog dialog = LinkPayDialog.newInstance("http://sdk.example/sdk/pay.html");
        dialog.show(activity.getFragmentManager());
        WebView web = (WebView) view(dialog.getView(), "web_view");
        // The dialog loads the URL it was created with; the WebView shadow keeps the last URL
        // loaded.
        assertEquals("http://sdk.example/sdk/pay.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads the http link itself, and true means the client took the
        // URL and started an activity whose intent data is read back.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://sdk.example/sdk/next.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?x=1"));
        assertEquals("weixin://wap/pay?x=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
        // A paydone URL is taken and closes the page, so no LinkPayDialog fragment is left
        // afterwards.
        assertTrue(client.shouldOverrideUrlLoading(web, "paydone://ok"));
        assertNull(shown("LinkPayDialog"));
    }
}
