/*
 * Checks how findComposer picks from a class-keyed map: the cell's exact class first, then a
 * registered supertype, with an interface the class declares beating an earlier, broader one; a
 * cell matching no key gets null. The rows are minimal RowItem types, and Named is a composer that
 * draws nothing, compared by identity.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass
import kotlinx.collections.immutable.persistentMapOf
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CellComposerLookupTest {

    private interface Header : RowItem
    private open class TitleRow(override val id: String = "t", override val isChecked: Boolean? = null) : Header
    /**
     * Has no key of its own; only its superclass's Header interface can match it.
     */
    private class BigTitleRow : TitleRow()
    private class OtherRow(override val id: String = "o", override val isChecked: Boolean? = null) : RowItem

    private class Named : CellComposer<RowItem> {
        @Composable
        override fun Compose(item: RowItem, modifier: Modifier) = Unit
    }

    /**
     * Two instances of one class, so assertSame tells which map entry was chosen.
     */
    private val headerComposer = Named()
    private val titleComposer = Named()
    private val composers = persistentMapOf<KClass<*>, CellComposer<*>>(
        Header::class to headerComposer,
        TitleRow::class to titleComposer,
    )

    @Test
    fun picksTheComposerRegisteredForTheCellClass() {
        assertSame(titleComposer, findComposer(composers, TitleRow()))
    }

    @Test
    fun fallsBackToARegisteredSupertype() {
        // The map has neither TitleRow nor BigTitleRow, so Header is found through the superclass.
        val found = findComposer(persistentMapOf(Header::class to headerComposer), BigTitleRow())
        assertSame(headerComposer, found)
    }

    // A composer registered for an interface the cell's class declares wins over a broader
    // supertype registered before it.
    @Test
    fun prefersTheDeclaredInterfaceOverAnEarlierSupertype() {
        val rowComposer = Named()
        // RowItem comes first in the map, yet Header is chosen, so insertion order does not
        // decide.
        val found = findComposer(persistentMapOf(RowItem::class to rowComposer, Header::class to headerComposer), TitleRow())
        assertSame(headerComposer, found)
    }

    @Test
    fun unregisteredCellHasNoComposer() {
        // OtherRow implements only RowItem, which has no entry in this map.
        assertNull(findComposer(composers, OtherRow()))
    }
}
