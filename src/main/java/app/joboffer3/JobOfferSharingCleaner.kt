package app.joboffer3

import app.boot.Bootable
import com.soldania.preference.CommonAppPreferences
import timber.log.Timber

class JobOfferSharingCleaner(
    private val preferences: CommonAppPreferences
) : Bootable() {

    override val name: String
        get() = "jobOffer"

    override fun getDependencies(): Set<String> = setOf("timber")

    var isExpired: Boolean = false

    var isClearOnExit: Boolean = false

    var isHidden: Boolean = false

    var isShowBanner: Boolean = false

    override fun boot() {
        if (preferences.clearExpiredDeeplink()) {
            Timber.d("Shared JobOffer expired after 24h")
        } else {
            return
        }
        // These two values are cleared only once the stored deeplink has expired (after 24h);
        // until then a shared job offer is kept for the next sign-in.
        with(preferences) {
            jobOfferPublicId = ""
            jobOfferPublicViewMore = false
        }
    }

}
