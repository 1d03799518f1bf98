/*
 * Shows the contact home page as a titled toolbar page built from the view model's page LiveData,
 * with navigate-up posting a back action to NavigationStream. Row clicks and contact methods
 * picked in PickContactMethodDialog become events posted to the view model's uiEvents stream.
 */
package com.soldania.feature.chatbot.contact.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.layouts.ViewIds
import app.contact.ContactClick
import app.contact.ContactRowClick
import app.contact.CtaClick
import app.contacthome.ContactHomeViewModel
import app.extensions.createBackAction
import app.resources3.createTitledToolbarPage
import app.ui.row.CtaCell
import app.ui.row.RowItem
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.chatbot.contact.home.android.dialog.PickContactMethodDialog
import javax.inject.Inject

internal class ContactHomeFragment : ContactHomeFragmentBase(),
    RowItem.RowEventDispatcher,
    PickContactMethodDialog.ContactMethodListener {
    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewModel: ContactHomeViewModel by viewModels()
    /**
     * This getter reads viewModel on each access, so it always returns the view model's current
     * uiEvents.
     */
    private val eventStream
        get() = viewModel.uiEvents

    override fun onClick(item: RowItem) {
        // The indent check runs first, so a CtaCell whose indent equals ViewIds.subTitle yields
        // ContactRowClick, not CtaClick. Any other row gives null, and nothing is posted.
        val event = when {
            item.indent == ViewIds.subTitle -> ContactRowClick
            item is CtaCell -> CtaClick
            else -> null
        }
        event?.let { eventStream.post(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createTitledToolbarPage(
        title = "",
        onNavigateUp = navigationStream.createBackAction(),
        content = viewModel.pageLiveData as LiveData<List<Any>>,
    )

    override fun onContactMethodPicked(method: ContactMethod) {
        // Unlike the events posted from onClick, this one carries the picked method and has
        // cameFromDialog set to true.
        eventStream.onNext(ContactClick(method, cameFromDialog = true))
    }
}
