/*
 * Shows a bottom sheet whose pages come from the view model's live page data. It turns row taps
 * and toggles into events on the view model's stream. The view model closes the sheet by pushing
 * true to its dialogs data.
 */
package com.soldania.feature.cet.bonus.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.meldenia.CetBonusBottomSheetBase
import app.meldenia.CetBonusViewModel as CetBonusUpdateViewModel
import app.jalvevex.events.SubmitEvent as BonusDetailsTap
import app.ui.state.SwitchChecked
import cetui.CetRowIds
import app.resources3.createBottomSheetPage
import app.ui.row.RowItem
import app.ui.row.CtaCell
import rowcell.RowCell

class CetBonusUpdateBottomSheet : CetBonusBottomSheetBase(), RowItem.RowEventDispatcher {

    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModel by viewModels<CetBonusUpdateViewModel>()

    private val dispatcher
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createBottomSheetPage(content = viewModel.pagesLive)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed;
        // a false value keeps the sheet open.
        viewModel.dialogs.observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss) {
                dismiss()
            }
        }
    }

    /**
     * Rows are matched by resId; clicks on any row other than DETAILS_ROW are ignored.
     */
    override fun onClick(item: RowItem) {
        when ((item as? CtaCell)?.resId) {
            CetRowIds.DETAILS_ROW -> {
                val event = BonusDetailsTap
                dispatcher.post(event)
            }
        }
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // Only a RowCell with TOGGLE_ROW posts an event, and the event carries the new state, so
        // switching on posts SwitchChecked(true).
        when ((item as? RowCell)?.resId) {
            CetRowIds.TOGGLE_ROW -> {
                val event = SwitchChecked(isToggled)
                dispatcher.post(event)
            }
        }
    }
}
