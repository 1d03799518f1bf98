/*
 * Opens the job-offer step of sign-up by deep link, hands it a city as the autocomplete would, and
 * checks that an offer the stub server holds at that city is shown. It then reads the screen's
 * view model to check the style of the offers' section header. The test runs on a 411 by 2000 dp
 * screen configuration.
 */
package com.soldania.feature.auth.joboffer

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkModule
import app.talrara.AuthJobOfferViewModel
import app.ui.cells.HeaderSectionHeaderCell
import com.soldania.R
import com.soldania.core.data.model.City
import com.soldania.core.data.model.LatLng
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.uikit.model.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AuthJobOfferTest {
    @Test
    fun aPickedCityListsTheJobOffersNearItBeforeSigningUp() {
        // The offer's coordinates equal the city's below, so it sits exactly at the picked
        // location.
        server.addJobOffer("Night baker", "Nantes", 47.2184, -1.5536, "TEMPORARY", "13,00", "€/h")
        AppDriver.cookieConsentGiven()
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/joboffer")
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.authJobOfferFragment, host.navController.currentDestination?.id)

        // The city autocomplete hands back the picked city.
        val nantes = City("Nantes", LatLng(47.2184, -1.5536))
        // Sets a fragment result under the "autocomplete" key, with the AutocompleteResult in its
        // "result" entry, on the nav host's child manager, standing for the autocomplete screen's
        // answer.
        host.childFragmentManager.setFragmentResult("autocomplete", bundleOf("result" to AutocompleteResult("Nant", nantes, null)))
        // Waits until some visible text contains the offer title and some contains the city name;
        // they need not be the same view.
        val texts = waitFor { AppDriver.visibleTexts(activity).takeIf { t -> t.any { "Night baker" in it } && t.any { "Nantes" in it } } }
        assertTrue(texts.toString(), texts.any { "Night baker" in it })
        // The offers' section is drawn as a floating card.
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[AuthJobOfferViewModel::class.java]
        // The page must hold exactly one header section cell; a null page reads as empty and fails
        // single().
        val sectionHeader = viewModel.pageLiveData.value.orEmpty().filterIsInstance<HeaderSectionHeaderCell>().single()
        assertEquals(SectionType.CARD_FLOATING, sectionHeader.sectionType)
    }

    /**
     * Idles the main looper, then asks for the value, every 50 ms for up to 20 seconds; it returns
     * the first non-null value or throws once the deadline passes.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
