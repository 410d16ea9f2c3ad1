/*
 * RateDialog calls an outcome method just before it dismisses itself, so onDismiss follows that
 * method.
 */
package dk.meltatec.rating.dialog;

import android.content.DialogInterface;

/**
 * The rate dialog's outcomes: feedback for a rating below 50, love for the rest. Dismissing the
 * dialog, whatever its outcome, calls onDismiss.
 */
public interface RateDialogCallback extends DialogInterface.OnDismissListener {

    void onProvideFeedback();

    void onShareLove();
}
