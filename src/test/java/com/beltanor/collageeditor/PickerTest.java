package com.beltanor.collageeditor;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.beltanor.collageeditor.Louisville.ThreeFrameFragment;
import com.beltanor.collageeditor.surat.Baltimore;
import com.beltanor.collageeditor.surat.Florida.Indiana;
import com.beltanor.collageeditor.vadodara.ColoradoSprings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PickerTest extends AppTest {
    @Test
    public void threePhotoTileLeadsThroughGridAndPickerToTheEditor() throws Exception {
        photos(4, 960, 640);
        startOffline();
        click(R.id.img3);
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof ThreeFrameFragment);
        assertTrue(((RecyclerView) view(R.id.mainPip)).getAdapter().getItemCount() >= 2);
        pick(1, 0, 2, 3);
        assertTrue(host.runUntil(() -> host.top() instanceof Indiana));
        assertEquals(3, ColoradoSprings.bitmapArrayList.size());
        for (Bitmap bitmap : ColoradoSprings.bitmapArrayList) {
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
}
