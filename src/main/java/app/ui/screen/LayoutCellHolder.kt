/*
 * Gives BaseCellHolder the loading overlay layout and selects the reporter's sending LiveData as
 * the one the base class follows.
 */
package app.ui.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.layouts.LayoutIds
import common.state.reporting.LoadingStateReporter

class LayoutCellHolder : BaseCellHolder() {

    /**
     * The view is inflated with the parent's layout params but not attached to it.
     */
    override fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(LayoutIds.loadingOverlay, parent, false)
    }

    override fun LoadingStateReporter.selectLiveData(): LiveData<*> {
        return sendingLiveData()
    }
}
