/*
 * Builds an absence page with a CTA footer from the view model's LiveData and turns row
 * interactions into actions sent to the view model's event relay. Rows are told apart by a view
 * id, taken from resId for CTA cells and from indent for other rows. Plain clicks go through
 * onClick and secondary clicks through dispatch, so the primary row yields two different actions.
 */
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
import deleteicon.HelpIconButton
import layouts.contentViewWithCtaFooter
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import nav.NavigationDefaults
import app.resources.ids.ViewIds
import javax.inject.Inject
import app.ui.row.RowItem
import row.CtaWithSecondaryCtaCell
import app.ui.row.CtaCell
import app.jalvevex.events.EventRelay
import text.TextSource
import app.absence.AbsenceShowcaseViewModel

internal class AbsenceMedicalShowcaseFragment : AbsenceMedicalShowcaseFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AbsenceShowcaseViewModel by viewModels()

    /**
     * Read from the view model on each access, so events reach the relay that the view model
     * currently exposes.
     */
    private val uiEvents: EventRelay
        get() = viewModel.getUiEvents()

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        // The base dispatch runs first; the extra action is sent in addition to it.
        super.dispatch(item, event)
        // Only a secondary click on the primary row sends PrimaryRowActionTriggered; a plain click
        // on it sends PrimaryRowClicked through onClick instead.
        if (event is RowItem.RowEvent.SecondaryClick && item.viewId == ViewIds.primaryRow) {
            uiEvents.dispatch(PrimaryRowActionTriggered)
        }
    }

    override fun onClick(item: RowItem) {
        // Only the two known rows map to an action; other rows are ignored.
        val action = when (item.viewId) {
            ViewIds.secondaryRow -> SecondaryRowClicked
            ViewIds.primaryRow -> PrimaryRowClicked
            else -> null
        }
        if (action != null) {
            uiEvents.dispatch(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both the header back action and the help icon go through navigationStream, while the
        // proof state and the cell list are observed from the view model.
        return contentViewWithCtaFooter(
            fragment = this,
            title = "",
            header = navigationStream.createBackAction(),
            contentScope = {
                HelpIconButton { navigationStream.emitBackEvent() }
            },
            cellState = viewModel.proofLiveData,
            cellsLiveData = viewModel.cellsLiveData,
            spacing = NavigationDefaults.spacing,
        )
    }

    // The page's CTA and the footer carry their ids in resId (their indent stays 0).
    private val RowItem.viewId: Int
        get() = (this as? CtaWithSecondaryCtaCell)?.resId ?: (this as? CtaCell)?.resId ?: indent
}
