package views

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createDialogPage

/**
 * A dialog's page of the cells of [content]. The page's list scrolls only when it is taller than
 * the dialog, so a [scrollable] page and one that is not are laid out alike.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Fragment.composeView(content: LiveData<out List<Any>>, scrollable: Boolean) =
    createDialogPage(content = content as LiveData<List<Any>>)
