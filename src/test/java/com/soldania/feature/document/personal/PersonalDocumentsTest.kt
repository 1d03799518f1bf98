/*
 * Reaches the personal documents through the app's menus rather than a deep link: first the
 * profile tab, then the documents row, then the personal-documents row. Beforehand, an ID card is
 * sent and refused through the back office, and an identity collection covering ID cards and
 * passports is defined. The list must then show the card as invalid. The collection opens a
 * checklist, and its refused card leads to the error page showing the refusal reason.
 */
package com.soldania.feature.document.personal

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.document.personal.PersonalDocumentsDriver.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class PersonalDocumentsTest {
    @Test
    fun profilesDocumentsRowThenThePersonalDocumentsRowListThemAndACollectionLeadsToItsChecklist() {
        val app = RuntimeEnvironment.getApplication()
        PersonalDocumentsDriver.signIn("personal@example.com")
        // The worker's ID card, refused by the back office; the identity collection asks for it.
        val idCard = PersonalDocumentsDriver.sendDocument("ID_CARD")
        // This reason is the text the error page must show at the end.
        PersonalDocumentsDriver.backOffice("AgencyDocumentRefuse", """{"documentId":"$idCard","reason":"The photo is blurred"}""")
        PersonalDocumentsDriver.backOffice("AgencyDocumentCollectionSet",
            """{"flow":"id","title":"Identity documents","documentTypes":["ID_CARD","PASSPORT"]}""")

        // The same steps as the driver's open, without navigating to a link.
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The profile tab's documents row, then the documents home's personal-documents row.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile
        awaitText(activity, app.getString(R.string.views_documents_main))
        AppDriver.tap(activity, app.getString(R.string.views_documents_main))
        awaitText(activity, app.getString(R.string.views_obve_dor_title))
        AppDriver.tap(activity, app.getString(R.string.views_obve_dor_title))
        // Waiting for the collection title also covers the card's row, so the assertions below run
        // on the loaded list.
        val texts = awaitText(activity, "Identity documents")
        assertEquals(R.id.document_personal, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Id card" in texts)
        // The refused card shows the invalid-status string from resources.
        assertTrue(texts.toString(), app.getString(R.string.views_document_status_invalid) in texts)

        // The collection, an ID card sent, opens its checklist, whose refused document tells why.
        AppDriver.tap(activity, "Identity documents")
        awaitText(activity, "Passport")
        assertEquals(R.id.documentCollectionFlowFragment, host.navController.currentDestination?.id)
        // This tap is on the card inside the checklist, which leads to the error page rather than
        // to a preview.
        AppDriver.tap(activity, "Id card")
        awaitText(activity, "The photo is blurred")
        assertEquals(R.id.documentCollectionErrorFragment, host.navController.currentDestination?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = PersonalDocumentsDriver.startServer()
    }
}
