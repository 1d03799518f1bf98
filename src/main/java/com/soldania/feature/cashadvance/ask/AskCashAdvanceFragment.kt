/*
 * Hosts the form where the user enters a cash advance amount. onCreateView inflates the data-bound
 * layout, links it to the view lifecycle and the AskCashAdvanceViewModel, and wires the toolbar's
 * back and close actions to the injected navigation stream. The fragment does not act on submit
 * itself; it only sends a ContinueEvent to the view model's event stream.
 */
package com.soldania.feature.cashadvance.ask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseBindingFragment
import askevent.UiEvent
import ui.cashadvance.AskCashAdvanceViewModel
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.form.AbstractFormBinding
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.focusAndShowKeyboard
import javax.inject.Inject
import app.resources.LayoutIds
import app.text2.IntegerFormattingWatcher
import app.fragment.viewBinding

@AndroidEntryPoint
class AskCashAdvanceFragment : Hilt_AskCashAdvanceFragment() {

    private var binding: AbstractFormBinding by viewBinding()
    private val viewModel: AskCashAdvanceViewModel by viewModels()

    /**
     * The getter runs on each access, so every send goes to the stream of the view model that is
     * current at that moment.
     */
    private val actions get() = viewModel.uiEventStream
    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.cash_advance_ask_form, container, false)
        // With viewLifecycleOwner, bound LiveData stops updating the views once the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        // The watcher is given the same field it listens to, so it can rewrite that field's text
        // as the user types.
        binding.amountInput.addTextChangedListener(
            IntegerFormattingWatcher(binding.amountInput)
        )
        binding.submitButton.setOnClickListener {
            actions.send(UiEvent.ContinueEvent)
        }
        // Focus is requested after the listeners are attached, so the field takes input as soon as
        // the form opens.
        binding.amountInput.focusAndShowKeyboard()

        return binding.root
    }
}
