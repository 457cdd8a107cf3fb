/*
 * Runs SplashActivity's sync against a MockWebServer. The first launch fetches every video; a
 * launch on the same day skips the server; a launch on a later day fetches only ids above the
 * saved LastId and marks older rows removed; failures show a dialog instead of moving on. Each
 * test queues the server's answer, launches the splash screen and checks the request path, the
 * stored rows and the preferences.
 */
package com.lannedor.randomvideocallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.lannedor.randomvideocallapp.rest.ApiClient;
import com.lannedor.randomvideocallapp.roomdb.Items;
import com.lannedor.randomvideocallapp.ui.PermissionActivity;
import com.lannedor.randomvideocallapp.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class SyncTest extends AppTest {
    private final MockWebServer server = new MockWebServer();
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Same yyyy/MM/dd form as Items.lastDate, so stored dates can be compared as strings.
     */
    private final String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set before any launch, so services built during the test talk to this server; server.url
        // gives a base ending in a slash.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void serve(String... ids) {
        // Each video carries only id and name, so its other fields stay null after Gson; for
        // example, serve("3", "7") gives two entries in itemDetails.
        String videos = Arrays.stream(ids).map(id -> "{\"id\":\"" + id + "\",\"name\":\"v\"}")
                .collect(Collectors.joining(","));
        // One queued response answers one request, so a test that expects no request queues none.
        server.enqueue(new MockResponse().setBody("{\"itemDetails\":[" + videos + "]}"));
    }

    private void store(String serverId, String lastDate) throws Exception {
        Items items = new Items();
        items.setServer_id(serverId);
        items.setLastDate(lastDate);
        inDb(() -> {
            dao().insertItems(items);
            return null;
        });
    }

    private void assertDialog(String title) throws Exception {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        // No screen may start alongside the dialog.
        assertNull(nextStarted());
    }

    @Test
    public void firstLaunchStoresTheVideoListAndOpensPermission() throws Exception {
        serve("3", "7");
        launch(SplashActivity.class);
        waitForStart(PermissionActivity.class);

        // With nothing stored the request sends id 0, so every video on the server qualifies.
        assertEquals("/videos?id=0", server.takeRequest().getPath());
        List<Items> rows = inDb(() -> dao().getVideos());
        assertEquals(2, rows.size());
        for (Items row : rows) {
            assertEquals(today, row.getLastDate());
            assertEquals(0, row.status);
        }
        // LastId ends at 7, the larger and later of the two ids served.
        assertEquals(7, preferences.getInt("LastId", 0));
    }

    @Test
    public void sameDayLaunchSkipsTheServer() throws Exception {
        // A row already dated today is what makes the launch skip the fetch.
        store("1", today);
        launch(SplashActivity.class);
        waitForStart(PermissionActivity.class);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void laterDayFetchesOnlyNewerVideos() throws Exception {
        // A row from an older day together with LastId 7 means the next fetch asks only for ids
        // above 7.
        store("7", "2000/01/01");
        preferences.edit().putInt("LastId", 7).commit();
        serve("9");
        launch(SplashActivity.class);
        waitForStart(PermissionActivity.class);

        assertEquals("/videos?id=7", server.takeRequest().getPath());
        List<Items> rows = inDb(() -> dao().getVideos());
        assertEquals(2, rows.size());
        // The old row is kept but marked removed, and its lastDate moves to today with the rest,
        // since the date update has no WHERE clause.
        assertEquals(1, rows.get(0).status);
        assertEquals(0, rows.get(1).status);
        assertEquals(today, rows.get(0).getLastDate());
        assertEquals(9, preferences.getInt("LastId", 0));
    }

    @Test
    public void offlineWithNothingStoredShowsNetworkIssue() throws Exception {
        // A null active network makes the device read as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        launch(SplashActivity.class);
        assertDialog("Network Issue");
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unusableServerAnswerShowsDataNotFound() throws Exception {
        // An id that is not a number makes the answer unusable.
        serve("seven");
        launch(SplashActivity.class);
        assertDialog("Data Not Found");
        // The looper is pumped for a full second before counting, so a retry loop would have had
        // time to send more requests.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, server.getRequestCount()); // no endless refetch while nothing is stored
    }
}
