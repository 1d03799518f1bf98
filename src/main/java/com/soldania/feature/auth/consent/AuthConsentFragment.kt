/*
 * Shows the consent screen as a list built by listScreenView. Its adapter is tied to the injected
 * NavigationStream, and its panel and date-range settings come from the view model. Clicks on
 * action items and on non-title section items become events sent through the view model's event
 * channel.
 */
package com.soldania.feature.auth.consent

import actions.ActionItemClicked
import actions.SectionItemClicked
import adapter.lazyAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import javax.inject.Inject
import listitem.ActionItem
import listitem.ListItem
import listitem.SectionItem
import screen.listScreenView
import viewmodel.AuthConsentViewModel
import wording.ConsentStrings

class AuthConsentFragment : AuthConsentBaseFragment(), ListItem.ListItemListener {

    /**
     * Must be injected before onCreateView, which reads it to build the adapter.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AuthConsentViewModel by viewModels()
    /**
     * Asks the view model for the channel on every use rather than caching it.
     */
    private val eventChannel get() = viewModel.eventChannel()

    override fun onItemClick(item: ListItem) {
        when (item) {
            is ActionItem -> eventChannel.send(ActionItemClicked)
        }
    }

    /**
     * Title clicks and items of other types send nothing.
     */
    override fun onSectionItemClick(isTitle: Boolean, item: ListItem) {
        when (item) {
            is SectionItem -> if (!isTitle) eventChannel.send(SectionItemClicked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataAdapter = lazyAdapter(navigationStream)
        return listScreenView(
            header = "",
            adapter = dataAdapter,
            panelConfig = viewModel.panelConfig(),
            dateRangeBarConfig = viewModel.dateRangeBarConfig(),
            footerTextGuide = getString(ConsentStrings.footer)
        )
    }
}
