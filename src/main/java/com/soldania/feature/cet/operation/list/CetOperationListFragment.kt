/*
 * Builds the operation list as a titled toolbar page fed by the view model's LiveData. It turns
 * row clicks into UiEvent values, sent through the view model's event stream.
 */
package com.soldania.feature.cet.operation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.navigation.NavigationStream
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import deleteicon.HelpIconButton
import app.cet.events.UiEvent as OperationListAction
import app.cet.operation.CetOperationViewModel
import app.resources3.createTitledToolbarPage
import androidx.lifecycle.LiveData
import javax.inject.Inject
import app.ui.row.RowItem
import strings.StringRes
import app.layouts.ViewIds

class CetOperationListFragment : CetOperationListFragmentBase(), RowItem.RowEventDispatcher {

    private val viewModel by viewModels<CetOperationViewModel>()
    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewState get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page builder expects a LiveData of List<Any>, so the view model's data is cast
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        return createTitledToolbarPage(
            title = getString(StringRes.cetOperationListTitle),
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.liveData as LiveData<List<Any>>,
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
        )
    }

    /**
     * The retry check comes before the payload check, so a row whose indent equals retryLoad sends
     * ErrorEvent even if it carries a CetOperation. Rows matching neither check send nothing.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        val action: OperationListAction? =
            when {
                item.indent == ViewIds.retryLoad -> OperationListAction.ErrorEvent
                payload is CetOperation -> OperationListAction.PageLoaded(payload)
                else -> null
            }
        action?.let(viewState::send)
    }
}
