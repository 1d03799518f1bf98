/*
 * Produces the cell list for confirming a job offer's location against an INSIDE or OUTSIDE
 * status. build runs the caller's block inside buildCells and casts its receiver to LocationStems.
 * newSection is overridden to create LocationStems, so the block can call the location helpers
 * directly. The helpers resolve text through textSource and copy defaultInfo for accessibility.
 * locationCell and locationPageCell add their cell to the section before returning it, while
 * locationStatusCell only returns its cell.
 */
package app.joboffer2

import rowcell.CellModel
import app.cell3.StemCellFactory
import app.joboffers.FilterKeys
import app.joboffers.FilterStringIds
import app.joboffers.LocationStringIds
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.row.cell.RowBasicLargeStemCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class JobOfferLocationStemFactory(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(id: Int, position: Int): LocationStems = LocationStems(id, position)

    fun build(block: LocationStems.() -> Unit): List<Any> = buildCells { block(this as LocationStems) }

    inner class LocationStems(id: Int, position: Int) : StemCellFactory.CellBuilder(id, true, position) {
        // The cell is added to this section before it is returned. enabled drives both
        // buttons, and checked shows the progress.
        fun locationCell(enabled: Boolean, checked: Boolean): CtaWithSecondaryCtaStemCell {
            val r = CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(StringRes.locationPrimaryCta),
                secondaryCta = textSource.getString(StringRes.locationSecondaryCta),
                isInProgress = checked,
                isEnabled = enabled,
                isSecondaryEnabled = enabled,
                resId = FilterStringIds.locationCta
            )
            addCell(r)
            return r
        }

        fun locationStatusCell(status: WorkerApplicationRelevancyLocation.LocationStatus): TitleCell {
            // Both whens are expressions without an else branch. A new LocationStatus value
            // therefore needs a title and a description here before this compiles.
            val titleRes = when (status) {
                WorkerApplicationRelevancyLocation.LocationStatus.INSIDE -> StringRes.statusTitleInside
                WorkerApplicationRelevancyLocation.LocationStatus.OUTSIDE -> StringRes.statusTitleOutside
            }

            val content = when (status) {
                WorkerApplicationRelevancyLocation.LocationStatus.INSIDE -> StringRes.statusDescInside
                WorkerApplicationRelevancyLocation.LocationStatus.OUTSIDE -> StringRes.statusDescOutside
            }
            val result = TitleStemCell(
                title = textSource.getString(titleRes),
                description = textSource.getString(content),
                accessibilityInfo = defaultInfo
            )
            // The cell is wrapped in TitleBigStemCell and never passed to addCell. A caller that
            // wants it in the section must add it.
            return TitleBigStemCell(result)
        }

        fun locationPageCell(page: WorkerApplicationRelevancyLocation): CellModel {
            val status = page.status
            // For example, OUTSIDE picks the outside label for the subtitle and the outside id as
            // the only chip, resolved to text. With one chip, joinToString adds no separator.
            val (label, tag) = when (status) {
                WorkerApplicationRelevancyLocation.LocationStatus.INSIDE ->
                    StringRes.locationLabelInside to LocationStringIds.inside
                WorkerApplicationRelevancyLocation.LocationStatus.OUTSIDE ->
                    StringRes.locationLabelOutside to LocationStringIds.outside
            }

            val image = ImageData.fromResourceId(DrawableResources.location)
            val title = page.city
            val subtitle = textSource.getString(label)
            val tags = listOf(tag)
            // The accessibility info pairs the status filter key with the enum name, such as
            // INSIDE.
            val pair = FilterKeys.status to listOf(page.status.name)
            val accessibilityInfo = defaultInfo.copy(cell = pair)

            // The whole page is the payload, so code handling a click on this row gets the
            // location object back.
            val result = RowBasicStemCell(
                label = title,
                sublabel = subtitle,
                pictoIcon = image,
                chipText = tags.joinToString { textSource.getString(it) },
                payload = page,
                accessibilityInfo = accessibilityInfo
            )
            val wrapper = RowBasicLargeStemCell(result)
            addCell(wrapper)
            return wrapper
        }
    }
}
