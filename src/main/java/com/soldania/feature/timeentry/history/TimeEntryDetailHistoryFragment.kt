package com.soldania.feature.timeentry.history

import accessibility.AccessibilityIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import icons.HelpIconButton
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import page.createPage
import resources.R
import app.timeentry6.TimeEntryDetailHistoryViewModel

class TimeEntryDetailHistoryFragment
    : HiltTimeEntryHistoryFragment()
{
    // Must be assigned before onCreateView runs; reading it while unset throws
    // UninitializedPropertyAccessException, so the page cannot be built.
    lateinit var navigationStream: NavigationStream

    // Created lazily on first access and scoped to this fragment, so it survives configuration
    // changes but is cleared when the fragment is destroyed.
    private val viewModel: TimeEntryDetailHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val title = getString(R.string.time_entry_detail_history_title)
        val backAction = navigationStream.createBackAction()
        val liveData = viewModel.liveData
        return createPage(
            title = title,
            onBack = backAction,
            liveData = liveData,
            controller = {
                HelpIconButton(
                    onClick = { navigationStream.emitBackEvent() },
                )
            },
            accessibilityId = AccessibilityIds.timeEntryDetailHistory,
        )
    }
}
