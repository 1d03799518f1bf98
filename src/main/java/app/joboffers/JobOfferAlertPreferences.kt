/*
 * Stores job offer alert settings and a list of recently opened job offers in SharedPreferences
 * through PreferenceStore delegates. addOpenedJobOffer rewrites the list from
 * getRecentOpenedJobOffers, so expired entries drop out on each write.
 */
package app.joboffers

import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import prefs.store.PreferenceStore
import prefs.store.boolPref
import prefs.store.doublePref
import prefs.store.intPref
import prefs.store.longPref
import prefs.store.stringPref

class JobOfferAlertPreferences(
    preferences: SharedPreferences,
) : PreferenceStore(preferences) {

    var jobOfferAlertCanSwipeFirstTime by boolPref("QWxlcnRDYW", true)
    var jobOfferListScrollingBehaviorWeight by intPref("3JXZWlnaHQ")
    var jobOfferListScrollingBehaviorAverage by doublePref("3JBdmVyYWd")
    var jobOfferListInterestEventLastFireDate by longPref("Jlc3RFdmVu")
    private var openedJobOffer by stringPref("4eefacde55", "")

    fun addOpenedJobOffer(jobOfferId: String) {
        // Dropping the id first keeps one entry per offer with its newest time, moved to the end:
        // a history of a, b followed by a again yields b, a.
        openedJobOffer = getRecentOpenedJobOffers()
            .filterNot { (openedJobOfferId, _) -> openedJobOfferId == jobOfferId }
            .plus(jobOfferId to System.currentTimeMillis())
            .joinToString(";") { (openedJobOfferId, time) -> "$openedJobOfferId-$time" }
    }

    // Entries are stored as "id-timestamp" separated by ";" and kept for one day
    fun getRecentOpenedJobOffers() = try {
        openedJobOffer.split(';')
            .filter { it.isNotBlank() }
            .map { it.substringBeforeLast('-') to it.substringAfterLast('-').toLong() }
            .filter { (_, time) -> System.currentTimeMillis() - time < TimeUnit.DAYS.toMillis(1) }
    } catch (e: Exception) {
        // A single malformed timestamp makes the whole history read as empty.
        emptyList()
    }

    companion object
}
