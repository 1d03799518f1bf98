/*
 * Maps a divider type to one of four composables: two horizontal Divider lines inset by vertical
 * and themed content padding, and two fixed-height blank Spacers. Each one applies the row
 * accessibility modifier before sizing, and passes null to it when no info is given.
 * dividerForCell reads the type and accessibility info from a CellModel and routes them through
 * divider.
 */
package cell.decoration

import accessibility.rowAccessibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import decorationcell.CellModel
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import spacing.cardSpacerHeight
import spacing.cellDividerVerticalPadding
import spacing.sectionSpacerHeight
import spacing.textInputDividerVerticalPadding
import app.ui.atoms.ThemeAccessor

@Composable internal fun cardSpacer(modifier: Modifier=Modifier, info: RowBasicAccessibilityInfo?=null) { Spacer(modifier=modifier.rowAccessibility(info?.cell).height(cardSpacerHeight)) }

/**
 * The vertical padding is applied first and the theme's content padding second, so both insets
 * stack around the line.
 */
@Composable internal fun cellDivider(modifier: Modifier=Modifier, color: Color=ThemeAccessor.colors.divider, info: RowBasicAccessibilityInfo?=null) { Divider(modifier=modifier.rowAccessibility(info?.cell).padding(vertical=cellDividerVerticalPadding).padding(ThemeAccessor.cells.contentPadding), color=color) }

/**
 * DEFAULT renders the same cell divider as CELL_DIVIDER. No color is passed here, so the theme's
 * divider color always applies.
 */
@Composable fun divider(type: DividerType, modifier: Modifier=Modifier, info: RowBasicAccessibilityInfo?=null) { when (type) { DividerType.DEFAULT, DividerType.CELL_DIVIDER -> cellDivider(modifier=modifier, info=info); DividerType.TEXT_INPUT_BIG_DIVIDER -> textInputBigDivider(modifier=modifier, info=info); DividerType.SECTION_SPACER -> sectionSpacer(modifier=modifier, info=info); DividerType.CARD_SPACER -> cardSpacer(modifier=modifier, info=info) } }

@Composable internal fun dividerForCell(cell: CellModel, modifier: Modifier=Modifier) { divider(type=cell.type, modifier=modifier, info=cell.accessibilityInfo) }

/**
 * This is built like cardSpacer and differs only in its height constant.
 */
@Composable internal fun sectionSpacer(modifier: Modifier=Modifier, info: RowBasicAccessibilityInfo?=null) { Spacer(modifier=modifier.rowAccessibility(info?.cell).height(sectionSpacerHeight)) }

/**
 * This is built like cellDivider, with only the vertical padding constant changed.
 */
@Composable internal fun textInputBigDivider(modifier: Modifier=Modifier, color: Color=ThemeAccessor.colors.divider, info: RowBasicAccessibilityInfo?=null) { Divider(modifier=modifier.rowAccessibility(info?.cell).padding(vertical=textInputDividerVerticalPadding).padding(ThemeAccessor.cells.contentPadding), color=color) }
