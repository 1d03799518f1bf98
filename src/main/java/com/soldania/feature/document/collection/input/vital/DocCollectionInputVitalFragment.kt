/*
 * Fragment that inflates a data-bound form, wires toolbar navigation and close to the injected
 * navigation stream, and forwards submit and row-click events to the view model's event stream.
 * onCreateView binds the view model and sets the listeners. onViewCreated then attaches an overlay
 * binder from the injected provider to this fragment and the same view model.
 */
package com.soldania.feature.document.collection.input.vital

import app.agreement.SsnInputViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.R
import app.ui.binding7.AgreementFormBinding as FragmentDocCollectionInputVitalBinding
import delegates.autoCleared as bindingDelegate
import app.jalvevex.events.RetryEvent as RowSelectEvent
import app.jalvevex.events.SubmitEvent
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.layouts.ViewIds as RowKey
import javax.inject.Inject
import app.ui.screen.OverlayBinder
import javax.inject.Provider as AppFeaturesProvider
import app.ui.row.RowItem

class DocCollectionInputVitalFragment : VitalInputHiltFragment(), RowItem.RowEventDispatcher {
    @Inject lateinit var stateOverlayOrchestrator: AppFeaturesProvider<OverlayBinder>
    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel: SsnInputViewModel by viewModels()
    /**
     * A getter, so each use reads viewModel.uiEventStream again rather than holding a copy.
     */
    private val actionHandler get() = viewModel.uiEventStream

    private var binding: FragmentDocCollectionInputVitalBinding by bindingDelegate()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_doc_collection_input_vital, container, false,
        )
        // Using the view lifecycle keeps bound observers tied to the view, which can be destroyed
        // and recreated while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // A local function shared by the save button and the keyboard action, so both paths send
        // the same SubmitEvent.
        fun handleSubmit() = actionHandler.send(SubmitEvent)

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.saveButton.setOnClickListener { handleSubmit() }
        // The done action submits only while the checkbox is hidden and the button is enabled
        binding.nameInput.setOnEditorActionListener { _, actionId, _ ->
            when {
                // Returning true consumes the editor action; false leaves it to the editor's
                // default handling.
                binding.agreeCheckBox.isVisible -> false
                actionId == EditorInfo.IME_ACTION_DONE && binding.saveButton.isEnabled -> {
                    handleSubmit()

                    true
                }
                else -> false
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // get() is called on every onViewCreated, so a recreated view gets a fresh attach.
        stateOverlayOrchestrator.get().attach(
            this, viewModel,
        )
    }

    override fun onClick(item: RowItem) {
        // Only rows whose indent equals viewId43 emit an event; clicks on any other row are
        // ignored.
        if (item.indent == RowKey.viewId43) actionHandler.onNext(
            RowSelectEvent)
    }
}
