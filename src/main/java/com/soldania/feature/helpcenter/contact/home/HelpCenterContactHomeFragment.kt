/*
 * Builds the help-center contact home screen and turns user input into actions for its view model.
 * List item clicks and choices from the contact-method picker dialog arrive through the two
 * listener interfaces and are dispatched to the view model's event stream. The screen's content is
 * drawn from the view model's state. The toolbar's back icon and close button both send events
 * through the injected navigation stream, and the close button reopens the help-center
 * destination.
 */
package com.soldania.feature.helpcenter.contact.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.fragment.app.viewModels
import androidx.navigation.navOptions
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.helpcenter.contact.home.android.dialog.PickHelpCenterContactMethodDialog
import composeview.createScreenView
import contacthome.HelpCenterContactHomeViewModel
import contacthomeaction.CallRequestClicked
import contacthomeaction.ContactItemClicked
import contacthomeaction.ContactMethodSelected
import dagger.hilt.android.AndroidEntryPoint
import dispatcher.ActionDispatcher
import helpcenter.R
import itemtype.ListItemType
import javax.inject.Inject
import listitem.ContactListItem
import listitem.ListItem
import navigationicon.backNavigationIcon
import toolbar.Toolbar

@AndroidEntryPoint
internal class HelpCenterContactHomeFragment : BaseHelpCenterContactHomeFragment(), ListItem.Listener,
    PickHelpCenterContactMethodDialog.OnMethodSelectedListener {

    /**
     * Hilt sets this field when the fragment attaches, so it must not be read before onAttach.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance and its
     * state survive configuration changes.
     */
    private val viewModel by viewModels<HelpCenterContactHomeViewModel>()

    private fun getEventStream(): ActionDispatcher = viewModel.eventStream

    /**
     * Called by the contact-method picker dialog; the chosen method is passed on unchanged, with
     * the flag always set to true here.
     */
    override fun onMethodSelected(method: HelpCenterContactMethod) {
        getEventStream().dispatch(ContactMethodSelected(method, true))
    }

    override fun onItemClick(item: ListItem) {
        val action = when {
            // The call-request type is checked first, so a ContactListItem whose type is
            // CALL_REQUEST yields CallRequestClicked, not ContactItemClicked.
            item.type == ListItemType.CALL_REQUEST -> CallRequestClicked
            item is ContactListItem -> ContactItemClicked
            else -> null
        }
        // Items that match neither case produce no action, so their clicks are ignored.
        if (action != null) {
            getEventStream().dispatch(action)
        }
    }

    /**
     * The toolbar gets an empty string, and the visible screen title comes from the string
     * resource passed as title.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createScreenView(
            topAppBar = {
                Toolbar(
                    "",
                    navigationIcon = backNavigationIcon(navigationStream),
                    actions = {
                        IconButton(
                            onClick = {
                                // Opens the destination anew, removing its previous instance from the back stack
                                navigationStream.send(
                                    NavigationEvent.navGraph(
                                        R.id.helpCenterDestination,
                                        navOptions = navOptions {
                                            popUpTo(R.id.helpCenterDestination) {
                                                inclusive = true
                                            }
                                        }
                                    )
                                )
                            }
                        ) {
                            // A null content description leaves the close icon without a spoken
                            // label for accessibility services.
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                )
            },
            content = viewModel.state,
            title = getString(R.string.help_center_contact_title)
        )
}
