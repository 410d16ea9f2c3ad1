/*
 * Handles toolbar menu taps. Rate opens the rating dialog built by ToolbarController, FAQ opens a
 * URL from a string resource, and the third item opens the app overview. Each action is then
 * reported through AnalyticsHelper.
 */
package dk.meltatec.getcurrentwallpaper;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import dk.meltatec.appoverview.AppOverview;
import dk.meltatec.appoverview.LinkHelper;

class MenuItemListener implements Toolbar.OnMenuItemClickListener {

    final ToolbarController controller;

    MenuItemListener(ToolbarController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_rate:
                controller.createRateDialog().show();
                AnalyticsHelper.trackOpenRateDialog(controller.activity);
                break;
            case R.id.action_faq:
                String url = controller.activity.getString(R.string.link_faq);
                LinkHelper.openUrl(controller.activity, url);
                AnalyticsHelper.trackOpenFaq(controller.activity);
                break;
            case R.id.action_meltatec:
                (new AppOverview(controller.activity)).show();
                AnalyticsHelper.trackOpenMeltatec(controller.activity);
                break;
        }

        // Returning true marks the click as handled for every item id, including ids that match no
        // case.
        return true;
    }
}
