/*
 * A screen where the user types an address query and picks from a list of predictions. Keystrokes,
 * the submit button and row taps become AddressSearchEvent values pushed into the presenter's
 * uiEvents relay, and the presenter's pageState flows back into the list adapter. The view is
 * built in onCreateView, where the adapter is attached, before onViewCreated starts observing.
 */
package com.soldania.feature.onboarding.address.autocomplete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.address.AddressSearchEvent
import app.address.AddressSearchPresenter
import app.jalvevex.events.EventRelay
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.focusAndShowKeyboard
import app.extensions.lazyNone
import javax.inject.Provider as LazyProvider
import app.ui.adapter.BinderListAdapter
import app.ui.binding.BaseListBinding
import app.ui.row.RowItem
import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.core.navigation.NavigationStream
import javax.inject.Inject
import onboarding.LayoutIds
import onboarding.StyleIds

internal class AddressAutocompleteFragment : AddressAutocompleteFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapterLazy: LazyProvider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private lateinit var binding: BaseListBinding

    private val viewModel: AddressSearchPresenter by viewModels { viewModelFactory }
    /**
     * The adapter comes from the injected provider on first access in onCreateView, and that one
     * instance serves both the list and the pageState observer.
     */
    private val adapter: BinderListAdapter by lazyNone { adapterLazy.get() }

    /**
     * A getter rather than a stored field, so the presenter is not resolved at construction,
     * before viewModelFactory is injected.
     */
    private val eventSink: EventRelay get() = viewModel.uiEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentBinding = DataBindingUtil.inflate<BaseListBinding>(
            inflater.cloneInContext(ContextThemeWrapper(context, StyleIds.addressAutocompleteTheme)),
            LayoutIds.fragmentAddressAutocompleteLayoutId,
            container,
            false,
        )
        binding = fragmentBinding.apply {
            // Lets bound LiveData in the layout update with the fragment's view.
            lifecycleOwner = this@AddressAutocompleteFragment.viewLifecycleOwner

            toolbar.bindNavigationClicksWithFallback(navigationStream)

            list.setHasFixedSize(true)
            list.adapter = adapter

            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null editable is sent as an empty query, so clearing the field emits
                    // QueryChanged("").
                    eventSink.onNext(AddressSearchEvent.QueryChanged(editable?.toString().orEmpty()))
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            button.setOnClickListener {
                eventSink.onNext(AddressSearchEvent.QuerySubmitted)
            }
            input.focusAndShowKeyboard()
        }

        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each state is copied into a MutableList<Any> before submission, and updates stop when
        // the view lifecycle ends.
        viewModel.pageState.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList<Any>()) }
    }

    override fun onClick(item: RowItem) {
        // Rows with any other payload type are ignored.
        when (val payload = item.payload) {
            is WorkerAddressAutocomplete -> eventSink.onNext(AddressSearchEvent.PredictionSelected(payload))
            else -> null
        }
    }
}
