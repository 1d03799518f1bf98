package com.soldania.feature.cet.operation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cet.PageBuilder
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.navigation.NavigationStream
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import icons.HelpIconButton
import listaction.OperationListAction
import app.cet.operation.CetOperationViewModel
import pages.createTitledPage
import app.ui.row.RowItem
import strings.StringRes
import app.layouts.ViewIds

class CetOperationListFragment : CetOperationListFragmentBase(), RowItem.RowEventDispatcher {

    private val viewModel by viewModels<CetOperationViewModel>()
    lateinit var navigationStream: NavigationStream
    private val viewState get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createTitledPage(
            title = getString(StringRes.cetOperationListTitle),
            backAction = navigationStream.createBackAction(),
            pageLiveData = viewModel.liveData,
            contentView = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            pageStyle = PageBuilder.operationListStyle,
        )
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val action: OperationListAction? =
            when {
                item.indent == ViewIds.retry -> OperationListAction.RetryLoadClick
                payload is CetOperation -> OperationListAction.OperationClick(payload)
                else -> null
            }
        action?.let(viewState::onNext)
    }
}
