package absenceui

import com.soldania.R

/** Ids of the rows of the absence declaration that a tap tells apart. */
object AbsenceCellIds {
    @JvmField
    val reasonPicker: Int = R.id.absence_declare_reason

    @JvmField
    val documentPicker: Int = R.id.mission_contact_absence_document

    @JvmField
    val commentInput: Int = R.id.mission_contact_absence_comment
}
