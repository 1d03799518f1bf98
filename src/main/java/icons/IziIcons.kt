package icons

import com.soldania.R

/** Drawables of the text field's own pictos. */
object IziIcons {
    /** The clear picto a clearable field shows while it holds text. */
    val CLEAR: Int = R.drawable.textfield_clear_icon
}
