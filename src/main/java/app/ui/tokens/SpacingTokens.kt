package app.ui.tokens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import palette.LightGrey

/**
 * Spacing values shared by the Compose cells.
 */
object SpacingTokens {
    val zero: Dp = 0.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val extraLarge: Dp = 32.dp

    fun defaultContentPadding(): PaddingValues = PaddingValues(horizontal = medium, vertical = 12.dp)

    fun defaultContentCardMargin(): PaddingValues = PaddingValues(horizontal = medium, vertical = small)

    fun rowMinHeight(): Dp = 56.dp

    fun smallRowMinHeight(): Dp = 40.dp

    /** Size of a picto (icon shown in a row, a button or a badge). */
    val pictoSize: Dp = 24.dp

    /** Padding around the picto inside an info bloc. */
    val pictoPadding: PaddingValues = PaddingValues(end = 12.dp)

    /** Size of an action icon (the trailing icon of a row). */
    val actionSize: Dp = 24.dp

    /** Size of one dot of a pager indicator. */
    val dotSize: DpSize = DpSize(8.dp, 8.dp)

    /** Size of the big leading icon of a title cell. */
    val leadingIconBigSize: Dp = 40.dp

    /** Size of the circular progress indicator atom. */
    val progressIndicatorSize: Dp = 56.dp

    /** Height of a segmented control. */
    val segmentSize: Dp = 40.dp
}

/** Size of the small icons shown inside chips. */
val smallIconSize: Dp = 16.dp

/** Size of the medium icons of the atoms (e.g. the coin picto of a cell). */
val MediumIconSize: Dp = 24.dp

/** Height of the app's bottom navigation bar (pages keep their content above it). */
val BottomNavigationHeight: Dp = 56.dp

/** Background of the circle behind a dialog's small close icon button. */
val IconButtonBackground: Color = LightGrey
