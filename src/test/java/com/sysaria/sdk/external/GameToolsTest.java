/*
 * Covers three SZSDK tools after init: the exit prompt, the play timer and the loading dialog.
 * Each checks what is on screen, looking dialog fragments up by tag with shown. The play timer is
 * started, paused with onStop and resumed with onResume while play advances the scheduler, and the
 * time-out tip is read from GameTipDialog.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSteps.idle;
import static testsupport.TestSteps.play;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exit, the play timer and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameToolsTest extends SdkTestBase {

    @Test
    public void exitAsksFirst() throws Exception {
        init();
        SZSDK.getInstance().exit(activity, callback);
        // exit shows a plain AlertDialog, the latest one Robolectric saw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        // The negative button cancels: the dialog closes and the activity is not finished.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playTimeRunsOutOnlyWhileInFront() throws Exception {
        init();
        SZSDK sdk = SZSDK.getInstance();
        // The tip is driven by the scheduler time that play advances, not by the wall clock.
        sdk.setTimerTotalTime(60, 3);
        sdk.startTimer();
        play(2);
        // After onStop no time-out tip appears during 30 seconds of scheduler time.
        sdk.onStop(activity);
        play(30);
        assertNull(shown("GameTipDialog"));
        // After onResume, two more seconds bring the tip, titled with the time-out string.
        sdk.onResume(activity);
        play(2);
        DialogFragment tip = (DialogFragment) shown("GameTipDialog");
        assertEquals(FloatViewHolder.getString("title_time_out"),
                ((TextView) tip.getView().findViewById(FloatViewHolder.getId("tv_title"))).getText().toString());
        tip.dismiss();
        // A reset starts the whole allowance again.
        sdk.resetTimer();
        play(59);
        assertNull(shown("GameTipDialog"));
        play(2);
        assertNotNull(shown("GameTipDialog"));
    }

    @Test
    public void loadingDialogShowsOnceAndGoes() throws Exception {
        init();
        SZSDK sdk = SZSDK.getInstance();
        sdk.showLoadingDialog(activity);
        // A second show while one is open adds no second fragment; exactly one fragment has the
        // LoadingDialog tag.
        sdk.showLoadingDialog(activity);
        DialogFragment loading = (DialogFragment) shown("LoadingDialog");
        // The loading image carries an animation while shown.
        assertNotNull(loading.getView().findViewById(FloatViewHolder.getId("iv_loading")).getAnimation());
        assertEquals(1, activity.getFragmentManager().getFragments().stream()
                .filter(f -> f.getTag().equals("LoadingDialog")).count());
        sdk.dismissLoadingDialog();
        // dismissLoadingDialog removes the fragment.
        assertNull(shown("LoadingDialog"));
    }
}
