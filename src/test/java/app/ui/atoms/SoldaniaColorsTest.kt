/*
 * Checks the SoldaniaColors palettes in four ways. Text on status and neutral colours must reach a
 * contrast ratio of 4.5. The seven status palettes must differ in primary and in surface.
 * mergeColors must take a status palette's colours while keeping background and error, and
 * withColors must change only the colours it is given.
 */
package app.ui.atoms

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SoldaniaColorsTest {

    /**
     * The contrast ratio is the lighter relative luminance plus 0.05 over the darker plus 0.05, so
     * argument order does not matter; black on white gives 1.05 / 0.05 = 21.
     */
    private fun contrast(a: Color, b: Color): Float {
        val (light, dark) = listOf(a.luminance(), b.luminance()).sortedDescending()
        return (light + 0.05f) / (dark + 0.05f)
    }

    private val colors = SoldaniaColors()
    private val statuses: Map<String, Colors> = mapOf(
        "grey" to colors.statusGrey, "blue" to colors.statusBlue, "red" to colors.statusRed,
        "orange" to colors.statusOrange, "green" to colors.statusGreen, "purple" to colors.statusPurple,
        "yellow" to colors.statusYellow,
    )

    @Test
    fun statusTextStaysReadable() {
        // SurfaceTheme puts White on primary; StatusTheme reads onSurface on surface (WCAG AA: 4.5).
        statuses.forEach { (name, status) ->
            assertTrue("$name onPrimary", contrast(status.onPrimary, status.primary) >= 4.5f)
            assertTrue("$name onSurface", contrast(status.onSurface, status.surface) >= 4.5f)
        }
        assertTrue(contrast(colors.material.onSurface, colors.material.surface) >= 4.5f)
        assertTrue(contrast(colors.textColorSecondary, colors.neutral.background) >= 4.5f)
        assertTrue(contrast(colors.neutral.onColor, colors.neutral.primary) >= 4.5f)
    }

    @Test
    fun statusPalettesTellThingsApart() {
        // The set drops duplicates, so its size equals the map's seven entries only if no two
        // palettes share a primary colour.
        assertEquals(statuses.size, statuses.values.map { it.primary }.toSet().size)
        assertEquals(statuses.size, statuses.values.map { it.surface }.toSet().size)
    }

    @Test
    fun mergeTakesStatusColoursAndKeepsBackgroundAndError() {
        val merged = colors.material.mergeColors(colors.statusRed)
        assertEquals(colors.statusRed.primary, merged.primary)
        assertEquals(colors.statusRed.surface, merged.surface)
        assertEquals(colors.statusRed.onSurface, merged.onSurface)
        assertEquals(colors.material.background, merged.background)
        assertEquals(colors.material.error, merged.error)
    }

    @Test
    fun withColorsChangesOnlyTheColoursGiven() {
        val changed = colors.statusBlue.withColors(surface = Color.White)
        assertEquals(Color.White, changed.surface)
        assertEquals(colors.statusBlue.primary, changed.primary)
        assertEquals(colors.statusBlue.onSurface, changed.onSurface)
    }
}
