/*
 * Defines the app's text scale, from h1 at 40sp down to overline at 10sp, each style built with
 * textFontFamily(), and converts it into a Material Typography. Any style replaced through the
 * constructor or copy flows through toMaterialTypography into the matching Material slot. h1, h2
 * and h3 are private, so outside code can set them through the constructor or copy but cannot read
 * them back.
 */
package app.ui.atoms

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Letter spacing mixes units: h1 to h3 use absolute sp, the rest use em, which scales with font
 * size, so h4 at 0.02em on 28sp comes to 0.56sp. Overline sets no lineHeight, so its line height
 * stays unspecified.
 */
data class Typography(
    private val h1: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Light,
        fontFamily = textFontFamily(),
        letterSpacing = (-1.5).sp,
        lineHeight = 76.sp
    ),
    private val h2: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Light,
        fontFamily = textFontFamily(),
        letterSpacing = (-0.5).sp,
        lineHeight = 62.sp
    ),
    private val h3: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = textFontFamily(),
        letterSpacing = 0.sp,
        lineHeight = 50.sp
    ),
    val h4: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = textFontFamily(),
        letterSpacing = 0.02.em,
        lineHeight = 40.sp
    ),
    val h5: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = textFontFamily(),
        letterSpacing = 0.02.em,
        lineHeight = 32.sp
    ),
    val h6: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = textFontFamily(),
        letterSpacing = 0.0125.em,
        lineHeight = 26.sp
    ),
    val body1: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = textFontFamily(),
        letterSpacing = (-0.01).em,
        lineHeight = 24.sp
    ),
    val body2: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = textFontFamily(),
        letterSpacing = 0.01.em,
        lineHeight = 20.sp
    ),
    val body3: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = textFontFamily(),
        letterSpacing = 0.01.em,
        lineHeight = 16.sp
    ),
    val overline: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = textFontFamily(),
        letterSpacing = 0.045.em
    ),
) {
    // Styles not passed here (default font family, subtitles, caption) keep the material defaults.
    fun toMaterialTypography(): androidx.compose.material.Typography {
        // The button slot is filled from caption(), not from any field of this class, so changing
        // a style here through copy leaves buttons unchanged.
        return androidx.compose.material.Typography(
            h1 = h1,
            h2 = h2,
            h3 = h3,
            h4 = h4,
            h5 = h5,
            h6 = h6,
            body1 = body1,
            body2 = body2,
            button = caption(),
            overline = overline
        )
    }
}
