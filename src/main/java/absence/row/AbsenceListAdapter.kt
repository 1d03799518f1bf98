/*
 * Builds the cells for a list of absences. Each newSection call returns a fresh AbsenceViewHolder,
 * which turns one AbsenceListCell into a row with a coloured status badge, or adds an empty state,
 * and can add a sticky call-to-action cell. Every builder method adds the cell it creates to the
 * section through addCell, so the order of calls sets the order of cells.
 */
package absence.row

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.resources.ids.ViewIds
import app.cell.StemCell
import app.resources.StringRes
import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class AbsenceListAdapter(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(
    dependencies = dependencies
) {

    override fun newSection(initialNextIndex: Int, initialLanguageId: Int) =
        AbsenceViewHolder(initialNextIndex, initialLanguageId)


    inner class AbsenceViewHolder(initialNextIndex: Int, initialLanguageId: Int) :
        CellBuilder(initialNextIndex = initialNextIndex, withItemList = true, initialLanguageId = initialLanguageId) {

        fun bindAbsenceCell(position: Int, cell: AbsenceListCell): StemCell {
            // The status picks both the badge text and its colour; because the when is used as a
            // value it must cover every status. For example, CANCELLED and TO_JUSTIFY share RED
            // but get different labels.
            val (styleRes, colorSet) = when (cell.status) {
                AbsenceListCell.AbsenceListStatus.TO_REVIEW -> StringRes.perso_interimaires_tab_absences_status_to_review to ThemeColor.BLUE
                AbsenceListCell.AbsenceListStatus.TO_JUSTIFY -> StringRes.perso_interimaires_tab_absences_status_to_justify to ThemeColor.RED
                AbsenceListCell.AbsenceListStatus.CANCELLED -> StringRes.perso_interimaires_tab_absences_status_cancelled to ThemeColor.RED
                AbsenceListCell.AbsenceListStatus.VALIDATED -> StringRes.perso_interimaires_tab_absences_status_validated to ThemeColor.GREEN
            }
            // Only TO_JUSTIFY rows get the placeholder image as a leading icon; every other status
            // leaves imageData null.
            val leadIcon = placeholderImage.takeIf { cell.status == AbsenceListCell.AbsenceListStatus.TO_JUSTIFY }

            val statusLabel = resources.getString(styleRes)

            // itemCount() in the accessibility info is read before addCell adds this row, so with
            // three rows already added it reports "3" next to the given position.
            return RowBasicStemCell(
                title = cell.title,
                subTitle = cell.subtitle,
                textBadge = statusLabel,
                imageData = leadIcon,
                dangerBadgeStyle = colorSet,
                extraData = cell,
                basicAccessibilityInfo = defaultInfo.copy(
                    itemList = defaultInfo.itemListDescription to listOf(itemCount().toString(), "$position"),
                    statusComposed = defaultInfo.statusDescription.labelRes to cell.status.name,
                )
            ).also { addCell(it) }
        }

        fun showEmptyState() {
            addEmptyState(
                imageAnimated = AnimationResources.progressAnimation(),
                titleRes = StringRes.perso_interimaires_tab_absences_empty_state_row_title,
                subtitleRes = StringRes.perso_interimaires_tab_absences_empty_state_row_subtitle
            )
        }

        // The cell is built and added even when displayStickyCta is false; the flag only goes into
        // displayed.
        fun buildStickyCta(displayStickyCta: Boolean, hasDeepLink: Boolean): StickyCtaStemCell {

            return StickyCtaStemCell(
                label = resources.getString(StringRes.perso_interimaires_tab_absences_sticky_cta_label),
                hasDeepLink = hasDeepLink,
                displayed = displayStickyCta,
                idLink = ViewIds.stickyCtaViewId,
                basicAccessibilityInfo = defaultInfo,
            ).also {
                addCell(it)
            }
        }
    }

    companion object {
        @JvmField
        val ABSENCE_TYPE = StemCellFactory.SPACING
    }

}
