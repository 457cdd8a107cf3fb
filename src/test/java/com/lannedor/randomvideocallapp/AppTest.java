/*
 * Base for the Robolectric tests. After each test it clears the app's database singleton and the
 * library singletons through reflection. It also supplies helpers that launch screens, run DAO
 * work off the main thread, pump the main looper until a condition holds, and pop started intents.
 * waitForStart consumes the intent it checks, so tests must expect starts in order.
 */
package com.lannedor.randomvideocallapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.karumi.dexter.Dexter;
import com.lannedor.randomvideocallapp.roomdb.DataDao;
import com.lannedor.randomvideocallapp.roomdb.DatabaseClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests; app and library singletons are reset after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetSingletons() throws Exception {
        // reset returns the old instance so its database can be closed; otherwise the next test
        // would reuse the open database and its rows.
        DatabaseClient client = (DatabaseClient) reset(DatabaseClient.class, "mInstance");
        if (client != null) {
            client.getAppDatabase().close();
        }
        // Dexter and Glide keep process-wide state as well; testFill is cleared so an ad set by
        // one test cannot fill banners in the next.
        reset(Dexter.class, "instance");
        AdLoader.testFill = null;
        Glide.tearDown();
    }

    /**
     * Works on static fields only, since get and set receive null as the target.
     */
    private static Object reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        // setup carries the activity through create, start and resume, so onCreate's work has
        // begun by the time this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Room refuses the main thread, so the tests reach the DAO from another one. */
    static <T> T inDb(Callable<T> job) throws Exception {
        // Each call makes a new executor; get blocks until the job ends and rethrows any failure
        // wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    static DataDao dao() {
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().dataDao();
    }

    /** Lets the main looper and background work run until the condition holds (10 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition, then the deadline, then runs queued main-thread work
        // and sleeps 20 ms; about 500 rounds fit in 10 s.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs posted main-thread work, such as AsyncTask results and Retrofit
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
        // Removes the intent from the queue, so each started screen is seen once; the result is
        // null when none is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen that is started and checks it is the expected one. */
    static Intent waitForStart(Class<? extends Activity> expected) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        // Compares class names, so the start of any other screen fails the test rather than being
        // skipped.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
