/*
 * Runs the help-center phone-contact form: it inflates a themed data-binding layout, fills its
 * list from the view model's items, and turns button and list-row callbacks into
 * HelpCenterContactPhoneAction values sent through the view model's dispatcher. onCreateView must
 * attach the adapter and the CTA listener before onViewCreated starts observing items, since that
 * observer feeds the same adapter. The fragment keeps no form data of its own. Row callbacks only
 * map a row's payload to an action, and the add callbacks send fixed actions.
 */
package com.soldania.feature.helpcenter.contact.phone

import action.HelpCenterContactPhoneAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileChipQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequest
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.helpcenter.R
import com.soldania.feature.helpcenter.databinding.FragmentHelpCenterContactPhoneBinding
import app.fragment.viewBinding
import app.extensions.hideKeyboard
import app.extensions.lazyNone
import app.extensions.bindNavigationClicks
import javax.inject.Provider
import listadapter.ItemListAdapter
import javax.inject.Inject
import listitem.ListItem
import viewmodel.HelpCenterContactPhoneViewModel

class HelpCenterContactPhoneFragment : BaseHelpCenterContactPhoneFragment(), ListItem.Listener, PickDocumentMethodDialog.Listener {

  private val viewModel by viewModels<HelpCenterContactPhoneViewModel>()

  /**
   * A getter, so viewModel.actionDispatcher() is called again on every use rather than stored in
   * the fragment.
   */
  private val actionDispatcher
    get() = viewModel.actionDispatcher()

  private var binding: FragmentHelpCenterContactPhoneBinding by viewBinding()

  /**
   * Taken from the provider once, on first access, and then reused, so the adapter set on the
   * recycler in onCreateView is the one that submitList later fills.
   */
  private val adapter by lazyNone { adapterLazy.get() }

  @Inject
  lateinit var navigationStream: NavigationStream

  @Inject
  lateinit var adapterLazy: Provider<ItemListAdapter>

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The inflater is cloned with a HelpCenterTheme wrapper so this layout resolves that theme's
    // attributes whatever the host activity's theme is.
    binding = DataBindingUtil.inflate(
      /* inflater = */ inflater.cloneInContext(ContextThemeWrapper(context, R.style.HelpCenterTheme)),
      /* layoutId = */ R.layout.fragment_help_center_contact_phone,
      /* parent = */ container,
      /* attachToParent = */ false
    )
    // Bound LiveData in the layout only updates while a lifecycle owner is set, and the view's own
    // lifecycle stops those updates once the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.toolbar.bindNavigationClicks(navigationStream)
    binding.viewModel = viewModel
    with(binding.recyclerHelpCenterContactPhone) {
      isFocusable = false
      setHasFixedSize(true)
      adapter = this@HelpCenterContactPhoneFragment.adapter
    }
    binding.btCta.setOnClickListener {
      // The keyboard is hidden before the CTA action is sent, so a field still being edited
      // doesn't leave it open.
      activity?.hideKeyboard()
      actionDispatcher(HelpCenterContactPhoneAction.Cta)
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each new list from the view model replaces the adapter's contents, and the observer stops
    // with the view lifecycle.
    viewModel.items().observe(viewLifecycleOwner, adapter::submitList)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // Built after super has restored the view state, linking the CTA button to the list each time
    // the view state is restored.
    ButtonRecyclerViewOrchestrator(
      /* button = */ binding.btCta,
      /* recyclerView = */ binding.recyclerHelpCenterContactPhone,
    )
      .attach()
  }

  override fun onAddPhone() {
    actionDispatcher(HelpCenterContactPhoneAction.Add.AddPhone)
  }

  override fun onPhoneOrMessageTextChanged(item: ListItem, text: String) {
    // A payload of any other type maps to null and the elvis returns early, so nothing is sent; a
    // Message payload, for example, yields MessageTextChanged with the new text.
    val action = when (val data = item.payload) {
      is HelpCenterContactCallRequest.Answer.Phone -> HelpCenterContactPhoneAction.PhoneTextChanged(text, data)
      is HelpCenterContactCallRequest.Answer.Message -> HelpCenterContactPhoneAction.MessageTextChanged(text, data)
      else -> null
    } ?: return
    actionDispatcher(action)
  }

  override fun onAddMessage() {
    actionDispatcher(HelpCenterContactPhoneAction.Add.AddMessage)
  }

  override fun onFileClicked(item: ListItem) {
    // Only rows whose payload is a HelpCenterContactCallFileQuestion produce an action. Clicks on
    // other rows are ignored.
    val action = when (val data = item.payload) {
      is HelpCenterContactCallFileQuestion -> HelpCenterContactPhoneAction.FileQuestion(data)
      else -> null
    } ?: return
    actionDispatcher(action)
  }

  override fun onChipFileClicked(item: ListItem) {
    val action = when (val data = item.payload) {
      is HelpCenterContactCallFileChipQuestion -> HelpCenterContactPhoneAction.FileChipQuestion(data)
      else -> null
    } ?: return
    actionDispatcher(action)
  }

  override fun onSlotToggled(item: ListItem, isToggled: Boolean) {
    // The slot is sent with the toggle state the row reports.
    val action = when (val data = item.payload) {
      is HelpCenterContactCallRequest.Answer.Availability.AvailabilitySlot ->
        HelpCenterContactPhoneAction.Availability.ToggleSlot(data, isToggled)
      else -> null
    } ?: return
    actionDispatcher(action)
  }

  override fun onAddFile() {
    actionDispatcher(HelpCenterContactPhoneAction.Add.AddFile)
  }
}
