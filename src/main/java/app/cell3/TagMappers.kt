/*
 * Turns a tag into a chip row cell. The title becomes the chip text, and the tag colour maps
 * one-to-one onto a theme colour. The accessibility info is a copy of the given default whose cell
 * entry pairs tagComposed's first value with a list holding only the tag id.
 */
package app.cell3

import app.ui.row.ChatCategoryCell
import com.soldania.core.data.model.ds.DSTag
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipStemCell

fun DSTag.toChipCell(defaultRowAccessibilityInfo: RowBasicAccessibilityInfo): ChatCategoryCell = ChipStemCell(
    chipText = title,
    chipThemeColor = color.tagColorTheme(),
    accessibilityInfo = defaultRowAccessibilityInfo.copy(
        cell = defaultRowAccessibilityInfo.tagComposed.first to listOf(id)
    ),
)

fun DSTag.TagColor.tagColorTheme(): ThemeColor = when (this) {
    DSTag.TagColor.BLUE -> ThemeColor.BLUE
    DSTag.TagColor.RED -> ThemeColor.RED
    DSTag.TagColor.ORANGE -> ThemeColor.ORANGE
    DSTag.TagColor.GREEN -> ThemeColor.GREEN
    DSTag.TagColor.PURPLE -> ThemeColor.PURPLE
    DSTag.TagColor.YELLOW -> ThemeColor.YELLOW
    DSTag.TagColor.GREY -> ThemeColor.GREY
}
