package tags

import com.soldania.R

/** Ids whose entry names tag elements for tests (see uikit.modifier.cellHost). */
object Tags {
    /** The toolbars' help button. */
    val helpButton: Int = R.id.help_button
}
