package app.ui.atoms

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** The font family of every text style of the theme. */
fun textFontFamily(): FontFamily = FontFamily.Default

/** The caption style (also the material button style): small and medium weight. */
fun caption(): TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = textFontFamily(),
    letterSpacing = 0.02.em,
    lineHeight = 16.sp
)

/** The typography read by [ThemeAccessor.typography]. */
val typographyState: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }
