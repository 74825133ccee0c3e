package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import ctrip.android.minotro.crn.plugin.EBKStoragePlugin;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"). Robolectric is the Android host: it creates the application that the
 * manifest names, and this runner does the rest of the host's part: it starts the launcher activity from the
 * package's launcher intent, shows what is on screen, answers the privacy dialog as -Dstart.answer says
 * (accept, the default, or decline), and follows the activities that the app starts.
 * -Dstart.login=saved first saves a login record (token, hotel, master hotel, hotel list) as the login page saves it,
 * as an earlier login would have.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    /**
     * Prints each step so that a run shows what a device would show: the application, any dialog
     * with its views, the answer given, and the last screen.
     */
    @Test
    public void start() {
        Application app = startProcess();
        System.out.println("application: " + app.getClass().getName());
        if ("saved".equals(System.getProperty("start.login"))) {
            saveLoginRecord(app, "token-1", "1001", 2001);
            System.out.println("login record saved");
        }
        Activity launcher = launch(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            boolean decline = "decline".equals(System.getProperty("start.answer"));
            System.out.println(decline ? "-> decline" : "-> accept");
            if (decline) {
                // The exit trap is armed only for a decline, so only that answer can end the run
                // early.
                trapExit();
            }
            try {
                press(dialog, decline ? "bt_delete" : "bt_confirm");
            } catch (SecurityException ended) {
                System.out.println("the app ended: " + ended.getMessage());
                return;
            }
        }
        Activity shown = follow(launcher);
        System.out.println("screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "  ");
    }

    /**
     * The process as a device starts it: the main thread's ActivityThread is the current one (the app's method
     * tracing hooks its handler through it), then the application that the manifest names is created.
     */
    public static Application startProcess() {
        // Robolectric's activity thread becomes the one that ActivityThread's static lookup
        // returns, before any app code asks for it.
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        // With the lazy application, the application is created only at the getApplication call
        // below; routes must be registered before that, because its start initialises ARouter.
        registerRoutes();
        // a new process has no activity lifecycle hooked yet (the JVM keeps the statics of an earlier start)
        ReflectionHelpers.setStaticField(ctrip.foundation.FoundationContextHolder.class, "lifecycleRegistered", false);
        // No activity left over from an earlier test counts as the current one.
        ReflectionHelpers.setStaticField(ctrip.foundation.FoundationContextHolder.class, "currentActivityRef", null);
        Application app = RuntimeEnvironment.getApplication();
        // an installed package has a native library directory (empty here: the app ships no native code)
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        return app;
    }

    /**
     * On a device ARouter finds its route tables (the app's, from the route processor, and ARouter's own) in the
     * installed dex files when the application initialises it; the host here has no dex, so before the application
     * starts it hands ARouter the tables found on the class path, as ARouter's register plug-in would.
     */
    private static void registerRoutes() {
        // The class path folder that holds the route tables; it is scanned in jars and in class
        // directories alike.
        String pkg = "com/alibaba/android/arouter/routes/";
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // A sorted set drops names found under more than one root and registers them in a
            // fixed order.
            java.util.Set<String> names = new java.util.TreeSet<>();
            for (java.net.URL url : java.util.Collections.list(AppStart.class.getClassLoader().getResources(pkg))) {
                if ("jar".equals(url.getProtocol())) {
                    // A jar URL's path looks like
                    // "file:/m2/x.jar!/com/alibaba/android/arouter/routes/": the part between
                    // "file:" and "!" is the jar's path, URL-encoded.
                    String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
                    try (java.util.jar.JarFile file = new java.util.jar.JarFile(java.net.URLDecoder.decode(jar, "UTF-8"))) {
                        for (java.util.jar.JarEntry entry : java.util.Collections.list(file.entries())) {
                            if (entry.getName().startsWith(pkg)) {
                                names.add(entry.getName().substring(pkg.length()));
                            }
                        }
                    }
                } else {
                    // list gives null for a path that is no directory; that root then adds
                    // nothing.
                    String[] list = new File(url.toURI()).list();
                    names.addAll(java.util.Arrays.asList(list == null ? new String[0] : list));
                }
            }
            for (String name : names) {
                // Only top-level classes of this package, group tables left out; e.g.
                // "ARouter$$Root$$app.class" registers
                // "com.alibaba.android.arouter.routes.ARouter$$Root$$app", where 6 is the length
                // of ".class".
                if (name.endsWith(".class") && !name.contains("$$Group$$") && name.indexOf('/') < 0) {
                    register.invoke(null, pkg.replace('/', '.') + name.substring(0, name.length() - 6));
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            // A route table that cannot be found or registered stops the start outright.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app as a logged-in user runs it, for the screen tests: the process started, the privacy notice accepted, a
     * login record saved, the server's part handed to the HTTP client's interceptor, and the app's initialisation run.
     */
    public static Application startLoggedIn(ctrip.android.httpv2.ICTInterceptor server) {
        Application app = startProcess();
        Storage.setPrivacyShown(app, true);
        saveLoginRecord(app, "token-1", "1001", 2001);
        // The interceptor is set before init2, so requests the initialisation sends already reach
        // the test's server.
        ctrip.android.httpv2.CTHTTPClient.setInterceptor(server);
        com.ctrip.minotro.common.LaunchInit.getInstance().init2();
        return app;
    }

    /**
     * The login record that LauncherActivity.hasLoginRecord and the requests read, saved as the login page saves it:
     * through the storage plugin's save (EBKStorageModule), in the login domain.
     */
    static void saveLoginRecord(Application app, String token, String hotelId, int masterHotelId) {
        // The same token goes under both the uuToken and the token key; the hotel list is a
        // one-entry JSON array, e.g. [{"hotel":1001,"masterHotelId":2001}].
        String[][] record = {{CrnStorage.uuTokenKey, token}, {CrnStorage.tokenKey, token},
                {CrnStorage.chooseHotelCodeKey, hotelId}, {CrnStorage.masterHotelIdKey, String.valueOf(masterHotelId)},
                {CrnStorage.hotelListKey, "[{\"hotel\":" + hotelId + ",\"masterHotelId\":" + masterHotelId + "}]"}};
        EBKStoragePlugin storage = new EBKStoragePlugin();
        for (String[] entry : record) {
            // Called directly, with no page: the React context and the callback are null.
            storage.save(null, "save", loginEntry(entry[0], entry[1]), null);
        }
    }

    /** The storage plugin's parameters with which the login page saves one entry of its record. */
    static WritableMap loginEntry(String key, String value) {
        WritableMap params = Arguments.createMap();
        params.putString("domain", "ebk_login");
        params.putString("key", key);
        params.putString("value", value);
        params.putBoolean("isSecret", true);
        return params;
    }

    /** Starts the activity of the package's launcher intent, as the home screen does. */
    static Activity launch(Application app) {
        // The manifest's MAIN/LAUNCHER activity; the run relies on the package having one.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume until it is visible; idle
            // then runs what it posted.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts each activity that the app asks for, until it asks for none; answers the last one. */
    static Activity follow(Activity from) {
        Activity current = from;
        Intent next;
        // getNextStartedActivity takes the intent off the queue, so each one is started once; the
        // loop ends when the app asks for no more.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                // an implicit intent: the host hands it to the app that handles it, none of which is installed here
                android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("asked for (no app handles it here): " + next);
                    // An intent that nothing here handles is only reported; the current activity
                    // stays as it was.
                    continue;
                }
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started: " + cls.getName());
                current = Robolectric.buildActivity(cls, next).setup().get();
                idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    static void press(Dialog dialog, String idName) {
        View root = dialog.getWindow().getDecorView();
        // The id is looked up by name in the app's package; a name missing from the layout gives
        // 0, and the click then fails on a null view.
        int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        root.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs the main looper's tasks that fall due within the next second, including ones posted
        // with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host ends the process when the app calls System.exit; here that ends the run instead of the JVM. */
    @SuppressWarnings("removal")
    static void trapExit() {
        // Throwing from checkExit keeps System.exit from ending the JVM; the manager removes
        // itself first, so it traps a single exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                System.setSecurityManager(null);
                throw new SecurityException("System.exit(" + status + ")");
            }

            // Every other check is allowed, so the app runs as it would without a manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    static void print(View view, String indent) {
        // A hidden view and its children are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        // Only text that is not empty is shown, in quotes after the view's id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
