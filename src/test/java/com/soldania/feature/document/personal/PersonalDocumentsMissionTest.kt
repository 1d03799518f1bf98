/*
 * Opens a mission created through the back office on its deep link, then checks where the
 * mission's identity-document row leads. Tapping that row must land on the document_personal
 * destination. The check uses both a shown title and the nav controller. The server is started in
 * @BeforeClass, before signIn and the back-office call need it.
 */
package com.soldania.feature.document.personal

import com.soldania.R
import com.soldania.feature.document.personal.PersonalDocumentsDriver.awaitText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PersonalDocumentsMissionTest {
    @Test
    fun missionsIdentityCheckOpensThePersonalDocuments() {
        PersonalDocumentsDriver.signIn("identity@example.com")
        // The agency staffed the worker on a mission that asks for an identity document.
        val shiftId = PersonalDocumentsDriver.backOffice("AgencyMissionStaff", """{"email":"identity@example.com",
            "title":"Forklift driver","companyName":"Logimax","startDate":"2031-03-03T08:00:00Z",
            "endDate":"2031-03-07T16:00:00Z","identityRequired":true}""").getString("objectId")

        // The objectId from the back-office result becomes the link's last path segment.
        val (activity, host) = PersonalDocumentsDriver.open("missionv2/$shiftId")
        awaitText(activity, "Identity document")
        AppDriver.tap(activity, "Identity document")
        // The mission detail, outside the profile's graph, reaches the personal documents in it.
        awaitText(activity, "My documents")
        // Checked on the nav controller, not only by text, so the tap must have reached the
        // document_personal destination itself.
        assertEquals(R.id.document_personal, host.navController.currentDestination?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = PersonalDocumentsDriver.startServer()
    }
}
