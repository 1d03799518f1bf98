package com.soldania.feature.document.iban.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import buttons.HelpIconButton
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.navigation.NavigationStream
import commonids.CommonIds
import events.IbanInputEvent
import icons.IconPack
import app.ids.MireLiaConstants
import ids.ScreenIds
import javax.inject.Inject
import app.extensions.emitBackEvent
import navigation.titleConfig
import app.ui.iban.IbanInputPresenter
import app.ui.row.RowItem
import screens.createComposeView
import app.ui.compose.Toolbar
import vector.closeIcon

internal class InputIbanFragment : BaseFragment(), RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener {

    /**
     * Must be injected before onCreateView, because the toolbar reads its title config from it.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: IbanInputPresenter by viewModels()
    private val actionHandler get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView(
        flow = viewModel.stateLiveData,
        rowItemsStream = viewModel.cellLiveData,
        analyticsId = ScreenIds.inputIban,
        content = {
            Toolbar(
                title = "",
                rightIcon = IconPack.closeIcon,
                titleConfig = navigationStream.titleConfig(),
                actions = {
                    HelpIconButton(onClick = { navigationStream.emitBackEvent() })
                },
            )
        },
    )

    /**
     * Rows are told apart by their indent id. A row matching neither camera button sends nothing,
     * so a new button needs its own branch here.
     */
    override fun on_click(item: RowItem) {
        when (item.indent) {
            CommonIds.cameraButton -> IbanInputEvent.CameraClicked
            MireLiaConstants.errorCameraButton -> IbanInputEvent.ErrorCameraClicked
            else -> null
        }?.let { actionHandler.onNext(it) }
    }

    /**
     * Text from rows other than the owner and IBAN inputs is ignored.
     */
    override fun onTextChanged2(item: RowItem, value: String) {
        when (item.indent) {
            MireLiaConstants.ownerInput -> IbanInputEvent.TextChanged.Owner(value)
            MireLiaConstants.ibanInput -> IbanInputEvent.TextChanged.Iban(value)
            else -> null
        }?.let { actionHandler.onNext(it) }
    }

    /**
     * Only the owner field forwards its keyboard action. The same action from the IBAN field or
     * any other row is dropped.
     */
    override fun onInputAction(item: RowItem) {
        when (item.indent) {
            MireLiaConstants.ownerInput -> IbanInputEvent.OwnerInputAction
            else -> null
        }?.let { actionHandler.onNext(it) }
    }

    /**
     * Each dialog choice maps one-to-one to a PickMethod event. The presenter decides what each
     * one does.
     */
    override fun onFirstMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.First)
    }

    override fun onSecondMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.Second)
    }

    override fun onThirdMethod() {
        actionHandler.onNext(IbanInputEvent.PickMethod.Third)
    }
}
