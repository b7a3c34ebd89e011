/*
 * Checks saving a finished collage and the My Work list of kept collages. The save tests prepare a
 * collage from two photos and tap save. They then expect SavedCollageFragment in ClgMainContainer
 * and one PNG in SavedCollageFragment.folder() sized like RL_Main, and back must return to
 * CollageFragment. The My Work tests open Chicago and check the order in listWork, or that
 * txtEmpty shows when nothing is saved.
 */
package com.beltanor.collageeditor;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanor.collageeditor.baroda.Chicago;
import com.beltanor.collageeditor.surat.Seattle.CollageFragment;
import com.beltanor.collageeditor.surat.Seattle.SavedCollageFragment;
import com.beltanor.collageeditor.vadodara.Globals;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SaveTest extends AppTest {
    /**
     * Typed as Object since callers only test the result with instanceof.
     */
    private Object shown() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.ClgMainContainer);
    }

    @Test
    public void saveShowsTheCollageAndWritesItOnceAtRLMainsSize() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        View main = view(R.id.RL_Main);
        click(R.id.imgButtonImage);
        host.run(1500);
        assertTrue(shown() instanceof SavedCollageFragment);
        // assertSame demands the very Globals.FinalBitmap instance, not an equal copy.
        assertSame(Globals.FinalBitmap, ((BitmapDrawable) ((ImageView) view(R.id.imgFinal)).getDrawable()).getBitmap());
        File[] saved = SavedCollageFragment.folder().listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ((TextView) view(R.id.txtSavedPath)).getText().toString());
        BufferedImage image = ImageIO.read(saved[0]);
        // Compared as one "WxH" string so a failure shows both sides at once.
        assertEquals(main.getWidth() + "x" + main.getHeight(), image.getWidth() + "x" + image.getHeight());
        host.top().onBackPressed();
        host.run(200);
        assertTrue(shown() instanceof CollageFragment);
    }

    @Test
    public void saveFinishedWhileTheUserIsAwayShowsTheCollageOnReturn() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        view(R.id.imgButtonImage).performClick();
        host.leave();
        // The save finishes during this run while the user is away, and the saved view must still
        // appear after comeBack.
        host.run(1500);
        host.comeBack();
        host.run(100);
        assertTrue(shown() instanceof SavedCollageFragment);
    }

    @Test
    public void myWorkListsTheKeptCollagesNewestFirst() throws Exception {
        SavedCollageFragment.folder().mkdirs();
        File older = new File(SavedCollageFragment.folder(), "Collage_1.png"), newer = new File(SavedCollageFragment.folder(), "Collage_2.png");
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", older);
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", newer);
        // Collage_1 is made 60000 ms older than Collage_2, so newest first means the 300-pixel
        // image must lead the list.
        older.setLastModified(newer.lastModified() - 60000);
        startOffline();
        click(R.id.img_MyWork);
        assertTrue(host.top() instanceof Chicago);
        LinearLayout list = view(R.id.listWork);
        assertEquals(2, list.getChildCount());
        int first = ((BitmapDrawable) ((ImageView) list.getChildAt(0)).getDrawable()).getBitmap().getWidth();
        int second = ((BitmapDrawable) ((ImageView) list.getChildAt(1)).getDrawable()).getBitmap().getWidth();
        // Newest first gives 300 = 3 × 100. A shared scale keeps this 3:1 ratio, while the reverse
        // order would compare 100 with 900.
        assertEquals(3 * second, first);
        assertEquals(View.GONE, view(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void myWorkWithNothingSavedSaysSo() {
        startOffline();
        click(R.id.img_MyWork);
        assertTrue(view(R.id.txtEmpty).isShown());
        assertEquals(0, ((LinearLayout) view(R.id.listWork)).getChildCount());
    }
}
