/*
 * Holds the R.string ids of four notification channels (new match, application status, reminders
 * and others), each as a name and a description. Each field name matches its id name.
 */
package res;

import com.soldania.R;

/**
 * String resource ids of the notification channels.
 */
public abstract class Strings {
    /**
     * Names and descriptions come in pairs, name first.
     */
    public static int notification_channel_new_match_name = R.string.notification_channel_new_match_name;
    public static int notification_channel_new_match_description = R.string.notification_channel_new_match_description;
    public static int notification_channel_application_status_name = R.string.notification_channel_application_status_name;
    public static int notification_channel_application_status_description = R.string.notification_channel_application_status_description;
    public static int notification_channel_reminders_name = R.string.notification_channel_reminders_name;
    public static int notification_channel_reminders_description = R.string.notification_channel_reminders_description;
    public static int notification_channel_others_name = R.string.notification_channel_others_name;
    public static int notification_channel_others_description = R.string.notification_channel_others_description;
}
