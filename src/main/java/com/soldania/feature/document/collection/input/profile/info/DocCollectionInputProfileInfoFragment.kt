/*
 * Displays the profile-info form used during document collection and binds it to
 * EditProfileInfoViewModel through the ExtendedFormBindingBase layout binding. User actions become
 * ProfileEvent values posted to the view model's uiEvents. This covers input clicks, the save
 * button, the retry row, and results from the gender, country and birthday picker dialogs, which
 * call back through the listener methods. Toolbar back and close clicks go to the injected
 * NavigationStream. An OverlayBinder is attached once the view has been created.
 */
package com.soldania.feature.document.collection.input.profile.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.extended.EditProfileInfoViewModel
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.layouts.ViewIds
import app.ui.row.RowItem
import app.ui.screen.OverlayBinder
import com.soldania.android.dialog.base.profile.PickBirthdayDialog
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.android.dialog.base.profile.PickGenderDialog
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.R
import app.ui.binding7.ExtendedFormBindingBase as FragmentDocCollectionInputProfileInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding
import javax.inject.Provider as AppFeaturesProvider
import javax.inject.Inject
import profile.events.ProfileEvent

@AndroidEntryPoint
class DocCollectionInputProfileInfoFragment : ProfileInfoHiltFragment(),
    RowItem.RowEventDispatcher,
    PickGenderDialog.GenderSelectionListener,
    PickCountryDialog.CountrySelectionListener,
    PickBirthdayDialog.OnDateSetListener {

    /**
     * Fragment-scoped through viewModels(), so form state and the event stream persist across
     * configuration changes.
     */
    private val viewModel: EditProfileInfoViewModel by viewModels()

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * A Provider defers getting the OverlayBinder until onViewCreated calls get().
     */
    @Inject
    lateinit var stateOverlayOrchestrator: AppFeaturesProvider<OverlayBinder>

    private var binding by viewBinding<FragmentDocCollectionInputProfileInfoBinding>()

    /**
     * Read on every access, so each listener posts to the view model's current uiEvents.
     */
    private val actionDispatcher get() = viewModel.uiEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The root is not attached here, because the fragment manager inserts the view returned
        // from onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_doc_collection_input_profile_info,
            container,
            false
        )

        with(binding) {
            // Using the view's lifecycle rather than the fragment's stops layout observers once
            // the view is torn down.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@DocCollectionInputProfileInfoFragment.viewModel)
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)

            // Each of these three inputs only posts its click event as it stands. The picked value
            // returns through onGenderSelected, onCountrySelected or onDateSet.
            emailInput.setOnClickListener { actionDispatcher.post(ProfileEvent.GenderInputClick) }
            noteInput.setOnClickListener { actionDispatcher.post(ProfileEvent.NationalityInputClick) }
            lastNameInput.setOnClickListener { actionDispatcher.post(ProfileEvent.BirthdayInputClick) }
            saveButton.setOnClickListener { actionDispatcher.post(ProfileEvent.CtaClick) }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called after the root view exists, so the overlay binds to a fragment that already has
        // its view.
        stateOverlayOrchestrator.get()
            .attach(fragment = this, viewModel = viewModel)
    }

    /**
     * The Int from the dialog is wrapped in GenderClick without any mapping.
     */
    override fun onGenderSelected(gender: Int) {
        actionDispatcher.post(ProfileEvent.GenderClick(gender))
    }

    /**
     * The WorkerCountry object from the dialog is passed on as is.
     */
    override fun onCountrySelected(country: WorkerCountry) {
        actionDispatcher.post(ProfileEvent.NationalityClick(country))
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        // year, month and day go to BirthdayClick unchanged, keeping the month numbering the
        // picker dialog uses.
        actionDispatcher.post(ProfileEvent.BirthdayClick(year, month, day))
    }

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals ViewIds.viewId43 posts RetryLoadClick; clicks on other
        // rows do nothing.
        when(item.indent) {
            ViewIds.viewId43 -> actionDispatcher.post(ProfileEvent.RetryLoadClick)
            else -> return
        }
    }

}
