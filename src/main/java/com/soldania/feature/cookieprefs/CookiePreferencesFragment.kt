/*
 * Hosts the cookie-preferences screen and turns user input into events on the view model's
 * uiEventStream. Row clicks, secondary clicks and toggles are mapped by the row's view id to a
 * policy event, a sheet event or a per-category toggle event, and system back posts a
 * settings-request event. onCreateView builds the page from the view model's live data for the
 * content and the CTA footer. onViewCreated must register backCallback so that back presses reach
 * it for as long as the view exists.
 */
package com.soldania.feature.cookieprefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import app.resources3.createCtaFooterPage
import dagger.hilt.android.AndroidEntryPoint
import app.jalvevex.events.EventRelay as EventSink
import cookieevents.SettingsRequest as BackClick
import app.analytics2.ClickEvent
import cookieevents.PolicyEvent as ContainerClick
import cookieevents.ToggleEvent as SecondaryContainerClick
import app.analytics2.SheetType
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.ids2.StringIds
import app.ids2.ViewIds
import app.ui.row.RowItem as RowComponent
import strings.StringRes
import text.TextSource

@AndroidEntryPoint
class CookiePreferencesFragment : CookiePreferencesHiltFragment(), RowComponent.RowEventDispatcher {
    /**
     * Enabled from construction; the same instance goes to onNavigateUp and to the back-press
     * dispatcher.
     */
    private val backCallback: OnBackPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventSink.post(BackClick)
            }
        }
    }
    /**
     * Read on each access instead of stored, so it needs the view model to be available.
     */
    private val eventSink: EventSink get() = viewModel.uiEventStream

    /**
     * super handles every event first; only a secondary click on the container row also posts the
     * toggle event.
     */
    override fun dispatch(cell: RowComponent, event: RowComponent.RowEvent) {
        super.dispatch(cell, event)
        if (event is RowComponent.RowEvent.SecondaryClick && cell.viewId == ViewIds.viewContainer) {
            eventSink.post(SecondaryContainerClick)
        }
    }

    /**
     * The container row posts the policy event and the other four ids post their category's sheet
     * event. Unknown ids, and rows whose viewId is null, fall to else and post nothing.
     */
    override fun onClick(cell: RowComponent) {
        val event = when (cell.viewId) {
            ViewIds.viewContainer -> ContainerClick
            ViewIds.viewToolbar -> SheetType.EssentialSheet.INSTANCE
            ViewIds.viewSearchBar -> SheetType.FunctionalSheet.INSTANCE
            ViewIds.viewEmptyState -> SheetType.MarketingSheet.INSTANCE
            ViewIds.viewStatus -> SheetType.AdvertisingSheet.INSTANCE
            else -> null
        }
        event?.let { eventSink.post(it) }
    }

    /**
     * isToggled is passed on as the new state; viewToolbar and viewContainer have no toggle event,
     * so their toggles post nothing.
     */
    override fun onToggle(cell: RowComponent, isToggled: Boolean) {
        val event = when (cell.viewId) {
            ViewIds.viewSearchBar -> ClickEvent.FunctionalClick(isToggled)
            ViewIds.viewEmptyState -> ClickEvent.MarketingClick(isToggled)
            ViewIds.viewStatus -> ClickEvent.AdvertisingClick(isToggled)
            else -> null
        }
        event?.let { eventSink.post(it) }
    }

    // The page's cells leave indent 0; each carries its view id as resId.
    private val RowComponent.viewId: Int?
        get() = (this as? rowcell.CellModel)?.resId ?: (this as? rowcell.RowCell)?.resId
            ?: (this as? row.CtaWithSecondaryCtaCell)?.resId

    private val viewModel: CookiePreferencesViewModel by viewModels()
    @Inject lateinit var textSource: TextSource
    @Inject lateinit var navigationStream: NavigationStream

    /**
     * The help action is shown only when the view model was not restored from saved state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createCtaFooterPage(
        title = textSource.getString(StringRes.cookiePreferencesTitle),
        onNavigateUp = navigationStream.createBackAction(backCallback),
        actions = {
            if (!viewModel.restoredFromState) {
                // Pressing this button emits a back event through navigationStream.
                HelpIconButton(
                    onClick = {
                        navigationStream.emitBackEvent()
                    }
                )
            }
        },
        ctaFooterCell = viewModel.cellsLiveDataProperty,
        content = viewModel.consentLiveDataProperty
    )

    /**
     * Tying the callback to viewLifecycleOwner removes it when the view is destroyed; if there is
     * no activity, no back handling is added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }
}
