/*
 * Builds the IBAN entry page: a toolbar, a list fed by the presenter's state LiveData and a sticky
 * footer cell fed by its cell LiveData. Row clicks, text edits and keyboard actions reach this
 * fragment through the row dispatcher callbacks, are matched by row id to IbanInputEvent values
 * and are sent to the presenter's event stream. Choices from the document method dialog go to the
 * same stream through onNext. The injected navigation stream must be set before onCreateView runs,
 * because the toolbar's close and help actions use it.
 */
package com.soldania.feature.document.iban.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import deleteicon.HelpIconButton
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.navigation.NavigationStream
import uievent.IbanInputEvent
import java.util.Optional
import app.ids.DocCaptureConstants
import javax.inject.Inject
import app.extensions.emitBackEvent
import extensions.titleConfig
import app.ui.iban.IbanInputPresenter
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import app.resources3.createCtaFooterToolbarPage
import app.ui.compose.Toolbar
import deleteicon.closeIcon

internal class InputIbanFragment : Hilt_InputIbanFragment(), RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: IbanInputPresenter by viewModels()
    /**
     * A getter, so each call reads uiEventStream from the presenter again instead of keeping its
     * own copy.
     */
    private val actionHandler get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createCtaFooterToolbarPage(
        context = requireContext(),
        content = @Suppress("UNCHECKED_CAST") (viewModel.stateLiveData as LiveData<List<Any>>),
        ctaFooterCell = @Suppress("UNCHECKED_CAST") (viewModel.cellLiveData as LiveData<Optional<RowItem>>),
        scrollableId = null,
        toolbar = {
            Toolbar(
                title = "",
                navigationIcon = closeIcon,
                onNavigationClick = navigationStream.titleConfig(),
                trailingContent = {
                    HelpIconButton(onClick = { navigationStream.emitBackEvent() })
                },
            )
        },
    )

    /**
     * Rows are told apart by their indent id. A row matching none of these sends nothing,
     * so a new button needs its own branch here.
     */
    override fun onClick(item: RowItem) {
        // A StickyCtaCell is matched by its resId, falling back to indent when the cast fails or
        // resId is null, so the footer button with resId ibanStickyCta gives Submit whatever its
        // indent is.
        when ((item as? StickyCtaCell)?.resId ?: item.indent) {
            DocCaptureConstants.cameraButton -> IbanInputEvent.PickDocument
            // The error state's camera button opens the same picker as the normal one.
            DocCaptureConstants.errorCameraButton -> IbanInputEvent.PickDocument
            DocCaptureConstants.ibanStickyCta -> IbanInputEvent.Submit
            else -> null
        }?.let { actionHandler.send(it) }
    }

    /**
     * Text from rows other than the IBAN and BIC inputs is ignored.
     */
    override fun onAfterTextChanged(item: RowItem, value: String) {
        when (item.indent) {
            DocCaptureConstants.ibanBicField -> IbanInputEvent.Input.BicChanged(value)
            DocCaptureConstants.ibanInfoField -> IbanInputEvent.Input.IbanChanged(value)
            else -> null
        }?.let { actionHandler.send(it) }
    }

    /**
     * Only the owner name field's keyboard action gives an event, and other rows' actions are
     * dropped.
     */
    override fun onInputAction(item: RowItem) {
        when (item.indent) {
            DocCaptureConstants.ibanNameField -> IbanInputEvent.OwnerInputAction
            else -> null
        }?.let { actionHandler.send(it) }
    }

    /**
     * The dialog's first, second and third choices map to camera, gallery and file, in that order.
     */
    override fun onFirstMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.Camera)
    }

    override fun onSecondMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.Gallery)
    }

    override fun onThirdMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.File)
    }
}
