/*
 * Runs the server-backed screens against local stub HTTP servers on port 8642, with Volley's
 * background threads doing the network work. settle advances the main looper until a condition
 * holds. The tests cover the promo app list and cards, sending feedback with a later failure once
 * the server is stopped, and the hub's offline dialog followed by an online retry that loads ad
 * settings from the remote config.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.config.AdState;
import servers.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private Path data;

    @Before
    public void servers() throws Exception {
        // The stub data is copied to a temporary directory per test, because the server writes
        // feedback.log there and each run should start from the same files.
        data = Files.createTempDirectory("servers");
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get("stubs/servers/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        server = StubServers.start(8642, data);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper while Volley's threads talk to the server. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 rounds, each sleeping 10 ms and then advancing the looper 50 ms. It
        // returns silently if the condition never holds, so the assertion that follows reports the
        // failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void moreAppsListsThePromoAppsButThisOneAndACardOpensItsLink() throws Exception {
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        settle(() -> store.appsList.getAdapter() != null);
        // Four apps are expected after this app's own package has been left out of the list.
        assertEquals(4, store.appsList.getAdapter().getItemCount());
        for (int i = 0; i < AdState.promoItems.size(); i++) {
            assertFalse(AdState.promoItems.get(i).packageName.equals(app.getPackageName()));
        }
        // Lets the pager attach its fragment views before the card's button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        store.featuredPager.findViewById(R.id.txt_install).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(app).getNextStartedActivity().getDataString());
        store.featuredPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment as "android:switcher:<pager id>:<position>", so
        // this finds the fourth card.
        View lastCard = store.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.featured_pager + ":3").getView();
        assertEquals("Compass", ((TextView) lastCard.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void feedbackReachesTheServerAndAFailureKeepsTheScreen() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.emailInput)).setText("me@example.com");
        ((EditText) feedback.findViewById(R.id.summaryInput)).setText("Works well");
        feedback.findViewById(R.id.send).performClick();
        settle(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals("Successfully Send Your Feedback", ShadowToast.getTextOfLatestToast());
        // The stub server appends each feedback POST to feedback.log as one JSON line, with keys
        // in alphabetical order.
        assertEquals("{\"email\":\"me@example.com\",\"package_name\":\"" + app.getPackageName() + "\",\"summary\":\"Works well\"}\n",
                new String(Files.readAllBytes(data.resolve("feedback.log")), StandardCharsets.UTF_8));

        // With the server stopped the request fails, and the screen is expected to log the error
        // under tag "aaaa" and stay open.
        server.stop(0);
        FeedBackActivity offline = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        offline.findViewById(R.id.send).performClick();
        settle(() -> ShadowLog.getLogsForTag("aaaa").stream().anyMatch(log -> log.msg.startsWith("onErrorResponse")));
        assertTrue(ShadowLog.getLogsForTag("aaaa").stream().anyMatch(log -> log.msg.startsWith("onErrorResponse")));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void offlineStartAsksToConnectAndOnlineRetryReadsTheRemoteConfig() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Starting with no active network makes the hub show its internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = hub.internetDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retry).performClick();
        // A retry while still offline only shows a toast and leaves the dialog open.
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        // The ad settings arrive asynchronously, so the test waits until the interval matches
        // before checking the other fields.
        settle(() -> AdState.interstitialIntervalSeconds == 45);
        assertEquals(45, AdState.interstitialIntervalSeconds);
        assertEquals("interstitial-unit", AdState.interstitialAdUnitId);
        assertEquals("native-unit", AdState.nativeAdUnitId);
    }
}
