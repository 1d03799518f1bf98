package cells

import com.soldania.R

/** Row kinds of a list screen that its fragment tells apart by a row's item type. */
object ListItemType {
    /** The screen's footer action button. */
    @JvmField
    val FOOTER_ACTION: Int = R.id.delay_declare_cta
}
