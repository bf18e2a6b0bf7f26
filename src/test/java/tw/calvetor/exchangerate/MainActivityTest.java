/*
 * Exercises MainActivity under Robolectric through the WebView's shadow: the page it loads, the
 * script calls it sends into the page for page finish, Back, pause, resume and swipes, how it
 * routes links, the banner under the page and the JsBridge calls for Back and online status.
 * Script calls are checked as the WebView's last loaded URL, so each assertion sees only the
 * latest one.
 */
package tw.calvetor.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import app.ads.JsBridge;
import app.ads.SwipeListener;

import java.time.Duration;

import mobileads.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The bundled page the activity loads on create; while it is the last loaded URL, no script
     * call has been sent.
     */
    static final String PAGE = "file:///android_asset/index.html";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ShadowWebView webView;

    @Before
    public void start() {
        // Static, so an earlier test's page load must not leave it spent.
        MainActivity.homePending = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = shadowOf(activity.webView);
    }

    @Test
    public void launchLoadsThePageAndSwitchesHomeOnce() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(PAGE, webView.getLastLoadedUrl());
        assertTrue(webView.getJavascriptInterface("Android") instanceof JsBridge);

        webView.getWebViewClient().onPageFinished(activity.webView, PAGE);
        // The first page finish sends switchHome to the page.
        assertEquals("javascript:switchHome()", webView.getLastLoadedUrl());

        activity.webView.loadUrl("about:blank");
        webView.getWebViewClient().onPageFinished(activity.webView, "about:blank");
        // A later page finish sends nothing, as the first one spent the static flag.
        assertEquals("about:blank", webView.getLastLoadedUrl());
    }

    @Test
    public void webAndMailLinksOpenOutsideAndPagesStay() {
        WebViewClient client = webView.getWebViewClient();
        for (String url : new String[] {"https://example.com/", "mailto:someone@example.com"}) {
            // Each web or mail link is handled outside: the client returns true and starts an
            // ACTION_VIEW activity for that very URI.
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
        // The bundled page stays in the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, PAGE));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no app to take the link, it does not load inside the WebView either.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes the start fail when no activity matches, so the client must
        // absorb that failure and still return true.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/"));
    }

    @Test
    public void horizontalFlingsSendTheCrossedHooks() {
        // A rightward fling, where x rises, sends onSwipeLeft; a leftward one sends onSwipeRight.
        fling(100, 400);
        assertEquals("javascript:onSwipeLeft()", webView.getLastLoadedUrl());
        fling(400, 100);
        assertEquals("javascript:onSwipeRight()", webView.getLastLoadedUrl());
    }

    @Test
    public void flingsAtTheThresholdSendNothing() {
        SwipeListener swipes = (SwipeListener) webView.getOnTouchListener();
        // An adapter bound to the activity's own listener, so its onFling is the one that handles
        // real flings.
        SwipeListener.GestureAdapter adapter = swipes.new GestureAdapter();
        assertFalse(adapter.onFling(event(MotionEvent.ACTION_DOWN, 100, 0),
                event(MotionEvent.ACTION_UP, 200, 50), 1000, 0));
        // The first fling covers 100 px at velocity 1000, the second 300 px at velocity 100;
        // neither counts, so a distance or a velocity of 100 on its own is too little.
        assertFalse(adapter.onFling(event(MotionEvent.ACTION_DOWN, 100, 0),
                event(MotionEvent.ACTION_UP, 400, 50), 100, 0));
        assertEquals(PAGE, webView.getLastLoadedUrl());
    }

    @Test
    public void backAsksThePage() {
        activity.onBackPressed();
        // Back is handed to the page as a script call.
        assertEquals("javascript:switchBack()", webView.getLastLoadedUrl());
    }

    @Test
    public void pauseAndLaterResumeCallThePage() {
        // setup() resumed once already, and that first resume sent nothing.
        assertEquals(PAGE, webView.getLastLoadedUrl());
        controller.pause();
        // Pause and the second resume each send their own hook.
        assertEquals("javascript:onpause()", webView.getLastLoadedUrl());
        controller.resume();
        assertEquals("javascript:onresume()", webView.getLastLoadedUrl());
    }

    @Test
    public void pauseWithoutAWebViewStillPausesTheActivity() {
        activity.webView = null;
        // Must not throw when there is no WebView to send the pause and resume hooks to.
        controller.pause().resume();
    }

    @Test
    @Config(qualifiers = "w320dp-xxhdpi")
    public void bannerLoadsUnderThePage() {
        // Runs the banner load posted to the main looper.
        ShadowLooper.idleMainLooper();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        BannerView banner = (BannerView) container.getChildAt(0);
        // 960 px at density 3 is 320 dp, less one density.
        assertEquals(317, banner.adSize.width);
        // The WebView's bottom margin is 56 dp, the 50 dp banner height plus 6, which at density 3
        // is 168 px, so the page ends above the banner.
        assertEquals((6 + 50) * 3, ((ViewGroup.MarginLayoutParams) activity.webView.getLayoutParams()).bottomMargin);
    }

    @Test
    @Config(qualifiers = "de")
    public void backTwiceFromHomeExits() {
        JsBridge bridge = (JsBridge) webView.getJavascriptInterface("Android");
        bridge.handleBackPress();
        // The locale qualifier picks the German text; the first press only warns.
        assertEquals("Klicken Sie erneut, um die Anwendung zu schließen", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        bridge.handleBackPress();
        // A second press while the count stands finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCountComesBackAfterFiveSeconds() {
        JsBridge bridge = (JsBridge) webView.getJavascriptInterface("Android");
        bridge.handleBackPress();
        // After five seconds the reset queued on the main looper has run, so the next press counts
        // as a first again: a second toast and no exit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        ShadowLooper.idleMainLooper();
        bridge.handleBackPress();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bridgeReportsOnlineStatus() {
        JsBridge bridge = (JsBridge) webView.getJavascriptInterface("Android");
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No active network reads as offline, a connected Wi-Fi network as online.
        assertFalse(bridge.isOnline());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        assertTrue(bridge.isOnline());
    }

    /** A quick fling on the WebView from x1 to x2, through the touch listener the activity set. */
    void fling(int x1, int x2) {
        // Down, two moves and up within 40 ms at y 300, with x halfway at the first move, fast
        // enough for the gesture detector to take it as a fling.
        for (MotionEvent event : new MotionEvent[] {event(MotionEvent.ACTION_DOWN, x1, 0),
                event(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 20),
                event(MotionEvent.ACTION_MOVE, x2, 40), event(MotionEvent.ACTION_UP, x2, 40)}) {
            webView.getOnTouchListener().onTouch(activity.webView, event);
        }
    }

    MotionEvent event(int action, int x, long offsetMillis) {
        long now = SystemClock.uptimeMillis();
        // Down time is now and event time is now plus the offset, so all events share one gesture
        // start; meta state is 0.
        return MotionEvent.obtain(now, now + offsetMillis, action, x, 300, 0);
    }
}
