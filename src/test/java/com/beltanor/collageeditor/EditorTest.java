package com.beltanor.collageeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.vadodara.ColoradoSprings;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EditorTest extends AppTest {
    private ViewGroup cells() {
        return view(R.id.RL_InnerMain);
    }

    private Bitmap photo(int cell) {
        return ((BitmapDrawable) ((ImageView) cells().getChildAt(cell).findViewById(R.id.imgCroppdImage)).getDrawable()).getBitmap();
    }

    /** Width and height that Detroit gave the cell, as "w x h". */
    private String size(int cell) {
        ViewGroup.LayoutParams params = cells().getChildAt(cell).findViewById(R.id.FL_MaskImage).getLayoutParams();
        return params.width + " x " + params.height;
    }

    @Test
    public void twoPhotoLayoutOnA1024ScaleHoldsEachPhotoInItsCell() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        assertEquals(2, cells().getChildCount());
        assertSame(ColoradoSprings.bitmapArrayList.get(0), photo(0));
        assertSame(ColoradoSprings.bitmapArrayList.get(1), photo(1));
        // Display 320 wide: 320 * 488 / 1024 = 152 and 320 * 992 / 1024 = 310.
        assertEquals("152 x 310", size(1));
        assertEquals(162, ((ViewGroup.MarginLayoutParams) cells().getChildAt(1).findViewById(R.id.FL_MaskImage).getLayoutParams()).leftMargin);
    }

    @Test
    public void sixPhotoLayoutOnA512ScaleHoldsSixCells() throws Exception {
        photos(6, 100, 100);
        startOffline();
        collage(R.id.img6, 1, 0, 1, 2, 3, 4, 5);
        assertEquals(6, cells().getChildCount());
        assertSame(ColoradoSprings.bitmapArrayList.get(5), photo(5));
        // 320 * 496 / 512 = 310 and 320 * 76 / 512 = 47.
        assertEquals("310 x 47", size(5));
    }

    @Test
    public void dragMovesThePhotoAndTheStripSwitchesLayout() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        View photo = cells().getChildAt(0).findViewById(R.id.imgCroppdImage);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 30, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01);
        assertEquals(10f, photo.getTranslationY(), 0.01);

        View before = cells().getChildAt(0);
        ViewGroup strip = view(R.id.theme_recycler_view);
        strip.getChildAt(1).findViewById(R.id.ThemePreviewImage).performClick();
        host.run(100);
        assertEquals(2, cells().getChildCount());
        assertNotSame(before, cells().getChildAt(0));
        assertEquals("310 x 152", size(1));
    }

    @Test
    public void backGoesHomeAndTheNextCollageShowsItsOwnPhotos() throws Exception {
        photos(2, 100, 100);
        photos(2, 200, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        assertEquals(100, photo(0).getWidth());
        host.top().onBackPressed();
        host.run(100);
        assertTrue(host.top() instanceof Houston);
        // The last collage's photos come back selected: the first two taps unselect them.
        collage(R.id.img2, 0, 0, 1, 2, 3);
        assertEquals(200, photo(0).getWidth());
        assertEquals(200, photo(1).getWidth());
    }
}
