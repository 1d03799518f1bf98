/*
 * Shows the disability input form. The layout is inflated through data binding and given the view
 * model so that layout expressions can read its state. The toolbar's navigation and close actions
 * are wired to the shared navigation stream, and the button tap is forwarded to the view model as
 * an event.
 */
package com.soldania.feature.document.disability.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.features.AppFeaturesProvider
import app.ids.LayoutIds
import app.ui.binding7.SliderFormBinding as FragmentInputDisabilityBinding
import com.soldania.core.navigation.NavigationStream
import weltetia.DisabilityViewModel
import weltetia.InputDisabilityEvent
import app.fragment.viewBinding
import javax.inject.Inject

class InputDisabilityFragment : DisabilityInputHiltFragment() {

    @Inject
    lateinit var viewModelFactory: AppFeaturesProvider

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: DisabilityViewModel by viewModels()

    private var binding: FragmentInputDisabilityBinding by viewBinding()

    /**
     * Read from the view model each time it is used. The property holds no event stream of its
     * own.
     */
    private val actionSink: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned root to the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.inputDisability,
            container,
            false
        )
        // Uses the view's lifecycle rather than the fragment's. Binding observers then stop when
        // the view is destroyed, even if the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel


        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.button.setOnClickListener {
            // Every tap sends the same ButtonClick event, and nothing is checked on this side
            // first.
            actionSink.accept(InputDisabilityEvent.ButtonClick)
        }

        return binding.root
    }
}
