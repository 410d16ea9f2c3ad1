package dk.meltatec.appoverview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling to refresh starts another backend download.
 */
class AppOverview$1 implements SwipeRefreshLayout.OnRefreshListener {
    final AppOverview appOverview;

   AppOverview$1(AppOverview appoverview) {
        appOverview = appoverview;
   }

    @Override
    public void onRefresh() {
        appOverview.downloadDataFromBackend();
    }
}
