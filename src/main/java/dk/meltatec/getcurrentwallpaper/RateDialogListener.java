/*
 * Responds to the rating dialog's buttons. Feedback hands a prefilled email with a fixed
 * recipient, subject and opening text to RateDialogActions, and sharing love calls its rateApp;
 * both then log an analytics event. Dismissing the dialog triggers nothing.
 */
package dk.meltatec.getcurrentwallpaper;

import android.app.Activity;
import android.content.DialogInterface;

import dk.meltatec.rating.dialog.RateDialogActions;
import dk.meltatec.rating.dialog.RateDialogCallback;
import dk.meltatec.rating.dialog.feedback.EmailFeedback;

class RateDialogListener implements RateDialogCallback {

    /**
     * Used both to launch the feedback and rating actions and to reach the analytics tracker.
     */
    protected Activity activity;

    RateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProvideFeedback() {
        String emailTarget = "feedback@example.com";
        String emailSubject = "Get Current Wallpaper: Feedback";
        String emailText = "Here is my feedback on the app 'Get current wallpaper':\n";

        EmailFeedback emailFeedback = new EmailFeedback(emailTarget, emailSubject, emailText);

        RateDialogActions.sendFeedback(activity, emailFeedback);
        AnalyticsHelper.trackRateDialogFeedback(activity);
    }

    @Override
    public void onShareLove() {
        RateDialogActions.rateApp(activity);
        AnalyticsHelper.trackRateDialogShare(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //Do absolutely nothing
    }
}
