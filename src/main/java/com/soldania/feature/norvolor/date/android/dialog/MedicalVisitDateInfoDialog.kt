/*
 * Bottom-sheet text dialog that explains the medical visit date; body, subtitle and title are each
 * looked up through the given TextSource when read, the body from this feature's strings and the
 * other two from the shared string resources.
 */
package com.soldania.feature.norvolor.date.android.dialog

import com.soldania.android.dialog.AppBottomSheetTextDialog
import com.soldania.feature.norvolor.R
import com.soldania.R as StringsR
import text.TextSource

internal class MedicalVisitDateInfoDialog(private val textSource: TextSource) : AppBottomSheetTextDialog() {
    override val text: String
        get() = textSource.getString(R.string.medical_visit_date_info_text)

    override fun getSubtitle(): CharSequence =
        textSource.getString(StringsR.string.medical_visit_date_info_message)

    override fun getTitle(): CharSequence =
        textSource.getString(StringsR.string.medical_visit_date_info_title)
}
