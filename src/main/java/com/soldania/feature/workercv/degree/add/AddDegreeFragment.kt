/*
 * Forwards every user interaction on the degree form (toolbar, buttons, picker dialogs, list rows)
 * to the view model as a DegreeFormAction, and lets the view model drive the layout through data
 * binding. onCreate sets the transitions first. onCreateView then inflates the binding and wires
 * the toolbar, the menu and the click listeners. onViewCreated attaches an overlay binder to this
 * fragment and the view model. The fragment keeps no form state of its own, and dialog results
 * arrive through the listener interfaces it implements.
 */
package com.soldania.feature.workercv.degree.add

import app.fragment.viewBinding
import javax.inject.Provider as AppFeaturesProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.jalvevex.nav.CellDefaults
import app.layouts.LayoutIds
import app.layouts.MenuIds
import app.degree.form.DegreeFormAction
import app.jalvevex.events.EventSink
import app.extensions.bindNavigationClicksWithFallback
import app.layouts.ViewIds
import app.transition.FragmentTransitions
import app.ui.row.RowItem
import app.ui.screen.OverlayBinder
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.core.navigation.NavigationStream
import app.ui.binding2.AddDegreeBindingBase as FragmentAddDegreeBinding
import com.soldania.feature.workercv.degree.add.android.dialog.DegreeDeleteConfirmDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeDateDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeNameDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeTypeDialog
import torrotro.DegreeAddViewModel
import javax.inject.Inject

internal class AddDegreeFragment : AddDegreeHiltFragment(),
    RowItem.RowEventDispatcher,
    PickDegreeNameDialog.DegreeSelectionListener,
    PickDegreeTypeDialog.DegreeTypeSelectionListener,
    DegreeDeleteConfirmDialog.DeleteConfirmListener,
    PickDegreeDateDialog.DateSelectionListener
{
    // The by viewModels() delegate scopes the view model to this fragment, so it outlives
    // configuration changes while the view is rebuilt.
    private val viewModel: DegreeAddViewModel by viewModels()
    private var binding: FragmentAddDegreeBinding by viewBinding()

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var materialContainerTransformProvider: FragmentTransitions

    @Inject
    lateinit var stateOverlayOrchestrator: AppFeaturesProvider<OverlayBinder>

    // The getter calls uiEventStream() on each access instead of caching it, so every emit goes to
    // whatever sink the view model returns at that moment.
    private val actionSink: EventSink
        get() = viewModel.uiEventStream()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists, so the transitions are set before the
        // fragment enters.
        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragmentAddDegree,
            container,
            false
        )
        // The cast throws ClassCastException if the layout's generated binding is not a
        // FragmentAddDegreeBinding.
        binding = inflated as FragmentAddDegreeBinding
        // Tying the binding to the view lifecycle rather than the fragment stops layout observers
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val toolbar = binding.toolbar
        toolbar.bindNavigationClicksWithFallback(navigationStream)

        // The menu is inflated only when isNewDegree() is false. Otherwise there is no delete item,
        // and the listener below never emits DeleteClick.
        if (!viewModel.isNewDegree()) {
            toolbar.inflateMenu(MenuIds.addDegreeMenu)
        }
        // The listener returns true for every item, so all menu clicks count as handled even when
        // no action is emitted.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                CellDefaults.deleteMenuItem -> DegreeFormAction.DeleteClick
                else -> null
            }?.let(actionSink::emit)
            true
        }

        binding.setViewModel(viewModel)

        // Each view maps to exactly one action, and the fragment does no checks before emitting
        // it.
        binding.thirdInput.setOnClickListener { actionSink.emit(DegreeFormAction.SaveClick) }
        binding.secondInput.setOnClickListener { actionSink.emit(DegreeFormAction.BackClick) }
        binding.firstInput.setOnClickListener { actionSink.emit(DegreeFormAction.ExpandClick) }
        binding.saveButton.setOnClickListener { actionSink.emit(DegreeFormAction.CtaClick) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The provider is queried each time a view is created, and the binder it returns is
        // attached to both this fragment and the view model.
        stateOverlayOrchestrator.get()
            .attach(this, viewModel)
    }

    // Each dialog callback is passed on unchanged as its matching action, and year and month are
    // not validated here.
    override fun onDateSelected(year: Int, month: Int) {
        actionSink.emit(DegreeFormAction.DatePick(year, month))
    }

    override fun onDegreeTypeSelected(degreeType: DegreeType) {
        actionSink.emit(DegreeFormAction.TypePick(degreeType))
    }

    override fun onDeleteConfirmed() {
        actionSink.emit(DegreeFormAction.DeleteConfirmClick)
    }

    override fun onDegreeSelected(degree: Degree) {
        actionSink.emit(DegreeFormAction.NamePick(degree))
    }

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals ViewIds.retryLoad emits RetryLoadClick, and clicks on any
        // other row are ignored.
        when (item.indent) {
            ViewIds.retryLoad -> DegreeFormAction.RetryLoadClick
            else -> null
        }?.let(actionSink::emit)
    }
}
