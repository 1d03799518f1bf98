/*
 * Base class for dialogs shown as a ShowcasePageSheet fragment. createDialog builds the sheet,
 * wires this object in as its cancel listener, dismiss listener and delegate, and applies the
 * subclass's page config. showDialog then shows the sheet only if the fragment manager holds no
 * fragment under the shared tag.
 */
package com.soldania.android.dialog.bottomsheet

import androidx.appcompat.app.AppCompatActivity
import app.ui.row.RowItem
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.showcase.config.ShowcasePageConfig
import hilt.fragment.ShowcasePageSheet

abstract class IziBottomSheetDialog : BaseAppDialog<ShowcasePageSheet>(), RowItem.RowEventDispatcher {

    override fun createDialog(activity: AppCompatActivity): ShowcasePageSheet {
        val result = ShowcasePageSheet()
        result.setCancelListener(this)
        result.setDismissListener(this)
        // The subclass config is read once here, when the sheet is built.
        result.setPageConfig(getShowcaseConfig())
        result.setDelegate(this)
        return result
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcasePageSheet) {
        // Because every subclass uses the same tag, any attached sheet of this kind blocks a
        // second one, even from a different subclass.
        if (activity.supportFragmentManager.findFragmentByTag(SHOWCASE_BOTTOM_SHEET_TAG) == null) {
            dialog.show(activity.supportFragmentManager, SHOWCASE_BOTTOM_SHEET_TAG)
        }
    }

    protected abstract fun getShowcaseConfig(): ShowcasePageConfig

    companion object {

        private const val SHOWCASE_BOTTOM_SHEET_TAG = "izi_bottom_sheet_dialog"
    }
}
