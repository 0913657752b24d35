/*
 * Shows GameTipDialog for each GameUserStatus after a login and checks that the status picks its
 * title, text and button labels and what its buttons lead to. A pay limit only closes. A pay ban
 * leads to the user center's real-name form with its close button hidden. A play-time limit logs
 * the player out and opens a new login, whose answer reaches the game's callback.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSteps.await;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sysaria.sdk.external.dialog.GameTipDialog;
import com.sysaria.sdk.external.model.GameUserStatus;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game tip by status leads to the real-name page, or logs the player out and asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class GameTipTest extends SdkTestBase {

    private View tip(String text, GameUserStatus status) {
        // The tip is built from text and status only; shown on the activity's FragmentManager, its
        // view is ready for the checks when the call returns.
        GameTipDialog tip = GameTipDialog.newInstance(null, text, null, status);
        tip.show(activity.getFragmentManager());
        return tip.getView();
    }

    private static String text(View root, String id) {
        // Ids and strings come from FloatViewHolder by name, as the SDK's own layouts are looked
        // up.
        return ((TextView) root.findViewById(FloatViewHolder.getId(id))).getText().toString();
    }

    private static View view(View root, String id) {
        return root.findViewById(FloatViewHolder.getId(id));
    }

    @Test
    public void statusPicksTextsAndButtons() throws Exception {
        // A logged-in player is needed: the over-time tip's logout only has effect with a login to
        // end.
        LoginTest.login(this);
        View exceed = tip(null, GameUserStatus.PAY_EXCEED);
        assertEquals(FloatViewHolder.getString("title_pay_exceed"), text(exceed, "tv_title"));
        assertEquals(View.GONE, view(exceed, "btn_logout").getVisibility());
        // Confirm on a pay-limit tip closes it and opens nothing else.
        view(exceed, "btn_confirm").performClick();
        assertNull(shown("GameTipDialog"));
        assertNull(shown("UserCenterDialog"));

        View forbidden = tip("自定义", GameUserStatus.PAY_FORBIDDEN);
        // A given text replaces the status's default text.
        assertEquals("自定义", text(forbidden, "tv_text"));
        assertEquals(FloatViewHolder.getString("text_back_game"), text(forbidden, "btn_logout"));
        view(forbidden, "btn_confirm").performClick();
        Fragment auth = shown("UserCenterDialog");
        assertNotNull(auth.getView().findViewById(FloatViewHolder.getId("tv_card_no")));
        // The real-name form opened from a pay ban has its close button hidden.
        assertEquals(View.GONE, view(auth.getView(), "fl_close").getVisibility());
        ((android.app.DialogFragment) auth).dismiss();

        View timeOut = tip(null, GameUserStatus.OVER_PLAY_TIME);
        assertEquals(FloatViewHolder.getString("text_exit_game"), text(timeOut, "btn_logout"));
        pauseBeforeLogin();
        // Logout on the over-time tip ends the session and starts a new login.
        view(timeOut, "btn_logout").performClick();
        // Logged out, the player is asked to log in again; the game's login callback hears it.
        await(() -> result.length() > 0);
        // The new login's answer is code 10000 with the user's JSON, beginning with its uid.
        assertTrue(result.toString(), result.toString().startsWith("10000 {\"uid\""));
        assertTrue(SZSDK.getInstance().hasLogin(activity));
    }
}
