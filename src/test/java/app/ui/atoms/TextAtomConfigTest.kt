/*
 * Checks TextAtomConfig merging: values set on the other config replace the base's, unset ones
 * keep the base's, and merging null or the default returns the base instance itself.
 */
package app.ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TextAtomConfigTest {

    @Test
    fun mergeLetsSetValuesWinAndKeepsUnsetOnes() {
        val base = TextAtomConfig(TextStyle(color = Color.Red, fontSize = 12.sp), maxLines = 2, overflow = TextOverflow.Clip)
        val merged = base + TextAtomConfig(TextStyle(fontSize = 20.sp), overflow = TextOverflow.Ellipsis)

        // style is merged field by field, maxLines Int.MAX_VALUE counts as unset
        assertEquals(Color.Red, merged.style.color)
        assertEquals(20.sp, merged.style.fontSize)
        // The base keeps 2 here because the other config never sets maxLines.
        assertEquals(2, merged.maxLines)
        assertEquals(TextOverflow.Ellipsis, merged.overflow)
    }

    @Test
    fun nullOrDefaultOtherLeavesConfigUnchanged() {
        val base = TextAtomConfig(TextStyle(fontSize = 12.sp), maxLines = 3)
        // assertSame requires the very same object; an equal copy would fail, so these merges must
        // return the receiver unchanged.
        assertSame(base, base.merge(null))
        assertSame(base, base.merge(TextAtomConfig.default))
    }
}
