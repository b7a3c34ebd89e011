package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: runs the main looper and lets background tasks finish,
 * starts the services that the app starts, and follows the activities it starts the way Android
 * would (the one below pauses and stops, a finished one is destroyed and hands its result back).
 * Intents for other apps are kept in {@link #opened}.
 */
public class Host {
    public final List<Intent> opened = new ArrayList<>();
    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Map<Activity, Activity> requesters = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity resumed;
    private boolean away;

    public Host() {
        // Frames come as app time passes, so endless animations let the looper go idle.
        ShadowChoreographer.setPaused(true);
    }

    public Activity start(Class<? extends Activity> launcher) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        resumed = controller.get();
        stack.add(resumed);
        controllers.put(resumed, controller);
        run(100);
        return top();
    }

    /** The user leaves the app, as with Home: the activity on top stops until {@link #comeBack}. */
    public void leave() {
        controllers.get(resumed).pause().stop();
        resumed = null;
        away = true;
    }

    public void comeBack() {
        away = false;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Lets the given span of app time pass, giving background work real time to finish. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            follow();
            draw();
        }
    }

    /** Draws a frame of the activity on top at the current app time, as a display would. */
    private void draw() {
        View decor = resumed == null ? null : resumed.getWindow().getDecorView();
        Object attachInfo = decor == null ? null : ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Runs until the check holds, for at most 20 s of app time. */
    public boolean runUntil(java.util.function.BooleanSupplier check) {
        for (int i = 0; i < 400 && !check.getAsBoolean(); i++) {
            run(50);
        }
        return check.getAsBoolean();
    }

    private void follow() {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(classOf(service).asSubclass(Service.class), service).create().startCommand(0, 1);
        }
        List<IntentForResult> launches = new ArrayList<>();
        IntentForResult started;
        while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null && started.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                launches.add(started);
            } else {
                opened.add(started.intent);
            }
        }
        Activity requester = top();
        if (resumed != null && (resumed.isFinishing() || !launches.isEmpty())) {
            controllers.get(resumed).pause().stop();
            resumed = null;
        }
        for (IntentForResult launch : launches) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(launch.intent).asSubclass(Activity.class), launch.intent).setup();
            Activity activity = controller.get();
            stack.add(activity);
            controllers.put(activity, controller);
            if (launch.requestCode >= 0 && requester != null) {
                requesters.put(activity, requester);
                requests.put(activity, launch.intent);
            }
            resumed = activity;
        }
        for (Activity activity : new ArrayList<>(stack)) {
            if (!activity.isFinishing()) {
                continue;
            }
            stack.remove(activity);
            ActivityController<? extends Activity> controller = controllers.remove(activity);
            if (activity == resumed) {
                controller.pause().stop();
                resumed = null;
            }
            controller.destroy();
            Activity to = requesters.remove(activity);
            if (to != null && stack.contains(to)) {
                shadowOf(to).receiveResult(requests.remove(activity), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        if (resumed == null && top() != null && !away) {
            resumed = top();
            controllers.get(resumed).restart().resume();
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
