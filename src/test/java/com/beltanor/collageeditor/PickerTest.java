/*
 * Drives the collage flow from the home screen through the photo grid and picker into the editor,
 * using the host and helpers of AppTest. Each test seeds photos of a set size, starts the app and
 * taps a layout tile. It then checks the screen reached, the latest toast and the bitmaps left in
 * Globals.bitmapArrayList.
 */
package com.beltanor.collageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.beltanor.collageeditor.Louisville.ThreeFrameFragment;
import com.beltanor.collageeditor.surat.Baltimore;
import com.beltanor.collageeditor.surat.Florida.Indiana;
import com.beltanor.collageeditor.vadodara.Globals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PickerTest extends AppTest {
    @Test
    public void threePhotoTileLeadsThroughGridAndPickerToTheEditor() throws Exception {
        photos(4, 960, 640);
        startOffline();
        click(R.id.img3);
        // Classes are compared with ==, so a subclass of ThreeFrameFragment in MainContainer would
        // fail this check.
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.MainContainer).getClass() == ThreeFrameFragment.class);
        assertTrue(((RecyclerView) view(R.id.mainPip)).getAdapter().getItemCount() >= 2);
        pick(1, 0, 2, 3);
        assertTrue(host.runUntil(() -> host.top() instanceof Indiana));
        assertEquals(3, Globals.bitmapArrayList.size());
        for (Bitmap bitmap : Globals.bitmapArrayList) {
            // 960x640 photos must arrive as 320x213, which is a third of each side, with 640/3 =
            // 213.33 cut to 213.
            assertEquals(320, bitmap.getWidth());
            assertEquals(213, bitmap.getHeight());
        }
    }

    @Test
    public void doneWithTooFewPhotosShowsTheToastAndStays() throws Exception {
        photos(3, 100, 100);
        startOffline();
        click(R.id.img3);
        pick(0, 0, 1);
        assertEquals("Please pick 3 photos", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Baltimore);
    }

    @Test
    public void photoWithASpaceInItsNameIsKept() throws Exception {
        File[] files = photos(1, 960, 640);
        File spaced = new File(files[0].getParent(), "my photo.png");
        // renameTo returns false instead of throwing, hence the assert. Media.paths entry 0 then
        // gets the new name, since the old path no longer exists after the move.
        assertTrue(files[0].renameTo(spaced));
        Media.paths.set(0, spaced.getAbsolutePath());
        startOffline();
        collage(R.id.img1, 0, 0);
        assertEquals(320, Globals.bitmapArrayList.get(0).getWidth());
        assertEquals(213, Globals.bitmapArrayList.get(0).getHeight());
    }

    @Test
    public void pickerAnswerWithoutPhotosToastsAndLeavesNoSpinner() throws Exception {
        photos(1, 100, 100);
        startOffline();
        click(R.id.img1);
        RecyclerView grid = view(R.id.mainPip);
        grid.getChildAt(0).findViewById(R.id.ThemePreviewImage).performClick();
        host.run(100);
        // An OK result whose Intent carries no data makes the picker answer without any photo.
        host.top().setResult(Activity.RESULT_OK, new Intent());
        host.top().finish();
        host.run(1500);
        assertEquals("No Image Selected!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
