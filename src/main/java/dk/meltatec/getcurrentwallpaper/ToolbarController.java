/*
 * Owns the toolbar views of the main layout. It wires the menu, sizes the toolbar and the
 * container below it to half the screen height, builds the rating dialog on demand, and starts the
 * title animation through a TitleAnimator it creates. The constructor looks up views with
 * findViewById, so the activity's content view must already be set. MenuItemListener and
 * TitleAnimator reach back into this controller for the activity and views.
 */
package dk.meltatec.getcurrentwallpaper;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.meltatec.rating.dialog.RateDialog;
import dk.meltatec.rating.dialog.RateDialogCallback;
import dk.meltatec.rating.dialog.RateDialogTitle;

public class ToolbarController {

    protected final Activity activity;

    protected final Toolbar toolbar;
    protected final FrameLayout animatingContainer;
    private final TextView titleTop;
    private final TextView titleBottom;
    protected final LinearLayout toolbarContent;


    private TitleAnimator titleAnimator;

    public ToolbarController(Activity activity) {
        this.activity = activity;
        this.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        this.animatingContainer = (FrameLayout) activity.findViewById(R.id.animating_container_below_toolbar);
        this.titleTop = (TextView) activity.findViewById(R.id.toolbar_title_top);
        this.titleBottom = (TextView) activity.findViewById(R.id.toolbar_title_bottom);
        this.toolbarContent = (LinearLayout) activity.findViewById(R.id.toolbar_content);
        // Created last because TitleAnimator's constructor reads the views through this
        // controller's getters, which return null before the assignments above.
        titleAnimator = new TitleAnimator(activity, this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public FrameLayout getAnimatingContainer() {
        return animatingContainer;
    }

    public TextView getTitleTop() {
        return titleTop;
    }

    public TextView getTitleBottom() {
        return titleBottom;
    }

    void setupToolbar() {
        toolbar.setOnMenuItemClickListener(createMenuItemListener());
        toolbar.inflateMenu(R.menu.menu_main);

        // The views are sized here, so the later title animation reads the half-screen height as
        // its starting point.
        applyHalfScreenHeight();
    }

    private void applyHalfScreenHeight() {
        // Integer division: a 1920 px screen gives 960, and a 1921 px screen also gives 960.
        int height = ScreenUtils.getScreenHeight(activity) / 2;

        ViewUtils.setViewHeight(toolbar, height);
        ViewUtils.setViewHeight(animatingContainer, height);

        adjustContentInset();
    }

    /**
     * Pushes the toolbar content down by half of the toolbar's start content inset.
     */
    private void adjustContentInset() {
        // Example: a start inset of 16 px gives a top margin of 8 px, and an odd inset of 15 px
        // gives 7.
        int left = toolbar.getContentInsetStart();
        // The cast requires toolbarContent to be a direct child of the Toolbar in the layout.
        Toolbar.LayoutParams toolbarContentParams = (Toolbar.LayoutParams) toolbarContent.getLayoutParams();
        toolbarContentParams.setMargins(0, left / 2, 0, 0);
        toolbarContent.setLayoutParams(toolbarContentParams);
    }

    private Toolbar.OnMenuItemClickListener createMenuItemListener() {
        return new MenuItemListener(this);
    }

    /**
     * Builds a new dialog on every call. The title is split into two string resources, and button
     * actions go to a fresh RateDialogListener.
     */
    final RateDialog createRateDialog() {
        RateDialogCallback rateDialogListener = new RateDialogListener(activity);
        String firstPart = activity.getString(R.string.rate_dialog_title_first_part);
        String secondPart = activity.getString(R.string.rate_dialog_title_second_part);
        RateDialogTitle rateDialogTitle = new RateDialogTitle(firstPart, secondPart);

        return new RateDialog(activity, rateDialogTitle, rateDialogListener);
    }

    public void startTitleAnimation() {
        titleAnimator.startAnimation();
    }
}
