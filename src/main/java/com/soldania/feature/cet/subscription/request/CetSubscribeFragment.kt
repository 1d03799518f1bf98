/*
 * Hosts the subscription screen: it builds a pager page from the view model's pager and content
 * LiveData and turns user actions into CetSubscribeUiEvent values sent on the view model's
 * uiEventStream. System back and the up action share one back callback, and both only send
 * OnBackPressed instead of navigating. The help icon skips the view model and emits a back event
 * straight on the navigation stream. Page swipes and clicks are filtered by item type and resId,
 * and anything unmatched is dropped.
 */
package com.soldania.feature.cet.subscription.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import app.ids2.StringIds
import app.ids2.ViewIds
import app.resources3.createPagerPage
import app.ui.row.IziPagerCell
import rowcell.CellModel
import app.ui.row.CtaCell
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject
import uievents.CetSubscribeUiEvent

class CetSubscribeFragment : CetSubscribeFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    internal lateinit var navigationStream: NavigationStream

    private val viewModel: CetSubscribeViewModel by viewModels()

    /**
     * The same instance is passed to createBackAction and registered with the back dispatcher, so
     * both back routes send the same event.
     */
    private val backCallback by lazyNone {
        createBackCallback()
    }

    private val eventChannel: EventRelay
        get() = viewModel.uiEventStream

    private fun createBackCallback() =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventChannel.send(CetSubscribeUiEvent.OnBackPressed)
            }
        }

    /**
     * This closes the screen directly, with no event sent to the view model.
     */
    private fun onCloseRequested() {
        navigationStream.emitBackEvent()
    }

    override fun onPageSelected(item: RowItem, index: Int) {
        // Only the pager whose resId is ViewIds.viewPrice, as set by the stem factory, reports
        // swipes; selections on any other item send nothing.
        val event = when ((item as? IziPagerCell)?.resId) {
            ViewIds.viewPrice -> CetSubscribeUiEvent.OnPageSwipe(pageIndex = index)
            else -> null
        }
        event?.let {
            eventChannel.send(it)
        }
    }

    override fun onClick(item: RowItem) {
        // CtaCell is checked before resId, so a CTA always submits. Otherwise only a CellModel
        // with resId ViewIds.viewCounter, the id the factory gives the underlined link row, asks
        // for alternative payment options.
        val event = when (item) {
            is CtaCell -> CetSubscribeUiEvent.OnSubmit
            else -> when ((item as? CellModel)?.resId) {
                ViewIds.viewCounter -> CetSubscribeUiEvent.OnAlternativePaymentOptions
                else -> null
            }
        }
        event?.let {
            eventChannel.send(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createPagerPage(
            title = "",
            onNavigateUp = navigationStream.createBackAction(backCallback),
            actions = {
                HelpIconButton {
                    onCloseRequested()
                }
            },
            pager = viewModel.imageCellsLiveData,
            content = viewModel.cellsLiveData,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering with viewLifecycleOwner ties the callback to the view, so it is removed when
        // the view is destroyed and added again on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }
}
