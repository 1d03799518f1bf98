/*
 * Runs each queued dialog action on the given dialog, in list order.
 */
package dialog

import com.afollestad.materialdialogs.MaterialDialog as DialogHost

fun List<(DialogHost) -> Unit>.invokeAll(dialog: DialogHost) {
    this.forEach { action ->
        action(dialog)
    }
}
