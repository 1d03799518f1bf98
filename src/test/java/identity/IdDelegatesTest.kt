/*
 * Checks the id delegates of IdDelegates. fromPayload builds an id from the owner's class name and
 * the payload, joined by underscores. fromId builds one from the holder class and an
 * Identifiable's id. A single delegate instance given to a second owner throws
 * IllegalStateException.
 */
package identity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import kotlin.properties.ReadOnlyProperty

class IdDelegatesTest {

    private class Row(vararg payload: Any) {
        val id: String by IdDelegates.fromPayload(*payload)
    }

    private class Wrapper(item: Identifiable) {
        val id: String by IdDelegates.fromId(item)
    }

    private class Shared(delegate: ReadOnlyProperty<Any, String>) {
        val id: String by delegate
    }

    @Test
    fun payloadIdIsClassNameThenPayloadJoinedByUnderscores() {
        // Row(1, "x") gives the full class name, then "_1", then "_x".
        assertEquals("${Row::class.java.name}_1_x", Row(1, "x").id)
    }

    @Test
    fun sameClassAndPayloadGiveTheSameIdOthersDiffer() {
        assertEquals(Row(7).id, Row(7).id)
        assertNotEquals(Row(7).id, Row(8).id)
    }

    @Test
    fun idOfAnIdentifiableIsKeyedOnItsIdAndTheHolderClass() {
        val item = object : Identifiable {
            override val id = "42"
        }
        assertEquals("${Wrapper::class.java.name}_42", Wrapper(item).id)
    }

    @Test(expected = IllegalStateException::class)
    fun aDelegateCannotServeTwoOwners() {
        // One delegate backs the id of two Shared instances; the first read succeeds and the
        // second is expected to throw.
        val delegate = IdDelegates.fromPayload("p")
        Shared(delegate).id
        Shared(delegate).id
    }
}
