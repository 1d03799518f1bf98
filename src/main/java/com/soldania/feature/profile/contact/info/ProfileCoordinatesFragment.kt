/*
 * Shows the profile coordinates screen and turns every user interaction into a ProfileEvent
 * emitted on the view model's uiEventStream. Dialog picks, row clicks, icon taps, text edits, back
 * presses and address results all go through that one stream, and the view model decides what
 * happens next. The page itself is built from the view model's blocs and sticky CTA. The address
 * listener is registered in onCreate, and the back callback is added in onViewCreated and tied to
 * the view's lifecycle.
 */
package com.soldania.feature.profile.contact.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.soldania.android.dialog.LeaveWithoutSavingConfirmDialog
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.android.dialog.base.profile.PickGenderDialog
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData.Answer
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.android.dialog.ContactPickBirthdayDialog
import com.soldania.feature.profile.android.dialog.PickAddressCategoryDialog
import app.profile.coordinates.ProfileCoordinatesViewModel
import app.flags3.ProfileEvent
import app.extensions.createBackAction
import navigation.navigateToHelp
import app.extensions.lazyNone
import deleteicon.HelpIconButton
import java.util.Date
import javax.inject.Inject
import app.layouts.ViewIds
import app.profile.AddressResultListener
import app.profile.CellStyles
import profile.ProfileConstants
import app.ui.row.RowItem
import app.resources3.createStickyCtaPage
import app.ui.row.StickyCtaCell
import app.ui.row.TitleCell

class ProfileCoordinatesFragment :
    ProfileCoordinatesFragmentBase(),
    PickGenderDialog.GenderSelectionListener,
    PickCountryDialog.CountrySelectionListener,
    ContactPickBirthdayDialog.DateSelectListener,
    PickAddressCategoryDialog.CategorySelectListener,
    LeaveWithoutSavingConfirmDialog.ConfirmListener,
    RowItem.RowEventDispatcher {

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment.
     */
    private val viewModel by viewModels<ProfileCoordinatesViewModel>()

    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var addressResultHelper: AddressResultListener

    /**
     * A getter, so every use reads the view model's current stream.
     */
    private val dispatcher get() = viewModel.uiEventStream

    /**
     * One instance is shared by the toolbar up action and the system back dispatcher, so both
     * paths reach the same BackPress event.
     */
    private val backPressCallback by lazyNone { BackPressCallback(this) }

    /**
     * Enabled from construction, so it intercepts system back whenever it is registered; the event
     * goes to the view model instead of popping the screen directly.
     */
    class BackPressCallback(private val vm: ProfileCoordinatesFragment) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            vm.dispatcher.emit(ProfileEvent.BackPress())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any view exists; when an address result comes back, Refresh is emitted
        // so the view model reloads the data.
        addressResultHelper.listenForAddress(this) { dispatcher.emit(ProfileEvent.Refresh) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return this.createStickyCtaPage(
            title = "",
            onNavigateUp = navigationStream.createBackAction(backPressCallback),
            actions = { HelpIconButton { navigationStream.navigateToHelp() } },
            content = viewModel.blocs,
            stickyCtaCell = viewModel.stickyCta,
            statusBarTheme = ProfileConstants.pageColor,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing viewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view does not stack extra callbacks.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onDateSelected(date: Date) {
        dispatcher.emit(ProfileEvent.BirthdayPick(date))
    }

    override fun onCountrySelected(country: WorkerCountry) {
        dispatcher.emit(ProfileEvent.CountryPick(country))
    }

    override fun onGenderSelected(gender: Int) {
        dispatcher.emit(ProfileEvent.GenderPick(gender))
    }

    override fun onCategorySelected(category: WorkerAddress.Category) {
        dispatcher.emit(ProfileEvent.AddressCategoryPick(category))
    }

    // Leaving without saving was confirmed
    override fun onConfirm() {
        // Unlike the argument-less BackPress sent by the back callback, this one carries true
        // after the user confirms leaving.
        dispatcher.emit(ProfileEvent.BackPress(true))
    }

    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
        // Only an ActionIcon on a TitleCell styled CellStyles.ACTION maps to AddAddressClick.
        // Every other icon event gives null and emits nothing.
        val profileEvent = if (event is RowItem.RowEvent.IconEvent.ActionIcon && (item as? TitleCell)?.resId == CellStyles.ACTION) {
            ProfileEvent.AddAddressClick
        } else {
            null
        }

        if (profileEvent != null) {
            dispatcher.emit(profileEvent)
        }
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Branches are checked in order and the first match wins. For example, a StickyCtaCell
        // whose payload is Answer.Gender yields CtaClick, and a row whose indent equals
        // ViewIds.retryLoad yields RetryLoadClick whatever its payload.
        val event = when {
            item.indent == ViewIds.retryLoad -> {
                ProfileEvent.RetryLoadClick
            }

            (item as? StickyCtaCell)?.resId == CellStyles.CTA -> {
                ProfileEvent.CtaClick
            }

            payload is Answer.Gender -> {
                ProfileEvent.GenderInputClick(payload)
            }

            payload is Answer.Birthday -> {
                ProfileEvent.BirthdayInputClick(payload)
            }

            payload is Answer.Country -> {
                ProfileEvent.CountryInputClick(payload)
            }

            payload is WorkerAddress -> {
                ProfileEvent.AddressClick(payload)
            }

            else -> {
                // Rows that match no branch emit nothing.
                null
            }
        }

        if (event != null) {
            dispatcher.emit(event)
        }
    }

    override fun onAfterTextChanged(item: RowItem, text: String) {
        val payload = item.payload
        // Each text change sends the whole current text together with the answer it edits.
        val event = when {
            payload is Answer.Firstname -> {
                ProfileEvent.InputFirstnamePick(text, payload)
            }
            payload is Answer.Lastname -> {
                ProfileEvent.InputLastnamePick(text, payload)
            }
            payload is Answer.Phone -> {
                ProfileEvent.InputPhonePick(text, payload)
            }
            payload is Answer.Email -> {
                ProfileEvent.InputEmailPick(text, payload)
            }
            else -> {
                // Returning early skips the emit for rows without a text-answer payload, so event
                // is never null below.
                return
            }
        }
        dispatcher.emit(event)
    }
}
