package app.joboffer3

import app.boot.Bootable
import com.soldania.preference.CommonAppPreferences
import timber.log.Timber

class JobOfferSharingCleaner(
    private val preferences: CommonAppPreferences
) : Bootable() {

    override val key: String
        get() = "jobOffer"

    override val tags: Set<String>
        get() = setOf("timber")

    override var isExpired: Boolean = false

    override var isClearOnExit: Boolean = false

    override var isHidden: Boolean = false

    override var isShowBanner: Boolean = false

    override fun expire() {
        if (preferences.clearExpiredDeeplink()) {
            Timber.d("Shared JobOffer expired after 24h")
        }
        // These two values are overwritten on every expire, whatever clearExpiredDeeplink
        // returned; only the log line depends on that result.
        with(preferences) {
            setJobOfferPublicId("")
            setJobOfferPublicViewMore(false)
        }
    }

}
