@file:JvmName("a_2")

package j3

import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import i3.b_2

/**
 * Looks up the button by which.index and throws IllegalStateException when no buttons layout is
 * attached.
 */
public fun b_2.getActionButton(which: WhichButton): DialogActionButton =
    e().buttonsLayout?.actionButtons
        ?.get(which.index)
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
