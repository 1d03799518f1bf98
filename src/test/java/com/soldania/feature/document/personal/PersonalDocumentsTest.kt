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
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class PersonalDocumentsTest {
    @Test
    fun documentsHomeRowListsThePersonalDocumentsAndACollectionOpensItsChecklist() {
        val app = RuntimeEnvironment.getApplication()
        PersonalDocumentsDriver.signIn("personal@example.com")
        PersonalDocumentsDriver.sendDocument("ID_CARD")
        PersonalDocumentsDriver.backOffice("AgencyDocumentCollectionSet",
            """{"flow":"id","title":"Identity documents","documentTypes":["ID_CARD","PASSPORT"]}""")

        val (activity, host) = PersonalDocumentsDriver.open("document")
        // The documents home's personal-documents row opens the personal documents.
        awaitText(activity, app.getString(R.string.views_obve_dor_title))
        AppDriver.tap(activity, app.getString(R.string.views_obve_dor_title))
        val texts = awaitText(activity, "Identity documents")
        assertEquals(R.id.document_personal, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Id card" in texts)
        assertTrue(texts.toString(), app.getString(R.string.views_document_status_processing) in texts)

        // The collection, an ID card sent, opens its checklist.
        AppDriver.tap(activity, "Identity documents")
        awaitText(activity, "Passport")
        assertEquals(R.id.documentCollectionFlowFragment, host.navController.currentDestination?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = PersonalDocumentsDriver.startServer()
    }
}
