/*
 * Base class for the app tests: each test gets a new Host and cleared app-wide state, and helpers
 * drive the app as a user would. The network is switched by replacing the ConnectivityManager's
 * active NetworkInfo, and the one present at construction is kept so it can be restored. Photos
 * are written as PNG files into the cache directory and listed through the Media provider,
 * registered under the authority media. The collage helpers chain: collage taps a home tile, pick
 * chooses a layout and photos, and collage then waits until Indiana is on top.
 */
package com.beltanor.collageeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.baroda.Illinois;
import com.beltanor.collageeditor.surat.Florida.Indiana;
import com.beltanor.collageeditor.vadodara.Globals;
import com.beltanor.collageeditor.vadodara.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import host.Host;
import settingsserver.SettingsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its launcher through the host; helpers for the network and the photos. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty Host stack and
     * an empty opened list.
     */
    protected final Host host = new Host();
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Saved at construction so that online can put back the network that offline removed.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();
    protected SettingsServer server;

    /**
     * Clears static state that would otherwise carry over from an earlier test: the image lists in
     * Globals and the paths that Media serves.
     */
    @Before
    public void freshProcess() {
        Globals.image_uris = null;
        Globals.bitmapArrayList.clear();
        Media.paths.clear();
    }

    @After
    public void stopServer() {
        // Tests that never call serve leave server null. ImportTest stops its server itself and
        // sets it to null, so stop is not called twice.
        if (server != null) {
            server.stop();
        }
    }

    protected void offline() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected void online() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /**
     * The default app list is read from stubs/server/apps.tsv, relative to the working directory.
     */
    protected void serve() throws IOException {
        serve(Paths.get("stubs/server/apps.tsv"));
    }

    protected void serve(Path data) throws IOException {
        server = new SettingsServer(data);
        // Only the URL is set here, so the host must start the app after this call for the app to
        // reach this server.
        ServerConfig.SettingUrl = server.settingUrl();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) host.top().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        // The 100 ms are two 50 ms Host steps, letting posted work run and any started activities
        // and services follow.
        host.run(100);
    }

    /** Starts offline and waits for home. */
    protected void startOffline() {
        offline();
        // Illinois is started directly, not through the manifest. The assertion fails if Houston
        // is not on top within 20 s of app time.
        host.start(Illinois.class);
        assertTrue(host.runUntil(() -> host.top() instanceof Houston));
    }

    /** From a grid: taps its layout at the given place, and picks the photos. */
    protected void pick(int layout, int... photos) {
        RecyclerView grid = view(R.id.mainPip);
        // layout indexes the RecyclerView's laid-out children, so it must be a position currently
        // on screen, not just any adapter position.
        grid.getChildAt(layout).findViewById(R.id.ThemePreviewImage).performClick();
        host.run(100);
        GridView photoGrid = view(R.id.photoGrid);
        for (int photo : photos) {
            // Each photo number is both position and id in the grid, and the click goes to the
            // grid's item listener with no view. Tapping a photo that is already selected
            // unselects it, which EditorTest relies on.
            photoGrid.performItemClick(null, photo, photo);
        }
        click(R.id.btnDone);
    }

    /** From home: a collage of the tile's layout at the given place, with the given photos. */
    protected void collage(int tile, int layout, int... photos) {
        click(tile);
        pick(layout, photos);
        assertTrue(host.runUntil(() -> host.top() instanceof Indiana));
        // The extra 200 ms let the editor lay out its cells after Indiana comes on top.
        host.run(200);
    }

    /** Puts photos of the given width and height on the device, newest last, as MediaStore lists them. */
    protected File[] photos(int count, int width, int height) throws IOException {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Names go on from Media.paths.size(), so repeated calls in one test never overwrite a
            // file: two calls of 2 make photo0 to photo3.
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Media.paths.size() + ".png");
            // A new BufferedImage is all black, so the files differ only in width and height.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", files[i]);
            Media.paths.add(files[i].getAbsolutePath());
        }
        // Registered under the authority media, which MediaStore's image URIs use, so the app's
        // image queries reach query below.
        Robolectric.setupContentProvider(Media.class, "media");
        return files;
    }

    public static class Media extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the paths the test added;
         * freshProcess empties it.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                rows.addRow(new Object[]{path});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
