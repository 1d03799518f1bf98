/*
 * Shows the given review apps as selectable items in a list dialog, each item carrying its
 * ReviewApp as data. createDialog builds the list and registers this instance for item, swipe and
 * selection callbacks; showDialog then shows it under a fixed tag. On any item event, whatever its
 * kind, the app goes to the host activity, or the first of its fragments, implementing
 * ReviewAppSelectionListener, and the dialog closes.
 */
package com.soldania.feature.auth.endpoint

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.system.ReviewApp
import fragments.FragmentUtils.allFragments as collectFragments
import listdialog.ListDialog
import listitem.ListItem
import listitem.ListItem.ListItemListener
import listitem.SelectableItem

class ReviewAppListDialog(private val reviewApps: List<ReviewApp>) : BaseAppDialog<ListDialog>(), ListItemListener {

    override fun onItemEvent(item: ListItem, event: ListItem.Event) {
        // Items without a ReviewApp as data are ignored, and the dialog stays open.
        val reviewApp = item.data as? ReviewApp ?: return
        // When the dialog has no activity, no listener is found, but it still dismisses.
        val listener = activity?.let { findReviewAppSelectionListener(it) }
        listener?.onReviewAppSelected(reviewApp)
        dismiss()
    }

    override fun createDialog(activity: AppCompatActivity): ListDialog {
        return ListDialog().apply {
            setItems(reviewApps.map { SelectableItem(title = it.name, data = it) })
            setItemListener(this@ReviewAppListDialog)
            setSwipeListener(this@ReviewAppListDialog)
            setSelectionListener(this@ReviewAppListDialog)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ListDialog) {
        dialog.show(activity.supportFragmentManager, "reviewapp_list_dialog")
    }

    /**
     * The activity takes priority; among fragments, the first match in collectFragments order is
     * used.
     */
    private fun findReviewAppSelectionListener(activity: AppCompatActivity): ReviewAppSelectionListener? {
        return (activity as? ReviewAppSelectionListener)
            ?: collectFragments(activity.supportFragmentManager)
                .filterIsInstance<ReviewAppSelectionListener>()
                .firstOrNull()
    }

    companion object {}

    interface ReviewAppSelectionListener {
        fun onReviewAppSelected(reviewApp: ReviewApp)
    }

}
