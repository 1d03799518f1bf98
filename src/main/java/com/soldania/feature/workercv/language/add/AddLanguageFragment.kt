/*
 * Shows a data-bound layout wired to a LanguageViewModel for adding or editing a language entry.
 * Button, menu, list-cell and dialog callbacks become AddLanguageAction values sent through the
 * view model's dispatcher, and the fragment keeps no selection state of its own. Only back
 * navigation is handled here directly. The injected fields must be set before the view model is
 * first read, because it is created lazily through viewModelFactory.
 */
package com.soldania.feature.workercv.language.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.R
import com.soldania.feature.workercv.databinding.FragmentAddLanguageBinding
import com.soldania.feature.workercv.language.add.android.dialog.LanguageDeleteConfirmDialog
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageDialog
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageLevelDialog
import javax.inject.Provider as StateOverlayOrchestrator
import viewmodel.LanguageViewModel
import action.AddLanguageAction
import app.ui.screen.OverlayBinder as StateBinder
import cell.CellItem as ListItem
import celltype.CellType as ListItemType
import app.fragment.viewBinding
import app.transition.FragmentTransitions as MaterialContainerTransformProvider
import app.extensions.hideKeyboard
import javax.inject.Inject

class AddLanguageFragment : BaseLanguageFragment(), ListItem.Listener,
        PickLanguageDialog.LanguagePickListener, PickLanguageLevelDialog.LevelPickListener,
        LanguageDeleteConfirmDialog.DeleteConfirmListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var materialContainerTransformProvider: MaterialContainerTransformProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var stateOverlayOrchestrator: StateOverlayOrchestrator<StateBinder>

    private var binding: FragmentAddLanguageBinding by viewBinding()
    private val viewModel: LanguageViewModel by viewModels { viewModelFactory }

    /**
     * This is a getter, so each use reads the dispatcher from the view model, which viewModels
     * creates lazily on first access.
     */
    private val eventDispatcher get() = viewModel.eventDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the transitions are set before any view is created.
        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_language, container, false)
        // Binding to the view's lifecycle lets LiveData expressions in the layout stop observing
        // when the view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)

            // Only edit mode gets the delete menu; a new entry has nothing to delete.
            if (viewModel.isEdit) inflateMenu(R.menu.menu_delete)

            setOnMenuItemClickListener(::onMenuItemClick)
        }

        binding.viewModel = viewModel

        binding.btnLeft.setOnClickListener(::onLeftButtonClick)
        binding.btnMiddle.setOnClickListener(::onMiddleButtonClick)
        binding.btnRight.setOnClickListener(::onRightButtonClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Provider.get() supplies the binder, which is attached to this fragment and the view
        // model once the view exists.
        stateOverlayOrchestrator.get().attach(this, viewModel, false)
    }

    /**
     * Picker dialog results are forwarded as actions, and the view model decides what each
     * selection changes.
     */
    override fun onLanguagePicked(language: Language) {
        eventDispatcher.dispatch(AddLanguageAction.LanguageSelected(language))
    }

    override fun onLevelPicked(languageLevel: LanguageLevel) {
        eventDispatcher.dispatch(AddLanguageAction.LevelSelected(languageLevel))
    }

    override fun onDeleteConfirmed() {
        eventDispatcher.dispatch(AddLanguageAction.DeleteConfirmed)
    }

    /**
     * Only a DELETE cell produces an action; clicks on any other cell type map to null and are
     * dropped.
     */
    override fun onCellClick(listItem: ListItem) {
        when (listItem.type()) {
            ListItemType.DELETE -> AddLanguageAction.DeleteSwipe
            else -> null
        }?.let {
            eventDispatcher.dispatch(it)
        }
    }

    /**
     * The keyboard is hidden first; if the fragment is detached, activity is null and only the
     * back event is posted.
     */
    private fun onNavigationClick(view: View) {
        activity?.hideKeyboard()
        navigationStream.postEvent(NavigationEvent.Companion.back())
    }

    /**
     * Always returns true, which marks the click as handled even for unknown item ids. The delete
     * item sends the same DeleteSwipe action as a DELETE cell click.
     */
    private fun onMenuItemClick(item: MenuItem) = true.also {
        when (item.itemId) {
            R.id.item_save -> AddLanguageAction.Save
            R.id.item_delete -> AddLanguageAction.DeleteSwipe
            else -> null
        }?.let { eventDispatcher.dispatch(it) }
    }

    private fun onLeftButtonClick(view: View) = eventDispatcher.dispatch(AddLanguageAction.LeftButtonClicked)

    private fun onMiddleButtonClick(view: View) = eventDispatcher.dispatch(AddLanguageAction.MiddleButtonClicked)

    private fun onRightButtonClick(view: View) = eventDispatcher.dispatch(AddLanguageAction.RightButtonClicked)
}
