/*
 * Shows a bottom-sheet menu with two items, open and update, and forwards a click to a listener.
 * createMenu builds the items with their ids, icons, tint, titles and content descriptions. On
 * each click, onItemClick looks up the listener and calls the method that matches the item id.
 */
package com.soldania.feature.document.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.resources.misc.ColorResIds
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import app.ids.DocCaptureConstants
import document.DocCaptureDescriptions
import app.res.drawables.DrawableResources
import fragments.FragmentUtils
import strings.StringRes

class OpenOrUpdateDocumentDialog : AppBottomSheetMenuDialog() {

    /**
     * Implemented by the host activity or by one of its fragments; the dialog keeps no reference
     * to it and looks it up again on each click.
     */
    interface OpenOrUpdateDocumentDialogListener {
        fun onOpenDocument()
        fun onUpdateDocument()
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu = AppMenu.create(activity) { configureMenu() }

    private fun AppMenu.Builder.configureMenu() {
        addItem { configureOpenItem() }
        addItem { configureUpdateItem() }
    }

    private fun AppMenuItem.Builder.configureOpenItem() {
        setItemId(DocCaptureConstants.OPEN_ITEM_ID)
        setIconRes(DrawableResources.openDocumentIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.openDocument)
        setContentDescriptionRes(DocCaptureDescriptions.OPEN)
    }

    private fun AppMenuItem.Builder.configureUpdateItem() {
        setItemId(DocCaptureConstants.UPDATE_ITEM_ID)
        setIconRes(DrawableResources.updateDocumentIcon)
        setIconTintRes(ColorResIds.menuIconTint)
        setTitleRes(StringRes.updateDocument)
        setContentDescriptionRes(DocCaptureDescriptions.UPDATE)
    }

    override fun onItemClick(itemId: Int) {
        // The listener is the host activity itself or else one of its fragments
        val activity = BaseAppDialog.activityOf(this)
        // The activity takes priority over fragments. Otherwise the first matching fragment in
        // allFragments order is used, and the result is null if none matches or activityOf returns
        // null.
        val listener = if (activity != null) {
            activity as? OpenOrUpdateDocumentDialogListener
                ?: FragmentUtils.allFragments(activity.supportFragmentManager)
                    .firstOrNull { it is OpenOrUpdateDocumentDialogListener } as OpenOrUpdateDocumentDialogListener?
        } else {
            null
        }
        // Without a listener the click is dropped, and an id other than the two item ids is
        // ignored.
        if (listener != null) {
            if (itemId == DocCaptureConstants.OPEN_ITEM_ID) {
                listener.onOpenDocument()
            } else {
                if (itemId == DocCaptureConstants.UPDATE_ITEM_ID) {
                    listener.onUpdateDocument()
                }
            }
        }
    }
}
