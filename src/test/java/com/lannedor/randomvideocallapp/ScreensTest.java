/*
 * Drives each screen through Robolectric and checks where taps and back lead, what the permission
 * gate stores, how the name screen validates and keeps the name, what the connecting screen plays,
 * and what the privacy pages and native ad show. Every test starts from a fresh database and fresh
 * singletons, reset by AppTest, and navigation is asserted through the queue of started intents,
 * which each test consumes in the order it expects.
 */
package com.lannedor.randomvideocallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.karumi.dexter.DexterActivity;
import com.lannedor.randomvideocallapp.roomdb.Items;
import com.lannedor.randomvideocallapp.ui.ConnectingActivity;
import com.lannedor.randomvideocallapp.ui.HomeActivity;
import com.lannedor.randomvideocallapp.ui.LoginActivity;
import com.lannedor.randomvideocallapp.ui.PermissionActivity;
import com.lannedor.randomvideocallapp.ui.PrivacyPolicyActivity;
import com.lannedor.randomvideocallapp.ui.PrivacyPolicyActivity1;
import com.lannedor.randomvideocallapp.ui.SearchingActivity;
import com.lannedor.randomvideocallapp.ui.UserHomeActivity;
import com.lannedor.randomvideocallapp.ui.UserNameActivity;
import com.lannedor.randomvideocallapp.ui.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScreensTest extends AppTest {
    /**
     * The default preferences the screens write; read only to check stored keys such as
     * isPermission and username.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Launches a fresh screen and taps the view; when expected is given it waits for that screen's
     * intent, and null leaves the queue for the caller to inspect.
     */
    private static <T extends Activity> T click(Class<T> screen, int id, Class<? extends Activity> expected)
            throws InterruptedException {
        T activity = launch(screen);
        activity.findViewById(id).performClick();
        if (expected != null) {
            waitForStart(expected);
        }
        return activity;
    }

    /**
     * Calls onBackPressed directly on the given instance, even a finished one, and requires the
     * expected screen to start next.
     */
    private static void back(Activity screen, Class<? extends Activity> expected) throws InterruptedException {
        screen.onBackPressed();
        waitForStart(expected);
    }

    /** Taps defaultTh and answers Dexter's request; grant is false to deny. */
    private static void answerPermissions(boolean grant) throws InterruptedException {
        // The tap has to start DexterActivity, which is then built by hand, since Robolectric only
        // records started activities and does not create them.
        Intent request = click(PermissionActivity.class, R.id.defaultTh, DexterActivity.class).getIntent();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // Popped so the prompt is not mistaken for the screen opened next.
        nextStarted(); // the system's permission prompt
        int[] results = new int[asked.requestedPermissions.length];
        // Every requested permission starts as denied, so with grant false Dexter sees all of them
        // refused.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        if (grant) { // as Android 11 and later, which never grant storage to this app
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // The request must include CAMERA, or indexOf returns -1 and this write throws.
            results[Arrays.asList(asked.requestedPermissions).indexOf(Manifest.permission.CAMERA)] =
                    PackageManager.PERMISSION_GRANTED;
        }
        // Delivers the results as the system would; Dexter then finishes, which waitUntil waits
        // for.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        waitUntil(dexter::isFinishing);
    }

    @Test
    public void grantedPermissionsOpenLoginNowAndOnLaterLaunches() throws Exception {
        answerPermissions(true);
        // Only CAMERA was granted, and the gate still opens LoginActivity.
        waitForStart(LoginActivity.class);
        assertEquals("true", preferences.getString("isPermission", ""));

        // With isPermission stored, a new launch forwards to LoginActivity and finishes itself.
        PermissionActivity later = launch(PermissionActivity.class);
        waitForStart(LoginActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void deniedPermissionKeepsTheGateAndBackDoesNothing() throws Exception {
        answerPermissions(false);
        // A refusal starts no screen and stores nothing, so getString falls back to its empty
        // default.
        assertNull(nextStarted());
        assertEquals("", preferences.getString("isPermission", ""));

        PermissionActivity gate = launch(PermissionActivity.class);
        // Back is swallowed on the gate: the activity is not finishing afterwards.
        gate.onBackPressed();
        assertFalse(gate.isFinishing());
    }

    @Test
    public void onboardingGoesFromLoginToTheNameScreen() throws Exception {
        // Each step is checked on a freshly launched screen, not on the one the previous tap
        // started.
        click(LoginActivity.class, R.id.login, UserProfileActivity.class);
        click(UserProfileActivity.class, R.id.next, UserNameActivity.class);
    }

    @Test
    public void nameScreenStoresTheNameAndOpensHome() throws Exception {
        UserNameActivity screen = launch(UserNameActivity.class);
        EditText name = screen.findViewById(R.id.enter_name);
        assertEquals("Anonymous User", name.getText().toString());
        name.setText("Alice Smith");
        // bottomPanel confirms the entry; a name of this length leads to HomeActivity.
        screen.findViewById(R.id.bottomPanel).performClick();
        waitForStart(HomeActivity.class);

        // A new instance shows the saved name, so the name is read back from what was saved rather
        // than kept in the old activity.
        UserNameActivity again = click(UserNameActivity.class, R.id.privacy_policy, PrivacyPolicyActivity1.class);
        assertEquals("Alice Smith", ((EditText) again.findViewById(R.id.enter_name)).getText().toString());
        // Back from the policy page returns to the name screen, and back from the name screen
        // returns to the profile step.
        back(launch(PrivacyPolicyActivity1.class), UserNameActivity.class);
        back(again, UserProfileActivity.class);
    }

    @Test
    public void shortNameIsRefused() throws Exception {
        // A four-letter name is refused: a toast appears, no screen starts and username stays
        // unset.
        UserNameActivity screen = launch(UserNameActivity.class);
        ((EditText) screen.findViewById(R.id.enter_name)).setText("abcd");
        screen.findViewById(R.id.bottomPanel).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals("", preferences.getString("username", ""));
    }

    @Test
    public void userHomeMenuOpensHomePrivacyAndShare() throws Exception {
        // Each click launches its own UserHomeActivity, so the checks do not share an instance.
        click(UserHomeActivity.class, R.id.start, HomeActivity.class);
        click(UserHomeActivity.class, R.id.privacy_policy, PrivacyPolicyActivity.class);
        back(launch(PrivacyPolicyActivity.class), UserHomeActivity.class);

        // Passing null means click does not wait; the chooser is then popped directly.
        click(UserHomeActivity.class, R.id.share, null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.lannedor.randomvideocallapp"));
    }

    @Test
    public void searchShowsTheAnimationThenConnects() throws Exception {
        HomeActivity home = click(HomeActivity.class, R.id.start_search, SearchingActivity.class);
        // A separate instance is launched to observe the searching screen, because the one started
        // by the tap is never created.
        SearchingActivity screen = launch(SearchingActivity.class);
        assertEquals("Searching For Partner", ((TextView) screen.findViewById(R.id.toolbar_name)).getText());
        ImageView gif = screen.findViewById(R.id.GifImageView);
        // The animation's drawable arrives asynchronously, so the test pumps the looper until it
        // is set.
        waitUntil(() -> gif.getDrawable() != null);
        // After the animation the screen moves on to ConnectingActivity without any tap.
        waitForStart(ConnectingActivity.class);

        // Back chains: searching returns to Home, and Home returns to the menu.
        back(screen, HomeActivity.class);
        back(home, UserHomeActivity.class);
    }

    @Test
    public void connectingPlaysARandomStoredVideo() throws Exception {
        for (String name : new String[] {"Anna", "Ben"}) {
            Items items = new Items();
            items.setName(name);
            items.setVideo_url("https://videos.example/" + name);
            inDb(() -> {
                dao().insertItems(items);
                return null;
            });
        }
        Set<CharSequence> partners = new HashSet<>();
        ConnectingActivity screen = null;
        // Up to 30 launches until both names are seen; with two rows, a uniform pick misses one of
        // them in all 30 launches with chance 2 × (1/2)^30, about 2 in a billion.
        for (int i = 0; i < 30 && partners.size() < 2; i++) {
            screen = launch(ConnectingActivity.class);
            TextView partner = screen.findViewById(R.id.partner_name);
            // The name is set only in onPostExecute, so non-empty text means the pick is done.
            waitUntil(() -> partner.length() > 0);
            ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
            // The URL must come from the same row as the name shown.
            assertEquals("https://videos.example/" + partner.getText(), video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            partners.add(partner.getText().toString());
        }
        assertEquals(2, partners.size());
        back(screen, HomeActivity.class);
    }

    @Test
    public void connectingWithNoStoredVideoSaysSo() throws Exception {
        // With an empty table the notice replaces a name, and no video is set.
        TextView partner = launch(ConnectingActivity.class).findViewById(R.id.partner_name);
        waitUntil(() -> partner.length() > 0);
        assertEquals("No partner available, please try again later", partner.getText().toString());
    }

    @Test
    public void privacyPagesLoadThePolicy() {
        // Both policy screens load the same page into their webview.
        for (Class<? extends Activity> page : List.of(PrivacyPolicyActivity.class, PrivacyPolicyActivity1.class)) {
            WebView webView = launch(page).findViewById(R.id.webview);
            assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void loadedNativeAdFillsTheBanner() {
        // With testFill set, the banner on PermissionActivity shows this ad's headline right after
        // launch, with no waiting.
        AdLoader.testFill = new UnifiedNativeAd("Ad headline");
        TextView headline = launch(PermissionActivity.class).findViewById(R.id.ad_headline);
        assertEquals("Ad headline", headline.getText().toString());
    }
}
