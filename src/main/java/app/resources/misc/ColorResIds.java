package app.resources.misc;

/**
 * Eight ids in ascending order with uneven gaps. Never derive one from another.
 */
public abstract class ColorResIds {
    public static int colorResA = 2131099829;
    public static int colorResB = 2131099863;
    public static int colorResC = 2131099868;
    public static int colorResD = 2131099872;
    public static int colorResE = 2131099888;
    public static int colorResF = 2131099891;
    public static int colorResG = 2131099893;
    public static int colorResH = 2131099905;
    // Tint of the menu sheets' item pictos (OpenMapDialog, PickDocumentMethodDialog).
    public static int menuIconTint = com.soldania.R.color.uikit_menu_icon_tint;
    // Swipe action backgrounds of the job alert rows (app.jobalert.JobOfferAlertPage).
    public static int swipeEnabledColor = com.soldania.R.color.joboffers_swipe_enabled;
    public static int swipeDisabledColor = com.soldania.R.color.joboffers_swipe_disabled;
    public static int swipeDeleteColor = com.soldania.R.color.joboffers_swipe_delete;
    // Status bar of the face match page by its result (FaceMatchFragment).
    public static int red = com.soldania.R.color.facematch_status_red;
    public static int green = com.soldania.R.color.facematch_status_green;
    public static int white = com.soldania.R.color.facematch_status_white;
}
