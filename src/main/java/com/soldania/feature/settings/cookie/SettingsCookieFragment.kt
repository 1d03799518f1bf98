/*
 * Shows the cookie settings as a list screen and passes user input on its rows to the store of
 * CookiePreferencesViewModel. Toggling a ToggleItem dispatches CookieToggleAction with the new
 * state. Selecting a SelectableItem outside its title dispatches CookieSelectAction. Every other
 * row or tap is ignored. The rows come from viewModel.items, and back navigation uses the injected
 * navigationStream, which must be set before onCreateView runs.
 */
package com.soldania.feature.settings.cookie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import cookieaction.CookieSelectAction
import cookieaction.CookieToggleAction
import com.soldania.R as CookieR
import com.soldania.feature.cookieprefs.CookiePreferencesViewModel
import com.soldania.R as CoreR
import javax.inject.Inject
import listitem.ListItem
import listitem.SelectableItem
import listscreen.createListScreenView
import toggleitem.ToggleItem
import toolbar.backNavigationAction

class SettingsCookieFragment : SettingsCookieBaseFragment(),
    ListItem.ListItemListener {
    private val viewModel by viewModels<CookiePreferencesViewModel>()
    /**
     * A getter, so each use reads the store from the view model again instead of holding it.
     */
    private val settingsStore get() = viewModel.store

    override fun onToggle(item: ListItem, isToggled: Boolean) {
        // Rows that are not ToggleItem map to null, so nothing is dispatched for them.
        val action = when (item) {
            is ToggleItem -> CookieToggleAction(isToggled)
            else -> null
        }
        if (action != null) {
            settingsStore.dispatch(action)
        }
    }

    override fun onItemSelect(isTitle: Boolean, item: ListItem) {
        // A tap on the title is ignored even when the row is a SelectableItem.
        val action = if (!isTitle && item is SelectableItem) CookieSelectAction else null
        if (action != null) {
            settingsStore.dispatch(action)
        }
    }

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // CoreR and CookieR are aliases of the same R class, so the title and footer resolve from
        // one resource set.
        val header = getString(CoreR.string.settings_cookie_title)
        return createListScreenView(
            title = header,
            navigation = backNavigationAction(navigationStream),
            items = viewModel.items,
            footer = getString(CookieR.string.settings_cookie_description),
        )
    }
}
