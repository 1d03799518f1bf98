/*
 * Builds a screen with a toolbar, a content list and a sticky call-to-action, all fed by view
 * model live data. Row taps and toggles become events posted to the view model. The toolbar's
 * trailing help icon does not post to the view model; it sends a back event through the injected
 * navigation stream.
 */
package com.soldania.feature.cet.bonus.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import meldenia.CetBonusViewModel as CetBonusSetViewModel
import app.jalvevex.events.ToggleEvent as BonusSetChecked
import app.jalvevex.events.SubmitEvent as BonusSetDetailsTap
import cetui.CetRowIds
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.extensions.emitBackEvent
import app.resources3.createStickyCtaToolbarPage
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import rowcell.RowCell
import app.ui.compose.Toolbar
import text.TextSource

class CetBonusSetFragment : Hilt_CetBonusSetFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var tracker: TextSource

    /**
     * Hilt injects this, so it is ready only once the fragment is attached; the toolbar's help
     * icon uses it.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<CetBonusSetViewModel>()

    private val dispatcher
        get() = viewModel.uiEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The click lambda is remembered with the fragment as key, so recomposition reuses one
        // instance instead of building a new one each time.
        return createStickyCtaToolbarPage(
            toolbar = {
                Toolbar(
                    title = "",
                    navigationIcon = null,
                    trailingContent = {
                        val onBack = remember(this@CetBonusSetFragment) {
                            { navigationStream.emitBackEvent() }
                        }
                        HelpIconButton(
                            onClick = onBack,
                        )
                    },
                )
            },
            content = viewModel.stateLiveData,
            stickyCtaCell = viewModel.cellLiveData,
        )
    }

    override fun onClick(item: RowItem) {
        // Only a StickyCtaCell with SET_ROW posts the details tap; any other item, including a
        // RowCell with that id, is ignored.
        when ((item as? StickyCtaCell)?.resId) {
            CetRowIds.SET_ROW -> {
                val event = BonusSetDetailsTap
                dispatcher.post(event)
            }
        }
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        when ((item as? RowCell)?.resId) {
            CetRowIds.TOGGLE_ROW -> {
                // The event carries the switch's new state, so turning it off posts
                // BonusSetChecked(false).
                val event = BonusSetChecked(isToggled)
                dispatcher.post(event)
            }
        }
    }
}
