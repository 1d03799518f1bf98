/*
 * Runs the screen for adding or editing a CV experience. It inflates the form with data binding
 * and binds it to WorkerExperienceViewModel. Field clicks, the name field's editor action, toolbar
 * menu picks and the two dialog callbacks each become an ExperienceAction sent to the view model's
 * uiEventStream. The fragment keeps no form state of its own. The view model's isEditing decides
 * whether the delete menu appears, and its experience decides whether hint animations are paused
 * for a moment. Back navigation skips the view model: it hides the keyboard and posts to the
 * injected NavigationStream.
 */
package com.soldania.feature.workercv.experience.add

import experienceui.ExperienceUiEvent as ExperienceAction
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.ui.binding2.SettingsFormBinding as FragmentAddExperienceBinding
import com.soldania.feature.workercv.experience.add.android.dialog.ExperienceDeleteConfirmDialog
import com.soldania.feature.workercv.experience.add.android.dialog.PickExperienceDateDialog
import app.jalvevex.events.EventRelay
import app.extensions.hideKeyboard
import javax.inject.Inject
import app.jalvevex.nav.CellDefaults
import app.layouts.LayoutIds
import app.layouts.MenuIds
import resources.StringRes
import app.transition.FragmentTransitions
import app.fragment.viewBinding
import app.jalvevex.args2.WorkerExperienceViewModel
import viewtree.MenuItemUtils

/**
 * Screen allows management of an experience
 */
class AddExperienceFragment() : HiltAddExperienceFragment(),
    PickExperienceDateDialog.DateSelectListener,
    ExperienceDeleteConfirmDialog.DeleteConfirmListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var materialContainerTransformProvider: FragmentTransitions

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * together with the fragment.
     */
    private val viewModel: WorkerExperienceViewModel by viewModels()
    private var binding: FragmentAddExperienceBinding
            by viewBinding()

    /**
     * Read from the view model on each access, so every handler sends to the one stream the view
     * model owns.
     */
    private val eventSink: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view is created, so the transitions are set on the fragment
        // ahead of its view.
        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentAddExperienceBinding>(
            inflater,
            LayoutIds.ADD_EXPERIENCE,
            container,
            false
        )
        binding.also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            with(binding.toolbar) {
                setNavigationOnClickListener(::onNavigateBackClick)
                // onMenuItemSelected always returns true, so every menu click counts as handled,
                // even one that sends nothing.
                setOnMenuItemClickListener { onMenuItemSelected(it) }
                // Only inflate the menu if we're editing this experience
                if (viewModel.isEditing) {
                    // The menu exists only while editing, so the delete item looked up on the next
                    // line is present only in that case.
                    inflateMenu(MenuIds.MENU_EXPERIENCE)
                    MenuItemUtils.setLabel(
                        menu.findItem(CellDefaults.deleteMenuItem),
                        getString(StringRes.menuSaveContentDescription)
                    )
                }
            }
            with(binding) {
                // Hands the view model to the layout's bound variable; the lifecycleOwner set
                // above lets lifecycle-aware bound data refresh the views.
                setUiState(viewModel)
                // Wiring: phoneInput sends JobClick, addressInput StartDateClick, emailInput
                // EndDateClick, submitButton PrimaryCtaEvent and cancelButton SecondaryCtaEvent,
                // each through a handler method below.
                phoneInput.setOnClickListener(::onSaveClick)
                nameInput.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent ->
                    onEditorAction(view, actionId, event)
                }
                addressInput.setOnClickListener(::onAddLinkClick)
                emailInput.setOnClickListener(::onDeleteClick)
                submitButton.setOnClickListener(::onEditLinkClick)
                cancelButton.setOnClickListener(::onRemoveLinkClick)
            }
            // If an experience is present, disable the hint animations and enable them again
            // after a delay. Note that the hint animations applies on the text input layouts only.
            if (viewModel.experience != null) {
                setHintAnimationEnabled(false)
                // The form is filled at once for an existing experience, so hints stay still while
                // that happens and animate again 1500 ms later.
                binding.firstLayout.postDelayed({
                    // Skips turning animations back on if the fragment's view is gone when the
                    // delay ends.
                    if (null != view) {
                        setHintAnimationEnabled(true)
                    }
                }, 1500L)
            }
        }
        return binding.root
    }

    // ====================================================
    // DeleteConfirmListener Methods
    // ====================================================

    override fun onDeleteConfirmed() {
        // Reached from ExperienceDeleteConfirmDialog's positive button once it finds this fragment
        // as the listener; the view model handles the deletion.
        eventSink.send(ExperienceAction.DeleteConfirmed)
    }

    // ====================================================
    // DateSelectListener Methods
    // ====================================================

    override fun onDateSelected(year: Int, month: Int, isStartDate: Boolean) {
        // Example: onDateSelected(2020, 3, true) sends StartMonthEvent(2020, 3), while isStartDate
        // false sends EndMonthEvent instead.
        when (isStartDate) {
            true -> ExperienceAction.StartMonthEvent(year, month)
            false -> ExperienceAction.EndMonthEvent(year, month)
        }.also(eventSink::send)
    }

    // ====================================================
    // Private Methods
    // ====================================================

    private fun setHintAnimationEnabled(enabled: Boolean) {
        // firstLayout is the only layout toggled; adding a layout to this list brings it under the
        // same pause.
        listOf(binding.firstLayout)
            .forEach { it.isHintAnimationEnabled = enabled }
    }

    private fun onEditLinkClick(view: View) {
        eventSink.onNext(ExperienceAction.PrimaryCtaEvent)
    }

    private fun onRemoveLinkClick(view: View) {
        eventSink.onNext(ExperienceAction.SecondaryCtaEvent)
    }

    private fun onNavigateBackClick(view: View) {
        // The keyboard is closed before the back event is posted, so it is not left open when the
        // screen is left.
        activity?.hideKeyboard()
        navigationStream.postEvent(NavigationEvent.back())
    }

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only deleteMenuItem maps to an event; any other id gives null, so nothing is sent.
        when (menuItem.itemId) {
            CellDefaults.deleteMenuItem -> ExperienceAction.DeleteRequest
            else -> null
        }?.let(eventSink::send)
        return true
    }

    private fun onSaveClick(view: View) {
        eventSink.onNext(ExperienceAction.JobClick)
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent): Boolean {
        // Any action from nameInput sends SubmitEvent, and returning true marks it consumed so the
        // default editor handling does not run.
        eventSink.onNext(ExperienceAction.SubmitEvent)
        return true
    }

    private fun onAddLinkClick(view: View) {
        eventSink.onNext(ExperienceAction.StartDateClick)
    }

    private fun onDeleteClick(view: View) {
        eventSink.onNext(ExperienceAction.EndDateClick)
    }
}
