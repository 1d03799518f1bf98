package norvolor

import com.soldania.R

/** View ids of the convocation's rows (app.norvolor.inject.PageBuilder) that its fragment's taps tell apart. */
object CellIds {
    @JvmField
    val DATE: Int = R.id.norvolor_convocation_date

    @JvmField
    val ADDRESS: Int = R.id.norvolor_convocation_address

    @JvmField
    val MAP: Int = R.id.norvolor_convocation_map

    @JvmField
    val CTA_CANCEL: Int = R.id.norvolor_convocation_cancel
}
