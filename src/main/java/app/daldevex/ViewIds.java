package app.daldevex;

/**
 * R is not imported, so it resolves to app.daldevex.R. The values are copied once, when this
 * class initializes, and stay reassignable.
 */
public abstract class ViewIds {
    public static int viewId1 = R.id.action_device_model;
    public static int viewId2 = R.id.action_devices;
    public static int viewId3 = R.id.action_recycle;
    public static int viewId4 = R.id.action_theme;
    public static int viewId5 = R.id.action_toggle;
    public static int viewId6 = R.id.container;
    public static int viewId7 = R.id.entry;
    public static int viewId8 = R.id.lottieAnimation;
    public static int viewId9 = R.id.menu_device_preferences;
    public static int viewId10 = R.id.menu_item_settings;
    public static int viewId11 = R.id.password;
    public static int viewId12 = R.id.primary_button;
}
