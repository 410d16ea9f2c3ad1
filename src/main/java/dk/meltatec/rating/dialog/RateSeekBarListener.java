/*
 * Relays seek bar moves to the owning RateDialog: each change updates its margin, and crossing 50
 * swaps the button label between the email and store texts.
 */
package dk.meltatec.rating.dialog;

import android.widget.SeekBar;

import dk.meltatec.resources.StringIds;

class RateSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final RateDialog dialog;

	RateSeekBarListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		dialog.updateMargin(progress);

		// dialog.progress holds the previous value. Going 60 to 40 switches to the email text, as
		// does 50 to 40; 60 to 50 changes nothing, and 50 to 51 switches to the store text.
		if (dialog.progress >= 50 && progress < 50) {
			// goes from good to bad
			String buttonText = dialog.context.getString(StringIds.go_to_email);
			dialog.updateButtonText(buttonText);
		} else if (dialog.progress <= 50 && progress > 50) {
			// goes from bad to good
			String buttonText = dialog.context.getString(StringIds.go_to_google_play);
			dialog.updateButtonText(buttonText);
		}
		dialog.progress = progress;
	}

}
