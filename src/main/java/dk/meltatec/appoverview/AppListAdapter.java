/*
 * Builds one row per NewsInfo for a ListView. getView reuses a recycled row or inflates
 * app_overview_item, fills the title and description, and has Picasso load the item's image into
 * the row.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dk.meltatec.appoverview.model.NewsInfo;

/**
 * Shows each app of the overview with its image, title and description.
 */
class AppListAdapter extends ArrayAdapter<NewsInfo> {

	final Activity activity;

	AppListAdapter(Activity activity) {
		super(activity, R.layout.app_overview_item);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows the previous item's values, so every field below is set again
		// whether or not the row was reused.
		View item = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.app_overview_item, parent, false);
		NewsInfo app = getItem(position);
		((TextView) item.findViewById(R.id.app_title)).setText(app.getTitle());
		((TextView) item.findViewById(R.id.app_desc)).setText(app.getDescription());
		// fit() sizes the image to the ImageView, so Picasso waits until the view has been
		// measured before loading; centerInside keeps the whole image visible.
		Picasso.with(activity).load(app.getImage()).fit().centerInside().into((ImageView) item.findViewById(R.id.app_image));
		return item;
	}
}
