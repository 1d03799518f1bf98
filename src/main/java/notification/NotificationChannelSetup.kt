/*
 * Registers the app's four notification channels, all at default importance, through a creator
 * obtained lazily from a Dagger Lazy.
 */
package notification

import android.app.NotificationManager
import dagger.Lazy
import res.Strings

class NotificationChannelSetup(
    private val factoryLazy: Lazy<NotificationChannelCreator>
) {

    /**
     * The creator is fetched on first use without synchronization, so createChannels must not race
     * across threads; later calls reuse the same instance.
     */
    private val manager: NotificationChannelCreator by lazy(LazyThreadSafetyMode.NONE) { factoryLazy.get() }

    /**
     * Changing an id registers a separate channel rather than updating the existing one.
     */
    fun createChannels() {
        manager.createChannel("abeka.soldania.channel.00_NEW_MATCH", Strings.notification_channel_new_match_name, Strings.notification_channel_new_match_description, NotificationManager.IMPORTANCE_DEFAULT)
        manager.createChannel("abeka.soldania.channel.10_APPLICATION_STATUS", Strings.notification_channel_application_status_name, Strings.notification_channel_application_status_description, NotificationManager.IMPORTANCE_DEFAULT)
        manager.createChannel("abeka.soldania.channel.20_REMINDERS", Strings.notification_channel_reminders_name, Strings.notification_channel_reminders_description, NotificationManager.IMPORTANCE_DEFAULT)
        manager.createChannel("abeka.soldania.channel.99_OTHERS", Strings.notification_channel_others_name, Strings.notification_channel_others_description, NotificationManager.IMPORTANCE_DEFAULT)
    }

    companion object
}
