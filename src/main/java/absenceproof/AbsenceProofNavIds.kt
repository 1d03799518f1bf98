package absenceproof

import com.soldania.R

/**
 * Where the flows that follow a declared absence pop back to: the absence list, so that back from
 * the proof or the sick-note screen does not return to the declaration form.
 */
object AbsenceProofNavIds {
    val POP_UP_TARGET: Int = R.id.absence_list
}
