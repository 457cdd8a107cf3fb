// Stand-in for the Android host (no device here), run by stubs/start: launches the manifest's
// launcher activity under Robolectric, then starts each activity that the running one starts, with
// its intent, letting the main looper and background work run, and prints every screen it reaches.
package com.lannedor.randomvideocallapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity. If the manifest has none,
        // it is null, the loop never runs and only the final line prints.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> running = null;
        while (intent != null) {
            // The intent must name an explicit component. An intent with no component fails on
            // getComponent, and a class that is not an Activity fails in asSubclass.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As on a device, a single-top intent for the activity already on top goes to that
            // instance through newIntent, so no second screen is created or printed.
            if (running != null && running.get().getClass() == screen
                    && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                running.newIntent(intent); // already on top: no new screen
            } else {
                // setup() takes the activity through create, start, resume and visible, so its
                // views are laid out before their texts are printed.
                running = Robolectric.buildActivity(screen, intent).setup();
                System.out.println("== " + screen.getSimpleName());
                printTexts(running.get().getWindow().getDecorView());
            }
            // Polls every 50 ms for at most 10 s of wall time, idling the main looper each time so
            // posted and background results can run, and stops at the first started activity. For
            // example, a screen that starts the next one after a 2 s task is caught at about 2 s.
            // If nothing starts within 10 s, the outer loop ends.
            intent = null;
            for (long end = System.currentTimeMillis() + 10000; intent == null
                    && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("== nothing more starts");
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first in layout order. TextView subclasses such as buttons print
        // too, but only when they and all their ancestors are visible.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
