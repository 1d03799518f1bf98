/*
 * Shows the given help-center contact methods as a clickable list dialog and reports the one the
 * user picks back to the host screen. createDialog turns each method into a row whose label and
 * icon depend on its type, and stores the method object itself as the row payload. showDialog then
 * presents that list under a fixed tag. On a click, onItemClick reads the payload back, looks up
 * an OnMethodSelectedListener on the host at that moment, notifies it, and always dismisses the
 * dialog.
 */
package com.soldania.feature.helpcenter.contact.home.android.dialog

import accessibility.AccessibilityIds

import page.PageBuilder

import icons.IconRes

import strings.HelpCenterStrings

import fragments.allFragments

import stemdialog.StemListDialog

import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod.HelpCenterContactMethodType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import stemlist.ListItem

import androidx.appcompat.app.AppCompatActivity

class PickHelpCenterContactMethodDialog @AssistedInject constructor(
    @Assisted private val contactMethods: List<HelpCenterContactMethod>,
    private val pageBuilder: PageBuilder,
) : BaseAppDialog<StemListDialog>(), ListItem.ListItemListener {

    /**
     * The contact methods are supplied by the caller at creation, while pageBuilder comes from
     * injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(contactMethods: List<HelpCenterContactMethod>): PickHelpCenterContactMethodDialog
    }

    /**
     * Never passed in or stored; onItemClick searches for an implementer on the host activity or
     * its fragments each time a row is clicked.
     */
    fun interface OnMethodSelectedListener {
        fun onMethodSelected(method: HelpCenterContactMethod)
    }

    /**
     * The `when` covers every type with no else branch, so a new type will not compile until it
     * has an icon here.
     */
    private fun HelpCenterContactMethodType.imageData(): ImageData = when (this) {
        HelpCenterContactMethodType.MESSAGE -> ImageData.fromResource(IconRes.message)
        HelpCenterContactMethodType.CALL -> ImageData.fromResource(IconRes.call)
        HelpCenterContactMethodType.CALLBACK -> ImageData.fromResource(IconRes.callback)
        HelpCenterContactMethodType.CHAT -> ImageData.fromResource(IconRes.chat)
    }

    /**
     * Returns a string resource id, which createDialog resolves through activity.getString.
     */
    private fun HelpCenterContactMethodType.title(): Int = when (this) {
        HelpCenterContactMethodType.MESSAGE -> HelpCenterStrings.contactMethodMessage
        HelpCenterContactMethodType.CALL -> HelpCenterStrings.contactMethodCall
        HelpCenterContactMethodType.CALLBACK -> HelpCenterStrings.contactMethodCallback
        HelpCenterContactMethodType.CHAT -> HelpCenterStrings.contactMethodChat
    }

    /**
     * dismiss runs on every click, even when the payload is not a contact method or no listener is
     * found.
     */
    override fun onItemClick(item: ListItem) {
        val method = item.payload
        if (method is HelpCenterContactMethod) {
            // The listener is either the host activity itself or one of its fragments
            val currentActivity = activity
            // With no attached activity nobody is notified, but the dialog is still dismissed.
            val listener = if (currentActivity == null) {
                null
            } else if (currentActivity is OnMethodSelectedListener) {
                currentActivity
            } else {
                // Only the first matching fragment that allFragments yields is notified, so with
                // two implementers their order decides which one gets the call.
                currentActivity.supportFragmentManager.allFragments()
                    .firstOrNull { it is OnMethodSelectedListener } as OnMethodSelectedListener?
            }
            listener?.onMethodSelected(method)
        }
        dismiss()
    }

    /**
     * Each cell carries its HelpCenterContactMethod as payload, which is what onItemClick checks
     * for; its accessibility info adds the type's enum name under the contactMethod id.
     */
    override fun createDialog(activity: AppCompatActivity): StemListDialog =
        StemListDialog.newInstance(
            contactMethods.map { method ->
                RowBasicStemCell(
                    label = activity.getString(method.method.title()),
                    pictoIcon = method.method.imageData(),
                    isClickable = true,
                    payload = method,
                    accessibilityInfo = pageBuilder.rowAccessibilityInfo().copy(
                        AccessibilityIds.contactMethod to listOf(method.method.name)
                    )
                )
            },
        ).apply {
            // This instance is registered for clicks, actions and state changes through its
            // ListItem.ListItemListener implementation.
            setItemClickListener(this@PickHelpCenterContactMethodDialog)
            setItemActionListener(this@PickHelpCenterContactMethodDialog)
            setItemStateListener(this@PickHelpCenterContactMethodDialog)
        }

    override fun showDialog(activity: AppCompatActivity, dialog: StemListDialog) {
        // The tag is the class name, the same for every instance.
        dialog.present(activity.supportFragmentManager, "PickHelpCenterContactMethodDialog")
    }

    companion object
}
