/*
 * Shows a help-center question as a list of items and sends user actions either to the view model
 * or to navigation. onCreateView inflates a themed layout, sets up the toolbar and attaches the
 * adapter, and onViewCreated then feeds the view model's item list into that adapter. Item clicks
 * become dispatcher actions, while toolbar menu clicks post events on the injected navigation
 * stream. The injected fields must be set before onCreateView, because the view model, adapter and
 * toolbar setup all read them.
 */
package com.soldania.feature.helpcenter.question

import action.HelpCenterAnswerItem
import action.PlaceholderItem
import dagger.Lazy
import icons.IconRes
import adapter.ListItemAdapter as ItemListAdapter
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.soldania.core.data.model.helpcenter.HelpCenterAnswer
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.helpcenter.R
import joboffer.databinding.RecyclerToolbarBinding as FragmentHelpCenterQuestionBinding
import dispatch.ActionDispatcher
import itemtype.ListItemType
import javax.inject.Inject
import listitem.ListItem
import app.extensions.lazyNone
import app.extensions.bindNavigationClicks
import app.fragment.viewBinding
import viewmodel.HelpCenterQuestionViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

class HelpCenterQuestionFragment : BaseQuestionFragment(), ListItem.ListItemListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: HelpCenterQuestionViewModel by viewModels { viewModelFactory }

    private val events: ActionDispatcher
        get() = viewModel.events

    private var binding: FragmentHelpCenterQuestionBinding by viewBinding()

    private val adapter by lazyNone {
        adapterLazy.get()
    }
    @Inject
    lateinit var adapterLazy: Lazy<ItemListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onItemClick(listItem: ListItem) {
        // The placeholder type is checked first, so a placeholder row dispatches PlaceholderItem
        // whatever its payload; any other payload that is not a HelpCenterAnswer produces nothing.
        val item = listItem.payload.let { parcelable ->
            when {
                listItem.type == ListItemType.PLACEHOLDER -> PlaceholderItem
                parcelable is HelpCenterAnswer -> HelpCenterAnswerItem(parcelable)
                else -> null
            }
        }
        if (item != null) {
            events.dispatch(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a ContextThemeWrapper gives these views Theme_HelpCenter
        // whatever the host theme is; attachToRoot is false because the fragment's container
        // attaches the root itself.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.Theme_HelpCenter)),
            R.layout.fragment_help_center_question,
            container,
            false
        )
        // This lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicks(navigationStream)
        binding.toolbar.apply {
            // When the view model offers a menu, the delete menu is shown; otherwise only the
            // navigation icon is shown.
            if (viewModel.hasMenu()) {
                inflateMenu(R.menu.help_center_question_menu)
                setOnMenuItemClickListener { menuItem -> onToolbarMenuItemClicked(menuItem) }
            } else {
                setNavigationIcon(IconRes.navigationIcon)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.root.contentDescription =
            requireContext().getString(R.string.app_name_with_blank, viewModel.questionTitle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not gain a second observer.
        viewModel.items().observe(viewLifecycleOwner, adapter::submitList)
    }

    private fun onToolbarMenuItemClicked(menuItem: MenuItem): Boolean {
        // Only the delete action reports the click as handled; any other item returns false.
        return when(menuItem.itemId) {
            R.id.action_delete -> {
                val navOptions = navOptions {
                    navOptionsWithPopUp()
                }
                // The navigation target is this same question destination, and the pop-up options
                // remove its existing entry inclusively.
                val event = NavigationEvent(R.id.helpCenterQuestion, navOptions = navOptions)
                navigationStream.postEvent(event)
                true
            }
            else -> false
        }
    }

    // Pops the back stack up to and including the target destination
    private fun NavOptionsBuilder.navOptionsWithPopUp() {
        popUpTo(R.id.helpCenterQuestion) {
            inclusive = true
        }
    }
}
