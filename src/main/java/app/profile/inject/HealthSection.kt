/*
 * Builds clickable health rows for a profile section, or an empty-state placeholder. Callers reach
 * HealthItem through build, whose cast relies on newSection returning that type. createPrimary and
 * createSecondary differ only in title, subtitle and image, and both go through buildCell.
 * buildCell derives a status text and custom state from the HealthHome status, wraps the row in
 * HomeCell and appends it with addCell, so cells appear in call order.
 */
package app.profile.inject

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.ids2.AttrIds
import app.res.drawables.DrawableResources
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.profile.health.HealthHome
import com.soldania.core.data.model.worker.profile.health.HealthHome.HealthStatus
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import home.HomeCell
import strings.StringRes

class HealthSection(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    override fun newSection(idSource: Int, typeId: Int) = HealthItem(idSource, typeId)

    /**
     * The builder lambda runs inside buildCells, so the cells it adds during that call are
     * collected there.
     */
    fun build(builder: HealthItem.() -> Unit) = buildCells { (this as HealthItem).builder() }

    inner class HealthItem(idSource: Int, typeId: Int) : CellBuilder(idSource, true, typeId) {
        fun createPrimary(healthHome: HealthHome, index: Int) = buildCell(
            title = textSource.getString(StringRes.healthPrimaryTitle),
            subtitle = textSource.getString(StringRes.healthPrimarySubtitle),
            image = ImageData.fromResourceId(DrawableResources.healthPrimaryImage),
            home = healthHome,
            index = index,
        )

        /**
         * Adds a slide-animation empty state titled with the section string and with no
         * call-to-action.
         */
        fun addPlaceholder() {
            emptyStateCell(
                AnimationResources.slideAnimation(),
                StringRes.healthSectionTitle,
                hasCta = false,
            )
        }

        /**
         * Same path as createPrimary, with the secondary texts and image.
         */
        fun createSecondary(healthHome: HealthHome, index: Int) = buildCell(
            title = textSource.getString(StringRes.healthSecondaryTitle),
            subtitle = textSource.getString(StringRes.healthSecondarySubtitle),
            image = ImageData.fromResourceId(DrawableResources.healthSecondaryImage),
            home = healthHome,
            index = index,
        )

        @Suppress("LongParameterList")
        private fun buildCell(
            title: CharSequence,
            subtitle: CharSequence,
            image: ImageData,
            home: HealthHome,
            index: Int,
        ): CellModel {
            // Only imported health data shows a trailing description and trait
            val (description, status) = when (home.status) {
                // Being an expression, this when must cover every HealthStatus. For IMPORTED the
                // status text is the imported description and customState holds one attribute id.
                // For NONE the status is null and listOfNotNull gives an empty customState.
                HealthStatus.IMPORTED -> StringRes.healthImportedDescription to AttrIds.attrBorderWidth
                HealthStatus.NONE -> null to null
            }

            // The HealthHome travels as payload so a click can reach it. The index goes into the
            // accessibility position, so index 1 yields listOf(hostContext.toString(), "1"). The
            // returned value is the HomeCell wrapper that was added.
            return RowBasicStemCell(
                label = title,
                sublabel = subtitle,
                pictoIcon = image,
                status = description?.let { textSource.getString(it) },
                isClickable = true,
                payload = home,
                customState = listOfNotNull(status),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemList to listOf(hostContext.toString(), index.toString()),
                ),
            ).let(::HomeCell).also { addCell(it) }
        }
    }
}
