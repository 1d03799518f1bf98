/*
 * Shows the mission picker page and forwards row taps to its view model. onCreateView builds a
 * titled toolbar page bound to viewModel.pageLiveData, with up navigation from navigationStream.
 * As the RowEventDispatcher, onClick turns rows into MissionPickerEvent values and emits them on
 * the view model's uiEventStream.
 */
package com.soldania.feature.ralrefen.mission

import app.extensions.createBackAction
import ralrefen.missionpicker.event.MissionPickerEvent
import ralrefen.missionpicker.MissionPickerViewModel
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.emitBackEvent
import app.resources.ids.StyleIds
import app.layouts.ViewIds
import app.resources3.createTitledToolbarPage as createContentPage
import app.ui.row.RowItem
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionCell
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject

class MissionPickerFragment :
    Hilt_MissionPickerFragment(),
    RowItem.RowEventDispatcher {

    /**
     * Hilt sets this when the fragment attaches; onCreateView reads it, so reading it before then
     * throws.
     */
    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel: MissionPickerViewModel by viewModels()

    /**
     * This is a getter, so each emit reads the stream from the view model at the moment of the
     * call.
     */
    private val intentChannel get() = viewModel.uiEventStream

    /**
     * Maps a tapped row to a view model event: back, next or the chosen mission.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload

        // Checks run in order, so a row whose indent matches retryLoad yields Retry even if its
        // payload is a mission cell; unmatched rows give null and emit nothing.
        val intent = when {
            item.indent == ViewIds.retryLoad -> MissionPickerEvent.Retry
            item.indent == ViewIds.contentEmptyCta -> MissionPickerEvent.OtherClicked
            payload is AbsenceLateMissionCell -> MissionPickerEvent.MissionClicked(payload)
            else -> null
        }

        intent?.let { intentChannel.emit(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentPage(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.pageLiveData,
            actions = {
                HelpIconButton { navigationStream.emitBackEvent() }
            },
        )
    }

}
