/*
 * Checks that adding two SegmentedControlAtomConfig values with + keeps the right-hand segment
 * text style, 20 sp and two lines, over the left's 12 sp and one line.
 */
package app.ui.atoms

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

class SegmentedControlAtomConfigTest {

    @Test
    fun mergeLetsTheOtherSegmentStyleWin() {
        val base = SegmentedControlAtomConfig(segmentStyle = TextAtomConfig(TextStyle(fontSize = 12.sp), maxLines = 1))
        val merged = base + SegmentedControlAtomConfig(segmentStyle = TextAtomConfig(TextStyle(fontSize = 20.sp), maxLines = 2))

        assertEquals(20.sp, merged.segmentStyle.style.fontSize)
        assertEquals(2, merged.segmentStyle.maxLines)
    }
}
