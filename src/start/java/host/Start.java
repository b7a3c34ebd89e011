/*
 * Builds the network setup, starts the app and reports the screen, all inside one JUnit test run
 * by main. The test reads the static offline flag to choose between removing the active network
 * and starting a SettingsServer whose URL goes into ServerConfig.SettingUrl. It then looks up the
 * launcher class, hands it to a Host, and waits for another activity to replace it before giving
 * the app 4 s more of time. The top activity, its support fragments and its visible views are
 * printed, and a PNG is written when native graphics is on. Failures reach the exit code through
 * the JUnit Result, and each trace is printed to standard error.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltanor.collageeditor.vadodara.ServerConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import settingsserver.SettingsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher activity that the manifest names under Robolectric, online against the
 * settings server stand-in or, with the argument "offline", with no network, and prints what is on
 * screen once the splash is over. Where the machine can render, it also writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Start {
    private static boolean offline;

    public static void main(String[] args) {
        // Only the first argument counts, and only the exact string offline turns networking off;
        // with no arguments the run is online.
        offline = args.length > 0 && args[0].equals("offline");
        // Native graphics is chosen only where os.arch reads amd64 or x86_64. Elsewhere the
        // property stays unset unless it is given from outside, so the screenshot step below is
        // skipped.
        if (System.getProperty("os.arch").matches("amd64|x86_64")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        // Runs the one @Test method of this class; the @RunWith annotation hands it to
        // Robolectric's runner.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, else 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SettingsServer server = null;
        if (offline) {
            // With no active NetworkInfo, the app finds no network when it asks the
            // ConnectivityManager. No server is started, so server stays null.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        } else {
            server = SettingsServer.start();
            // Set before the launcher starts, so that anything the app reads at start sees this
            // URL.
            ServerConfig.SettingUrl = server.settingUrl();
        }
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry. If the package had none this
        // would be null, and the next line would throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Host host = new Host();
        host.start(launcher);
        // Waits for the launcher to be replaced or for the stack to empty, for at most 20 s of app
        // time. The result is not checked, so a launcher still on top is printed like any other
        // activity.
        host.runUntil(() -> host.top() == null || host.top().getClass() != launcher);
        // Host.run splits the 4000 ms into 80 steps of 50 ms, each with a 10 ms real sleep, so
        // this takes about 0.8 s of real time.
        host.run(4000);
        Activity top = host.top();
        System.out.println("Activity on top: " + top.getClass().getName());
        // Only a support-library FragmentActivity is asked for fragments; getFragments lists those
        // its support manager holds at this moment.
        if (top instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getName());
            }
        }
        View decor = top.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor view's current laid-out size, so the PNG has the size of the
        // window as drawn.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            FileOutputStream out = new FileOutputStream("target/start.png");
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: target/start.png");
        }
        // In offline mode server is null, so there is nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. A shown view with an id is printed as its resource entry
     * name and class, with its text if it is a TextView. A TextView without an id is printed by
     * its text alone, and a hidden view cuts off its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // getResourceEntryName needs a resource id; an id set in code that has no resource entry
        // makes it throw.
        if (view.getId() != View.NO_ID) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        } else if (view instanceof TextView) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
