package app.ui.jobapplication

import app.cell3.ObdeRaFactory
import app.cell3.applicationStatusColor
import app.cell3.applicationStatusTextRes
import app.icons.Icons
import app.obdera.TimelineCell
import app.strings.Strings
import app.titlecell.TitleSectionCellDelegate
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailSection
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.card.TimelineType
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.card.TimelineCardObdeRa

class ApplicationDetailController(
	dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

	override fun createBuilder(spanCount: Int, horizontalSpacing: Int) = ApplicationDetailSectionBuilder(spanCount, horizontalSpacing)

	companion object {
		// Reuses ObdeRaFactory.SPACING as the span count. @JvmField exposes it to Java as a
		// plain static field.
		@JvmField
		val SPAN_COUNT = ObdeRaFactory.SPACING
	}

	inner class ApplicationDetailSectionBuilder(spanCount: Int, horizontalSpacing: Int) :
		ObdeRaFactory.CellBuilder(spanCount, true, horizontalSpacing) {

		fun createApplicationDetailCell(
			applicationDetailCell : EvsaViaDetail,
			timelineType : TimelineType
		): TimelineCell {
			// The whole detail object serves as the cell id. The action button is enabled only
			// when action is non-null.
			val cell = TimelineCardObdeRa(
			id = applicationDetailCell,
			badgeText = textSource.getString(applicationDetailCell.status.applicationStatusTextRes()),
			flowTitle = applicationDetailCell.title,
			flowSubtitle = applicationDetailCell.subtitle,
			badgeColor = applicationDetailCell.status.applicationStatusColor(),
			timelineType = timelineType,
			isActionAvailable = applicationDetailCell.action != null,
			// Only the flow and status descriptions change; the rest comes from the default info.
			accessibilityInfo = defaultInfo.copy(
				parentContentDescription = defaultInfo.itemListComposed to listOf(applicationDetailCell.flow.name),
				contentDescriptionAdditionalText = defaultInfo.statusComposed.first to applicationDetailCell.status.name
			)
		)
			// The cell is added before it is returned, so the caller holds the same instance that
			// is in the list.
			addCell(cell)
			return cell
		}

		fun addSectionCell(
			section: EvsaViaDetailSection,
			sectionBuilder: (app.cell3.CellReference) -> Unit
		) {
			// A title cell is built only when both sectionTitle and sectionSubtitle are non-null.
			// Otherwise addOptionalCell receives null.
			addOptionalCell(
				section.sectionTitle?.let { title ->
					section.sectionSubtitle?.let { subtitle ->
						TitleSectionCellDelegate(
							model = TitleObdeRa(
								title = title,
								subtitle = subtitle,
								navigateArgs = section,
								accessibilityInfo = defaultInfo
							)
						)
					}
				},
				sectionBuilder = sectionBuilder
			)
		}

		fun createStickyCta(
			canCancel: Boolean,
			isWithdrawing: Boolean
		): StickyCtaObdeRa {
			// The CTA is always created and added. canCancel only controls visibility, and
			// isWithdrawing shows the loading state.
			val cta = StickyCtaObdeRa(
				text = textSource.getString(Strings.applicationDetailCta),
				accessibilityInfo = defaultInfo,
				ctaType = CtaType.PRIMARY_RED,
				icon = Icons.applicationDetailCta,
				isLoading = isWithdrawing,
				isVisible = canCancel
			)

			addCell(cta)
			return cta
		}
	}

}
