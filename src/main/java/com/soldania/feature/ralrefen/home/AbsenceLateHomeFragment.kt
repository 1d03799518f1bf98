/*
 * Shows the absence/late home page as a titled toolbar page whose rows come from the view model's
 * badges. It reports both lifecycle visibility and row taps to the view model as UI events.
 * Nothing is handled locally: each input becomes one post to the event stream.
 */
package com.soldania.feature.ralrefen.home

import app.extensions.createBackAction
import app.ralrefen.AbsenceLateHomeViewModel
import app.ralrefen.event.AbsenceLateUiEvent as AbsenceLateHomeAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.extensions.emitBackEvent
import app.resources3.createTitledToolbarPage as contentView
import app.resources.ids.StyleIds
import app.resources.ids.ViewIds
import app.ui.row.RowItem
import rowcell.CellModel
import strings.StringIds

@AndroidEntryPoint
class AbsenceLateHomeFragment : Hilt_AbsenceLateHomeFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AbsenceLateHomeViewModel by viewModels()
    private val actionChannel get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = contentView(
        title = getString(StringIds.absenceLateHomeTitle),
        onNavigateUp = navigationStream.createBackAction(),
        content = viewModel.badgesLiveData.map { it },
        actions = {
            HelpIconButton(onClick = { navigationStream.emitBackEvent() })
        },
    )

    /**
     * Hidden is reported before super.onPause and shown only after super.onResume. So the view
     * model sees false before the fragment leaves the resumed state, and true once it is fully
     * resumed.
     */
    override fun onPause() {
        actionChannel.post(AbsenceLateHomeAction.VisibilityChanged(isVisible = false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionChannel.post(AbsenceLateHomeAction.VisibilityChanged(isVisible = true))
    }

    override fun onClick(rowItem: RowItem) {
        // Keys on a CellModel's resId, falling back to the row's indent. The primary row posts
        // AbsenceTapped, the secondary row posts LateTapped, and any other row posts nothing.
        val action = when ((rowItem as? CellModel)?.resId ?: rowItem.indent) {
            ViewIds.absenceLateHomePrimary -> AbsenceLateHomeAction.AbsenceTapped
            ViewIds.absenceLateHomeSecondary -> AbsenceLateHomeAction.LateTapped
            else -> null
        }
        if (action != null) {
            actionChannel.post(action)
        }
    }
}
