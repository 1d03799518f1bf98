/*
 * Holds the camera settings for one document capture, and Parcelize generates its parcelling.
 * Every field has a default, so DocCaptureCameraConfig() gives the back camera, no overlay, empty
 * texts, no instruction list, preview not bypassed, no consent type and an instruction object with
 * no types.
 */
package com.soldania.core.data.model.document

import android.os.Parcelable

import com.soldania.core.data.model.worker.WorkerConsentType

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocCaptureCameraConfig(
    val side: CameraSide = CameraSide.BACK,
    val overlayType: OverlayType? = null,
    val controlDescription: String = "",
    val controlListInstruction: List<DocCaptureInstruction.InstructionType>? = null,
    val bypassPreview: Boolean = false,
    val workerConsentType: WorkerConsentType? = null,
    val instructions: DocCaptureInstruction = DocCaptureInstruction(
        "",
        emptyList()
    ),
) : Parcelable {
    enum class CameraSide { FRONT, BACK }
    enum class OverlayType {
        OVAL,

        LANDSCAPE,

        PORTRAIT,

    }
}
