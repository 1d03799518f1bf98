package com.soldania.feature.timeentry.history

import res.ViewIds as AccessibilityIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import androidx.lifecycle.map
import app.resources3.createTitledToolbarPage
import com.soldania.R
import app.timeentry6.TimeEntryDetailHistoryViewModel
import javax.inject.Inject

/**
 * Builds its view as a titled toolbar page whose content follows the view model's row list.
 */
class TimeEntryDetailHistoryFragment
    : HiltTimeEntryHistoryFragment()
{
    // Being lateinit, reading this before injection has set it throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var navigationStream: NavigationStream

    // Created lazily on first access and scoped to this fragment, so it survives configuration
    // changes.
    private val viewModel: TimeEntryDetailHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val title = getString(R.string.time_entry_detail_history_title)
        val backAction = navigationStream.createBackAction()
        val liveData = viewModel.liveData
        // The identity map widens each emitted List<RowItem> to List<Any> for the page's content
        // parameter. Lifecycle's map returns a new LiveData that forwards every emission unchanged
        // while it is observed.
        return createTitledToolbarPage(
            title = title,
            onNavigateUp = backAction,
            content = liveData.map<List<app.ui.row.RowItem>, List<Any>> { it },
            actions = {
                HelpIconButton(
                    onClick = { navigationStream.emitBackEvent() },
                )
            },
            scrollableId = AccessibilityIds.timeEntryDetailHistory,
        )
    }
}
