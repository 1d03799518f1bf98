package spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.tokens.SpacingTokens

/** The divider cells' sizes (cell/decoration/DividerKt): the blank spacers' heights and the lines' vertical padding. */
val sectionSpacerHeight: Dp = SpacingTokens.extraLarge
val cardSpacerHeight: Dp = SpacingTokens.medium
val cellDividerVerticalPadding: Dp = SpacingTokens.zero
val textInputDividerVerticalPadding: Dp = SpacingTokens.small
