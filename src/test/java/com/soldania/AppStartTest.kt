package com.soldania

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherLeadsANewUserToTheFirstScreen() {
        val activity = AppDriver.launch()
        assertEquals("com.soldania.feature.splash.SplashActivity", activity.javaClass.name)
    }
}
