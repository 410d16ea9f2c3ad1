/*
 * Test helpers for work that finishes on other threads. runUntil alternates short real sleeps with
 * advancing the paused main looper. lastLog reads the logs Robolectric captured. assertTracked
 * turns the analytics hits dropped under the GAv4 tag into category/action pairs and compares
 * them.
 */
package dk.meltatec.getcurrentwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the paused main looper, with its clock, until what the app does in the background is done.
 */
final class Host {

    static void runUntil(Callable<Boolean> done) throws Exception {
        // At most 300 rounds. Each round sleeps 10 ms of real time so background threads can
        // progress, then moves the looper clock on 100 ms, so timers of up to 30 s of looper time
        // can fire. If the limit runs out, the final assertTrue fails the test.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns an empty string when the tag has logged nothing, so callers can use equals or
        // startsWith without a null check.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /**
     * Waits for the analytics thread to take the expected hits, then compares the hits it took, as
     * "category/action". The app's tracker has no tracking id, so Google Analytics logs each hit as
     * it drops it.
     */
    static void assertTracked(String... events) throws Exception {
        List<String> expected = Arrays.asList(events);
        // Waits up to about 3 s of real time for enough hits. Extra hits beyond the expected ones
        // also make the equals fail.
        for (int i = 0; i < 300 && trackedEvents().size() < expected.size(); i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, trackedEvents());
    }

    private static List<String> trackedEvents() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            // Only hits that were discarded are counted; other GAv4 lines are skipped.
            if (item.msg.startsWith("Discarding hit.")) {
                // Each regex keeps only the value after ec= or ea=, up to the next comma. A
                // message containing ",ec=Core,ea=Share," gives "Core/Share". A message without
                // the key comes through whole, because replaceAll with no match returns its input
                // unchanged.
                events.add(item.msg.replaceAll(".*[:,]ec=([^,]*).*", "$1") + "/" + item.msg.replaceAll(".*[:,]ea=([^,]*).*", "$1"));
            }
        }
        return events;
    }
}
