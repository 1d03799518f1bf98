package com.soldania.feature.profile.contact.home

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.contact.events.ProfileContactEvent
import app.contact.page.ProfileContactHome
import app.jalvevex.events.EventRelay
import app.extensions.emitBackEvent
import app.screen.contentView
import app.ui.row.RowItem
import app.ui.row.RowItem.RowItemDispatcher
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject

class ProfileContactHomeFragment : ProfileContactHomeFragmentBase(), RowItemDispatcher {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    private val viewModelDelegate: ProfileContactHome by viewModels()

    private val eventChannel: EventRelay
        get() = viewModelDelegate.uiEventStream

    @Inject
    lateinit var navigationStream: NavigationStream


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return contentView(
            getString(R.string.contact_toolbar_title),
            navigationStream.createBackAction(),
            viewModelDelegate.stateData,
            actions = { HelpIconButton { navigationStream.emitBackEvent() } },
            layoutRes = R.layout.fragment_profile_contact_home
        )
    }


    /**
     * Visibility is posted false on every pause and true on every resume, so the stream sees
     * paired updates tracking the foreground state.
     */
    override fun onPause() {
        eventChannel.onNext(ProfileContactEvent.Visibility(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        eventChannel.onNext(ProfileContactEvent.Visibility(true))
    }

    override fun onClick(cell: RowItem) {
        // Any cell other than the two known ids posts no event.
        val event = when (cell.indent) {
            R.id.cell_contact_details -> ProfileContactEvent.ContactDetailsClicked
            R.id.cell_emergency_contact -> ProfileContactEvent.EmergencyContactClicked
            else -> null
        }
        event?.let {
            eventChannel.onNext(it)
        }
    }
}
