package absenceui

import com.soldania.R

/** Texts of the absence declaration page. */
object AbsenceStrings {
    @JvmField
    val submit: Int = R.string.absence_declare_cta
}
