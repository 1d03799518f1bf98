/*
 * Shows the address step of onboarding and turns user actions into AddressEvent messages on the
 * view model's event stream. Its sources are the autocomplete field, the manual-entry button and
 * an address returned under the "autocomplete" fragment result key. The view model's hiring-state
 * stream decides which of two views is shown. When it emits true, the status text is hidden and
 * the form group is shown; when it emits false, the reverse.
 */
package com.soldania.feature.onboarding.address

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.onboarding.R
import app.ui.binding.BaseScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import event.AddressEvent
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.hideKeyboard
import javax.inject.Inject
import delegates.autoCleared
import address.args.OnBoardingAddressViewModel

@AndroidEntryPoint
class AddressFragment : AddressFragmentBase() {
    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewModel: OnBoardingAddressViewModel by viewModels()
    private var binding: BaseScreenBinding by autoCleared()
    /**
     * A getter, so the stream is fetched from the view model on every access.
     */
    private val eventStream
        get() = viewModel.getUiEventStream()

    // Fragment overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result delivered before the view is recreated is still
        // received.
        setFragmentResultListener("autocomplete") { _, result ->
            runCatching {
                // API 33 and above use the typed getParcelable; older levels use the untyped
                // overload.
                val workerAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("result", WorkerAddress::class.java)!!
                } else {
                    result.getParcelable<WorkerAddress>("result")!!
                }
                eventStream.send(AddressEvent.AddressSelected(workerAddress))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewState(viewModel)
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            statusText.setOnClickListener { onAutocompleteClick(it) }
            actionButton.setOnClickListener { onManualEntryClick(it) }
            // Starts with the status text visible and the form hidden, until the hiring state
            // emits.
            showFullAddress(false)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tied to the view lifecycle, so updates stop once the view is destroyed and binding is no
        // longer used.
        viewModel.getHiringStateStream().observe(viewLifecycleOwner) { shouldDismiss ->
            showFullAddress(shouldDismiss)
        }
    }

    // OnClick listeners
    private fun onAutocompleteClick(view: View) {
        eventStream.send(AddressEvent.AutocompleteClick)
    }

    private fun onManualEntryClick(view: View) {
        // The keyboard is dismissed before switching to manual entry.
        activity?.hideKeyboard()
        eventStream.send(AddressEvent.ManualEntryClick)
    }

    // Helpers
    private fun showFullAddress(shouldDismiss: Boolean) {
        // Exactly one of the two views is visible at any time.
        binding.statusText.isVisible = !shouldDismiss
        binding.formGroup.isVisible = shouldDismiss
    }
}
