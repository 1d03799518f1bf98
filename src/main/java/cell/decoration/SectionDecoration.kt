/*
 * Turns a section's SectionType into the divider drawn above or below it. Header and footer cells
 * read sectionType from their item and pass it, with the caller's modifier, to
 * sectionHeaderByType. Footers go through sectionFooterByType first, so a header and a footer of
 * the same type always look identical. Changing a branch in sectionHeaderByType therefore changes
 * both.
 */
package cell.decoration

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.atoms.ThemeAccessor
import com.soldania.uikit.model.SectionType
import divider.DividerLine
import decorationcell.DocumentSectionItem
import decorationcell.FooterCellFactory
import app.ui.components.DividerComposable
import androidx.compose.ui.unit.dp

@Composable
fun sectionFooterCell(
    cell: FooterCellFactory,
    modifier: Modifier = Modifier,
) {
    sectionFooterByType(
        modifier = modifier,
        sectionType = cell.sectionType,
    )
}

/**
 * Footers render the same decoration as headers of the same [SectionType].
 */
@Composable
fun sectionFooterByType(
    modifier: Modifier = Modifier,
    sectionType: SectionType = SectionType.DEFAULT,
) {
    sectionHeaderByType(
        modifier = modifier,
        sectionType = sectionType,
    )
}

@Composable
fun sectionHeaderCell(
    cell: DocumentSectionItem,
    modifier: Modifier = Modifier,
) {
    sectionHeaderByType(
        modifier = modifier,
        sectionType = cell.sectionType,
    )
}

@Composable
fun sectionHeaderByType(
    modifier: Modifier = Modifier,
    sectionType: SectionType = SectionType.DEFAULT,
) {
    // Each branch adds padding to the caller's modifier. DEFAULT and CARD draw a DividerLine in
    // the theme divider color, with 8dp and 12dp padding. The last three types use
    // DividerComposable instead.
    when (sectionType) {
        SectionType.DEFAULT -> DividerLine(
            modifier = modifier.padding(8.dp),
            line = ThemeAccessor.colors.divider,
        )
        // RAW composes nothing, so a RAW section has no header or footer decoration at all.
        SectionType.RAW -> Unit
        SectionType.CARD -> DividerLine(
            modifier = modifier.padding(12.dp),
            line = ThemeAccessor.colors.divider,
        )
        SectionType.CARD_FLOATING -> DividerComposable(
            modifier = modifier.padding(8.dp),
        )
        SectionType.DOCUMENT_RULE -> DividerComposable(
            modifier = modifier.padding(8.dp),
        )
        SectionType.CHAT -> DividerComposable(
            modifier = modifier.padding(12.dp),
        )
    }
}
