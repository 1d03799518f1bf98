package app.daldevex;

/**
 * R is not imported, so it resolves to app.daldevex.R. The values are copied once, when this
 * class initializes, and stay reassignable.
 */
public abstract class StringIds {
    public static int stringId1 = R.string.action_show_browser;
    public static int stringId2 = R.string.action_timed;
    public static int stringId3 = R.string.action_toggle_button;
    public static int stringId4 = R.string.action_toggle_drawer;
    public static int stringId5 = R.string.app_description;
    public static int stringId6 = R.string.app_name;
    public static int stringId7 = R.string.hello_blank_fragment;
    public static int stringId8 = R.string.title_activity_settings;
    public static int stringId9 = R.string.title_activity_x;
    public static int stringId10 = R.string.title_activity_xmlx;
}
