/*
 * Maps each profile, contact, preferences and emergency interaction to one UsageTracker call,
 * choosing a fixed feature, screen, item and action and adding a properties map or an action type
 * only where the event needs one. Most methods send a plain event. The two address dialog methods
 * go through trackModalEvent with Modal.ADDRESS, and getFormTracker builds a Tracker instead of
 * sending anything. The shorthand home-screen events share the private homeEvent helper. The class
 * holds no state beyond the tracker it wraps, so its methods can be called in any order.
 */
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

	override fun trackHomeOpened() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.PAGE,
			action = Action.VIEW
		)
	}

	/**
	 * The id property comes from source.value rather than the enum name, and badge is passed
	 * through as given.
	 */
	override fun trackPreferencesClick(source: ProfileTracker.PreferencesHomeSource, badge: Int) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			properties = mapOf(
				"id" to source.value,
				"badge" to badge
			)
		)
	}

	/**
	 * Unlike the preferences cell click, the id here is the enum constant's name.
	 */
	override fun trackContactClick(source: ProfileTracker.ContactHomeSource) {
		usageTracker.trackEvent(
			feature = Feature.CONTACT,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			properties = mapOf(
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

	/**
	 * The CtaSource is put into the map as the object itself, not as a name string.
	 */
	override fun trackCtaClick(source: TrackerProperty.CtaSource) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.REFERRAL,
			item = Item.CTA,
			action = Action.CLICK,
			properties = mapOf(
				"source" to source
			)
		)
	}

	/**
	 * Sent as a modal event, so the address modal is recorded together with the contact screen
	 * dialog view.
	 */
	override fun trackAddressDialogViewed() {
		usageTracker.trackModalEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.VIEW,
			modal = Modal.ADDRESS
		)
	}

	/**
	 * source is PACL when hasPacl is true and null otherwise, and a null entry stays in the map
	 * rather than being dropped. For example, isEditing=false with hasPacl=false sends
	 * is_editing=false, source=null and id set to the form type's name.
	 */
	override fun trackPreferencesFormCtaClicked(isEditing: Boolean, hasPacl: Boolean, formType: WorkerPreferencesFormType) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.CTA,
			action = Action.CLICK,
			properties = mapOf(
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
			properties = mapOf(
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

	/**
	 * Uses the same address modal as trackAddressDialogViewed, but with a CLICK action and the
	 * chosen category's name as id.
	 */
	override fun trackAddressCategorySelected(category: WorkerAddress.Category) {
		usageTracker.trackModalEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.CLICK,
			modal = Modal.ADDRESS,
			properties = mapOf(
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
			properties = mapOf(
				"referral_code" to referralCode
			)
		)
	}

	/**
	 * The form type goes under the key "type" here, whereas trackPreferencesFormCtaClicked puts it
	 * under "id".
	 */
	override fun trackPreferencesFormViewed(type: WorkerPreferencesFormType, hasPacl: Boolean) {
		usageTracker.trackEvent(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.PAGE,
			action = Action.VIEW,
			properties = mapOf(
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

	/**
	 * The id is the fixed string "ABOUT" rather than a value taken from an enum.
	 */
	override fun trackAboutClicked() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.ICON,
			action = Action.CLICK,
			properties = mapOf(
				"id" to "ABOUT"
			)
		)
	}

	/**
	 * A successful click sends no action type, while success=false is tagged ActionType.CANCEL.
	 */
	override fun trackContactDialogClicked(success: Boolean) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.DIALOG,
			action = Action.CLICK,
			type = if (success) null else ActionType.CANCEL
		)
	}

	/**
	 * When no tutorial type is passed, the "tutorial" key is still sent, with a null value.
	 */
	override fun profileHomeCellClick(
		id: WorkerProfileHomeSource,
		badge: Int,
		type: ProfileTracker.ProfileHomeTutorialType?
	) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.CELL,
			action = Action.CLICK,
			properties = mapOf(
				"id" to id.name,
				"badge" to badge,
				"tutorial" to type?.name,
			)
		)
	}

	/**
	 * Returns a Tracker for the form view, tied to Modal.BOTTOM_SHEET_RESULT, instead of sending
	 * the event. Unlike trackPreferencesFormViewed, it attaches no source property.
	 */
	override fun getFormTracker(type: WorkerPreferencesFormType): Tracker {
		return usageTracker.createTracker(
			feature = Feature.PREFERENCES,
			screen = Screen.FORM,
			item = Item.PAGE,
			action = Action.VIEW,
			properties = mapOf(
				"type" to type.name,
			),
			modal = Modal.BOTTOM_SHEET_RESULT
		)
	}

	/**
	 * A contact icon click, tagged with ActionType.ADD.
	 */
	override fun trackAddContactClicked() {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.ICON,
			action = Action.CLICK,
			type = ActionType.ADD
		)
	}

	override fun trackContactCellClicked(category: WorkerAddress.Category) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.CONTACT,
			item = Item.CELL,
			action = Action.CLICK,
			properties = mapOf(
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

	override fun trackHomeClosed() = homeEvent(Item.PAGE, Action.NAVIGATION)

	/**
	 * Expand and collapse share the same item and action and differ only in the ADD or REMOVE
	 * type.
	 */
	override fun trackSectionExpanded() = homeEvent(Item.CELL, Action.CLICK, ActionType.ADD)

	override fun trackSectionCollapsed() = homeEvent(Item.CELL, Action.CLICK, ActionType.REMOVE)

	override fun trackProfileRefresh() = homeEvent(Item.PAGE, Action.API_RESULT)

	override fun trackSearchQuery(query: String) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.PAGE,
			action = Action.SEND,
			properties = mapOf("query" to query)
		)
	}

	/**
	 * Becoming visible sends a plain VIEW, and becoming hidden sends VIEW with FINISH.
	 */
	override fun trackVisibilityChanged(visible: Boolean) =
		homeEvent(Item.PAGE, Action.VIEW, if (visible) null else ActionType.FINISH)

	/**
	 * Tutorial events use Item.MODAL: starting is a VIEW, skipping is CLICK with CANCEL, and
	 * completing is CLICK with FINISH.
	 */
	override fun trackTutorialSkipped() = homeEvent(Item.MODAL, Action.CLICK, ActionType.CANCEL)

	override fun trackTutorialStarted() = homeEvent(Item.MODAL, Action.VIEW)

	override fun trackTutorialCompleted() = homeEvent(Item.MODAL, Action.CLICK, ActionType.FINISH)

	override fun trackError(error: String) {
		usageTracker.trackEvent(
			feature = Feature.PROFILE_PAGE,
			screen = Screen.HOME,
			item = Item.MESSAGE,
			action = Action.API_RESULT,
			properties = mapOf("error" to error)
		)
	}

	override fun trackProfileShared() = homeEvent(Item.CTA, Action.SEND)

	/**
	 * type defaults to null so untyped home events can leave it out, and no properties map is ever
	 * passed from here.
	 */
	private fun homeEvent(item: Item, action: Action, type: ActionType? = null) =
		usageTracker.trackEvent(feature = Feature.PROFILE_PAGE, screen = Screen.HOME, item = item, action = action, type = type)
}
