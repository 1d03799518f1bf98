/*
 * Turns absence-list data into stem cells for the page. build runs the caller's lambda in the root
 * scope, and since newSection returns a PageScope, that scope and every nested section can be cast
 * to PageScope. The caller then adds cells through the scope's helpers. Each helper delegates to a
 * CellBuilder method, while bindAbsenceCell and buildStickyCta also build their cell themselves,
 * register it with addCell and return it.
 */
package absencelist

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.resources.StringRes
import app.ui.row.RowItem
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

/**
 * Builds the rows of the absence list page: one row per absence with its status chip, the
 * loader/error/empty states and the sticky CTA.
 */
class PageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Every section this factory opens is a PageScope, which the casts in build and section rely
     * on.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): PageScope = PageScope(baseId, sectionIndex)

    // The page's cells, built in one root section of this builder.
    fun build(builder: PageScope.() -> Unit): List<RowItem> =
        buildCells { (this as PageScope).builder() }

    inner class PageScope(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        fun section(sectionType: SectionType, divider: DividerType, builder: PageScope.() -> Unit) =
            buildSection(
                sectionType = sectionType,
                dividerType = divider,
                sectionBuilder = { (this as PageScope).builder() },
            )

        fun showMessage(message: CharSequence) {
            createMessageState(message)
        }

        fun createLoader() {
            loaderCell()
        }

        fun showEmptyState() {
            emptyStateCell(
                AnimationResources.progressAnimation(),
                StringRes.perso_interimaires_tab_absences_empty_state_row_title,
                StringRes.perso_interimaires_tab_absences_empty_state_row_subtitle,
            )
        }

        fun createBlocInfoCell(blocInfo: DSBlocInfo) {
            blocInfoCell(blocInfo)
        }

        /** Only TO_JUSTIFY rows are clickable: the fragment posts a click for no other status. */
        fun bindAbsenceCell(position: Int, cell: AbsenceListCell): RowBasicStemCell {
            // Each of the four statuses maps to a chip label and a color. CANCELLED and TO_JUSTIFY
            // share RED, so only the label and the clickability tell those rows apart. A new
            // status stops this when from compiling until it gets a pair.
            val (label, color) = when (cell.status) {
                AbsenceListCell.AbsenceListStatus.TO_REVIEW -> StringRes.perso_interimaires_tab_absences_status_to_review to ThemeColor.BLUE
                AbsenceListCell.AbsenceListStatus.TO_JUSTIFY -> StringRes.perso_interimaires_tab_absences_status_to_justify to ThemeColor.RED
                AbsenceListCell.AbsenceListStatus.CANCELLED -> StringRes.perso_interimaires_tab_absences_status_cancelled to ThemeColor.RED
                AbsenceListCell.AbsenceListStatus.VALIDATED -> StringRes.perso_interimaires_tab_absences_status_validated to ThemeColor.GREEN
            }
            // The row keeps the whole AbsenceListCell as its payload and gets the chip label
            // already resolved to a string through textSource. It is both added to this scope and
            // returned.
            return RowBasicStemCell(
                label = cell.title,
                sublabel = cell.subtitle,
                chipText = textSource.getString(label),
                themeColor = color,
                isClickable = cell.status == AbsenceListCell.AbsenceListStatus.TO_JUSTIFY,
                payload = cell,
                accessibilityInfo = rowInfo,
            ).also { addCell(it) }
        }

        /**
         * enabled and loading are set independently, so the button can show progress whether it is
         * enabled or disabled. AbsenceListViewIds.cta gives it a fixed view id.
         */
        fun buildStickyCta(enabled: Boolean, loading: Boolean): StickyCtaStemCell =
            StickyCtaStemCell(
                cta = textSource.getString(StringRes.perso_interimaires_tab_absences_sticky_cta_label),
                isInProgress = loading,
                isEnabled = enabled,
                resId = AbsenceListViewIds.cta,
                accessibilityInfo = rowInfo,
            ).also { addCell(it) }
    }
}
