package app.ui.atoms

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import palette.Black
import palette.Blue
import palette.DarkBlue
import palette.DarkGreen
import palette.DarkGrey
import palette.DarkOrange
import palette.DarkPurple
import palette.DarkRed
import palette.DarkYellow
import palette.Green
import palette.Grey
import palette.LightBlue
import palette.LightGreen
import palette.LightGrey
import palette.LightOrange
import palette.LightPurple
import palette.LightRed
import palette.LightYellow
import palette.MediumGrey
import palette.Orange
import palette.Purple
import palette.Red
import palette.TextPrimary
import palette.TextSecondary
import palette.TextTertiary
import palette.White
import palette.Yellow

/**
 * Neutral roles: page [background], content on a coloured container ([onColor]), a dark
 * neutral container ([primary]), the accent of links and outlines ([accent]), quiet content
 * ([muted]) and strong content such as titles and icons ([strong]).
 */
@Immutable
data class NeutralColors(
    val background: Color = White,
    val onColor: Color = White,
    val primary: Color = DarkGrey,
    val accent: Color = Blue,
    val muted: Color = TextSecondary,
    val strong: Color = TextPrimary,
)

/**
 * Grey roles: [muted] fills and outlines, [content] read on them, [medium] for secondary
 * icons and [light] for quiet surfaces.
 */
@Immutable
data class GreyColors(
    val muted: Color = MediumGrey,
    val content: Color = TextPrimary,
    val medium: Color = Grey,
    val light: Color = LightGrey,
)

/**
 * The colours of the Compose theme: the material colours, the text levels, the neutral and grey
 * roles, the plain hues and one material palette per status (primary: the strong tone, surface:
 * the light tone, onSurface: the text read on the surface).
 */
@Immutable
data class SoldaniaColors(
    val material: Colors = lightColors(
        primary = TextPrimary,
        primaryVariant = Black,
        secondary = Blue,
        secondaryVariant = DarkBlue,
        background = White,
        surface = White,
        error = Red,
        onPrimary = White,
        onSecondary = White,
        onBackground = TextPrimary,
        onSurface = TextPrimary,
        onError = White,
    ),
    val textColorSecondary: Color = TextSecondary,
    val textColorTertiary: Color = TextTertiary,
    val neutral: NeutralColors = NeutralColors(),
    val grey: GreyColors = GreyColors(),
    val divider: Color = LightGrey,
    val blue: Color = Blue,
    val red: Color = Red,
    val orange: Color = Orange,
    val green: Color = Green,
    val purple: Color = Purple,
    val yellow: Color = Yellow,
    val statusGrey: Colors = statusColors(Grey, LightGrey, TextPrimary),
    val statusBlue: Colors = statusColors(Blue, LightBlue, DarkBlue),
    val statusRed: Colors = statusColors(Red, LightRed, DarkRed),
    val statusOrange: Colors = statusColors(Orange, LightOrange, DarkOrange),
    val statusGreen: Colors = statusColors(Green, LightGreen, DarkGreen),
    val statusPurple: Colors = statusColors(Purple, LightPurple, DarkPurple),
    val statusYellow: Colors = statusColors(Yellow, LightYellow, DarkYellow),
)

private fun statusColors(strong: Color, light: Color, dark: Color): Colors = lightColors(
    primary = strong,
    primaryVariant = dark,
    secondary = strong,
    secondaryVariant = dark,
    background = White,
    surface = light,
    onPrimary = White,
    onSecondary = White,
    onBackground = dark,
    onSurface = dark,
)

/** The colours read by [ThemeAccessor.colors]; the themes below provide a derived set. */
val colorsState: ProvidableCompositionLocal<SoldaniaColors> = staticCompositionLocalOf { SoldaniaColors() }

/**
 * Takes the status colours of [other] (primary, secondary, surface and what is read on them)
 * and keeps this set's background and error colours.
 */
fun Colors.mergeColors(other: Colors): Colors = copy(
    primary = other.primary,
    primaryVariant = other.primaryVariant,
    secondary = other.secondary,
    secondaryVariant = other.secondaryVariant,
    surface = other.surface,
    onPrimary = other.onPrimary,
    onSecondary = other.onSecondary,
    onSurface = other.onSurface,
)

/** A copy with the colours given; the others stay. */
fun Colors.withColors(
    primary: Color = this.primary,
    surface: Color = this.surface,
    onSurface: Color = this.onSurface,
): Colors = copy(primary = primary, surface = surface, onSurface = onSurface)
