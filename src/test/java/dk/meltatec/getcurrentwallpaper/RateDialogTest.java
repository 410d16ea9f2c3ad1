/*
 * Opens the rate dialog from the app's toolbar menu and checks what it shows and what it starts.
 * Robolectric runs the activity. Each test builds a fresh MainActivity, clicks the rate menu item,
 * and takes the newest dialog Robolectric recorded. Clicks are then checked against the activity's
 * queue of started intents and against the events passed to Host.assertTracked.
 */
package dk.meltatec.getcurrentwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;
import android.widget.TextView;

import dk.meltatec.rating.dialog.RateDialog;
import dk.meltatec.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the toolbar menu exists
        // before any test clicks it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog openRateDialog() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_rate, 0);
        // Returns whichever dialog was shown last, so calling this again after a dismiss gives the
        // new dialog, not the closed one.
        return ShadowDialog.getLatestDialog();
    }

    private static String buttonText(Dialog dialog) {
        return ((TextView) dialog.findViewById(ViewIds.rate_text_button)).getText().toString();
    }

    @Test
    public void lowRatingSendsFeedbackHighRatingOpensStorePageCloseDismisses() throws Exception {
        Dialog dialog = openRateDialog();
        assertTrue(dialog instanceof RateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Do you like this app?", ((TextView) dialog.findViewById(ViewIds.rate_text_header)).getText().toString());
        assertEquals("Get Current Wallpaper", ((TextView) dialog.findViewById(ViewIds.rate_text_app_name)).getText().toString());
        SeekBar seekBar = (SeekBar) dialog.findViewById(ViewIds.rate_seekBar);
        // The bar starts at 50 showing "Rate on Google Play", although the other test reaches 50
        // from 49 and sees the feedback label; the label depends on the path, not only on the
        // value.
        assertEquals(50, seekBar.getProgress());
        assertEquals("Rate on Google Play", buttonText(dialog));

        // 20 is below 50, so the same button sends feedback: it dismisses the dialog and starts a
        // chooser wrapping a mailto SENDTO intent.
        seekBar.setProgress(20);
        dialog.findViewById(ViewIds.rate_button_feedback).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so later reads see only activities
        // started after this one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send feedback with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getScheme());
        assertEquals("feedback@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("Get Current Wallpaper: Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        dialog = openRateDialog();
        ((SeekBar) dialog.findViewById(ViewIds.rate_seekBar)).setProgress(90);
        dialog.findViewById(ViewIds.rate_button_feedback).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("dk.meltatec.getcurrentwallpaper", store.getData().getQueryParameter("id"));

        dialog = openRateDialog();
        dialog.findViewById(ViewIds.rate_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing starts nothing, so the queue is empty here because the earlier reads already
        // drained it.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Events follow click order: every open is tracked, then the outcome of each rating click;
        // the close adds none.
        Host.assertTracked("Marketing functionality/Open rate dialog", "Marketing functionality/Rate dialog: provide feedback",
                "Marketing functionality/Open rate dialog", "Marketing functionality/Rate dialog: share love",
                "Marketing functionality/Open rate dialog");
    }

    @Test
    public void buttonTextSwapsOnlyWhenTheRatingCrossesFifty() {
        Dialog dialog = openRateDialog();
        SeekBar seekBar = (SeekBar) dialog.findViewById(ViewIds.rate_seekBar);
        // The label switches only on leaving 50: 49→50 keeps "Send us your feedback", 51→50 keeps
        // "Rate on Google Play".
        seekBar.setProgress(49);
        assertEquals("Send us your feedback", buttonText(dialog));
        seekBar.setProgress(50);
        assertEquals("Send us your feedback", buttonText(dialog));
        seekBar.setProgress(51);
        assertEquals("Rate on Google Play", buttonText(dialog));
        seekBar.setProgress(50);
        assertEquals("Rate on Google Play", buttonText(dialog));
        seekBar.setProgress(49);
        assertEquals("Send us your feedback", buttonText(dialog));
    }
}
