/*
 * Tests the news banner and the apps dialog end to end against a local HttpServer. serve starts
 * the server on a free port, sets the appinfo.home property to its base URL and stores a yellow
 * PNG. Each test then puts or removes JSON bodies in files, launches MainActivity instances, and
 * uses Host.runUntil to let the downloads and the main looper finish. requests counts hits per
 * path so a test can check how often something was downloaded. stop cancels croutons, stops the
 * server and clears the property, so each test starts clean.
 */
package dk.meltatec.getcurrentwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import dk.meltatec.appoverview.AppNews;
import dk.meltatec.appoverview.AppOverview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * What reads the maker's backend, served from this machine by a server of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private HttpServer server;
    private String home;
    /**
     * Maps a path to its body. A path missing from the map gets a 404, so removing an entry makes
     * that request fail.
     */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /**
     * Counts hits per path. The server's thread writes it and the test thread reads it, so every
     * access locks it.
     */
    private final Map<String, Integer> requests = new HashMap<String, Integer>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build home. A backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                // merge with Integer::sum stores 1 for a new path and adds 1 to an existing count.
                requests.merge(path, 1, Integer::sum);
            }
            byte[] body = files.get(path);
            // A length of -1 sends the 404 with no body at all; the 200 declares the exact byte
            // count up front.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        // Every served path starts with /appinfo/, so each key in files carries that prefix.
        home = "http://127.0.0.1:" + server.getAddress().getPort() + "/appinfo/";
        System.setProperty("appinfo.home", home);

        // An 8 by 8 yellow PNG gives image requests a real, decodable body; the news and app
        // entries point their image at it.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.YELLOW);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        files.put("/appinfo/image.png", png.toByteArray());
    }

    @After
    public void stop() {
        // Croutons still queued from one test would carry over into the next, so they are
        // cancelled here.
        Crouton.cancelAllCroutons();
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty("appinfo.home");
    }

    private void serveNews(String id, String appId) {
        // Uses the served PNG, so only the id and the AppID vary.
        serveNews(id, appId, "image.png");
    }

    private void serveNews(String id, String appId, String image) {
        // The title, description, heading, link and colours are fixed values that the first test
        // checks. An image name that is not in files, such as missing.png, makes only the picture
        // request return a 404.
        files.put("/appinfo/news.json", ("{\"id\":\"" + id + "\",\"title\":\"New app\",\"description\":\"Try it\","
                + "\"heading\":\"News\",\"image\":\"" + home + image + "\",\"link\":\"https://meltatec.example/new\","
                + "\"show_duration\":60000,\"text_color\":\"#FFFF00\",\"background_color\":\"#3F51B5\","
                + "\"AppID\":\"" + appId + "\"}").getBytes());
    }

    private int requests(String path) {
        synchronized (requests) {
            // Reads under the same lock as the server's writes; a path never requested counts as
            // 0.
            return requests.getOrDefault(path, 0);
        }
    }

    private static TextView newsTitle(Activity activity) {
        // Searches the whole window, so the banner is found wherever it was added; null means no
        // banner is in the view tree.
        return (TextView) activity.getWindow().getDecorView().findViewById(dk.meltatec.appoverview.R.id.news_title);
    }

    @Test
    public void secondLaunchShowsTheServedNewsWhoseTapOpensItsLinkAndCloseHidesIt() throws Exception {
        serveNews("1", "dk.meltatec.other");
        // This first launch only counts as a launch. The next test expects no news on a first
        // launch, so the banner is looked for on the second.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for the banner image to have a drawable, so the checks below don't race the
        // image download.
        Host.runUntil(() -> newsTitle(activity) != null && ((ImageView) ((View) newsTitle(activity).getParent())
                .findViewById(dk.meltatec.appoverview.R.id.news_image)).getDrawable() != null);

        TextView title = newsTitle(activity);
        View news = (View) title.getParent();
        assertEquals("New app", title.getText().toString());
        // text_color #FFFF00 is opaque yellow, so the title must be Color.YELLOW.
        assertEquals(Color.YELLOW, title.getCurrentTextColor());
        assertEquals("Try it", ((TextView) news.findViewById(dk.meltatec.appoverview.R.id.news_desc)).getText().toString());
        assertEquals("News", ((TextView) news.findViewById(dk.meltatec.appoverview.R.id.news_super_title)).getText().toString());
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) news.getBackground()).getColor());

        // Tapping the banner must start an ACTION_VIEW for the served link.
        news.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://meltatec.example/new", link.getDataString());

        news.findViewById(dk.meltatec.appoverview.R.id.news_close).performClick();
        // findViewById still finds a view that is only hidden, so this wait requires close to take
        // the banner out of the window.
        Host.runUntil(() -> newsTitle(activity) == null);

        // Colors missing or unreadable: the news still shows, in black on white.
        files.put("/appinfo/news.json", ("{\"id\":\"2\",\"title\":\"Plain\",\"image\":\"" + home + "image.png\","
                + "\"show_duration\":60000,\"text_color\":\"yellowish\",\"AppID\":\"dk.meltatec.other\"}").getBytes());
        // The new JSON has id 2, so the earlier id 1 counting as shown does not stop this launch
        // from showing it.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.runUntil(() -> newsTitle(plain) != null);
        // With no background_color and an unreadable text_color, the test expects black text on
        // white.
        assertEquals(Color.BLACK, newsTitle(plain).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) newsTitle(plain).getParent()).getBackground()).getColor());
    }

    @Test
    public void newsShowsNothingOnFirstLaunchForAnIdShownOrThisAppAndLogsFailures() throws Exception {
        serveNews("1", "dk.meltatec.other");
        // first is the first launch and must show nothing; shown is the second launch.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.runUntil(() -> newsTitle(shown) != null);
        // shown made this one request, so the first launch did not even download the news.
        assertEquals(1, requests("/appinfo/news.json"));
        ((View) newsTitle(shown).getParent()).findViewById(dk.meltatec.appoverview.R.id.news_close).performClick();

        // The same id 1 again: nothing appears, so the log line is the only sign to wait for.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.runUntil(() -> Host.lastLog("AppNews").equals("App news has already been shown"));

        serveNews("2", "dk.meltatec.getcurrentwallpaper");
        MainActivity ownApp = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AppID is this app's own package: no banner shows, but the id is still saved as the last
        // news shown, which is what this wait checks.
        Host.runUntil(() -> PreferenceManager.getDefaultSharedPreferences(ownApp).getString(AppNews.LAST_NEWS_SHOWN_KEY, "").equals("2"));

        serveNews("3", "dk.meltatec.other", "missing.png");
        MainActivity noImage = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 404 for the image alone must be enough to drop the news.
        Host.runUntil(() -> Host.lastLog("AppNews").equals("App news image could not be fetched"));

        // With news.json removed the server answers 404, which is expected to be logged as a
        // download failure.
        files.remove("/appinfo/news.json");
        MainActivity noNews = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.runUntil(() -> Host.lastLog("AppNews").startsWith("App news could not be downloaded"));

        // Every launch here except shown must end without a banner.
        for (Activity activity : Arrays.asList(first, again, ownApp, noImage, noNews)) {
            assertNull(newsTitle(activity));
        }
    }

    @Test
    public void menuOpensTheMakersAppsWhichAPullDownloadsAgainAndATapOpens() throws Exception {
        // The first answer has one complete entry.
        files.put("/appinfo/apps.json", ("[{\"title\":\"First\",\"description\":\"One\",\"image\":\"" + home + "image.png\","
                + "\"link\":\"https://meltatec.example/first\",\"AppID\":\"dk.meltatec.first\"}]").getBytes());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_meltatec, 0);
        AppOverview overview = (AppOverview) ShadowDialog.getLatestDialog();
        ListView list = (ListView) overview.findViewById(dk.meltatec.appoverview.R.id.app_overview_list);
        // The download runs in the background, so the count is waited for, not read at once.
        Host.runUntil(() -> list.getCount() == 1);

        // The second answer has two entries with no description or image. A count of 2, not 1 + 2
        // = 3, shows the refresh replaced the list.
        files.put("/appinfo/apps.json", ("[{\"title\":\"First\",\"link\":\"https://meltatec.example/first\"},"
                + "{\"title\":\"Second\",\"link\":\"https://meltatec.example/second\"}]").getBytes());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) overview.findViewById(dk.meltatec.appoverview.R.id.app_overview_refresh);
        pull(refresh);
        Host.runUntil(() -> list.getCount() == 2 && !refresh.isRefreshing());
        // Two downloads: one when the dialog opened and one for the pull.
        assertEquals(2, requests("/appinfo/apps.json"));

        // A null convertView makes the adapter inflate a new row for position 1, which must carry
        // the second title.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Second", ((TextView) second.findViewById(dk.meltatec.appoverview.R.id.app_title)).getText().toString());
        // performItemClick reaches the dialog's onItemClick, which must open that entry's link.
        list.performItemClick(second, 1, 1);
        assertEquals("https://meltatec.example/second", shadowOf(activity).getNextStartedActivity().getDataString());

        files.remove("/appinfo/apps.json");
        pull(refresh);
        // With apps.json gone the pull fails. The indicator must still stop, and the list keeps
        // its two entries.
        Host.runUntil(() -> Host.lastLog("AppOverview").startsWith("The apps could not be downloaded") && !refresh.isRefreshing());
        assertEquals(2, list.getCount());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_faq, 0);
        assertEquals("https://meltatec.example/faq", shadowOf(activity).getNextStartedActivity().getDataString());
        // Both menu actions must have sent exactly these analytics events, in this order.
        Host.assertTracked("Marketing functionality/Open Meltatec apps", "Marketing functionality/Open FAQ");
    }

    /** Pulls the list down far enough to refresh it. */
    private static void pull(SwipeRefreshLayout refresh) {
        // Every event gets the same time; only the y position changes.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // From y 10 down to 400 is a 390 pixel drag. The assertion below checks that this is far
        // enough to start refreshing on release.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
        assertTrue(refresh.isRefreshing());
        // The host draws no frames, so the indicator's animation never ends: run what its end runs.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

}
