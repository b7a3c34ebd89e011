/*
 * Checks BitmapUtils' size arithmetic on blank ARGB bitmaps, comparing each result as a "width x
 * height" string.
 */
package com.beltanor.collageeditor;

import android.graphics.Bitmap;

import com.beltanor.collageeditor.surat.Michigan.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void resizeBitmapFitsTheLongerSide() {
        // The longer side is scaled to the target and the other keeps the ratio: 2000x1000 at 500
        // gives 1000*500/2000 = 250, so 500x250; 100x200 at 300 gives 150x300.
        assertEquals("500x250", size(BitmapUtils.resizeBitmap(bitmap(2000, 1000), 500)));
        assertEquals("150x300", size(BitmapUtils.resizeBitmap(bitmap(100, 200), 300)));
    }

    @Test
    public void resizeWithCheckingOnlyEnlarges() {
        // With checking on, a bitmap is scaled only when its longer side is below the target: 200
        // < 800 gives 800x400, 100x200 at 600 gives 300x600. 2000 ≥ 800 and 200 ≥ 150 keep their
        // sizes, and with checking off 2000x1000 shrinks to 400x200.
        assertEquals("800x400", size(BitmapUtils.resize(bitmap(200, 100), 800, true)));
        assertEquals("2000x1000", size(BitmapUtils.resize(bitmap(2000, 1000), 800, true)));
        assertEquals("300x600", size(BitmapUtils.resize(bitmap(100, 200), 600, true)));
        assertEquals("100x200", size(BitmapUtils.resize(bitmap(100, 200), 150, true)));
        assertEquals("400x200", size(BitmapUtils.resize(bitmap(2000, 1000), 400, false)));
    }

    @Test
    public void resizeSquareAndCropCenter() {
        // The result is a square of the target side even for a 3:1 source.
        assertEquals("64x64", size(BitmapUtils.resizeSquare(bitmap(300, 100), 64)));
        Bitmap small = bitmap(50, 40);
        // A bitmap smaller than the crop on both sides comes back as the very same object.
        assertSame(small, BitmapUtils.cropCenterBitmap(small, 60, 60));
        // Wider than the crop, shorter than it: the width is cropped, the height kept.
        assertEquals("600x300", size(BitmapUtils.cropCenterBitmap(bitmap(1000, 300), 600, 500)));
    }
}
