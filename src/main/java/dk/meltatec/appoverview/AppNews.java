/*
 * Shows a news banner for another app inside the calling activity, at most once per news id and
 * never on the first launch. The public entry reads a first-start flag from default
 * SharedPreferences; on later calls it fetches a NewsInfo from the backend asynchronously. The
 * success handler checks and records the last shown id in the same preferences, then shows the
 * item only if it names an app id other than this package. Display builds the view, prefetches the
 * image with Picasso, and only once that succeeds attaches it to a Crouton with the click and
 * close handlers.
 */
package dk.meltatec.appoverview;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dk.meltatec.appoverview.model.NewsInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppNews {

	private static final String TAG = "AppNews";
	public static final String FIRST_STARTUP = "first_time_start";
	public static final String LAST_NEWS_SHOWN_KEY = "last_news_id_shown";

	/**
	 * On a fresh install the flag is absent, so the default true applies: false is written and
	 * nothing is fetched; the next call finds false and downloads. The banner can therefore first
	 * appear on the second call.
	 */
	public static void showAppNews(final Activity activity, View.OnClickListener listener) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean isFirstStartup = preferences.getBoolean(FIRST_STARTUP, true);
		if (isFirstStartup) {
			preferences.edit().putBoolean(FIRST_STARTUP, false).commit();
		} else {
			downloadDataFromBackend(activity, listener);
		}

	}

	private static void downloadDataFromBackend(final Activity activity, final View.OnClickListener listener) {
		BackendService backendService = BackendServiceHelper.getBackendService();
		backendService.getNewsInfo(new retrofit.Callback<NewsInfo>() {
			@Override
			public void success(NewsInfo info, Response r) {
				Log.d(TAG, "App news has been downloaded");

				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
				// The default "" stands for no news shown yet, so any id from the backend differs
				// from it and passes on.
				String lastNewsIdShown = preferences.getString(LAST_NEWS_SHOWN_KEY, "");
				if (lastNewsIdShown.equals(info.getId())) {
					Log.d(TAG, "App news has already been shown");
					return;
				}
				String id = info.getId();
				// The id is stored before the app id check and before the image is fetched, so an
				// item for this same app, or one whose image fails to load, still counts as shown
				// and is not tried again.
				preferences.edit().putString(LAST_NEWS_SHOWN_KEY, id).commit();

				// An item with no app id is dropped, and one naming this app's own package is
				// skipped.
				if (info.getAppID() != null && !activity.getPackageName().equals(info.getAppID())) {
					showAppNews(info, activity, listener);
				}
			}

			@Override
			public void failure(RetrofitError e) {
				Log.e(TAG, "App news could not be downloaded: \n " + e.toString());
			}
		});
	}

	static void showAppNews(final NewsInfo info, final Activity activity, final View.OnClickListener listener) {
		final View newsView = getNewsView(info, activity);

		final String image = info.getImage();
		// fetch only loads the image into Picasso's cache; the banner is built and shown only in
		// onSuccess, so a failed image means no banner at all.
		Picasso.with(activity).load(image).fetch(new Callback() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "fetched App news image - so show Cruton");
				ImageView newsImage = (ImageView) newsView.findViewById(R.id.news_image);
				// This second load of the same URL can be served from the image just fetched.
				Picasso.with(activity).load(image).fit().centerInside().into(newsImage);

				final Crouton croutonToast = Crouton.make(activity, newsView);

				// The duration is passed on unchanged from the backend value.
				Configuration.Builder cb = new Configuration.Builder().setDuration(info.getShowDuration());
				croutonToast.setConfiguration(cb.build());

				// A tap anywhere on the item opens its link, then goes to the caller's listener if
				// there is one.
				newsView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LinkHelper.openUrl(activity, info.getLink());
						if (listener != null) {
							listener.onClick(v);
						}
					}
				});
				croutonToast.show();
				// close button
				newsView.findViewById(R.id.news_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						croutonToast.hide();
					}
				});
			}

			@Override
			public void onError() {
				Log.e(TAG, "App news image could not be fetched");
			}
		});
	}

	private static View getNewsView(NewsInfo info, Activity activity) {
		// Inflated with no parent, the view is attached later by the Crouton rather than to any
		// layout here.
		View newsView = activity.getLayoutInflater().inflate(R.layout.app_news_item, null);
		TextView title = (TextView) newsView.findViewById(R.id.news_title);
		// The color getters parse on each call and fall back to black on white for a bad color string.
		title.setTextColor(info.getTextColor());
		title.setText(info.getTitle());

		TextView desc = (TextView) newsView.findViewById(R.id.news_desc);
		desc.setTextColor(info.getTextColor());
		desc.setText(info.getDescription());

		TextView superTitle = (TextView) newsView.findViewById(R.id.news_super_title);
		superTitle.setTextColor(info.getTextColor());
		superTitle.setText(info.getHeading());
		newsView.setBackgroundColor(info.getBackgroundColor());
		return newsView;
	}
}
