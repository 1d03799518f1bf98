/*
 * Walks the add-document flow on the personal documents page. The back office first defines an
 * identity collection and a passport capture screen. Tapping the add button then lists both types
 * and collections. A collection leads to its own type picker, and a type leads to the capture
 * showcase that shows the instructions set by the capture call. Each step waits for a text before
 * asserting the nav destination.
 */
package com.soldania.feature.document.personal

import com.soldania.R
import com.soldania.feature.document.personal.PersonalDocumentsDriver.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PersonalDocumentsPickTest {
    @Test
    fun addingADocumentPicksItsTypeOrACollection() {
        // Read from resources so the tap matches the button's string whatever it is.
        val add = RuntimeEnvironment.getApplication().getString(R.string.personal_documents_add)
        PersonalDocumentsDriver.signIn("pick@example.com")
        PersonalDocumentsDriver.backOffice("AgencyDocumentCollectionSet",
            """{"flow":"id","title":"Identity documents","documentTypes":["ID_CARD","PASSPORT"]}""")
        // These instructions are the text awaited at the end, which shows the capture screen uses
        // this back-office data.
        PersonalDocumentsDriver.backOffice("AgencyDocumentCaptureSet", """{"documentType":"PASSPORT",
            "title":"Your passport","instructions":"The photo page, flat and sharp","cta":"Photograph it"}""")
        val (activity, host) = PersonalDocumentsDriver.open("document/personal")
        awaitText(activity, "My documents")

        // "Add a document" lists the types to send and the collections.
        AppDriver.tap(activity, add)
        // Waiting for the collection title also waits for the list to load, so "Passport" is
        // checked without a second wait.
        val texts = awaitText(activity, "Identity documents")
        assertEquals(R.id.personalDocumentsAutocompleteFragment, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Passport" in texts)
        // A collection opens its own type picker, in the list's place.
        AppDriver.tap(activity, "Identity documents")
        awaitText(activity, "Which identity document do you have?")
        assertEquals(R.id.docCollectionDocumentTypeAutocompleteFragment, host.navController.currentDestination?.id)
        // Popped directly on the nav controller, which returns to document_personal rather than to
        // the add list.
        host.navController.popBackStack()
        assertEquals(R.id.document_personal, host.navController.currentDestination?.id)

        // A type starts its capture.
        awaitText(activity, add)
        AppDriver.tap(activity, add)
        awaitText(activity, "Passport")
        AppDriver.tap(activity, "Passport")
        awaitText(activity, "The photo page, flat and sharp")
        assertEquals(R.id.mireLiaShowcase, host.navController.currentDestination?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = PersonalDocumentsDriver.startServer()
    }
}
