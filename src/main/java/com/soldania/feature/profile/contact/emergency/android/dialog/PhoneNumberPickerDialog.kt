/*
 * Shows one contact's phone numbers as a bottom-sheet menu and reports the tapped number back to
 * whoever hosts the dialog. createMenu gives each number an item id equal to its position in
 * contact.phoneNumberList, and onItemClick uses that id as an index to fetch the number again. The
 * receiver is resolved only at click time, either the activity or the first of its fragments that
 * implements PhoneNumberSelectionListener.
 */
package com.soldania.feature.profile.contact.emergency.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.R
import fragments.allFragments
import dialog.TimesheetDialog
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.android.menu.AppMenuTitle
import com.soldania.core.data.model.worker.profile.WorkerContactPicker

class PhoneNumberPickerDialog(
    private val contact: WorkerContactPicker
) : AppBottomSheetMenuDialog() {

    interface PhoneNumberSelectionListener : TimesheetDialog.TimesheetDialogListener {
        fun onPhoneNumberSelected(firstname: String, lastname: String, phoneNumber: String)
    }

    /**
     * Does nothing if there is no activity, no listener, or no number at itemId.
     */
    override fun onItemClick(itemId: Int) {
        val activity = BaseAppDialog.activityOf(this)
        // The listener is either the host activity itself or one of its fragments
        val target = when {
            activity == null -> null
            activity is PhoneNumberSelectionListener -> activity
            else -> activity.supportFragmentManager.allFragments()
                .firstOrNull { it is PhoneNumberSelectionListener }
        }
        val listener = target as? PhoneNumberSelectionListener ?: return
        // getOrNull guards the index, so with two numbers an id of 2 yields null and no callback
        // fires.
        contact.phoneNumberList.getOrNull(itemId)?.let { phoneNumber ->
            listener.onPhoneNumberSelected(
                firstname = contact.firstname,
                lastname = contact.lastname,
                phoneNumber = phoneNumber
            )
        }
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            setContentDescriptionRes(R.string.bottomsheet_dialog_content)
            setTitleItem {
                setTitle(
                    contact.firstname + " " + contact.lastname
                )
                // The title's description string is formatted with 0 as its argument.
                setContentDescription(
                    String.format(activity.getString(R.string.bottomsheet_dialog_title), 0)
                )
            }
            // Ids follow list order, so numbers ["a", "b"] get ids 0 and 1, which is what
            // onItemClick looks up.
            contact.phoneNumberList.forEachIndexed { i, phoneNumber ->
                addItem {
                    setItemId(i)
                    setTitle(phoneNumber)
                    // Each item's description is formatted with 0 and its own index.
                    setContentDescription(
                        String.format(activity.getString(R.string.bottomsheet_button_phone_select), 0, i)
                    )
                }
            }
        }
    }
}
