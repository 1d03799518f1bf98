/*
 * Shows a bottom sheet with a title, a phone row and an email row taken from one DirectSupport,
 * and turns a tap on either row into a dial or email intent. getShowcaseConfig asks the page
 * builder for the cells and wraps them with the tracker's contact tracking. onClick matches the
 * tapped row's resId, records the choice on the tracker, posts the intent as a navigation action
 * and then closes the sheet. Instances come from the nested factory, one per DirectSupport.
 */
package com.soldania.feature.chatbot

import android.content.Intent
import android.net.Uri
import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.core.data.model.system.DirectSupport
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.ids2.ViewIds
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class ChatContactDirectSupportDialog(
    private val directSupport: DirectSupport,
    private val pageBuilder: ChatContactPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val navigationStream: NavigationStream,
    private val tracker: ContactTracker
) : IziBottomSheetDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig
        {
            val cells = pageBuilder.build {
                addTitleCell()
                addPhoneCell(directSupport.phone)
                addEmailCell(directSupport.email)
            }
            return configFactory.build(
                trackers = ShowcasePageConfig.Tracking(tracker.getContactTracker()),
                content = cells
            )
        }

    override fun onClick(item: RowItem) {
        // Rows that are not RowBasicStemCell, such as the title, cast to null and match no branch,
        // so tapping them only dismisses the sheet.
        when ((item as? RowBasicStemCell)?.resId) {
            ViewIds.directSupportPhone -> dialPhone(directSupport.phone)
            ViewIds.directSupportEmail -> sendEmail(directSupport.email)
        }
        dismiss()
    }

    private fun dialPhone(phone: String) {
        tracker.trackDirectSupport(ContactTracker.DirectSupportAction.PHONE)
        val action = Action.build {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            // For example, a phone of 0123 gives tel:0123; ACTION_DIAL opens the dialer with that
            // number filled in and does not place the call.
            intent.data = Uri.parse("tel:$phone")
            this.intent = intent
        }
        // Nothing is started here: the intent travels inside the Action, and whatever handles
        // navigationStream launches it.
        navigationStream.postEvent(NavigationEvent.action(action))
    }

    private fun sendEmail(email: String) {
        tracker.trackDirectSupport(ContactTracker.DirectSupportAction.EMAIL)
        val action = Action.build {
            val intent = Intent()
            intent.action = Intent.ACTION_SENDTO
            intent.data = Uri.parse("mailto:$email")
            // The address is set both as the mailto data and as the EXTRA_EMAIL recipient array.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            this.intent = intent
        }
        navigationStream.postEvent(NavigationEvent.action(action))
    }

    interface ChatContactDirectSupportDialogFactory {
        fun create(directSupport: DirectSupport): ChatContactDirectSupportDialog
    }
}
