package contact

import com.soldania.R

/** Row kinds of the mission contact pages. */
object ContactItemType {
    /** The arrival time row of the lateness declaration. */
    @JvmField
    val TIME: Int = R.id.delay_declare_time
}
