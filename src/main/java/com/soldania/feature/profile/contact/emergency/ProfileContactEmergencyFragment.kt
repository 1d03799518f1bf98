/*
 * Shows the emergency contact form as a sticky call-to-action page and turns each user action into
 * an event on the view model's uiEventStream. The list rows come from contactLiveData and the
 * sticky button from stateLiveData, both owned by the view model. Row clicks, text edits, system
 * and toolbar back, the leave-without-saving confirmation and the phone number picker each send
 * one ContactEmergencyEvent. The fragment keeps no form state of its own.
 */
package com.soldania.feature.profile.contact.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import deleteicon.HelpIconButton
import app.ui.event.EmergencyContactUiEvent as ContactEmergencyEvent
import app.extensions.createBackAction
import navigation.navigateToHelp
import app.extensions.lazyNone
import app.layouts.ViewIds
import app.pages.EmergencyContactViewModel
import app.profile.CellStyles
import app.resources3.createStickyCtaPage
import app.strings.StringRes
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import com.soldania.android.dialog.LeaveWithoutSavingConfirmDialog
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.contact.emergency.android.dialog.PhoneNumberPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileContactEmergencyFragment : ProfileContactEmergencyFragmentBase(),
    RowItem.RowEventDispatcher, LeaveWithoutSavingConfirmDialog.ConfirmListener,
    PhoneNumberPickerDialog.PhoneNumberSelectionListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * viewModels() scopes the view model to this fragment, so its live data and event stream
     * outlive configuration changes.
     */
    private val viewModel: EmergencyContactViewModel by viewModels()

    private val backCallback by lazyNone {
        // The callback is enabled from creation, so while it is registered it takes every system
        // back press and only sends Back; whether the page closes is left to the view model.
        object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                val sink = eventSink
                sink.onNext(ContactEmergencyEvent.Back())
            }
        }
    }
    /**
     * The getter reads viewModel.uiEventStream again on each access instead of caching it.
     */
    private val eventSink get() = viewModel.uiEventStream

    /**
     * The same backCallback instance goes to createBackAction here and is registered with the
     * dispatcher in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createStickyCtaPage(
        title = getString(StringRes.profileContactEmergencyTitle),
        onNavigateUp = navigationStream.createBackAction(backCallback),
        actions = {
            HelpIconButton(
                onClick = { navigationStream.navigateToHelp() }
            )
        },
        content = viewModel.contactLiveData,
        stickyCtaCell = viewModel.stateLiveData,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val activity = activity
        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed, so a re-created view does not register it twice; with no activity nothing is
        // registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Rows are told apart by their id (the call-to-action cells carry it as resId, the others as
     * indent). Any other row sends nothing.
     */
    override fun onClick(item: RowItem) {
        // The first matching branch wins, so a CtaCell whose resId is ViewIds.pickContact sends
        // Contact and the later checks are skipped.
        when {
            (item as? CtaCell)?.resId == ViewIds.pickContact -> {
                eventSink.send(
                    ContactEmergencyEvent.Contact
                )
            }

            (item as? StickyCtaCell)?.resId == CellStyles.first -> {
                eventSink.send(
                    ContactEmergencyEvent.Submit
                )
            }

            // This check applies to any row type and runs only after both cast checks have failed.
            item.indent == CellStyles.second -> {
                eventSink.send(
                    ContactEmergencyEvent.Retry
                )
            }
        }
    }

    override fun onConfirm() {
        // Back is sent with true once the user confirms leaving, unlike the plain Back() sent by
        // the back callback.
        eventSink.onNext(ContactEmergencyEvent.Back(true))
    }

    override fun onPhoneNumberSelected(firstname: String, lastname: String, phone: String) {
        eventSink.send(
            ContactEmergencyEvent.ContactPicked(
                firstname,
                lastname,
                phone
            )
        )
    }

    override fun onAfterTextChanged(item: RowItem, text: String) {
        // Text from a row with any other indent is dropped; for example, typing "Lee" into the row
        // whose indent is CellStyles.fourth sends FieldChanged.LastName("Lee").
        when {
            item.indent == CellStyles.third -> {
                eventSink.onNext(ContactEmergencyEvent.FieldChanged.FirstName(text))
            }

            item.indent == CellStyles.fourth -> {
                eventSink.send(
                    ContactEmergencyEvent.FieldChanged.LastName(text)
                )
            }

            item.indent == CellStyles.fifth -> {
                eventSink.send(
                    ContactEmergencyEvent.FieldChanged.Phone(text)
                )
            }
        }
    }
}
