package com.soldania.feature.ralrefen.absence.declare.medical.showcase

import actions.PrimaryRowActionTriggered
import actions.PrimaryRowClicked
import actions.SecondaryRowClicked
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.navigation.NavigationStream
import components.HelpIconButton
import ctafooter.contentViewWithCtaFooter
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import ids.DisplayMode
import app.resources.ids.ViewIds
import javax.inject.Inject
import app.ui.row.RowItem
import app.jalvevex.events.EventRelay
import text.TextSource
import app.absence.AbsenceShowcaseViewModel

internal class AbsenceMedicalShowcaseFragment : BaseFragment(), RowItem.CellEventDispatcher {

    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AbsenceShowcaseViewModel by viewModels()

    /**
     * This is read from the view model on every access, so events always go to the current view
     * model's stream.
     */
    private val uiEvents: EventRelay
        get() = viewModel.uiEvents

    /**
     * The base handler runs first. Only an action triggered on the primary row is also forwarded,
     * as PrimaryRowActionTriggered, which is kept apart from the PrimaryRowClicked that a plain
     * click sends.
     */
    override fun onRowEvent(item: RowItem, event: RowItem.Event) {
        super.onRowEvent(item, event)
        if (event is RowItem.Event.ActionTriggered && item.id == ViewIds.primaryRow) {
            uiEvents.onNext(PrimaryRowActionTriggered)
        }
    }

    override fun onRowClicked(item: RowItem) {
        // Only the two known rows map to an action; other rows are ignored.
        val action = when (item.id) {
            ViewIds.secondaryRow -> SecondaryRowClicked
            ViewIds.primaryRow -> PrimaryRowClicked
            else -> null
        }
        if (action != null) {
            uiEvents.onNext(action)
        }
    }

    /**
     * Cells and the CTA footer are fed by view model LiveData; this view builds only the frame
     * around them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return contentViewWithCtaFooter(
            title = "",
            backAction = navigationStream.createBackAction(),
            headerContent = {
                HelpIconButton { navigationStream.emitBackEvent() }
            },
            cellsLiveData = viewModel.recapLiveData,
            ctaFooterLiveData = viewModel.ctaFooterLiveData,
            displayMode = DisplayMode.listBody,
        )
    }
}
