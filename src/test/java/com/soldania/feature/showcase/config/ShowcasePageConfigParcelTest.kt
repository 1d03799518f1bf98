/*
 * Checks that a ShowcasePageConfig survives a parcel round trip. It writes a config with some
 * optional fields set and others left out, rewinds the parcel, reads it back through CREATOR and
 * compares every field. Set fields must come back equal, and unset ones (theme, termsRes, ctaRes)
 * must come back null, so any change to the write or read order shows up here.
 */
package com.soldania.feature.showcase.config

import android.os.Parcel
import com.soldania.core.navigation.NavigationEvent
import com.soldania.feature.showcase.ShowcaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShowcasePageConfigParcelTest {

    @Test
    fun configComesBackFromAParcelWithItsOptionalFieldsInPlace() {
        val config = ShowcasePageConfig(
            fragmentClass = ShowcaseFragment::class.java,
            isHiltViewModel = true,
            illustrationKey = "SHOWCASE_CET",
            titleRes = 11,
            descriptionRes = 12,
            switchRes = 13,
            ctaSecondaryRes = 14,
            ctaSecondaryTarget = NavigationEvent.close(),
            trackers = ShowcasePageConfig.Tracking(),
            content = listOf("cell"),
        )
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without rewinding to zero the
        // read would start past everything written.
        parcel.setDataPosition(0)

        val read = ShowcasePageConfig.CREATOR.createFromParcel(parcel)

        assertEquals(ShowcaseFragment::class.java, read.fragmentClass)
        assertTrue(read.isHiltViewModel)
        assertNull(read.theme)
        assertEquals(listOf("SHOWCASE_CET", 11, 12), listOf(read.illustrationKey, read.titleRes, read.descriptionRes))
        assertNull(read.termsRes)
        assertEquals(13, read.switchRes)
        assertNull(read.ctaRes)
        assertEquals(14, read.ctaSecondaryRes)
        // The navigation event is checked by its type, not by equality.
        assertTrue(read.ctaSecondaryTarget is NavigationEvent.Close)
        assertEquals(ShowcasePageConfig.Tracking(), read.trackers)
        assertEquals(listOf("cell"), read.content)
        parcel.recycle()
    }
}
