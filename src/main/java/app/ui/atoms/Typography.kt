package app.ui.atoms

import androidx.compose.ui.text.TextStyle
import i0.M0_2
import q1.B_2
import z1.v_2

/**
 * h1 to h3 are private, so callers reach them only through toMaterialTypography; the other styles
 * are public. Each default calls textFontFamily() separately, and overline sets no line height.
 * Equality and copy() still cover all ten styles, including the private ones.
 */
data class Typography(
    private val h1: TextStyle = TextStyle(
        fontSize = v_2.g(40),
        fontWeight = B_2.b.c(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.e(-1.5),
        lineHeight = v_2.g(76)
    ),
    private val h2: TextStyle = TextStyle(
        fontSize = v_2.g(36),
        fontWeight = B_2.b.c(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.e(-0.5),
        lineHeight = v_2.g(62)
    ),
    private val h3: TextStyle = TextStyle(
        fontSize = v_2.g(32),
        fontWeight = B_2.b.a(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.g(0),
        lineHeight = v_2.g(50)
    ),
    val h4: TextStyle = TextStyle(
        fontSize = v_2.g(28),
        fontWeight = B_2.b.a(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.02),
        lineHeight = v_2.g(40)
    ),
    val h5: TextStyle = TextStyle(
        fontSize = v_2.g(24),
        fontWeight = B_2.b.a(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.02),
        lineHeight = v_2.g(32)
    ),
    val h6: TextStyle = TextStyle(
        fontSize = v_2.g(20),
        fontWeight = B_2.b.d(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.0125),
        lineHeight = v_2.g(26)
    ),
    val body1: TextStyle = TextStyle(
        fontSize = v_2.g(16),
        fontWeight = B_2.b.e(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(-0.01),
        lineHeight = v_2.g(24)
    ),
    val body2: TextStyle = TextStyle(
        fontSize = v_2.g(14),
        fontWeight = B_2.b.e(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.01),
        lineHeight = v_2.g(20)
    ),
    val body3: TextStyle = TextStyle(
        fontSize = v_2.g(12),
        fontWeight = B_2.b.e(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.01),
        lineHeight = v_2.g(16)
    ),
    val overline: TextStyle = TextStyle(
        fontSize = v_2.g(10),
        fontWeight = B_2.b.e(),
        fontFamily = textFontFamily(),
        letterSpacing = v_2.d(0.045)
    ),
) {
    // Styles not passed here (default font family, subtitles, caption) keep the material defaults.
    fun toMaterialTypography(): M0_2 {
        // The button slot is filled from caption(), not from a constructor field, so copy() or
        // constructor arguments cannot change it.
        return M0_2(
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
