/*
 * Holds int ids for views as public static finals in no particular order. Most carry an
 * initializer on their declaration and so are compile-time constants, copied into any class that
 * reads them. The rate_ entries, except rate_circle_button, are blank finals that the static block
 * fills in, so code reads their current values from this class at run time. Each blank final must
 * be assigned exactly once in that block, or the class will not compile.
 */
package dk.meltatec.resources;

public final class ViewIds {

    public static final int always = 2131427352;
    public static final int listMode = 2131427337;
    public static final int submit_area = 2131427390;
    public static final int collapseActionView = 2131427353;
    public static final int withText = 2131427356;
    public static final int up = 2131427336;
    public static final int action_menu_divider = 2131427330;
    public static final int disableHome = 2131427340;
    public static final int activity_chooser_view_content = 2131427363;
    public static final int tabMode = 2131427339;
    public static final int never = 2131427355;
    /**
     * Blank final, assigned in the static block below; it is not a constant variable.
     */
    public static final int rate_close;
    public static final int useLogo = 2131427346;
    public static final int edit_query = 2131427381;
    public static final int home = 2131427332;
    public static final int action_bar_subtitle = 2131427361;
    public static final int default_activity_button = 2131427366;
    public static final int end = 2131427348;
    public static final int search_src_text = 2131427388;
    public static final int normal = 2131427338;
    public static final int action_bar_activity_content = 2131427328;
    public static final int middle = 2131427349;
    public static final int rate_poo;
    public static final int expanded_menu = 2131427370;
    public static final int beginning = 2131427347;
    public static final int decor_content_parent = 2131427377;
    public static final int none = 2131427342;
    public static final int radio = 2131427373;
    public static final int icon = 2131427368;
    public static final int search_bar = 2131427382;
    public static final int ifRoom = 2131427354;
    public static final int rate_button_feedback;
    public static final int action_menu_presenter = 2131427331;
    public static final int wrap_content = 2131427359;
    public static final int homeAsUp = 2131427341;
    public static final int progress_horizontal = 2131427334;
    public static final int showTitle = 2131427345;
    public static final int showCustom = 2131427343;
    /**
     * Unlike the other rate_ ids, this one has an initializer and is a compile-time constant.
     */
    public static final int rate_circle_button = 2131427421;
    public static final int action_bar = 2131427379;
    public static final int shortcut = 2131427372;
    public static final int checkbox = 2131427371;
    public static final int search_badge = 2131427383;
    public static final int title = 2131427369;
    public static final int split_action_bar = 2131427335;
    public static final int image = 2131427365;
    public static final int action_bar_spinner = 2131427329;
    public static final int action_bar_title = 2131427360;
    public static final int search_button = 2131427384;
    public static final int search_close_btn = 2131427389;
    public static final int rate_heart;
    public static final int search_plate = 2131427387;
    public static final int search_voice_btn = 2131427392;
    public static final int expand_activities_button = 2131427364;
    public static final int list_item = 2131427367;
    public static final int progress_circular = 2131427333;
    public static final int rate_seekBar;
    public static final int rate_text_app_name;
    public static final int action_context_bar = 2131427380;
    public static final int action_mode_close_button = 2131427362;
    public static final int action_bar_container = 2131427378;
    public static final int search_go_btn = 2131427391;
    public static final int dialog = 2131427357;
    public static final int dropdown = 2131427358;
    public static final int showHome = 2131427344;
    public static final int rate_text_button;
    public static final int action_mode_bar = 2131427376;
    public static final int rate_text_header;
    public static final int action_mode_bar_stub = 2131427375;
    public static final int action_bar_root = 2131427374;
    public static final int search_mag_icon = 2131427386;
    public static final int search_edit_frame = 2131427385;

    static {
        // Runs once when the class is first initialized. Fields set here cannot be used as switch
        // case labels, since they are not constant expressions.
        rate_close = 2131427414;
        rate_poo = 2131427417;
        rate_seekBar = 2131427419;
        rate_heart = 2131427418;
        rate_text_header = 2131427415;
        rate_button_feedback = 2131427420;
        rate_text_button = 2131427422;
        rate_text_app_name = 2131427416;
    }
}
