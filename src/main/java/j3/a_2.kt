/*
 * Returns the dialog's action button at the WhichButton index. It throws IllegalStateException
 * when the buttons layout or its buttons are absent.
 */
@file:JvmName("a_2")

package j3

import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.MaterialDialog

public fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton =
    view.buttonsLayout?.actionButtons
        ?.get(which.index)
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
