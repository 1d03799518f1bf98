/*
 * Checks Booter's ordering and failure handling with Step, a synchronous Bootable that appends its
 * name to booted, or throws when fails is set.
 */
package app.boot

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BooterTest {

    private val booted = mutableListOf<String>()

    /**
     * Inner, so that boot() can append to this test instance's booted list.
     */
    private inner class Step(
        override val name: String,
        private val dependencies: Set<String> = emptySet(),
        private val critical: Boolean = false,
        private val fails: Boolean = false,
    ) : Bootable() {
        override fun getDependencies() = dependencies
        override fun isCritical() = critical
        override fun isAsync() = false
        override fun isSynchronous() = true
        override fun boot() {
            // error() throws IllegalStateException, the type the critical case expects.
            if (fails) error("$name failed")
            booted += name
        }
    }

    @Test
    fun bootsDependenciesFirstAndEachStepOnce() {
        // Steps are given in reverse dependency order, and "missing" names no step, yet booting
        // still completes.
        val booter = Booter(linkedSetOf(Step("feature", setOf("network", "missing")), Step("network", setOf("log")), Step("log")))
        booter.bootAll(false)
        // The second bootAll adds nothing, so each step boots once.
        booter.bootAll(false)
        assertEquals(listOf("log", "network", "feature"), booted)
    }

    @Test
    fun onlyACriticalFailureReachesTheCaller() {
        // A failing non-critical step is swallowed and the step after it still boots.
        Booter(linkedSetOf(Step("optional", fails = true), Step("next"))).bootAll(false)
        assertEquals(listOf("next"), booted)
        assertThrows(IllegalStateException::class.java) {
            // A critical step's failure propagates out of bootAll.
            Booter(setOf(Step("critical", critical = true, fails = true))).bootAll(false)
        }
    }
}
