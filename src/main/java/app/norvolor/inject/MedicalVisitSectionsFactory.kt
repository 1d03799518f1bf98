/*
 * Builds the rows of a medical visit screen on top of StemCellFactory. createBuilder hands out the
 * inner ItemsBuilder. Each of its cell methods builds one stem cell from string and drawable
 * resources, gives it an analytics id from DocCaptureIds and an accessibility description derived
 * from defaultInfo, then registers it with addCell. The photo, text and title cells are wrapped
 * first, and the caller receives the wrapper. The two section methods place caller-supplied
 * content under a labelled divider.
 */
package app.norvolor.inject

import app.cell.model.CellModel
import app.cell.wrap.CancelButtonCellWrapper
import app.cell.wrap.DescriptionTextCellWrapper
import app.cell3.StemCellFactory
import app.core.collection.ListFactory
import app.core.value.PairFactory
import app.mireLia.DocCaptureIds
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.time.formatDate
import app.ui.row.DsBlocCell
import app.ui.row.ImageCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.MapStemCell
import obdera.TitleBigStemCell
import java.util.Date

/**
 * Builds the medical visit cells. Every cell method adds its cell to the current builder before
 * returning it, so call order is display order.
 */
class MedicalVisitSectionsFactory(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * Returns the inner ItemsBuilder so callers reach the medical visit cell methods.
     */
    override fun createBuilder(position: Int, spacing: Int):
        ItemsBuilder {
        return ItemsBuilder(position, spacing)
    }

    /**
     * The second CellBuilder argument is fixed at true, and position and spacing are forwarded
     * unchanged. The builder's position is reused as the first list index in the text, date and
     * address accessibility descriptions.
     */
    inner class ItemsBuilder(
        position: Int,
        spacing: Int
    ) : StemCellFactory.CellBuilder(position, true, spacing) {

        fun photoCell(): CellModel {
            // The right icon is placeholderImage. The content description pairs
            // defaultInfo.ctaText with an empty argument list, so unlike the text, date and
            // address rows it carries no position.
            val photoCell = RowBasicStemCell(
                main = textSource.getString(StringRes.photoLabel),
                rightIconDrawable = placeholderImage,
                analyticId = DocCaptureIds.photoId,
                incomeTitleAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(defaultInfo.ctaText, ListFactory.empty()),
                ),
            )
            // The wrapper, not the bare row, is both added and returned.
            return CancelButtonCellWrapper(photoCell).also {
                addCell(it)
            }
        }

        /**
         * The text goes through toSpanned before display, whereas addressCell shows its string as
         * given.
         */
        fun textCell(text: String): CellModel {
            // For accessibility, textCell and dateCell pass the builder position with index "0";
            // addressCell passes index "1".
            val textCell = RowBasicStemCell(
                main = toSpanned(text),
                analyticId = DocCaptureIds.textId,
                incomeTitleAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(
                        defaultInfo.itemList,
                        ListFactory.of(position.toString(), "0"),
                    ),
                ),
            )
            // The wrapper, not the bare row, is both added and returned.
            return DescriptionTextCellWrapper(textCell).also {
                addCell(it)
            }
        }

        /**
         * Callers receive the MapStemCell typed as ImageCell. Its accessibility description uses
         * defaultInfo.map with no arguments, so it carries no position.
         */
        fun imageCell(imageData: ImageData): ImageCell {
            val imageCell = MapStemCell(
                image = imageData,
                analyticId = DocCaptureIds.imageId,
                mapIconAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(defaultInfo.map, ListFactory.empty()),
                ),
            )
            // Added as is, with no wrapper, unlike the photo and text cells.
            return imageCell.also { addCell(it) }
        }

        /**
         * Takes no arguments: the severity is fixed at WARNING and the text and icon come from
         * fixed resources, so every call adds an identical block.
         */
        fun warningCell(): DsBlocCell {
            val warningCell = BlocInfoStemCell(
                severity = Severity.WARNING,
                text = textSource.getString(StringRes.warningText),
                image = ImageData.fromResourceId(DrawableResources.warningIcon),
                analyticId = DocCaptureIds.warningId,
                infoBlocAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(defaultInfo.blocInfo, ListFactory.empty()),
                ),
            )
            return warningCell.also { addCell(it) }
        }

        /**
         * Info and notice sections differ only in their divider title; both use SectionType.RAW.
         */
        fun addInfoSection(sectionBuilder: Section.() -> Unit) {
            // The divider title is read from textSource each time a section is built.
            // sectionBuilder is passed to buildSection unchanged.
            buildSection(
                labeledDivider(
                    title = textSource.getString(StringRes.infoTitle),
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = sectionBuilder,
            )
        }

        fun addNoticeSection(sectionBuilder: Section.() -> Unit) {
            buildSection(
                labeledDivider(
                    title = textSource.getString(StringRes.noticeTitle),
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = sectionBuilder,
            )
        }

        /**
         * Takes no arguments and uses defaultInfo unchanged for accessibility, so repeated calls
         * add identical title cells.
         */
        fun titleCell(): TitleCell {
            val titleStemCell = TitleStemCell(
                title = textSource.getString(StringRes.titleText),
                accessibilityInfo = defaultInfo,
            )
            // The big title wrapper is what gets added, not the inner TitleStemCell.
            return TitleBigStemCell(titleStemCell).also {
                addCell(it)
            }
        }

        /**
         * The date is rendered with the format taken from dependencies.dateFormatProvider.
         */
        fun dateCell(date: Date): CellModel {
            // Only the main text depends on the argument; the icon and the secondary label are
            // fixed. In a builder at position 3, this row's description list is ("3","0") and the
            // address row's is ("3","1"). That second entry is what tells the two rows apart.
            val dateCell = RowBasicStemCell(
                main = formatDate(
                    dateFormat = dependencies.dateFormatProvider.dateFormat,
                    value = date,
                ),
                leftIconDrawable = ImageData.fromResourceId(DrawableResources.dateIcon),
                analyticId = DocCaptureIds.dateId,
                secondary = textSource.getString(stringRes = StringRes.dateLabel),
                incomeTitleAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(
                        defaultInfo.itemList,
                        ListFactory.of(position.toString(), "0"),
                    ),
                ),
            )
            return dateCell.also {
                addCell(it)
            }
        }

        /**
         * Unlike dateCell, this row has both a left icon and a right action icon. Its main text is
         * the address string exactly as passed in.
         */
        fun addressCell(address: String): CellModel {
            val addressCell = RowBasicStemCell(
                main = address,
                leftIconDrawable = ImageData.fromResourceId(DrawableResources.addressIcon),
                rightIconDrawable = ImageData.fromResourceId(DrawableResources.addressActionIcon),
                analyticId = DocCaptureIds.addressId,
                secondary = textSource.getString(stringRes = StringRes.addressLabel),
                incomeTitleAccessibilityInfo = defaultInfo.copy(
                    contentDescription = PairFactory.create(
                        defaultInfo.itemList,
                        ListFactory.of(position.toString(), "1"),
                    ),
                ),
            )
            return addressCell.also {
                addCell(it)
            }
        }
    }
}
