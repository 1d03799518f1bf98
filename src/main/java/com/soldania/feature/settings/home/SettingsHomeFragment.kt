package com.soldania.feature.settings.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.settings.home.dialog.SignOutConfirmDialog
import com.soldania.feature.settings.home.dialog.SoftDeleteConfirmDialog
import events.SettingsHomeEvent
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import icons.HelpIconButton
import ids.ScreenIds
import app.daldevex.ViewIds
import page.createContentPage
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.daldevex.StringIds
import app.debug.menu.SettingsHomeViewModel

class SettingsHomeFragment : BaseFragment(),
    RowItem.RowEventDispatcher,
    SignOutConfirmDialog.Listener,
    SoftDeleteConfirmDialog.Listener {

    private val viewModel: SettingsHomeViewModel by viewModels()
    /**
     * Must be assigned before onCreateView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationStream: NavigationStream

    /**
     * The getter reads through to the view model on each access rather than keeping its own
     * reference.
     */
    private val eventDispatcher: EventRelay get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createContentPage(
            title = getString(StringIds.settingsTitle),
            onBack = navigationStream.createBackAction(),
            uiState = viewModel.uiState,
            content = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            screenId = ScreenIds.settingsHome,
        )

    /**
     * Confirmations from both dialogs are only forwarded to the view model's event stream.
     */
    override fun onSignOutConfirmed() = eventDispatcher.onNext(SettingsHomeEvent.SignOutConfirmed)
    override fun onSoftDeleteConfirmed() = eventDispatcher.onNext(SettingsHomeEvent.SoftDeleteConfirmed)

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        // super runs first so the base handling still applies; only a secondary click on the
        // privacy-policy row also sends SecondaryClick.
        super.dispatch(item, event)
        if (event is RowItem.RowEvent.SecondaryClickEvent && item.id == ViewIds.privacyPolicy) {
            eventDispatcher.onNext(SettingsHomeEvent.SecondaryClick)
        }
    }

    override fun onClick(item: RowItem) {
        val evt: SettingsHomeEvent? = when (item.id) {
            ViewIds.logOut -> SettingsHomeEvent.LogOutClick
            ViewIds.legalMentions -> SettingsHomeEvent.LegalMentionsClick
            ViewIds.cookiesPolicy -> SettingsHomeEvent.CookiesPolicyClick
            ViewIds.deleteAccount -> SettingsHomeEvent.DeleteAccountClick
            ViewIds.cgu -> SettingsHomeEvent.CguClick
            ViewIds.faq -> SettingsHomeEvent.FaqClick
            ViewIds.appVersion -> SettingsHomeEvent.AppVersionClick
            ViewIds.privacyPolicy -> SettingsHomeEvent.PrivacyPolicyClick
            // Value and detail rows carry their payload in item.type; if it is not a CharSequence,
            // the click sends no event.
            ViewIds.valueRow -> (item.type as? CharSequence)?.let { SettingsHomeEvent.ValueRowClick(it.toString()) }
            ViewIds.detailRow -> (item.type as? CharSequence)?.let { SettingsHomeEvent.DetailRowClick(it.toString()) }
            else -> null
        }
        // Ids with no mapping yield null, so nothing is sent for them.
        evt?.let(eventDispatcher::onNext)
    }
}
