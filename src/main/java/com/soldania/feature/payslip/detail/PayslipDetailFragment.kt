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
import app.ui.fragment.BaseFragment
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.SecondaryClickEvent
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
import res.StyleIds
import res.ViewIds

@AndroidEntryPoint
class PayslipDetailFragment : BaseFragment(), RowEventDispatcher, DownloadActionListener,
    DocumentSelectionListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PayslipDetailViewModel by viewModels()
    /**
     * A getter, so the view model is looked up only when an event is posted, after the fragment is
     * attached, not while the fragment is built.
     */
    private val eventSink get() = viewModel.uiEventStream

    /**
     * Forwards secondary clicks on the CTA row to the view model
     * **/
    override fun dispatch(item: RowItem, event: RowEvent) {
        // Base handling runs for every event; only a secondary click on the CTA row also reaches
        // the view model.
        super.dispatch(item, event)
        if (event is SecondaryClickEvent && item.indent == ViewIds.cta)
            eventSink += DocumentAction.SecondaryCtaClick
    }

    override fun onDocumentSelected(document: Document) {
        eventSink += DocumentAction.DocumentPick(document)
    }

    /**
     * Executed when the user taps a row
     * @param item the row item that the user tapped
     * **/
    override fun onClick(item: RowItem) {
        // Order matters: a CTA row sends CtaClick even if its payload is a PayslipDocument. Rows
        // matching neither branch are ignored.
        when {
            item.indent == ViewIds.cta -> {
                eventSink += DocumentAction.CtaClick
            }

            item.payload is PayslipDocument -> {
                eventSink += DocumentAction.DocumentCellClick(
                    (item.payload as PayslipDocument).documents,
                    category = (item.payload as PayslipDocument).category
                )
            }
        }
    }

    /**
     * Each dialog choice only posts one DocumentFilter event; this fragment does nothing else with
     * it.
     */
    override fun onDownloadAll() {
        eventSink += DocumentAction.DocumentFilter.All
    }

    override fun onDownloadOriginal() {
        eventSink += DocumentAction.DocumentFilter.Payslip
    }

    override fun onDownloadCertificate() {
        eventSink += DocumentAction.DocumentFilter.LabourCertificate
    }

    override fun onPreview() {
        eventSink += DocumentAction.DocumentFilter.PoleEmploiCertificate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createToolbarPage(
            content = {
                Toolbar(
                    title = viewModel.titleLiveData.observeAsState("").value,
                    action = navigationStream.createBackAction(),
                    onToolBarContent = {
                        HelpIconButton {
                            navigationStream.emitBackEvent()
                        }
                    })
            },
            pageLiveData = viewModel.stateLiveData,
            background = StyleIds.payslipDetailBackground
        )
    }
}
