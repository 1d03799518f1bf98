/*
 * Shows a payslip's detail page and turns user input into DocumentAction events on the view
 * model's uiEventStream. Row taps, secondary CTA clicks and callbacks from the document picker and
 * download dialogs each push one action. The view model owns all state and answers through
 * titleLiveData and stateLiveData, which onCreateView binds to a toolbar page. Every listener only
 * forwards, so any handling for an action belongs in the view model.
 */
package com.soldania.feature.payslip.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.payslip.action.DocumentAction
import app.resources3.createToolbarPage
import app.ui.compose.Toolbar
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.SecondaryClick
import app.ui.row.CtaCell
import app.ui.row.RowItem.RowEventDispatcher
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.payslip.android.dialog.PayslipDetailDocumentPickerDialog.DocumentSelectionListener
import com.soldania.feature.payslip.android.dialog.PayslipDetailDownloadDocumentDialog.DownloadActionListener
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import payslip.PayslipDetailViewModel
import res.ViewIds
import rowids.RowIds

@AndroidEntryPoint
class PayslipDetailFragment : Hilt_PayslipDetailFragment(), RowEventDispatcher, DownloadActionListener,
    DocumentSelectionListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModel: PayslipDetailViewModel by viewModels()
    /**
     * This getter reads viewModel on each call, so the first event sent also creates the view
     * model if it does not exist yet.
     */
    private val eventSink get() = viewModel.uiEventStream

    /**
     * Forwards secondary clicks on the CTA row to the view model
     * **/
    override fun dispatch(item: RowItem, event: RowEvent) {
        // The parent dispatch runs first, so its default handling is kept and this override only
        // adds forwarding.
        super.dispatch(item, event)
        // The safe cast gives null for any row that is not a CtaCell, so the resId check is false
        // and no action is sent.
        if (event is SecondaryClick && (item as? CtaCell)?.resId == ViewIds.cta)
            eventSink.onNext(DocumentAction.SecondaryCtaClick)
    }

    override fun onDocumentSelected(document: Document) {
        eventSink.onNext(DocumentAction.DocumentPick(document))
    }

    /**
     * Executed when the user taps a row
     * @param item the row item that the user tapped
     * **/
    override fun onClick(item: RowItem) {
        // Order matters: a CTA row sends CtaClick even if its payload is a PayslipDocument. The
        // error state's retry row reloads the page. Rows matching no branch are ignored.
        when {
            (item as? CtaCell)?.resId == ViewIds.cta -> {
                eventSink.onNext(DocumentAction.CtaClick)
            }

            item.indent == RowIds.retry -> {
                eventSink.onNext(DocumentAction.Refresh)
            }

            item.payload is PayslipDocument -> {
                // The documents and category both come from the same PayslipDocument payload, so
                // the view model gets the whole group tied to the tapped row.
                eventSink.onNext(DocumentAction.DocumentCellClick(
                    (item.payload as PayslipDocument).documents,
                    category = (item.payload as PayslipDocument).category
                ))
            }
        }
    }

    /**
     * Each download-dialog callback sends one DocumentFilter, and the view model chooses which
     * files to act on.
     */
    override fun onDownloadAll() {
        eventSink.onNext(DocumentAction.DocumentFilter.All)
    }

    override fun onDownloadOriginal() {
        eventSink.onNext(DocumentAction.DocumentFilter.Payslip)
    }

    override fun onDownloadCertificate() {
        eventSink.onNext(DocumentAction.DocumentFilter.LabourCertificate)
    }

    override fun onPreview() {
        // The preview callback sends the PoleEmploiCertificate filter.
        eventSink.onNext(DocumentAction.DocumentFilter.PoleEmploiCertificate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is an empty string until titleLiveData emits. The body is rebuilt from
        // whatever stateLiveData holds.
        return createToolbarPage(
            toolbar = {
                Toolbar(
                    title = viewModel.titleLiveData.observeAsState("").value,
                    onNavigationClick = navigationStream.createBackAction(),
                    trailingContent = {
                        HelpIconButton {
                            // The help icon on this page sends a back event through
                            // navigationStream.
                            navigationStream.emitBackEvent()
                        }
                    })
            },
            content = viewModel.stateLiveData,
        )
    }
}
