/*
 * Builds collages through the home tiles and checks the editor's cells: the bitmap each one shows,
 * the size and margin its mask frame was given, drag and pinch gestures, layout switching from the
 * theme strip, and the way back home. Cells are the children of RL_InnerMain. Each holds the
 * ImageView imgCroppdImage and the frame FL_MaskImage, whose layout params carry the computed
 * size. Touch events are built by hand with one pointer per x,y pair, so gestures with several
 * fingers can be sent straight to a view.
 */
package com.beltanor.collageeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.vadodara.Globals;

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
        // Throws a ClassCastException if the cell shows a drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) cells().getChildAt(cell).findViewById(R.id.imgCroppdImage)).getDrawable()).getBitmap();
    }

    /** Width and height that CollageFragment gave the cell, as "w x h". */
    private String size(int cell) {
        ViewGroup.LayoutParams params = cells().getChildAt(cell).findViewById(R.id.FL_MaskImage).getLayoutParams();
        return params.width + " x " + params.height;
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one per finger, with pointer ids 0, 1 and so on. Integer division
        // drops an odd trailing value.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time, event time and meta state are 0 and the precisions are 1, so only the action,
        // the pointer count and the coordinates carry meaning.
        return MotionEvent.obtain(0, 0, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoPhotoLayoutOnA1024ScaleHoldsEachPhotoInItsCell() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        assertEquals(2, cells().getChildCount());
        // assertSame requires the cell to show the very bitmap held in Globals.bitmapArrayList,
        // not a copy.
        assertSame(Globals.bitmapArrayList.get(0), photo(0));
        assertSame(Globals.bitmapArrayList.get(1), photo(1));
        // Display 320 wide: 320 * 488 / 1024 = 152 and 320 * 992 / 1024 = 310.
        assertEquals("152 x 310", size(1));
        // The second cell's mask frame must start 162 pixels from the left on the 320-wide
        // display.
        assertEquals(162, ((ViewGroup.MarginLayoutParams) cells().getChildAt(1).findViewById(R.id.FL_MaskImage).getLayoutParams()).leftMargin);
    }

    @Test
    public void sixPhotoLayoutOnA512ScaleHoldsSixCells() throws Exception {
        photos(6, 100, 100);
        startOffline();
        collage(R.id.img6, 1, 0, 1, 2, 3, 4, 5);
        assertEquals(6, cells().getChildCount());
        // The last of the six cells shows the last picked photo.
        assertSame(Globals.bitmapArrayList.get(5), photo(5));
        // 320 * 496 / 512 = 310 and 320 * 76 / 512 = 47.
        assertEquals("310 x 47", size(5));
    }

    @Test
    public void dragMovesPinchZoomsAndRotatesAndTheStripSwitchesLayout() throws Exception {
        photos(2, 100, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        View photo = cells().getChildAt(0).findViewById(R.id.imgCroppdImage);
        // One finger moving from (20,20) to (50,30) shifts the photo by (30,10).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 30));
        assertEquals(30f, photo.getTranslationX(), 0.01);
        assertEquals(10f, photo.getTranslationY(), 0.01);

        // Two fingers 20 apart on a line, then 40 apart across it: twice the size, turned 90 degrees.
        View other = cells().getChildAt(1).findViewById(R.id.imgCroppdImage);
        other.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The action carries pointer index 1 in its upper bits: ACTION_POINTER_DOWN with 1 shifted
        // by ACTION_POINTER_INDEX_SHIFT.
        other.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        other.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 0, 20, 40));
        assertEquals(2f, other.getScaleX(), 0.01);
        assertEquals(2f, other.getScaleY(), 0.01);
        assertEquals(90f, other.getRotation(), 0.01);

        // Kept to show that the strip builds new cell views rather than reusing the old ones.
        View before = cells().getChildAt(0);
        ViewGroup strip = view(R.id.theme_recycler_view);
        // The strip's second laid-out preview picks the other layout.
        strip.getChildAt(1).findViewById(R.id.ThemePreviewImage).performClick();
        host.run(100);
        assertEquals(2, cells().getChildCount());
        assertNotSame(before, cells().getChildAt(0));
        // After the switch, the second cell is 310 x 152 instead of 152 x 310.
        assertEquals("310 x 152", size(1));
    }

    @Test
    public void backGoesHomeAndTheNextCollageShowsItsOwnPhotos() throws Exception {
        photos(2, 100, 100);
        // The four photos in order: two of 100x100 at positions 0 and 1, then two of 200x100 at
        // positions 2 and 3.
        photos(2, 200, 100);
        startOffline();
        collage(R.id.img2, 0, 0, 1);
        assertEquals(100, photo(0).getWidth());
        // onBackPressed is called on the activity itself; Host then destroys the finished editor
        // and resumes the activity below it.
        host.top().onBackPressed();
        host.run(100);
        assertTrue(host.top() instanceof Houston);
        // The last collage's photos come back selected: the first two taps unselect them.
        collage(R.id.img2, 0, 0, 1, 2, 3);
        assertEquals(200, photo(0).getWidth());
        assertEquals(200, photo(1).getWidth());
    }
}
