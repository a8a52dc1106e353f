// Stand-in for the Unity game: hosts the app under Robolectric (Application and the launcher
// MainActivity), then makes the game's calls read one per line from standard input, such as
// "Manage.showBannerAd 0 0", with the player's taps and keys and the platform's pushed news,
// and prints the log and what is on screen after each.
package com.unigame.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornelia.common.MainActivity;
import com.selnorio.sdk.PluginReceiver;

import configserver.YunConfigServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameHost {
    /** Packages of the app's public API classes that a call may name by simple class name. */
    static final String[] API_PACKAGES = {"com.dorbetor.config.", "com.garlara.sdkwrapper.", "com.iqiyi.sdk.platform.",
            "com.dornelia.common."};
    /** After each call, delays posted up to this far ahead run. */
    static final long HORIZON_MS = 10000;
    /** How long the device's media player plays any of the app's assets (it reads no audio). */
    static final int MEDIA_MS = 30000;

    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    ShadowActivity.PermissionsRequest seen;
    final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** The threads that were there before the last call: settle waits for the ones it started. */
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    int toasts;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(GameHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        YunConfigServer.start();
        GamePlatformDevice.setUp(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            before = Thread.getAllStackTraces().keySet();
            try {
                if (line.startsWith("tap ")) {
                    tap(line.substring(4).trim());
                } else if (line.startsWith("wait ")) {
                    pass((long) (Double.parseDouble(line.substring(5).trim()) * 1000));
                } else if (line.startsWith("key ")) {
                    key(Integer.parseInt(line.substring(4).trim()));
                } else if (line.startsWith("news ")) {
                    RuntimeEnvironment.getApplication().sendBroadcast(
                            new Intent(PluginReceiver.ACTION_LANTERN).putExtra("news", line.substring(5).trim()));
                } else {
                    call(line.split("\\s+"));
                }
            } catch (InvocationTargetException e) {
                System.out.println("call threw: " + e.getCause());
            } catch (Exception e) {
                System.out.println("call failed: " + e);
            }
            settle();
        }
    }

    /** The player taps the view of this id name on the current screen. */
    void tap(String idName) {
        Activity top = current();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View view = id == 0 ? null : top.findViewById(id);
        if (view == null) {
            System.out.println("no view #" + idName + " on screen");
        } else {
            view.performClick();
        }
    }

    /** The player presses and releases the key of this Android key code on the current activity. */
    void key(int code) {
        Activity top = current();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Game time passes: the main looper advances in steps while as much real time passes for the
     * app's timer threads, and activities are followed as they start and finish.
     */
    void pass(long millis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long step; millis > 0; millis -= step) {
            step = Math.min(100, millis);
            Thread.sleep(step);
            looper.idleFor(step, TimeUnit.MILLISECONDS);
            followActivities();
        }
    }

    Activity current() {
        return activities.get(activities.size() - 1).get();
    }

    static Class<?> apiClass(String simpleName) throws ClassNotFoundException {
        for (String p : API_PACKAGES) {
            try {
                return Class.forName(p + simpleName);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(simpleName);
    }

    /**
     * Calls Class.method with the words as its arguments. Context and interface parameters take no
     * word: they get the current activity and a proxy that prints each callback. A method that is
     * not static is called on the class's getInstance().
     */
    void call(String[] words) throws Exception {
        int dot = words[0].lastIndexOf('.');
        Class<?> c = apiClass(words[0].substring(0, dot));
        String name = words[0].substring(dot + 1);
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            Object[] args = arguments(m.getParameterTypes(), Arrays.copyOfRange(words, 1, words.length));
            if (args == null) {
                continue;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : c.getMethod("getInstance").invoke(null);
            Object result = m.invoke(target, args);
            if (m.getReturnType() != void.class) {
                System.out.println("returned: " + result);
            }
            return;
        }
        throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
    }

    /** The arguments for these parameter types, or null when the words don't fit them. */
    Object[] arguments(Class<?>[] types, String[] words) {
        Object[] args = new Object[types.length];
        int w = 0;
        try {
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (Context.class.isAssignableFrom(t)) {
                    args[i] = current();
                } else if (t.isInterface()) {
                    args[i] = printingProxy(t);
                } else if (w >= words.length) {
                    return null;
                } else {
                    args[i] = parse(t, words[w++]);
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return w == words.length ? args : null;
    }

    static Object parse(Class<?> t, String word) {
        if (t == String.class) return word;
        if (t == long.class || t == Long.class) return Long.parseLong(word);
        if (t == int.class || t == Integer.class) return Integer.parseInt(word);
        if (t == float.class || t == Float.class) return Float.parseFloat(word);
        if (t == double.class || t == Double.class) return Double.parseDouble(word);
        if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(word);
        throw new IllegalArgumentException(t.getName());
    }

    static Object printingProxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            System.out.println("callback " + type.getSimpleName() + "." + method.getName()
                    + (args == null ? "()" : Arrays.toString(args)));
            Class<?> r = method.getReturnType();
            return r == boolean.class ? false : r.isPrimitive() && r != void.class ? (Object) 0 : null;
        });
    }

    /**
     * Runs the main looper until it stays quiet, with the delays posted up to HORIZON_MS ahead,
     * starts and finishes activities as asked, grants asked permissions, then prints the screen.
     * Threads the call started get up to HORIZON_MS of real time to finish their work and post.
     */
    void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + HORIZON_MS;
        long waitUntil = System.currentTimeMillis() + HORIZON_MS;
        for (int quiet = 0; quiet < 5; ) {
            looper.idle();
            Thread.sleep(20); // background threads (HTTP, timers) post meanwhile
            if (followActivities() || !looper.isIdle()) {
                quiet = 0;
                continue;
            }
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next > 0 && next <= end) {
                looper.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
                quiet = 0;
            } else if (!started() || System.currentTimeMillis() > waitUntil) {
                quiet++;
            }
        }
        printScreen();
    }

    boolean started() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon() && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a started activity on top (pausing the one below), then answers a permission request
     * of any activity (granting all), and removes finished ones (resuming the one that comes to the top).
     */
    boolean followActivities() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activities.get(activities.size() - 1).pause();
                activities.add(Robolectric.buildActivity(cls, started).setup());
            } catch (ClassNotFoundException e) {
                System.out.println("no activity " + started.getComponent());
            }
            return true;
        }
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                if (request != seen) {
                    // The request's dialog comes up over whatever was started with it: first let the looper run.
                    seen = request;
                    return true;
                }
                answered.add(request);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                System.out.println("permissions granted: " + Arrays.toString(request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return true;
            }
        }
        for (int i = activities.size() - 1; i > 0; i--) {
            if (activities.get(i).get().isFinishing()) {
                boolean top = i == activities.size() - 1;
                activities.remove(i).pause().stop().destroy();
                if (top) {
                    activities.get(activities.size() - 1).resume();
                }
                return true;
            }
        }
        return false;
    }

    void printScreen() {
        Activity top = current();
        System.out.println("screen: " + top.getClass().getSimpleName());
        printView(top.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("dialog:");
            printView(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void printView(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
