package app.profile

import app.tracking.UsageTracker
import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.tech.TrackerProperty
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.data.model.worker.WorkerPreferencesSourceType
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.WorkerProfileHomeSource
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.ProfileTracker

internal class ProfileTrackerImpl(
	private val usageTracker: UsageTracker,
) : ProfileTracker {
	override fun trackContactDialogViewed() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.VIEW
		)
	}

	override fun trackProfileHomeViewed() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	override fun trackPreferencesHomeCellClicked(source: ProfileTracker.PreferencesHomeSource, badge: Int) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to source.value,
				"badge" to badge
			)
		)
	}

	override fun trackContactHomeCellClicked(source: ProfileTracker.ContactHomeSource) {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to source.name
			)
		)
	}

	override fun trackHealthSecurityViewed() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HEALTH_SECURITY,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	override fun trackContactHomeViewed() {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.HOME,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	override fun trackReferralCtaClicked(source: TrackerProperty.CtaSource) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.REFERRAL,
			item = Item.CTA,
			action = Action.CLICK,
			metaData = mapOf(
				"source" to source
			)
		)
	}

	override fun trackAddressDialogViewed() {
		usageTracker.trackModalEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.VIEW,
			modal = Modal.ADDRESS
		)
	}

	override fun trackPreferencesFormCtaClicked(isEditing: Boolean, hasPacl: Boolean, formType: WorkerPreferencesFormType) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.CTA,
			action = Action.CLICK,
			metaData = mapOf(
				"is_editing" to isEditing,
				"source" to if (hasPacl) WorkerPreferencesSourceType.PACL else null,
				"id" to formType.name
			)
		)
	}

	override fun trackHealthSecurityCellClicked(id: String) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HEALTH_SECURITY,
			item = Item.CELL,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to id
			)
		)
	}

	override fun trackContactCtaClicked() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.CTA,
			action = Action.CLICK
		)
	}

	override fun trackEmergencyCtaClicked() {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.EMERGENCY,
			item = Item.CTA,
			action = Action.CLICK
		)
	}

	override fun trackPreferencesHomeViewed() {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.HOME,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	override fun trackContactViewed() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	override fun trackAddressDialogClicked(category: WorkerAddress.Category) {
		usageTracker.trackModalEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.CLICK,
			modal = Modal.ADDRESS,
			metaData = mapOf(
				"id" to category.name
			)
		)
	}

	override fun trackReferralViewed(referralCode: String) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.REFERRAL,
			item = Item.PAGE,
			action = Action.VIEW,
			metaData = mapOf(
				"referral_code" to referralCode
			)
		)
	}

	override fun trackPreferencesFormViewed(type: WorkerPreferencesFormType, hasPacl: Boolean) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.PAGE,
			action = Action.VIEW,
			metaData = mapOf(
				"type" to type.name,
				"source" to if (hasPacl) WorkerPreferencesSourceType.PACL else null,
			)
		)
	}

	override fun trackEmergencySecondaryCtaClicked() {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.EMERGENCY,
			item = Item.CTA_SEC,
			action = Action.CLICK
		)
	}

	override fun trackAboutClicked() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.ICON,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to "ABOUT"
			)
		)
	}

	override fun trackContactDialogClicked(success: Boolean) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.CLICK,
			actionType = if (success) null else ActionType.CANCEL
		)
	}

	override fun trackProfileHomeCellClicked(
		id: WorkerProfileHomeSource,
		badge: Int,
		type: ProfileTracker.ProfileHomeTutorialType?
	) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to id.name,
				"badge" to badge,
				"tutorial" to type?.name,
			)
		)
	}

	override fun createPreferencesFormResultTracker(type: WorkerPreferencesFormType): Tracker {
		return usageTracker.createTracker(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.PAGE,
			action = Action.VIEW,
			metaData = mapOf(
				"type" to type.name,
			),
			modal = Modal.BOTTOM_SHEET_RESULT
		)
	}

	override fun trackAddContactClicked() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.ICON,
			action = Action.CLICK,
			actionType = ActionType.ADD
		)
	}

	override fun trackContactCellClicked(category: WorkerAddress.Category) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.CELL,
			action = Action.CLICK,
			metaData = mapOf(
				"id" to category.name
			)
		)
	}

	override fun trackEmergencyViewed() {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.EMERGENCY,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}
}
