package app.jalvevex.nav

import com.soldania.R

/** The destinations that a capture started from a CV screen closes back to. */
object EventNames {
    /** The certificates list. */
    @JvmField
    val CERTIFICATE = R.id.certificateHome
}
