/*
 * Shows a reimbursement history detail page. It builds a titled toolbar page from the view model's
 * page LiveData and turns row clicks into UI events posted to the view model's event stream. Both
 * the up action and the help icon emit a back event on the injected navigation stream.
 */
package com.soldania.feature.reimbursement.history.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.layouts.ViewIds
import app.reimbursement.history.ReimbursementHistoryDetailViewModel
import app.resources3.createTitledToolbarPage
import app.ui.row.RowItem
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.reimbursement.history.event.ReimbursementDetailUiEvent as DetailEvent
import javax.inject.Inject
import strings.StringRes

class ReimbursementHistoryDetailFragment : ReimbursementBaseFragment(), RowItem.RowEventDispatcher {
  @Inject
  lateinit var navigationStream: NavigationStream

  private val viewModel by viewModels<ReimbursementHistoryDetailViewModel>()

  /**
   * A getter, so the stream is looked up on the view model each time it is used, not captured
   * once.
   */
  private val detailStore
    get() = viewModel.uiEventStream

  /**
   * The retry check comes first, so a row whose indent is ViewIds.retryLoad posts Retry even when
   * its payload is a Document. Other rows post DocumentClick for a Document payload and nothing
   * otherwise.
   */
  override fun onClick(item: RowItem) {
    val payload = item.payload
    val event = when {
      item.indent == ViewIds.retryLoad -> DetailEvent.Retry

      payload is Document -> DetailEvent.DocumentClick(payload)

      else -> null
    }
    // The bound reference detailStore::post takes the stream current at this click.
    event?.let(detailStore::post)
  }

  /**
   * navigationStream is read while the view is built, so injection must already have run. The cast
   * of the page LiveData is unchecked, so element types are not verified at runtime.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View = createTitledToolbarPage(
    title = getString(StringRes.reimbursementHistoryDetailTitle),
    onNavigateUp = navigationStream.createBackAction(),
    content = viewModel.pageLiveData as LiveData<List<Any>>,
    actions = { HelpIconButton(onClick = { navigationStream.emitBackEvent() }) },
  )
}
