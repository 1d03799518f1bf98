/*
 * Shows a list of rows in a bottom sheet fragment and registers itself for the sheet's cancel and
 * dismiss callbacks. Once the sheet is shown, it sets an accessibility description on the sheet's
 * view.
 */
package com.soldania.feature.document.preview.android.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import app.bottomsheet.BottomSheetListFragment
import com.soldania.android.dialog.BaseAppDialog
import app.ids2.DimenIds
import app.ui.mapping.StringResources
import app.ui.row.RowItem as DocPreviewInfoRow

class DocumentPreviewInfoDialog(
    private val content: List<DocPreviewInfoRow>
) : BaseAppDialog<BottomSheetListFragment>() {

    /**
     * Themes the sheet through a wrapper around the activity and registers this object as both the
     * cancel and the dismiss listener before returning it.
     */
    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        return BottomSheetListFragment.create(
            content = content,
            themeContext = ContextThemeWrapper(activity, DimenIds.dimenTextSize)
        ).apply {
            setCancelListener(this@DocumentPreviewInfoDialog)
            setDismissListener(this@DocumentPreviewInfoDialog)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, "DocumentPreviewInfoDialog")
        // Runs the show transaction now, so the fragment's view can exist before the description
        // below is set.
        activity.supportFragmentManager.executePendingTransactions()

        // If the pending transactions did not create the view, the description is skipped.
        dialog.view?.contentDescription = activity.getString(StringResources.infoDialogContentDescription)
    }

    companion object
}
