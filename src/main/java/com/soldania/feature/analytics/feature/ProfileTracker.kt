/*
 * Declares the analytics events of the worker profile area. Callers report each screen view,
 * click, tutorial step, form action and error through one method, and implementations decide how
 * to send them. Only getFormTracker returns something: a Tracker bound to one preferences form
 * type, so form events can go through that object instead of this interface. The nested enums give
 * fixed values for the contact, tutorial and preferences sources passed in.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.tech.TrackerProperty
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.WorkerProfileHomeSource

interface ProfileTracker {
    fun trackHomeOpened()
    fun trackAddContactClicked()
    fun trackHomeClosed()
    fun trackContactViewed()
    fun trackCtaClick(ctaSource: TrackerProperty.CtaSource)
    fun trackSectionExpanded()
    fun trackSectionCollapsed()
    fun trackProfileRefresh()
    /**
     * The tutorial type defaults to null, so a cell click with no tutorial attached passes only
     * the source and its position index.
     */
    fun profileHomeCellClick(
        source: WorkerProfileHomeSource,
        index: Int,
        type: ProfileHomeTutorialType? = null
    )

    fun trackContactCtaClicked()
    fun getFormTracker(
        formType: WorkerPreferencesFormType
    ): Tracker
    fun trackSearchQuery(query: String)
    fun trackVisibilityChanged(visible: Boolean)
    fun trackTutorialSkipped()
    fun trackTutorialStarted()
    fun trackTutorialCompleted()
    fun trackPreferencesFormCtaClicked(
        isEditing: Boolean,
        hasPacl: Boolean,
        formType: WorkerPreferencesFormType
    )

    fun trackPreferencesClick(
        type: PreferencesHomeSource,
        index: Int
    )

    fun trackPreferencesFormViewed(
        type: WorkerPreferencesFormType,
        hasPacl: Boolean
    )

    fun trackAddressCategorySelected(
        category: WorkerAddress.Category
    )

    fun trackAddressDialogViewed()

    fun trackContactCellClicked(
        category: WorkerAddress.Category
    )

    fun trackContactClick(type: ContactHomeSource)
    fun trackError(error: String)
    fun trackAboutClicked()
    fun trackProfileShared()
    fun trackReferralViewed(referralCode: String)
    fun trackContactHomeViewed()
    fun trackPreferencesHomeViewed()
    fun trackHealthSecurityViewed()
    fun trackHealthSecurityCellClicked(id: String)
    fun trackEmergencyViewed()
    fun trackEmergencyCtaClicked()
    fun trackEmergencySecondaryCtaClicked()
    fun trackContactDialogViewed()
    fun trackContactDialogClicked(success: Boolean)

    enum class ContactHomeSource {
        EMERGENCY_CONTACT,
        WORKER_CONTACT
    }

    enum class ProfileHomeTutorialType {
        EXPERIENCES
    }

    /**
     * Each constant carries a value string equal to its own name, so TRAVEL has value "TRAVEL" and
     * events can send value instead of relying on the enum name.
     */
    enum class PreferencesHomeSource(val value: String) {
        MISSION("MISSION"),
        TRAVEL("TRAVEL"),
        SCHEDULE_FLEXIBILITY("SCHEDULE_FLEXIBILITY"),
        AVAILABILITY("AVAILABILITY")
    }
}
