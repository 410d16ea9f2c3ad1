package dk.meltatec.getcurrentwallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the paused main looper, with its clock, until what the app does in the background is done.
 */
final class Host {

    static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** The events that the tracker was sent, as "category/action". */
    static List<String> trackedEvents() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            events.add(item.msg.replaceAll("sent event: category=(.*), action=(.*)", "$1/$2"));
        }
        return events;
    }
}
