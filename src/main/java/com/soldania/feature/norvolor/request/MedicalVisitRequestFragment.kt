/*
 * Yes/no question page for the medical visit request: the view is a sticky-CTA page built from the
 * view model's list and CTA LiveData, and row callbacks are turned into AnswerAction events on the
 * view model's uiEventStream. Up navigation uses the navigation stream's back action, and the help
 * icon also emits a back event.
 */
package com.soldania.feature.norvolor.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.answer.AnswerAction
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import com.soldania.core.navigation.NavigationStream
import app.jalvevex.events.EventRelay
import app.resources3.createStickyCtaPage as createContentPage
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.norvolor.MedicalVisitViewModel
import app.mireLia.MedicalVisitViewIds as ItemIds
import cell.RadioCell
import app.ui.row.StickyCtaCell
import app.ui.row.RowItem

class MedicalVisitRequestFragment :
    HiltMedicalVisitRequestFragment(),
    RowItem.RowEventDispatcher {

    /**
     * Fragment-scoped view model, created through the Hilt factory that the base class returns
     * from getDefaultViewModelProviderFactory.
     */
    private val viewModel: MedicalVisitViewModel by viewModels()
    private val eventChannel: EventRelay
        get() = viewModel.uiEventStream

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =

        createContentPage(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton {
                    navigationStream.emitBackEvent()
                }
            },
            content = viewModel.listLiveData,
            stickyCtaCell = viewModel.stickyCtaLiveData,
        )

    override fun onClick(item: RowItem) {
        // A StickyCtaCell is keyed by its resId, any other row by its indent; keys other than
        // stickyCta are ignored.
        when ((item as? StickyCtaCell)?.resId ?: item.indent) {
            ItemIds.stickyCta -> eventChannel.onNext(AnswerAction.CtaClick.INSTANCE)
        }
    }
    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // isToggled is not consulted: toggling the yesOption cell sends AnswerPick(true) and the
        // noOption cell AnswerPick(false), whatever the new state; other cells send nothing.
        when ((item as? RadioCell)?.resId ?: item.indent) {
            ItemIds.yesOption ->
                eventChannel.onNext(AnswerAction.AnswerPick(true))
            ItemIds.noOption ->
                eventChannel.onNext(AnswerAction.AnswerPick(false))
        }
    }
}
