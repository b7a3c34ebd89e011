/*
 * Tests what Back does from home. The rating dialog's buttons store the answer in AppPreferences
 * as the strings "true" or "false". Once rating is done and apps are stored, Back leads to an exit
 * screen that lists those apps. back() presses Back, runs 100 ms and returns the latest dialog
 * only while it shows, so null means no dialog came up. Links opened outside the app are read from
 * host.opened.
 */
package com.beltanor.collageeditor;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltanor.collageeditor.Louisville.MoreAppsFragment;
import com.beltanor.collageeditor.Louisville.HomeFragment;
import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.baroda.Illinois;
import com.beltanor.collageeditor.exit.SettingActivity;
import com.beltanor.collageeditor.surat.Florida.Indiana;
import com.beltanor.collageeditor.vadodara.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExitTest extends AppTest {
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    private Dialog back() {
        host.top().onBackPressed();
        host.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be left over from an earlier press, and isShowing filters it out.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        host.run(100);
    }

    @Test
    public void cancelAsksAgainNextTimeAndNeverStopsAsking() {
        startOffline();
        press(back(), R.id.btncancel);
        assertEquals("true", prefs.getisRatingDialog());
        // Cancel finishes home, so Host destroys it and the stack empties.
        assertNull(host.top());
        // The same host is reused; with its stack empty, the new start makes Illinois its only
        // activity.
        startOffline();
        press(back(), R.id.btnnaver);
        assertEquals("false", prefs.getisRatingDialog());
        assertNull(host.top());
        startOffline();
        // Rated, and no apps stored: Back just finishes.
        assertNull(back());
        assertNull(host.top());
    }

    @Test
    public void submitOpensTheStorePageFromFourStarsAndOtherwiseThanks() {
        startOffline();
        Dialog dialog = back();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        press(dialog, R.id.btnsubmit);
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(host.opened.isEmpty());
        // Resets the flag so the next Back shows the dialog again.
        prefs.setisRatingDialog("true");
        dialog = back();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(4);
        press(dialog, R.id.btnsubmit);
        // opened.get(0) is this link because the 3-star submit added nothing; the link carries the
        // app's own package id.
        assertEquals("market://details?id=com.beltanor.collageeditor", host.opened.get(0).getDataString());
        assertEquals("false", prefs.getisRatingDialog());
        // After opening the store page, home stays on top.
        assertTrue(host.top() instanceof Houston);
    }

    /** First start imports the apps; the next start lists them, and Back from home leads to the exit screen. */
    private void toExitScreen() throws Exception {
        // The first start, with the server up, imports the apps. Home is then finished and the
        // flag set to "false" to mark rating as done, and the second start runs offline from the
        // stored apps.
        serve();
        host.start(Illinois.class);
        assertTrue(host.runUntil(() -> host.top() instanceof Houston));
        host.top().finish();
        prefs.setisRatingDialog("false");
        // 50 ms let Host destroy the finished home before startOffline builds a new one.
        host.run(50);
        startOffline();
        // No dialog: with rating done and apps stored, Back goes to SettingActivity instead.
        assertNull(back());
        assertTrue(host.top() instanceof SettingActivity);
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MoreAppsFragment);
    }

    @Test
    public void exitScreenListsTheStoredAppsAndYesClosesTheApp() throws Exception {
        toExitScreen();
        assertTrue(view(R.id.closeDialog).isShown());
        RecyclerView apps = view(R.id.AppAddRecyclerView);
        assertEquals(6, apps.getAdapter().getItemCount());
        // Names are read at laid-out child positions 0 and 5, so all six rows must be on screen at
        // once.
        assertEquals("Notepad Plus", ((TextView) apps.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Sketch Book", ((TextView) apps.getChildAt(5).findViewById(R.id.txtAppName)).getText().toString());
        apps.getChildAt(0).performClick();
        host.run(50);
        // Tapping an app opens a store link with that app's package id as the id parameter.
        assertEquals("market://details?id=com.example.notepadplus", host.opened.get(0).getDataString());
        // No only hides the close dialog; Yes then finishes the activity, which empties the stack.
        click(R.id.btnNo);
        assertFalse(view(R.id.closeDialog).isShown());
        click(R.id.btnYes);
        assertNull(host.top());
    }

    @Test
    public void homeButtonLeadsToAWorkingHome() throws Exception {
        // Photos are placed before toExitScreen so the later collage has two to pick.
        photos(2, 100, 100);
        toExitScreen();
        click(R.id.imgButtonAdd);
        // After the add button, the top activity's MainContainer holds HomeFragment.
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof HomeFragment);
        collage(R.id.img2, 0, 0, 1);
        assertTrue(host.top() instanceof Indiana);
        // The editor opened from this home must not be finishing right away.
        assertFalse(host.top().isFinishing());
    }
}
