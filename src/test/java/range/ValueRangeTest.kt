/*
 * Checks ValueRanges.of. Both ends count as inside the range, coerceIn clamps a value to the
 * nearer end, and a range written with Java serialization reads back equal.
 */
package range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ValueRangeTest {

    @Test
    fun bothEndsAreInsideAndCoerceInClampsToThem() {
        val range = ValueRanges.of(0f, 100f)
        assertTrue(0f in range)
        assertTrue(100f in range)
        // 100.5 lies just past the upper end, so it is outside.
        assertFalse(100.5f in range)
        // 250 clamps down to the upper end, 100, and -3 clamps up to the lower end, 0.
        assertEquals(100f, 250f.coerceIn(range))
        assertEquals(0f, (-3f).coerceIn(range))
    }

    @Test
    fun survivesSerializationAsSliderCellsWriteIt() {
        // Round trip through ObjectOutputStream and ObjectInputStream, as slider cells write it;
        // the assert needs the read range to equal a fresh one by value.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(ValueRanges.of(5f, 10f)) } }
        val back = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        assertEquals(ValueRanges.of(5f, 10f), back)
    }
}
