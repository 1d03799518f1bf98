package design

import com.soldania.R

/** Ids of the rows of the absence declaration that a tap tells apart. */
object CellIds {
    @JvmField
    val datePicker: Int = R.id.absence_declare_start_date
}
