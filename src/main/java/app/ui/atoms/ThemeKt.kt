/*
 * Builds the Compose themes and the per-ThemeColor Material color sets for the UI kit. Theme is
 * the base: it gives the material colors and converted typography to MaterialTheme and sets
 * content color, alpha and ripple for everything inside it. StatusTheme and SurfaceTheme start
 * from ThemeAccessor.colors, derive a changed copy, provide it through colorsState and wrap their
 * content in Theme with it. SeverityTheme picks a status set and hands it to StatusTheme.
 * buttonColors, chipColors, colors and surfaceColors each map a nullable ThemeColor to a Colors
 * set taken from the status sets in ThemeAccessor.colors, and they differ in only a few branches.
 */
package app.ui.atoms

import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.ThemeColor
import palette.DarkBlue
import palette.DarkGreen
import palette.GrossBackground
import palette.LightGrey
import palette.NetBackground
import palette.White

/**
 * Layers a status palette over the current theme. The material colors are merged with the given
 * Colors, and both secondary and tertiary text take its onSurface, so text drawn with either
 * matches the status surface.
 */
@Composable
fun StatusTheme(
    colors: Colors,
    content: @Composable () -> Unit
) {
    val currentColors = ThemeAccessor.colors
    val statusColors = currentColors.copy(
        material = currentColors.material.mergeColors(colors),
        textColorSecondary = colors.onSurface,
        textColorTertiary = colors.onSurface,
    )
    // The derived set goes both into colorsState and into Theme, so the CompositionLocal and the
    // MaterialTheme inside hold the same colors.
    CompositionLocalProvider(colorsState provides statusColors) {
        Theme(statusColors, content = content)
    }
}

/**
 * When color is null or WHITE, the current colors are kept unchanged. Any other value paints the
 * surface with that color and turns primary, onSurface and both secondary text colors White.
 */
@Composable
fun SurfaceTheme(color: ThemeColor? = null, content: @Composable () -> Unit) {
    var currentColors = ThemeAccessor.colors
    if (color != null && color != ThemeColor.WHITE) {
        // Only primary is read from this result. In surfaceColors, the NET and GROSS branches pass
        // NetBackground and GrossBackground as primary.
        val statusColors = surfaceColors(color)
        currentColors = currentColors.copy(
            material = currentColors.material.copy(
                primary = White,
                surface = statusColors.primary,
                onSurface = White
            ),
            textColorSecondary = White,
            textColorTertiary = White
        )
    }

    CompositionLocalProvider(colorsState provides currentColors) {
        Theme(currentColors, content = content)
    }
}

/**
 * The opt-in covers LocalRippleConfiguration, which is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Theme(
    colors: SoldaniaColors = ThemeAccessor.colors,
    typography: Typography = ThemeAccessor.typography,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = colors.material,
        typography = typography.toMaterialTypography(),
    ) {
        // Read inside MaterialTheme, MaterialTheme.colors.primary is colors.material.primary, so
        // the default content color follows the palette passed in. An alpha of 1f draws content at
        // full opacity.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.primary,
            LocalContentAlpha provides 1f,
            // null turns ripple effects off
            LocalRippleConfiguration provides null,
        ) {
            content()
        }
    }
}

/**
 * Maps a Severity to a status set, and DEFAULT and INFO both give statusBlue. The when has no
 * else, so any new Severity value needs its own branch here.
 */
@Composable
fun SeverityTheme(
    severity: Severity,
    content: @Composable () -> Unit
) {
    val colors = ThemeAccessor.colors
    val statusColors = when (severity) {
        Severity.DEFAULT -> colors.statusBlue
        Severity.INFO -> colors.statusBlue
        Severity.WARNING -> colors.statusOrange
        Severity.ERROR -> colors.statusRed
        Severity.CONFIRMATION -> colors.statusGreen
    }
    StatusTheme(colors = statusColors, content = content)
}

/**
 * Unlike chipColors and colors, null and GREY return statusGrey as it is, without a LightGrey
 * surface. DARK_BLUE and DARK_GREEN pass only primary.
 */
@Composable
fun buttonColors(color: ThemeColor?): Colors {
    val allColors = ThemeAccessor.colors
    return when(color){
        null -> allColors.statusGrey
        ThemeColor.GREY -> allColors.statusGrey
        ThemeColor.BLUE -> allColors.statusBlue
        ThemeColor.DARK_BLUE -> allColors.statusBlue.withColors(
            primary = DarkBlue
        )
        ThemeColor.RED -> allColors.statusRed
        ThemeColor.ORANGE -> allColors.statusOrange
        ThemeColor.GREEN -> allColors.statusGreen
        ThemeColor.DARK_GREEN -> allColors.statusGreen.withColors(
            primary = DarkGreen
        )
        ThemeColor.PURPLE -> allColors.statusPurple
        ThemeColor.YELLOW -> allColors.statusYellow
        ThemeColor.NET -> allColors.statusBlue.withColors(
            surface = NetBackground,
            onSurface = DarkBlue
        )
        ThemeColor.GROSS -> allColors.statusGrey.withColors(
            surface = GrossBackground,
            onSurface = White
        )
        // WHITE is derived from the base material colors rather than from a status set, and this
        // holds in all four mapping functions.
        ThemeColor.WHITE -> allColors.material.withColors(
            surface = White
        )
    }
}
/**
 * Same branches as colors except DARK_BLUE, which passes a DarkBlue surface with a White onSurface
 * instead of a DarkBlue primary.
 */
@Composable
fun chipColors(color: ThemeColor?): Colors {
    val allColors = ThemeAccessor.colors
    return when(color){
        null -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.GREY -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.BLUE -> allColors.statusBlue
        ThemeColor.DARK_BLUE -> allColors.statusBlue.withColors(
            surface = DarkBlue,
            onSurface = White
        )
        ThemeColor.RED -> allColors.statusRed
        ThemeColor.ORANGE -> allColors.statusOrange
        ThemeColor.GREEN -> allColors.statusGreen
        ThemeColor.DARK_GREEN -> allColors.statusGreen.withColors(
            primary = DarkGreen
        )
        ThemeColor.PURPLE -> allColors.statusPurple
        ThemeColor.YELLOW -> allColors.statusYellow
        ThemeColor.NET -> allColors.statusBlue.withColors(
            surface = NetBackground,
            onSurface = DarkBlue
        )
        ThemeColor.GROSS -> allColors.statusGrey.withColors(
            surface = GrossBackground,
            onSurface = White
        )
        ThemeColor.WHITE -> allColors.material.withColors(
            surface = White
        )
    }
}
/**
 * Matches chipColors apart from DARK_BLUE, and matches buttonColors apart from null and GREY,
 * which get a LightGrey surface here.
 */
@Composable
fun colors(color: ThemeColor?): Colors {
    val allColors = ThemeAccessor.colors
    return when(color){
        null -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.GREY -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.BLUE -> allColors.statusBlue
        ThemeColor.DARK_BLUE -> allColors.statusBlue.withColors(
            primary = DarkBlue
        )
        ThemeColor.RED -> allColors.statusRed
        ThemeColor.ORANGE -> allColors.statusOrange
        ThemeColor.GREEN -> allColors.statusGreen
        ThemeColor.DARK_GREEN -> allColors.statusGreen.withColors(
            primary = DarkGreen
        )
        ThemeColor.PURPLE -> allColors.statusPurple
        ThemeColor.YELLOW -> allColors.statusYellow
        ThemeColor.NET -> allColors.statusBlue.withColors(
            surface = NetBackground,
            onSurface = DarkBlue
        )
        ThemeColor.GROSS -> allColors.statusGrey.withColors(
            surface = GrossBackground,
            onSurface = White
        )
        ThemeColor.WHITE -> allColors.material.withColors(
            surface = White
        )
    }
}
/**
 * Matches colors except NET, GROSS and WHITE, which pass their background as primary rather than
 * surface. SurfaceTheme uses this primary as its surface, so ThemeColor.NET gives a NetBackground
 * surface there.
 */
@Composable
fun surfaceColors(color: ThemeColor?): Colors {
    val allColors = ThemeAccessor.colors
    return when(color){
        null -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.GREY -> allColors.statusGrey.withColors(
            surface = LightGrey
        )
        ThemeColor.BLUE -> allColors.statusBlue
        ThemeColor.DARK_BLUE -> allColors.statusBlue.withColors(
            primary = DarkBlue
        )
        ThemeColor.RED -> allColors.statusRed
        ThemeColor.ORANGE -> allColors.statusOrange
        ThemeColor.GREEN -> allColors.statusGreen
        ThemeColor.DARK_GREEN -> allColors.statusGreen.withColors(
            primary = DarkGreen
        )
        ThemeColor.PURPLE -> allColors.statusPurple
        ThemeColor.YELLOW -> allColors.statusYellow
        ThemeColor.NET -> allColors.statusBlue.withColors(
            primary = NetBackground,
            onSurface = DarkBlue
        )
        ThemeColor.GROSS -> allColors.statusGrey.withColors(
            primary = GrossBackground,
            onSurface = White
        )
        ThemeColor.WHITE -> allColors.material.withColors(
            primary = White
        )
    }
}
