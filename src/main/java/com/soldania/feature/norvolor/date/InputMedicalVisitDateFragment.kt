/*
 * Shows the form for entering a medical visit date and turns everything the user does on it into
 * events for MedicalVisitExpiryViewModel. onCreateView inflates a data-bound layout, gives it the
 * view model and the view's lifecycle, and wires toolbar back and close to the injected
 * NavigationStream. It maps the date, submit and info buttons to DateClicked, SubmitClicked and
 * InfoClicked. A date chosen in PickMedicalVisitExpiryDateDialog comes back through onDateSet and
 * is sent on as DateSelected, so the view model receives every input through one event relay.
 */
package com.soldania.feature.norvolor.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.norvolor.R
import com.soldania.feature.norvolor.databinding.FragmentInputMedicalVisitDateBinding
import com.soldania.feature.norvolor.date.android.dialog.PickMedicalVisitExpiryDateDialog
import app.fragment.viewBinding as viewLifecycleBinding
import javax.inject.Inject
import app.jalvevex.events.EventRelay
import events.MedicalVisitDateUiEvent
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.tracking.UsageTracker
import norvolor.expiry.MedicalVisitExpiryViewModel

class InputMedicalVisitDateFragment : Hilt_InputMedicalVisitDateFragment(), PickMedicalVisitExpiryDateDialog.DateSetListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var usageTracker: UsageTracker

    private val viewModel by viewModels<MedicalVisitExpiryViewModel>()

    private var binding: FragmentInputMedicalVisitDateBinding by viewLifecycleBinding()

    /**
     * Read through the view model on every access, so events always reach its current relay.
     */
    private val events: EventRelay get() = viewModel.uiEventStream

    override fun onDateSet(
        year: Int,
        month: Int,
        day: Int,
    ) {
        events.accept(MedicalVisitDateUiEvent.DateSelected(year, month, day))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_input_medical_visit_date,
            container,
            false,
        )
        // Without a lifecycle owner the layout's LiveData bindings would not update; tying them to
        // the view lifecycle stops them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.dateButton.setOnClickListener {
            events.accept(MedicalVisitDateUiEvent.DateClicked)
        }
        binding.submitButton.setOnClickListener {
            events.accept(MedicalVisitDateUiEvent.SubmitClicked)
        }
        binding.infoButton.setOnClickListener {
            events.accept(MedicalVisitDateUiEvent.InfoClicked)
        }

        return binding.root
    }

}
