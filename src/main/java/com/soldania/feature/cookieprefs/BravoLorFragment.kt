package com.soldania.feature.cookieprefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import cell.RowCell
import com.soldania.core.navigation.NavigationStream
import content.createContentWithCtaFooterPage
import dagger.hilt.android.AndroidEntryPoint
import eventbus.EventSink
import events.BackClick
import app.analytics2.ClickEvent
import events.ContainerClick
import events.SecondaryContainerClick
import app.analytics2.SheetType
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import icons.HelpIconButton
import javax.inject.Inject
import app.ids2.StringIds
import app.ids2.ViewIds
import row.RowComponent
import strings.StringRes
import text.TextSource

@AndroidEntryPoint
class BravoLorFragment : BravoLorHiltFragment(), RowComponent.RowEventDispatcher {
    /**
     * Enabled from creation. Back posts BackClick to the view model instead of popping the
     * fragment directly.
     */
    private val backCallback: OnBackPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventSink.onNext(BackClick)
            }
        }
    }
    /**
     * Read through viewModel on every access, so it does not depend on the order of property
     * declarations.
     */
    private val eventSink: EventSink get() = viewModel.uiEventStream

    override fun dispatch(cell: RowComponent<*>, event: RowComponent.RowEvent) {
        // Base handling runs first. Only a secondary click on the container row also posts
        // SecondaryContainerClick.
        super.dispatch(cell, event)
        if (event is RowComponent.RowEvent.SecondaryClickEvent && cell.indent == ViewIds.viewContainer) {
            eventSink.onNext(SecondaryContainerClick)
        }
    }

    override fun onClick(cell: RowComponent<*>) {
        // Rows with other indents post nothing.
        val event = when (cell.indent) {
            ViewIds.viewContainer -> ContainerClick
            ViewIds.viewToolbar -> SheetType.EssentialSheet
            ViewIds.viewSearchBar -> SheetType.FunctionalSheet
            ViewIds.viewEmptyState -> SheetType.MarketingSheet
            ViewIds.viewStatus -> SheetType.AdvertisingSheet
            else -> null
        }
        event?.let { eventSink.onNext(it) }
    }

    override fun onToggle(cell: RowComponent<*>, isToggled: Boolean) {
        // A cell that is not a RowCell gives a null indent and no event. The toolbar (essential)
        // row has no toggle branch, so toggling it posts nothing.
        val event = when ((cell as? RowCell)?.indent) {
            ViewIds.viewSearchBar -> ClickEvent.FunctionalClick(isToggled)
            ViewIds.viewEmptyState -> ClickEvent.MarketingClick(isToggled)
            ViewIds.viewStatus -> ClickEvent.AdvertisingClick(isToggled)
            else -> null
        }
        event?.let { eventSink.onNext(it) }
    }

    private val viewModel: BravoLorViewModel by viewModels()
    @Inject lateinit var textSource: TextSource
    @Inject lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createContentWithCtaFooterPage(
        title = textSource.getString(StringRes.bravoLorTitle),
        backAction = navigationStream.createBackAction(backCallback),
        content = {
            if (!viewModel.isRestoredFromState) {
                HelpIconButton(
                    onClick = {
                        navigationStream.emitBackEvent()
                    }
                )
            }
        },
        cellsState = viewModel.cellsLiveData,
        consentState = viewModel.consentLiveData,
        shareRes = StringIds.stringShare
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }
}
