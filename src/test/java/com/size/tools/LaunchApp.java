/*
 * Builds the intent from system properties set by the command-line launcher: action, data URI,
 * extras and component. If onboarding is requested, it first stores a country, loads the config
 * and starts the app's initializer. It then starts the activity, follows up to a given number of
 * activities that each screen starts next, and runs any services they started. Finally it draws
 * every visible window into one PNG and writes an indented view tree beside it. Each wait on
 * background work idles the main looper for a fixed span of time.
 */
package com.size.tools;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.AppInitializer;
import com.jd.vallario.ui.onboarding.OnboardingUtils;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config2.FasciaConfig;

/**
 * Runs the app once under Robolectric for {@link Launch}: the shop API stand-in (started by {@link ShopApi.Runner}
 * before the Application, which the app's base URLs point at), the Application from the manifest, then the launcher
 * activity (or the one the options name), the main looper left to settle, then a screenshot and the view tree.
 * Not a test of the suite (its name does not end in Test).
 */
@RunWith(ShopApi.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    /**
     * Properties that are absent fall back to defaults: country GB, action MAIN, two hops, output
     * folder target/launch.
     */
    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String country = System.getProperty("launch.onboarded", "GB");
        // The value no skips every onboarding step, so the app opens as on its first start.
        if (!country.equals("no")) {
            // What onboarding leaves behind: the store country of its first stage, loaded and started, and its flag.
            JDApplication app = (JDApplication) context;
            FasciaConfig.getInstance().saveStoreCountryCode(country, context);
            // The config must be loaded before the initializer starts, and the onboarded flag is
            // set last, mirroring what onboarding leaves behind.
            FasciaConfig.getInstance().loadConfig(context, app.customerRepository, app.cartRepository);
            AppInitializer.Companion.start(context, app.cartRepository, app.customerRepository);
            OnboardingUtils.INSTANCE.setOnboarded(context);
        }
        Intent intent = new Intent(System.getProperty("launch.action", Intent.ACTION_MAIN));
        String uri = System.getProperty("launch.uri");
        // {web} stands for the stand-in's web site (https://127.0.0.1:port/), whose port is free at each start.
        if (uri != null) intent.setData(Uri.parse(uri.replace("{web}", ShopApi.server().webUrl())));
        // Each line is split at its first '=': "a=b=c" becomes key a with value "b=c". A line with
        // no '=' is skipped, and so is one starting with '=', which includes the empty string
        // after the final newline.
        for (String extra : System.getProperty("launch.extras", "").split("\n")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        String activityName = System.getProperty("launch.activity");
        if (activityName == null) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            // The first launcher match is used. Without one the run stops rather than starting an
            // unnamed component.
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
            activityName = found.get(0).activityInfo.name;
            // The launcher category is added only when the action was left as MAIN, so a custom
            // action is not mixed with it.
            if (intent.getAction().equals(Intent.ACTION_MAIN)) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setComponent(new ComponentName(context, activityName));
        System.out.println("launch: the shop API stand-in is at " + ShopApi.server().baseUrl() + ", its web site at " + ShopApi.server().webUrl());
        System.out.println("launch: " + intent + (intent.getExtras() == null ? "" : " extras " + intent.getExtras()));

        Activity activity = start(intent);
        // Each hop takes the next activity the current screen started. A missing intent, or one
        // with no explicit component (an implicit intent that cannot be built), ends the chain
        // early.
        int follow = Integer.parseInt(System.getProperty("launch.follow", "2"));
        for (int hop = 0; hop < follow; hop++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            System.out.println("launch: the screen started " + next);
            if (next.getComponent() == null) break;
            activity = start(next);
        }

        File out = new File(System.getProperty("launch.out", "target/launch"));
        out.mkdirs();
        List<View> roots = rootViews(activity);
        View decor = activity.getWindow().getDecorView();
        // Both sides are at least 1, because createBitmap rejects a zero width or height, which a
        // decor view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        try (PrintWriter views = new PrintWriter(new File(out, "views.txt"), "UTF-8")) {
            views.println("activity " + activity.getClass().getName());
            for (View root : roots) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                // Each window is drawn at its own screen offset. The save and restore keep one
                // window's translation from moving the next.
                int save = canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restoreToCount(save);
                views.println("window " + root.getClass().getName());
                dump(root, "", views);
            }
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("launch: wrote screen.png and views.txt to " + out.getAbsolutePath());
    }

    /**
     * setup drives the activity through creation until it is visible, then the looper settles.
     * Services the activity started are then created and given one start command each, with flags
     * 0 and start id 1. Each is followed by a settle, so services they start in turn are also
     * picked up by the loop.
     */
    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        // The services that the app started run as the platform runs them (the splash's download ...).
        for (Intent service; (service = Shadows.shadowOf(activity).getNextStartedService()) != null; ) {
            System.out.println("launch: the app started the service " + service);
            @SuppressWarnings("unchecked")
            Class<? extends Service> serviceType = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(serviceType, service).create().startCommand(0, 1);
            settle();
        }
        return activity;
    }

    /** Lets the main looper run what the app's background work posts to it. */
    static void settle() throws InterruptedException {
        // The wait length comes from launch.settle in milliseconds, defaulting to 3000. The loop
        // idles every 50 ms, so delayed posts become due.
        long until = System.currentTimeMillis() + Long.getLong("launch.settle", 3000L);
        while (System.currentTimeMillis() < until) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle after the deadline runs whatever was posted during the final sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<View> rootViews(Activity activity) {
        List<View> roots = new ArrayList<>();
        try {
            // The platform's global window list also holds dialog and popup windows, not just the
            // activity's decor view. It is read through reflection because the list is hidden.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (View view : (List<View>) field.get(instance)) {
                // A root is kept if it is shown or at least marked visible.
                if (view.isShown() || view.getVisibility() == View.VISIBLE) roots.add(view);
            }
        } catch (ReflectiveOperationException e) {
            roots.add(activity.getWindow().getDecorView());
        }
        // If reflection fails or no window qualifies, the activity's decor view alone is used, so
        // something is always drawn and dumped.
        if (roots.isEmpty()) roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /**
     * Prints one line per view, for example `  android.widget.TextView #title [0,63 1233x147]
     * "Hello"`. The line carries the indent, the class name, the id as an entry name (or hex when
     * it cannot be resolved), the screen position and size, a gone or invisible mark, and text
     * with newlines turned into spaces. Children follow, indented two more spaces.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
