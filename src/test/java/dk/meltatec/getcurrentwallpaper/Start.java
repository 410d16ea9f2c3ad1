/*
 * Builds MainActivity twice within one test. After each launch it waits about two seconds of real
 * time while advancing the main looper, so posted work can run and log.
 */
package dk.meltatec.getcurrentwallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app on Robolectric, its host here, and prints the app's log: MainApplication, then
 * MainActivity, launched twice, as the app shows news from its second launch on. Kept out of the
 * normal test run; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        // Routes Robolectric's log to standard output, alongside the launch markers.
        ShadowLog.stream = System.out;
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== Launch " + launch);
            Robolectric.buildActivity(MainActivity.class).setup();
            for (int step = 0; step < 20; step++) {
                Thread.sleep(100);
                // Each step runs main-looper tasks due within 250 ms, so twenty steps advance five
                // seconds.
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            }
        }
    }
}
