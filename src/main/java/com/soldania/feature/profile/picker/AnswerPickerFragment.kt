/*
 * Shows a titled toolbar page whose rows come from the view model's page LiveData, and turns row
 * taps into picker events for that view model. Taps arrive through the RowEventDispatcher onClick
 * callback, are mapped to a Dismiss or SelectEvent action and are pushed onto the view model's UI
 * event stream. Navigating up goes through the injected navigation stream.
 */
package com.soldania.feature.profile.picker

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCell
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import app.melnoza.AnswerPickerViewModel
import app.melnoza.event.AnswerPickerEvent as AnswerPickerAction
import javax.inject.Inject
import app.extensions.emitBackEvent
import pickercells.PickerCellIds
import app.layouts.ViewIds
import app.ui.row.RowItem
import app.resources3.createTitledToolbarPage as contentView

@AndroidEntryPoint
class AnswerPickerFragment: Hilt_AnswerPickerFragment(), RowItem.RowEventDispatcher {

    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel: AnswerPickerViewModel by viewModels()

    // Read from the view model on every access.
    private val actions get() = viewModel.getUiEventStream()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return contentView(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.getPageLiveData(),
            scrollableId = ViewIds.answerPickerScreen,
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            }
        )
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val action = when {
            // The dismiss id is tested first, so a row carrying that id is dismissed even if its
            // payload is a picker cell.
            item.indent == PickerCellIds.dismiss -> AnswerPickerAction.Dismiss
            payload is WorkerPreferencesAnswerPickerCell -> AnswerPickerAction.SelectEvent(payload)
            else -> null
        }
        // A row that matches neither case gives null and sends nothing.
        action?.let { actions.onNext(it) }
    }
}
