/*
 * Displays the ID-document date form, binds it to DocumentCollectionInputViewModel, and turns each
 * user action into a CardDateEvent pushed into the view model's uiEventStream. Clicks on the date
 * fields, the save button and a retry row only emit events. Dates picked in PickDocumentDateDialog
 * come back through onDateSelected. Toolbar back and close clicks go to the injected
 * NavigationStream. Once the view exists, an OverlayBinder is attached to this fragment and its
 * view model.
 */
package com.soldania.feature.document.collection.input.id

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.document.input.DocumentCollectionInputViewModel
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.layouts.ViewIds
import app.ui.row.RowItem
import app.ui.screen.OverlayBinder
import carddate.events.CardDateEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.R
import com.soldania.feature.document.collection.android.dialog.DateType
import com.soldania.feature.document.collection.android.dialog.PickDocumentDateDialog
import app.ui.binding7.FragmentDocCollectionInputIdBinding
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding
import javax.inject.Provider as AppFeaturesProvider
import javax.inject.Inject

@AndroidEntryPoint
class DocCollectionInputIdFragment : DocCollectionInputIdFragmentBase(),
    RowItem.RowEventDispatcher,
    PickDocumentDateDialog.OnDateSetListener {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its event stream survive
     * configuration changes.
     */
    private val viewModel: DocumentCollectionInputViewModel by viewModels()

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Injected as a Provider, so the OverlayBinder is only fetched with get() in onViewCreated,
     * once per created view.
     */
    @Inject
    lateinit var stateOverlayOrchestrator: AppFeaturesProvider<OverlayBinder>

    /**
     * A getter rather than a stored value, so every click reads the view model's stream at the
     * moment it fires.
     */
    private val actionDispatcher get() = viewModel.uiEventStream

    private var binding by viewBinding<FragmentDocCollectionInputIdBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_collection_input_id, container, false)
        with(binding) {
            // Tying layout observers to viewLifecycleOwner stops binding updates when the view is
            // destroyed, even if the fragment is kept on the back stack.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@DocCollectionInputIdFragment.viewModel)
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)

            // A click only emits an event; the chosen date reaches the view model later through
            // onDateSelected.
            issueDateInput.setOnClickListener { actionDispatcher.onNext(CardDateEvent.IssueDateInputClick.INSTANCE) }
            expirationDateInput.setOnClickListener { actionDispatcher.onNext(CardDateEvent.ExpirationInputClick.INSTANCE) }
            saveButton.setOnClickListener { actionDispatcher.onNext(CardDateEvent.CtaClick.INSTANCE) }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has returned the root, so the overlay is attached to a fragment
        // that already has its view.
        stateOverlayOrchestrator.get()
            .attach(fragment = this, viewModel = viewModel)
    }

    /**
     * year, month and day are forwarded unchanged, so the view model receives the month in the
     * same numbering the dialog uses.
     */
    override fun onDateSelected(type: DateType, year: Int, month: Int, day: Int) {
        // DateType is a Java interface, so a type that is neither date is dropped.
        val event = when (type) {
            is DateType.IssueDate -> CardDateEvent.IssueDateSelected(year, month, day)
            is DateType.ExpirationDate -> CardDateEvent.ExpirationDateSelected(year, month, day)
            else -> return
        }
        actionDispatcher.post(event)
    }

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals ViewIds.viewId43 triggers a retry event; any other row
        // click is ignored.
        when(item.indent) {
            ViewIds.viewId43 -> actionDispatcher.onNext(CardDateEvent.RetryLoadClick.INSTANCE)
            else -> return
        }
    }
}
