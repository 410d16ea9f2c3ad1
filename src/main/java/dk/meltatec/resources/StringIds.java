/*
 * Holds int ids of string resources, such as those passed to Context.getString by the rating
 * dialog. Most are compile-time constants that callers copy into their own class files when
 * compiled.
 */
package dk.meltatec.resources;

public final class StringIds {

	public static final int abc_action_bar_home_description = 2131558400;
	public static final int abc_action_bar_home_description_format = 2131558401;
	public static final int abc_action_bar_home_subtitle_description_format = 2131558402;
	public static final int abc_action_bar_up_description = 2131558403;
	public static final int abc_action_menu_overflow_description = 2131558404;
	public static final int abc_action_mode_done = 2131558405;
	public static final int abc_activity_chooser_view_see_all = 2131558406;
	public static final int abc_activitychooserview_choose_application = 2131558407;
	public static final int abc_searchview_description_clear = 2131558408;
	public static final int abc_searchview_description_query = 2131558409;
	public static final int abc_searchview_description_search = 2131558410;
	public static final int abc_searchview_description_submit = 2131558411;
	public static final int abc_searchview_description_voice = 2131558412;
	public static final int abc_shareactionprovider_share_with = 2131558413;
	public static final int abc_shareactionprovider_share_with_application = 2131558414;
	public static final int abc_toolbar_collapse_description = 2131558415;
	public static final int app_name = 2131558428;
	public static final int go_to_email;
	public static final int go_to_google_play;
	public static final int rate_email_intent_chooser_title;

	static {
		// These three finals have no initializer on their declaration, so they are not constant
		// variables: readers fetch them at run time after class initialization, and they cannot
		// appear as switch case labels.
		go_to_email = 2131558461;
		go_to_google_play = 2131558462;
		rate_email_intent_chooser_title = 2131558470;
	}
}
