/*
 * Checks that setting customState on CustomStateFrameLayout adds its state ids to the view's
 * drawableState, and that setting it to null removes them again.
 */
package app.ui.customstate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomStateLayoutTest {

    /**
     * A freshly built layout is not activated, so state_activated can show up in drawableState
     * only through customState.
     */
    private val extra = android.R.attr.state_activated

    @Test
    fun customStateIsMergedIntoTheDrawableStateAndClearedAgain() {
        val layout = CustomStateFrameLayout(ApplicationProvider.getApplicationContext<Context>())
        layout.customState = intArrayOf(extra)
        assertTrue(layout.drawableState.contains(extra))
        layout.customState = null
        assertFalse(layout.drawableState.contains(extra))
    }
}
