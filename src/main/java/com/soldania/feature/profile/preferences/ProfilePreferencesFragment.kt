/*
 * Shows the preferences home page built from the view model's badgesLive data and forwards both
 * user taps and lifecycle changes to the view model's UI event stream. Each row tap is mapped by
 * the tapped cell's resId to one section event. Resume and pause are reported as
 * SelectionEvent(true) and SelectionEvent(false), so the view model can tell when this screen is
 * in front.
 */
package com.soldania.feature.profile.preferences

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.extensions.emitBackEvent
import app.profile.injection.PreferencesHomeViewModel
import preferences.HomeEvent
import app.profile.CellStyles
import app.layouts.ViewIds
import resources.StringRes
import app.ui.row.RowItem
import rowcell.CellModel
import app.resources3.createTitledToolbarPage as contentView

@AndroidEntryPoint
class ProfilePreferencesFragment : Hilt_ProfilePreferencesFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PreferencesHomeViewModel by viewModels()

    // Read from the view model on every access.
    private val actions get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return contentView(
            title = getString(StringRes.profilePreferencesTitle),
            content = viewModel.badgesLive,
            onNavigateUp = navigationStream.createBackAction(),
            scrollableId = ViewIds.profilePreferencesScreen,
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            }
        )
    }

    override fun onClick(item: RowItem) {
        // A row that is not a CellModel gives a null resId and matches no branch, so it is
        // ignored, as is any unlisted resId.
        val action = when ((item as? CellModel)?.resId) {
            CellStyles.jobs -> HomeEvent.SectionEvent
            CellStyles.locations -> HomeEvent.TravelEvent
            CellStyles.availability -> HomeEvent.AvailabilityEvent
            CellStyles.contracts -> HomeEvent.ScheduleEvent
            else -> null
        }
        action?.let { actions.onNext(it) }
    }

    override fun onPause() {
        // This is sent before super.onPause, while the fragment is still resumed.
        actions.onNext(HomeEvent.SelectionEvent(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This is sent only after super.onResume completes, pairing with the false value sent in
        // onPause.
        actions.onNext(HomeEvent.SelectionEvent(true))
    }
}
