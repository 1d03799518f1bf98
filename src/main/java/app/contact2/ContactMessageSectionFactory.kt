package app.contact2

import app.cell3.ObdeRaFactory
import app.cell3.ObdeRaFactory.CellBuilder
import app.res.Dimens
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.ui.mapping.StringResources
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import app.uimodel.EditableFieldModel
import app.cell.CellModel
import obdera.TitleBigObdeRa

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldObdeRa
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption

class ContactMessageSectionFactory(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int) = ContactMessageSection(baseId, sectionIndex)

    /**
     * Every create method except createHelpCenterBloc appends its cell through addCell, so the
     * order of calls sets the order of cells in the section.
     */
    inner class ContactMessageSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        // The given text becomes the field id, not its content; the visible title always comes
        // from the string resources.
        fun createMultiLineField(text: String): EditableFieldModel {
            return TextFieldObdeRa(
                id = text,
                title = textSource.getString(StringRes.contactMessageFieldTitle),
                enabledOption = TextFieldLineLimitsOption.MultiLine(
                    minLines = 6,
                    maxLines = 8
                ),
                bottomPadding = Dimens.contactMessageFieldPadding,
                accessibilityInfo = defaultAccessibilityInfo().copy(StringResources.messageFieldLabel to emptyList())
            ).also(::addCell)
        }

        fun createRowCell(): CellModel {
            return RowBasicObdeRa(
                id = textSource.getString(StringRes.contactMessageRow),
                rightImage = ImageData.fromResource(DrawableResources.contactMessageRowIcon),
                bottomPadding = Dimens.contactMessageRowPadding,
                accessibilityInfo = defaultAccessibilityInfo().copy(defaultAccessibilityInfo().rowLabel to emptyList())
            ).also(::addCell)
        }

        // position() is read while the cell is built, before addCell runs. The file label gets two
        // format arguments: that position first, then the caller's index. For example, position 3
        // and index 0 give ["3", "0"].
        fun createFileRow(index: Int, file: FileData): CellModel {
            return RowBasicObdeRa(
                id = textSource.getString(StringRes.contactMessageFileRow),
                rightImage = ImageData.fromResource(DrawableResources.contactMessageFileIcon),
                fileData = file,
                accessibilityInfo = defaultAccessibilityInfo().copy(
                    defaultAccessibilityInfo().fileLabel to listOf(position().toString(), index.toString())
                ),
            ).also(::addCell)
        }

        fun createStickyCta(enabled: Boolean, clickable: Boolean): StickyCtaObdeRa {
            return StickyCtaObdeRa(
                id = textSource.getString(StringRes.contactMessageCta),
                isEnabled = enabled,
                isLoading = clickable,
                topPadding = Dimens.contactMessageCtaPadding,
                accessibilityInfo = defaultAccessibilityInfo(),
            ).also(::addCell)
        }

        fun createTitleCell(): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    textSource.getString(StringRes.contactMessageTitle),
                    accessibilityInfo = defaultAccessibilityInfo()
                )
            ).also(::addCell)
        }

        // index is formatted as text into the SLA message, so 24 becomes "24". This method does
        // not call addCell itself and returns whatever createBlocInfoCell builds.
        fun createHelpCenterBloc(index: Int): DsBlocCell {
            val datum = createBlocInfoCell(
                DSBlocInfo(
                    "SLA_HELP_CENTER_MESSAGE_BLOC_INFO", textSource.getFormattedString(StringRes.contactMessageSlaBlocText, index.toString()), textSource.getString(StringRes.contactMessageSlaBlocLabel), "INFO", DrawableResources.contactMessageSlaBlocIcon, null
                )
            )
            return datum
        }
    }
}
