/*
 * Hosts the profile contact home page: a titled toolbar page bound to the view model's state, with
 * back and help actions routed through the injected navigation stream. Lifecycle visibility
 * changes and row clicks are turned into ProfileContactEvent values sent on the view model's event
 * relay.
 */
package com.soldania.feature.profile.contact.home

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.contact.events.ProfileContactEvent
import rowcell.CellModel
import app.contact.page.ProfileContactHome
import app.jalvevex.events.EventRelay
import app.extensions.emitBackEvent
import app.resources3.createTitledToolbarPage
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEventDispatcher
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject

class ProfileContactHomeFragment : ProfileContactHomeFragmentBase(), RowEventDispatcher {

    private val viewModelDelegate: ProfileContactHome by viewModels()

    /**
     * Resolved through the view model on each read rather than stored.
     */
    private val eventChannel: EventRelay
        get() = viewModelDelegate.uiEventStream

    /**
     * Must be injected before onCreateView, which uses it for both toolbar actions.
     */
    @Inject
    lateinit var navigationStream: NavigationStream


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createTitledToolbarPage(
            getString(R.string.contact_toolbar_title),
            navigationStream.createBackAction(),
            viewModelDelegate.stateData,
            actions = { HelpIconButton { navigationStream.emitBackEvent() } },
        )
    }


    override fun onPause() {
        // Sent before super.onPause, so the view model hears of the inactive state first.
        eventChannel.onNext(ProfileContactEvent.ActiveStateChanged(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Sent after super.onResume, once the fragment is active again.
        eventChannel.onNext(ProfileContactEvent.ActiveStateChanged(true))
    }

    override fun onClick(item: RowItem) {
        // Rows that are not CellModel, or whose resId matches neither case, map to null and post
        // nothing.
        val event = when ((item as? CellModel)?.resId) {
            R.id.cell_contact_details -> ProfileContactEvent.WorkerContactClicked
            R.id.cell_emergency_contact -> ProfileContactEvent.EmergencyContactClicked
            else -> null
        }
        event?.let {
            eventChannel.post(it)
        }
    }
}
