/*
 * Static helpers that start the intents behind the rate dialog's outcomes. sendFeedback builds a
 * mailto e-mail from an EmailFeedback and shows it in a chooser; rateApp opens the store page of
 * the caller's own package.
 */
package dk.meltatec.rating.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dk.meltatec.rating.dialog.feedback.EmailFeedback;
import dk.meltatec.resources.StringIds;

/**
 * What the rate dialog's outcomes open: an e-mail to the maker, or the app's store page.
 */
public class RateDialogActions {

    public static void sendFeedback(Activity activity, EmailFeedback feedback) {
        // SENDTO with a mailto URI offers only apps that handle e-mail. The subject and text go in
        // as extras.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", feedback.target, null));
        email.putExtra(Intent.EXTRA_SUBJECT, feedback.subject);
        email.putExtra(Intent.EXTRA_TEXT, feedback.text);
        activity.startActivity(Intent.createChooser(email, activity.getString(StringIds.rate_email_intent_chooser_title)));
    }

    /**
     * Opens the store page of the calling app's own package.
     */
    public static void rateApp(Activity activity) {
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
