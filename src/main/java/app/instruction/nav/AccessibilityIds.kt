package app.instruction.nav

import com.soldania.R

/** The ids by which the mission screens' pages and sheets are found and described. */
object AccessibilityIds {
    val alriDorList = R.id.alri_dor_list_page

    val pickInstructionOrCorrection = R.string.alri_dor_pick_description
}
