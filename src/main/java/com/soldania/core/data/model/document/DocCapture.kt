/*
 * Holds a document capture's parcelable state (input document types, flows, an optional close
 * event and form extras) and totals the flows' absent and present config counts.
 */
package com.soldania.core.data.model.document

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocCapture(
    val inputDocumentTypes: Set<String>,
    val flowList: List<DocCaptureFlow>,
    val closeEvent: CloseEvent? = null,
    val formExtras: Bundle = Bundle(),
) : Parcelable {
    @Parcelize
    data class CloseEvent(
        val resId: Int = 0,
        val inclusive: Boolean = false,
        val comeFromRelevancy: Boolean = false,
    ) : Parcelable {
        companion object
    }

    enum class Source {
        AUTOCOMPLETE_MULTISELECT
    }

    /**
     * Adds up every flow's absent-config count; an empty flow list gives zero.
     */
    fun sumFlowPrimary() = flowList.sumOf {
        it.countAbsentConfigs
    }

    fun sumFlowSecondary() = flowList.sumOf {
        it.countPresentConfigs
    }
}
