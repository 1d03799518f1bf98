/*
 * Checks that the Hilt application component exposes CellComposerHost, so the composer set can be
 * read from the application without field injection.
 */
package app.cell

import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CellComposerHostTest {

    // rememberComposerMap reads the registrations through the application's component.
    @Test
    fun applicationComponentServesTheComposerSet() {
        // fromApplication gets the entry point from the application's component.
        val host = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), CellComposerHost::class.java)

        // Only presence is checked; the set may still be empty.
        assertNotNull(host.cellComposers())
    }
}
