package com.soldania.feature.document.personal

import com.soldania.R
import com.soldania.feature.document.personal.PersonalDocumentsDriver.awaitText
import com.soldania.feature.document.personal.PersonalDocumentsDriver.awaitTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PersonalDocumentsSectionTest {
    @Test
    fun aGroupedSectionOpensOnItsOwnAndBackShowsThePageAgain() {
        val add = RuntimeEnvironment.getApplication().getString(R.string.personal_documents_add)
        PersonalDocumentsDriver.signIn("section@example.com")
        // A second ID card replaces the first, which the earlier documents' section keeps.
        PersonalDocumentsDriver.sendDocument("ID_CARD")
        PersonalDocumentsDriver.sendDocument("ID_CARD")
        PersonalDocumentsDriver.backOffice("AgencyDocumentCollectionSet",
            """{"flow":"id","title":"Identity documents","documentTypes":["ID_CARD","PASSPORT"]}""")
        val (activity, host) = PersonalDocumentsDriver.open("document/personal")
        awaitText(activity, "Earlier documents")

        // The grouped section is a row of the first section; it opens under its own title.
        AppDriver.tap(activity, "Earlier documents")
        val section = "the earlier documents' section"
        var texts = awaitTexts(activity, section) { "My documents" !in it && "Id card" in it }
        assertTrue(texts.toString(), "Earlier documents" in texts)
        // Back shows the whole page again, still on the personal documents.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "My documents")
        assertEquals(R.id.document_personal, host.navController.currentDestination?.id)

        // Adding a document from a section offers the types alone, without the collections.
        Thread.sleep(600)
        AppDriver.tap(activity, "Earlier documents")
        awaitTexts(activity, section) { "My documents" !in it && "Id card" in it }
        AppDriver.tap(activity, add)
        texts = awaitText(activity, "Passport")
        assertFalse(texts.toString(), "Identity documents" in texts)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = PersonalDocumentsDriver.startServer()
    }
}
