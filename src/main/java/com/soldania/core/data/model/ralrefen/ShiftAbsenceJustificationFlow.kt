package com.soldania.core.data.model.ralrefen

/**
 * Representing the primary flow in justification journey
 * */
enum class ShiftAbsenceJustificationFlow {
    DOC_CAPTURE,
    MEDICAL_IT
}
