package model

import com.soldania.R

/** The content descriptions that dialogs set on their window once shown. */
object DialogDescription {
    @JvmField
    val CANCEL_MEDICAL_VISIT: Int = R.string.cancel_medical_visit_dialog_description
}
