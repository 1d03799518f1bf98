package uikit

import com.soldania.R

/** Row kinds of a list screen that its fragment tells apart by a row's type. */
object ListItemType {
    /** A button row (a list screen's bottom bar). */
    @JvmField
    val ACTION: Int = R.id.mission_upload_absence_proof_action

    @JvmField
    val PLACEHOLDER: Int = R.id.mission_upload_absence_proof_placeholder
}
