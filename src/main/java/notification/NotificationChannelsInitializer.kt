/*
 * Boot task that registers notification channels once, recording in app settings that they exist
 * and at which version.
 */
package notification

import app.boot.Bootable
import app.preferences.AppSettings
import timber.log.Timber

class NotificationChannelsInitializer(
    private val appPreferences: AppSettings,
    private val repository: NotificationChannelSetup
) : Bootable() {

    override val name: String
        get() = "notificationChannels"
    val isBlocking: Boolean = true
    val isDeferred: Boolean = true
    val isAlwaysRun: Boolean = true

    override fun boot() {
        // On the first run the channels are created and version 0 is stored; later boots create
        // nothing.
        if (appPreferences.notificationChannelsCreated.not()) {
            Timber.d("Creating notification channels")
            repository.createChannels()
            appPreferences.notificationChannelsCreated = true
            appPreferences.notificationChannelsVersion = 0
        } else if (appPreferences.notificationChannelsVersion < 0) {
            Timber.d("Updating notification channels")
            appPreferences.notificationChannelsVersion = 0
        }
    }

    override fun getDependencies() = setOf("timber", "lokalise")

    companion object
}
