/*
 * A dialog that lists the apps the backend serves and opens an app's link when it is tapped.
 * onCreate connects the list to an AppListAdapter and the swipe layout to a reload, then starts
 * the first download. The backend answers through success or failure, and both stop the refresh
 * indicator. adapter and refreshLayout are set only in onCreate, so the callbacks and clicks
 * depend on it having run first.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import dk.meltatec.appoverview.model.NewsInfo;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the maker's apps as the backend serves them. It downloads them when it opens and again on
 * each pull; a tap on an app opens its link.
 */
public class AppOverview extends Dialog implements Callback<List<NewsInfo>>, AdapterView.OnItemClickListener {

	private static final String TAG = "AppOverview";

	final Activity activity;
	private SwipeRefreshLayout refreshLayout;
	private AppListAdapter adapter;

	public AppOverview(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_overview);

		adapter = new AppListAdapter(activity);
		ListView list = (ListView) findViewById(R.id.app_overview_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.app_overview_refresh);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			// Pulling to refresh starts another backend download.
			@Override
			public void onRefresh() {
				downloadDataFromBackend();
			}
		});
		downloadDataFromBackend();
	}

	void downloadDataFromBackend() {
		// The call returns at once; the result arrives later through this dialog's Callback
		// methods.
		BackendServiceHelper.getBackendService().getApps(this);
	}

	@Override
	public void success(List<NewsInfo> apps, Response response) {
		Log.d(TAG, apps.size() + " apps have been downloaded");
		// Clearing first makes each download replace the list instead of adding to it. A pull that
		// returns two apps after one leaves 2 rows, not 3.
		adapter.clear();
		adapter.addAll(apps);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void failure(RetrofitError e) {
		// On failure the list keeps what it showed before; only the indicator stops.
		Log.e(TAG, "The apps could not be downloaded: \n " + e.toString());
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinkHelper.openUrl(activity, adapter.getItem(position).getLink());
	}
}
