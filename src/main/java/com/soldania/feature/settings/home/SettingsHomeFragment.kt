/*
 * Shows the settings home page as a titled toolbar page built from the view model's uiState, with
 * a back action and a help button. Row clicks, secondary row events and confirmations from the
 * sign-out and soft-delete dialogs become UiEvent values pushed into the view model's
 * uiEventStream. Rows are told apart by the resId of their CellModel. A click on an unmatched row
 * sends nothing.
 */
package com.soldania.feature.settings.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.settings.home.dialog.SignOutConfirmDialog
import com.soldania.feature.settings.home.dialog.SoftDeleteConfirmDialog
import app.settings.events.UiEvent as SettingsHomeEvent
import app.extensions.createBackAction
import navigation.navigateToHelp
import deleteicon.HelpIconButton
import app.ids2.ViewIds
import app.resources3.createTitledToolbarPage
import javax.inject.Inject
import rowcell.CellModel
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.ids2.StringIds
import app.debug.menu.SettingsHomeViewModel

class SettingsHomeFragment : Hilt_SettingsHomeFragment(),
    RowItem.RowEventDispatcher,
    SignOutConfirmDialog.SignOutListener,
    SoftDeleteConfirmDialog.SoftDeleteListener {

    /**
     * The view model is scoped to this fragment through viewModels(); its uiState feeds the page
     * and its uiEventStream receives every event sent from here.
     */
    private val viewModel: SettingsHomeViewModel by viewModels()
    /**
     * Hilt sets this field by injection before onCreateView reads it to build the back and help
     * actions.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * This getter reads viewModel on each access instead of caching the stream.
     */
    private val eventDispatcher: EventRelay get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createTitledToolbarPage(
            title = getString(StringIds.settingsTitle),
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.uiState,
            actions = {
                HelpIconButton(onClick = { navigationStream.navigateToHelp() })
            },
        )

    /**
     * Confirming sign-out sends NavigateToWelcome and confirming soft delete sends SoftDelete;
     * onClick requests these dialogs through SignOutDialog and SoftDeleteDialog.
     */
    override fun signOut() = eventDispatcher.onNext(SettingsHomeEvent.NavigateToWelcome)
    override fun softDelete() = eventDispatcher.onNext(SettingsHomeEvent.SoftDelete)

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        // super runs first so the base handling still applies; only a secondary click on the
        // privacy-policy row also sends PrivacyPolicy.
        super.dispatch(item, event)
        // For an item that is not a CellModel, the safe cast gives null, the id check is false,
        // and only the super handling runs.
        if (event is RowItem.RowEvent.SecondaryClick && (item as? CellModel)?.resId == ViewIds.privacyPolicy) {
            eventDispatcher.onNext(SettingsHomeEvent.PrivacyPolicy)
        }
    }

    override fun onClick(item: RowItem) {
        // A non-CellModel item gives a null subject, which matches no id and falls to else.
        val evt: SettingsHomeEvent? = when ((item as? CellModel)?.resId) {
            ViewIds.logOut -> SettingsHomeEvent.SignOutDialog
            ViewIds.legalMentions -> SettingsHomeEvent.LegalMentions
            ViewIds.cookiesPolicy -> SettingsHomeEvent.CookiesPolicy
            ViewIds.deleteAccount -> SettingsHomeEvent.SoftDeleteDialog
            ViewIds.cgu -> SettingsHomeEvent.Cgu
            ViewIds.faq -> SettingsHomeEvent.Faq
            ViewIds.appVersion -> SettingsHomeEvent.AppVersion
            ViewIds.privacyPolicy -> SettingsHomeEvent.PrivacyPolicy
            ViewIds.locale -> SettingsHomeEvent.CountryLanguage
            // Value and detail rows carry their value as sublabel; if it is not a CharSequence,
            // the click sends no event.
            ViewIds.valueRow -> (item as? CellModel)?.sublabel?.let { SettingsHomeEvent.CopyValue(it.toString()) }
            // The sublabel's text is copied as is, so a detail row whose sublabel is "abc" sends
            // CopyText("abc").
            ViewIds.detailRow -> (item as? CellModel)?.sublabel?.let { SettingsHomeEvent.CopyText(it.toString()) }
            else -> null
        }
        // A null evt, from an unknown id or a missing sublabel, sends nothing; this path uses
        // send, while the dialog and dispatch handlers use onNext.
        evt?.let(eventDispatcher::send)
    }
}
