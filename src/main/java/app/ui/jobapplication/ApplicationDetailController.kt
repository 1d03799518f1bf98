/*
 * Builds the cell list for a job application's detail screen on top of StemCellFactory. A caller
 * passes a block to build, which runs it inside buildCells with the receiver cast to
 * ApplicationDetailSectionBuilder. Inside the block, addSectionCell opens sections that may have a
 * title, createApplicationDetailCell adds a timeline card for one detail, and createStickyCta adds
 * the red sticky call-to-action.
 */
package app.ui.jobapplication

import app.cell3.StemCellFactory
import app.cell3.applicationStatusColor
import app.cell3.applicationStatusTextRes
import app.icons.Icons
import cell.TimelineCell
import res.StringRes as Strings
import app.titlecell.TitleSectionCellDelegate
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailSection
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.card.TimelineType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.card.TimelineCardStemCell
import layouts.RowIndents

class ApplicationDetailController(
	dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

	/**
	 * Overriding newSection is what lets the casts in build and addSectionCell hold: each section
	 * created for this controller is an ApplicationDetailSectionBuilder.
	 */
	override fun newSection(spanCount: Int, horizontalSpacing: Int) = ApplicationDetailSectionBuilder(spanCount, horizontalSpacing)

	fun build(block: ApplicationDetailSectionBuilder.() -> Unit): List<Any> = buildCells { block(this as ApplicationDetailSectionBuilder) }

	companion object {
		@JvmField
		val SPAN_COUNT = StemCellFactory.SPACING
	}

	inner class ApplicationDetailSectionBuilder(spanCount: Int, horizontalSpacing: Int) :
		StemCellFactory.CellBuilder(spanCount, true, horizontalSpacing) {

		fun createApplicationDetailCell(
			applicationDetailCell : JobApplicationDetail,
			timelineType : TimelineType
		): TimelineCell {
			// The status label text comes from a string resource picked by the status, and the
			// timeline colour also comes from the status. isClickable follows the detail's action,
			// so a detail whose action is null gives a card that cannot be clicked.
			val cell = TimelineCardStemCell(
			payload = applicationDetailCell,
			status = textSource.getString(applicationDetailCell.status.applicationStatusTextRes()),
			label = applicationDetailCell.title,
			sublabel = applicationDetailCell.subtitle,
			timelineColor = applicationDetailCell.status.applicationStatusColor(),
			timelineType = timelineType,
			isClickable = applicationDetailCell.action != null,
			// Only the flow and status descriptions change; the rest comes from the default info.
			accessibilityInfo = defaultInfo.copy(
				cell = defaultInfo.itemListComposed to listOf(applicationDetailCell.flow.name),
				statusComposed = defaultInfo.statusComposed.first to applicationDetailCell.status.name
			)
		)
			// The cell is added to this builder and also returned, so the caller can keep a
			// reference to it.
			addCell(cell)
			return cell
		}

		fun addSectionCell(
			section: JobApplicationDetailSection,
			sectionBuilder: ApplicationDetailSectionBuilder.() -> Unit
		) {
			// A title cell is built only when both sectionTitle and sectionSubtitle are non-null.
			// Otherwise the section has no title.
			buildSection(
				section.sectionTitle?.let { title ->
					section.sectionSubtitle?.let { subtitle ->
						TitleSectionCellDelegate(
							wrapped = TitleStemCell(
								title = title,
								description = subtitle,
								payload = section,
								accessibilityInfo = defaultInfo
							)
						)
					}
				},
				sectionBuilder = { sectionBuilder(this as ApplicationDetailSectionBuilder) }
			)
		}

		/**
		 * Resolves the label from a string resource and the icon from Icons, and uses the
		 * RowIndents.CTA layout.
		 */
		fun createStickyCta(
			canCancel: Boolean,
			isWithdrawing: Boolean
		): StickyCtaStemCell {
			// The CTA is always created and added. canCancel only enables it, and
			// isWithdrawing shows the loading state.
			val cta = StickyCtaStemCell(
				cta = textSource.getString(Strings.applicationDetailCta),
				accessibilityInfo = defaultInfo,
				ctaType = CtaType.PRIMARY_RED,
				resId = RowIndents.CTA,
				iconCta = Icons.applicationDetailCta,
				isInProgress = isWithdrawing,
				isEnabled = canCancel
			)

			addCell(cta)
			return cta
		}
	}

}
