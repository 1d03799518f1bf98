/*
 * Yes/no question page for the RQTH question of the medical visit: it builds a sticky-CTA page
 * from the view model's page and CTA LiveData and turns row clicks and toggles into QuestionAction
 * events emitted on the view model's uiEventStream. Up navigation uses the navigation stream's
 * back action, and the help icon emits a back event.
 */
package com.soldania.feature.norvolor.rqth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.mireLia.MedicalVisitViewIds as RowIndent
import app.extensions.createBackAction
import app.ui.row.StickyCtaCell
import cell.RadioCell
import app.extensions.emitBackEvent
import javax.inject.Inject
import app.norrerex.MedicalVisitViewModel
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import questionaction.QuestionAction

class MedicalVisitRQTHFragment : HiltMedicalVisitRqthFragment(), RowItem.RowEventDispatcher {
    private val viewModel by viewModels<MedicalVisitViewModel>()
    private val dispatcher get() = viewModel.uiEventStream

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return contentViewWithStickyAnimatedCta(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            stickyCtaCell = viewModel.stickyCtaLiveData,
            content = viewModel.pageLiveData,
            actions = {
                HelpIconButton(onClick = {
                    navigationStream.emitBackEvent()
                })
            },
        )
    }

    override fun onClick(item: RowItem) {
        // Local mapping from row to event: a StickyCtaCell is keyed by resId, other rows by
        // indent, and only stickyCtaResId yields an event.
        fun RowItem?.toEvent(): QuestionAction? = when ((this as? StickyCtaCell)?.resId ?: this?.indent) {
            RowIndent.stickyCtaResId -> QuestionAction.CtaClick.INSTANCE
            else -> null
        }

        // Rows that map to null emit nothing.
        item.toEvent()?.let(dispatcher::emit)
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // The answer is taken from the toggled cell, not from the toggle state.
        fun RowItem?.toEvent(): QuestionAction? = when ((this as? RadioCell)?.resId ?: this?.indent) {
            // For example, toggling the cell with yesRowResId emits AnswerPick(true); unknown
            // cells map to null and emit nothing.
            RowIndent.yesRowResId -> QuestionAction.AnswerPick(true)
            RowIndent.noRowResId -> QuestionAction.AnswerPick(false)
            else -> null
        }

        item.toEvent()?.let(dispatcher::emit)
    }
}
