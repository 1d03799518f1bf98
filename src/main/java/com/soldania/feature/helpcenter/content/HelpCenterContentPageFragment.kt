/*
 * Shows a help-center content page as a list. The fragment inflates its layout under a help-center
 * theme and passes the view model's item list to an injected adapter. List clicks and triggers
 * become actions dispatched to the view model. Toolbar navigation and the help-center menu item
 * are sent through the shared navigation stream. The view model and adapter are created on first
 * use, so injection must finish before onCreateView runs.
 */
package com.soldania.feature.helpcenter.content

import action.HelpCenterContentPageAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navOptions
import cell.ListItem
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import joboffer.databinding.RecyclerToolbarBinding as FragmentHelpCenterContentPageBinding
import dagger.Lazy
import app.extensions.lazyNone
import app.extensions.bindNavigationClicks
import helpcenter.R
import javax.inject.Inject
import listadapter.ItemListAdapter
import uikit.R as UiKitR
import viewbinding.fragmentViewBinding
import viewmodel.HelpCenterContentPageViewModel

internal class HelpCenterContentPageFragment : BaseContentPageFragment(), ListItem.ListItemListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapterLazy: Lazy<ItemListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: HelpCenterContentPageViewModel by viewModels { viewModelFactory }
    /**
     * Built on first access from the injected Lazy and then kept as a property of the fragment, so
     * the same adapter is reused when the view is recreated.
     */
    private val adapter: ItemListAdapter by lazyNone { adapterLazy.get() }
    private var binding: FragmentHelpCenterContentPageBinding by fragmentViewBinding()
    private val actionSink get() = viewModel.actionDispatcher

    private fun handleMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.help_center_menu_item -> {
            val navOptions = navOptions {
                // Popping up to and including the help-center destination before navigating to it
                // leaves one copy of it on the back stack instead of adding another.
                popUpTo(R.id.help_center_destination) {
                    inclusive = true
                }
            }
            navigationStream.send(
                NavigationEvent.navGraph(R.id.help_center_destination, navOptions = navOptions)
            )
            // True marks the click as handled, and any other menu id returns false to report it as
            // unhandled.
            true
        }

        else -> false
    }

    override fun onItemClick(item: ListItem) {
        val action: HelpCenterContentPageAction? = when (item.type) {
            UiKitR.id.cell_action -> HelpCenterContentPageAction.CellActionClicked
            R.id.help_center_content_item -> HelpCenterContentPageAction.ContentItemClicked
            else -> null
        }
        // Items of any other type map to null and dispatch nothing.
        action?.let(actionSink::dispatch)
    }

    override fun onItemEvent(item: ListItem, event: ListItem.Event) {
        // The base handling always runs first, and only a Triggered event on a content item adds a
        // dispatch.
        super.onItemEvent(item, event)
        when (event) {
            is ListItem.Event.Triggered -> if (item.type == R.id.help_center_content_item) actionSink.dispatch(
                HelpCenterContentPageAction.ContentItemTriggered
            )

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = DataBindingUtil.inflate<FragmentHelpCenterContentPageBinding>(
        inflater.cloneInContext(ContextThemeWrapper(context, R.style.HelpCenterTheme)),
        R.layout.fragment_help_center_content_page,
        container,
        false
    ).apply {
        binding = this
        // Lets data-binding expressions in the layout observe LiveData for the lifetime of the
        // view.
        lifecycleOwner = viewLifecycleOwner
        toolbar.bindNavigationClicks(navigationStream)
        toolbar.setOnMenuItemClickListener { handleMenuItemClick(it) }
        recyclerView.adapter = adapter
        // Reading the title here creates the view model if it does not exist yet.
        root.contentDescription =
            requireContext().getString(R.string.help_center_content_page_description, viewModel.title)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, and each new
        // list is handed to submitList.
        viewModel.items.observe(viewLifecycleOwner) { itemList ->
            adapter.submitList(itemList)
        }
    }
}
