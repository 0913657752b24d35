/*
 * Runs GameActivity end to end in a JUnit test under Robolectric. It polls the main looper until
 * the screen shows an exit line or about fifteen seconds pass, then tears the activity down. It
 * prints the screen and the visible text of every dialog shown, and passes when both a login line
 * and a pay line appeared.
 */
package com.example.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.StubServers;

/**
 * Starts the example game under Robolectric (the SDK's host here) against the stand-ins of stubs/, and prints
 * what its screen and the SDK's dialogs show. The device's user has granted the phone and storage permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws Exception {
        // Started before the activity is built, so the SDK's requests from onCreate on have a
        // server to reach.
        StubServers.start();
        // Granted up front, so no permission dialog interrupts init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        String text = "";
        // At most 300 rounds of 50 ms, about 15 s. Each round runs queued main-thread work, which
        // is where show's posts land, then rereads the screen.
        for (int i = 0; i < 300 && !text.contains("exit:"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            text = game.get().screenText().toString();
        }
        // One last idle drains lines posted after the loop saw the exit line.
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().destroy();
        System.out.println("== the game's screen ==\n" + game.get().screenText());
        System.out.println("== the SDK's dialogs, in order ==");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("- " + texts(dialog.getWindow().getDecorView()));
        }
        // Checks the text from the last poll, not the final screen.
        assertTrue(text.contains("login: ") && text.contains("pay: "));
    }

    /**
     * Walks the view tree depth first in child order and keeps visible, non-empty TextView texts,
     * each followed by " | ". A dialog with message A and button B yields "A | B | ".
     */
    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            return t.length() == 0 || view.getVisibility() != android.view.View.VISIBLE ? "" : t + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
