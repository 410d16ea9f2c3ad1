/*
 * A rating dialog with a seek bar, a circle that follows the thumb, and a button.
 * RateSeekBarListener receives this dialog. onLayoutChange places the circle again whenever the
 * seek bar is laid out. onClick turns the last saved progress into one callback call and then
 * dismisses.
 */
package dk.meltatec.rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import dk.meltatec.resources.StringIds;
import dk.meltatec.resources.ViewIds;

/**
 * Asks for a rating on a seek bar from 0 (poo) to 100 (heart). Its button gives feedback below 50
 * and shares love from 50 on; the button and the close button both dismiss it.
 */
public class RateDialog extends Dialog implements View.OnClickListener, View.OnLayoutChangeListener {

	final Context context;
	final RateDialogTitle title;
	final RateDialogCallback callback;
	/** The seek bar's value as RateSeekBarListener last saw it. */
	int progress = 50;

	private SeekBar seekBar;
	private View circleButton;
	private TextView buttonText;

	public RateDialog(Activity activity, RateDialogTitle title, RateDialogCallback callback) {
		super(activity);
		this.context = activity;
		this.title = title;
		this.callback = callback;
		// With the callback as the dismiss listener, onDismiss runs for every way the dialog
		// closes: the close button, the main button, or cancelling.
		setOnDismissListener(callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_dialog);

		((TextView) findViewById(ViewIds.rate_text_header)).setText(title.firstPart + " " + title.secondPart);
		((TextView) findViewById(ViewIds.rate_text_app_name)).setText(StringIds.app_name);
		seekBar = (SeekBar) findViewById(ViewIds.rate_seekBar);
		circleButton = findViewById(ViewIds.rate_circle_button);
		buttonText = (TextView) findViewById(ViewIds.rate_text_button);

		seekBar.setOnSeekBarChangeListener(new RateSeekBarListener(this));
		// Before the first layout the seek bar's width is 0, so the circle can only be placed once
		// this listener fires.
		seekBar.addOnLayoutChangeListener(this);
		findViewById(ViewIds.rate_button_feedback).setOnClickListener(this);
		findViewById(ViewIds.rate_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.rate_button_feedback) {
			// The cut is at 50: 49 gives feedback, and 50 and above share love. Any other clicked
			// view (the close button) skips both outcomes and only dismisses.
			if (progress < 50) {
				callback.onProvideFeedback();
			} else {
				callback.onShareLove();
			}
		}
		dismiss();
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		updateMargin(progress);
	}

	/**
	 * Centres the circle under the seek bar's thumb for the given value.
	 */
	void updateMargin(int progress) {
		// The thumb's x is the left padding plus the track width scaled by progress/max, and half
		// the circle's width is taken off to centre it. Example: width 300, paddings 20 each, left
		// 10, max 100, progress 50, circle 40 wide gives track 260 and margin 10 + 20 + 130 − 20 =
		// 140. The product is taken before the division, so integer truncation drops only a
		// fraction of a pixel.
		int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
		// The circle's parent must give it MarginLayoutParams, or this cast throws.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) circleButton.getLayoutParams();
		params.leftMargin = seekBar.getLeft() + seekBar.getPaddingLeft() + track * progress / seekBar.getMax()
				- params.width / 2;
		// Setting the params back asks for a new layout, so the changed margin takes effect.
		circleButton.setLayoutParams(params);
	}

	void updateButtonText(String text) {
		buttonText.setText(text);
	}
}
