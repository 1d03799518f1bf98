package com.soldania

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startBuildsTheComponentAndBootsTheAppsBootables() {
        // Robolectric has created SoldaniaApp: its component injected the booter, which boots the
        // bootables on a background scheduler; the logging one plants a tree.
        val app = RuntimeEnvironment.getApplication() as SoldaniaApp
        val deadline = System.currentTimeMillis() + 5_000
        while (Timber.treeCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(app.booter.toString(), Timber.treeCount > 0)
    }
}
