/*
 * Extension functions that pick, for a job relevancy status, which string resources and tracker
 * call-to-action values to use. Each is a when expression covering all five statuses with no else
 * branch, so adding a status fails compilation until every function handles it. PENDING is grouped
 * with DONE in every function, and WARNING with MISSING_CONFIRMATION.
 */
package job.relevancy

import app.resources.StringResCore
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.feature.analytics.feature.JobOfferTracker

fun RelevancyStatus.getStatusLabelRes() = when(this) {

	RelevancyStatus
		.MISSING -> StringResCore.relevancy_label_missing
	
	RelevancyStatus
		.PENDING, 
	RelevancyStatus
		.DONE -> StringResCore.relevancy_label_done
		
	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION -> StringResCore.relevancy_label_warning
		
}

fun RelevancyStatus.getStatusSubtitleRes() = when(this) {

	RelevancyStatus
		.MISSING -> StringResCore.relevancy_subtitle_missing

	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION -> StringResCore.relevancy_subtitle_warning
		
	RelevancyStatus
		.PENDING, 
	RelevancyStatus
		.DONE -> StringResCore.relevancy_subtitle_done
		
}

fun RelevancyStatus.getStatusDescriptionRes() = when(this) {

	RelevancyStatus
		.MISSING -> StringResCore.relevancy_description_missing

	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION -> StringResCore.relevancy_description_warning
		
	RelevancyStatus
		.PENDING, 
	RelevancyStatus
		.DONE -> StringResCore.relevancy_description_done
		
}

/**
 * Returns a nullable resource: only MISSING, WARNING and MISSING_CONFIRMATION produce an alert, so
 * callers must handle null for DONE and PENDING.
 */
fun RelevancyStatus.getWarningOrMissingRes() = when(this) {

	RelevancyStatus
		.MISSING -> StringResCore.relevancy_alert_missing

	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION -> StringResCore.relevancy_alert_warning
		
	RelevancyStatus
		.DONE, 
	RelevancyStatus
		.PENDING -> null
}

/**
 * Only MISSING has a hint; every other status returns null.
 */
fun RelevancyStatus.getMissingHintRes() = when(this) {

	RelevancyStatus
		.MISSING -> StringResCore.relevancy_missing_hint

	RelevancyStatus
		.PENDING, 
	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION,
	RelevancyStatus
		.DONE -> null
}

/**
 * Paired with getSecondaryActionCta: for WARNING or MISSING_CONFIRMATION the primary is CONFIRM
 * and the secondary CV_REVIEW, for MISSING the two swap, and for DONE or PENDING both are
 * CV_REVIEW.
 */
fun RelevancyStatus.getPrimaryActionCta() =  when (this) {
	
	RelevancyStatus
		.DONE,
	RelevancyStatus
		.PENDING ->
	JobOfferTracker
		.SelmeNixActionCta
		.CV_REVIEW

	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION ->
	JobOfferTracker
		.SelmeNixActionCta
		.CONFIRM

	RelevancyStatus
		.MISSING ->
	JobOfferTracker
		.SelmeNixActionCta
		.CV_REVIEW
}

fun RelevancyStatus.getSecondaryActionCta() = when (this) {
	
	RelevancyStatus
		.DONE,
	RelevancyStatus
		.PENDING ->
	JobOfferTracker
		.SelmeNixActionCta
		.CV_REVIEW
	

	RelevancyStatus
		.WARNING,
	RelevancyStatus
		.MISSING_CONFIRMATION ->
	JobOfferTracker
		.SelmeNixActionCta
		.CV_REVIEW

	RelevancyStatus
		.MISSING ->
	JobOfferTracker
		.SelmeNixActionCta
		.CONFIRM
}
