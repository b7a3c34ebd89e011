/*
 * Checks how the app imports the server's app list into AppDatabase and records the last AMID in
 * AppPreferences. The cases are a first start, a later start after one new line is added, an
 * answer with no apps and a stopped server. SettingsServer serves TSV lines from a file, and a
 * temporary copy lets a test grow the data between two starts.
 */
package com.beltanor.collageeditor;

import com.beltanor.collageeditor.amreli.AppDatabase;
import com.beltanor.collageeditor.baroda.Houston;
import com.beltanor.collageeditor.baroda.Illinois;
import com.beltanor.collageeditor.bhavnagar.StoredApp;
import com.beltanor.collageeditor.vadodara.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImportTest extends AppTest {
    private final AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    private void startToHome() {
        host.start(Illinois.class);
        assertTrue(host.runUntil(() -> host.top() instanceof Houston));
    }

    /**
     * Collects the AMIDs in list order so a whole list can be compared as one string.
     */
    private static List<String> amids(List<StoredApp> apps) {
        List<String> amids = new ArrayList<>();
        for (StoredApp app : apps) {
            amids.add(app.getAMID());
        }
        return amids;
    }

    @Test
    public void firstStartStoresTheServersAppsAndTheLastAMIDBeforeHome() throws Exception {
        serve();
        startToHome();
        assertEquals(4, db.getPIPMasterSize());
        assertEquals("[1, 3]", amids(db.getTodayAppData()).toString());
        assertEquals("4", prefs.getLastAMID());
    }

    @Test
    public void laterStartOpensHomeAndMissouriStoresOnlyTheNewerApps() throws Exception {
        Path data = Files.createTempFile("apps", ".tsv");
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/apps.tsv"));
        // Only the first four lines are served on the first start, which leaves the last AMID at
        // 3.
        Files.write(data, lines.subList(0, 4));
        serve(data);
        startToHome();
        assertEquals("3", prefs.getLastAMID());
        // Appends the fifth line between the two starts, so the second start sees exactly one
        // newer entry.
        Files.write(data, lines.subList(4, 5), StandardOpenOption.APPEND);
        host.start(Illinois.class);
        // Home must already be on top after 600 ms, without waiting for the import.
        host.run(600);
        assertTrue(host.top() instanceof Houston);
        // The newer app is stored after home shows, so the wait is on the preference reaching 4.
        assertTrue(host.runUntil(() -> prefs.getLastAMID().equals("4")));
        // The new AMID is added after those stored by the first start, not in place of them.
        assertEquals("[1, 2, 3, 4]", amids(db.getAppdata()).toString());
    }

    @Test
    public void answerWithNoAppsStoresNothingAndStillOpensHome() throws Exception {
        Path data = Files.createTempFile("apps", ".tsv");
        // Data with a single line starting with #, under which nothing is stored and the last AMID
        // stays empty.
        Files.write(data, "# no apps\n".getBytes(StandardCharsets.UTF_8));
        serve(data);
        startToHome();
        assertEquals(0, db.getPIPMasterSize());
        assertEquals("", prefs.getLastAMID());
    }

    @Test
    public void unreachableServerStillOpensHome() throws Exception {
        serve();
        // Stopped before the start so the app cannot reach it; server is set to null so stopServer
        // does not stop it again.
        server.stop();
        server = null;
        startToHome();
        assertEquals(0, db.getPIPMasterSize());
    }
}
