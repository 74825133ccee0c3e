package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"). Robolectric is the Android host: it creates the application that the
 * manifest names, and this runner does the rest of the host's part: it starts the launcher activity from the
 * package's launcher intent, shows what is on screen, answers the privacy dialog as -Dstart.answer says
 * (accept, the default, or decline), and follows the activities that the app starts.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() {
        Application app = startProcess();
        System.out.println("application: " + app.getClass().getName());
        Activity launcher = launch(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            boolean decline = "decline".equals(System.getProperty("start.answer"));
            System.out.println(decline ? "-> decline" : "-> accept");
            if (decline) {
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
    static Application startProcess() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        Application app = RuntimeEnvironment.getApplication();
        registerRoutes();
        return app;
    }

    /**
     * On a device ARouter finds its generated route tables in the installed dex files; the host here has none, so it
     * hands ARouter the tables that the route processor wrote into the build's classes, as ARouter's register plug-in
     * would.
     */
    private static void registerRoutes() {
        File dir = new File("target/classes/com/alibaba/android/arouter/routes");
        String[] names = dir.list();
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".class") && !name.contains("$$Group$$")) {
                    register.invoke(null, "com.alibaba.android.arouter.routes." + name.substring(0, name.length() - 6));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity of the package's launcher intent, as the home screen does. */
    static Activity launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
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
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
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
        int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        root.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host ends the process when the app calls System.exit; here that ends the run instead of the JVM. */
    @SuppressWarnings("removal")
    static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                System.setSecurityManager(null);
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    static void print(View view, String indent) {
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
