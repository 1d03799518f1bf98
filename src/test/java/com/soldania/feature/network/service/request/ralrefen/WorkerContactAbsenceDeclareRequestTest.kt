/*
 * Checks that a WorkerContactAbsenceDeclareRequest built from an AbsenceRequest exposes, as its
 * proof, the same IziCoreNetworkFile that the request's IziCoreNetworkFileData wraps; the shift
 * id, reason and dates only fill the constructor.
 */
package com.soldania.feature.network.service.request.ralrefen

import absence.AbsenceRequest
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.IziCoreNetworkFileData
import java.util.Date
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs on Robolectric with the plain android.app.Application as the app class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkerContactAbsenceDeclareRequestTest {

    // The proof is sent as the network file of the (file, mimeType) pair.
    @Test
    fun proofIsTheNetworkFile() {
        val file = IziCoreNetworkFile(url = "https://files.example/proof.pdf", name = "proof.pdf")
        val reason = WorkerContactReason("sick", "Sick", ShiftAbsenceJustificationFlow.MEDICAL_IT)

        val request = WorkerContactAbsenceDeclareRequest(
            AbsenceRequest("shift-1", reason, Date(0), Date(1), IziCoreNetworkFileData(file))
        )

        // assertSame checks identity, not equality, so a copied file with the same url and name
        // would fail here.
        assertSame(file, request.proof)
    }
}
