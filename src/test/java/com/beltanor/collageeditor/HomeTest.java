/*
 * Checks the home screen after an offline start: its six tiles, the feature block that appears
 * after a delay, the app row and its store links, the privacy link that needs a network, and that
 * coming back from a tile does not add entries to the app row.
 */
package com.beltanor.collageeditor;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltanor.collageeditor.Louisville.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    /**
     * The six home tiles by view id, each checked for being shown.
     */
    private static final int[] TILES = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};

    @Test
    public void offlineStartGoesFromSplashToHomeWithItsTiles() {
        startOffline();
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof HomeFragment);
        for (int tile : TILES) {
            assertTrue(view(tile).isShown());
        }
        // INVISIBLE rather than GONE at first; it only shows after 4 s of app time.
        assertEquals(View.INVISIBLE, view(R.id.featureLinear).getVisibility());
        host.run(4000);
        assertTrue(view(R.id.featureLinear).isShown());
        assertTrue(view(R.id.recycler_view).isShown());
    }

    @Test
    public void privacyLinkOpensThePolicyOnlineAndToastsOffline() {
        startOffline();
        click(R.id.ivPrivacy);
        assertEquals("Please check Internet!!", ShadowToast.getTextOfLatestToast());
        // Offline, the link only shows a toast and opens nothing.
        assertTrue(host.opened.isEmpty());
        // Restores the NetworkInfo saved at construction.
        online();
        click(R.id.ivPrivacy);
        Intent opened = host.opened.get(0);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the host part of the policy link is checked.
        assertEquals("privacy-policy.example", opened.getData().getHost());
    }

    @Test
    public void tappingAnAppInTheRowOpensItsStoreLink() {
        startOffline();
        host.run(4000);
        RecyclerView apps = view(R.id.recycler_view);
        // Child 1 is the second entry of the row as laid out after 4 s.
        apps.getChildAt(1).performClick();
        host.run(100);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dslrblureffect", host.opened.get(0).getDataString());
    }

    @Test
    public void backFromATileShowsTheAppRowOnce() {
        startOffline();
        // Counted before leaving, so entries added again on return would show up as a larger
        // count.
        int entries = ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount();
        click(R.id.img1);
        host.top().onBackPressed();
        host.run(100);
        assertEquals(entries, ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
