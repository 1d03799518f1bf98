package cetui

import com.soldania.R

/**
 * The rows of the CET bonus page and sheet that their fragments tell apart by their resId.
 */
object CetRowIds {
    val SET_ROW = R.id.cet_bonus_cta
    val TOGGLE_ROW = R.id.cet_bonus_switch
    val DETAILS_ROW = R.id.cet_bonus_cta
}
