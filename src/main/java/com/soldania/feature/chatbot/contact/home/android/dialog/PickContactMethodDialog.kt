/*
 * Shows a bottom sheet that lists the given contact methods and passes the one the user taps to a
 * listener. createDialog builds one row per method, using an icon and a label chosen by the
 * method's type, and stores the ContactMethod itself as the row payload. The dialog registers
 * itself for cancel, dismiss and item clicks. showDialog then displays the sheet. onClick reads
 * the payload back, hands it to the host activity or the first of its fragments that implements
 * ContactMethodListener, and closes the dialog.
 */
package com.soldania.feature.chatbot.contact.home.android.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import app.cell3.ConcreteCellListBuilder
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.chat.ContactMethod.ContactMethodType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.R.drawable as DrawableResources
import fragments.FragmentUtils
import app.ui.mapping.StringResources
import app.ui.row.RowItem
import com.soldania.R.string as Res

class PickContactMethodDialog(
    private val contactMethods: List<ContactMethod>,
    private val pageBuilder: ConcreteCellListBuilder
) : BaseAppDialog<BottomSheetListFragment>(), RowItem.RowEventDispatcher {

    companion object

    interface ContactMethodListener {
        fun onContactMethodPicked(contactMethod: ContactMethod)
    }

    interface Factory {

        fun create(contactMethods: List<ContactMethod>): PickContactMethodDialog
    }

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {

        // Makes one row per contact method and keeps the list order, so an empty list gives an
        // empty sheet.
        val rowDataArticles = contactMethods.map { contactMethod ->
            val icon = iconFor(contactMethod.methodType)
            val label = labelFor(contactMethod.methodType, activity)
            // Starts from the builder's shared rowInfo and replaces only cell, pairing the
            // accessibility label with the enum name, for example "CALLBACK".
            val accessibilityInfo: RowBasicAccessibilityInfo = pageBuilder.rowInfo.copy(
                cell = StringResources.accessibilityLabel to listOf(contactMethod.methodType.name)
            )
            RowBasicStemCell(
                label = label,
                payload = contactMethod,
                pictoIcon = icon,
                isEnabled = true,
                accessibilityInfo = accessibilityInfo
            )
        }

        val dialog = BottomSheetListFragment.Factory.create(rowDataArticles)
        // This dialog handles cancel, dismiss and item clicks itself, because it implements
        // RowItem.RowEventDispatcher.
        dialog.setCancelListener(this)
        dialog.setDismissListener(this)
        dialog.itemListener = this
        return dialog
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, "PickContactMethodDialog")
    }


    private fun iconFor(type: ContactMethod.ContactMethodType): ImageData {
        @DrawableRes
        val drawableRes = when (type) {
            ContactMethodType.MESSAGE -> DrawableResources.ic_message
            ContactMethodType.CALLBACK -> DrawableResources.ic_callback
            ContactMethodType.CALL -> DrawableResources.ic_call
        }
        return ImageData.ofResourceId(drawableRes)
    }

    private fun labelFor(type: ContactMethod.ContactMethodType, activity: AppCompatActivity): String {
        @StringRes
        val res = when (type) {
            ContactMethodType.MESSAGE -> Res.row_header_contact_status_message
            ContactMethodType.CALLBACK -> Res.row_header_contact_status_callback
            ContactMethodType.CALL -> Res.row_header_contact_status_call
        }
        return activity.getString(res)
    }

    override fun onClick(item: RowItem) {
        val contactMethod = item.payload
        // A payload that is not a ContactMethod notifies no one, but the dialog still closes.
        if (contactMethod is ContactMethod) {
            val hostActivity = activityOf(this)
            // The host activity, or else one of its fragments, receives the picked method
            val listener = hostActivity as? ContactMethodListener
                ?: hostActivity?.let { activity ->
                    FragmentUtils.allFragments(activity.supportFragmentManager)
                        .firstOrNull { it is ContactMethodListener } as? ContactMethodListener
                }
            // If neither the activity nor any fragment is a listener, the pick is dropped without
            // any error.
            listener?.onContactMethodPicked(contactMethod)
        }
        // Runs after every click, whether or not a listener was notified.
        dismiss()
    }
}
