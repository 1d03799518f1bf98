package com.soldania.feature.status

import app.injection2.NetworkModule
import com.soldania.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class OutageActivityTest {
    @Test
    fun outageLinkShowsTheOutagePageAndBackLeavesTheApp() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())

        val activity = AppDriver.launch("jobsapp://www.jobsapp.example/outage")

        assertEquals(OutageActivity::class.java, activity.javaClass)
        val texts = AppDriver.visibleTexts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.shell_outage_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.shell_outage_message) in texts)
        (activity as OutageActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
