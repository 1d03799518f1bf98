package com.soldania.feature.reimbursement.history.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.layouts.ViewIds
import ids.PageIds
import app.reimbursement.history.ReimbursementHistoryDetailViewModel
import page.createTitledToolbarPage
import app.ui.row.RowItem
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import buttons.HelpIconButton
import event.DetailEvent
import javax.inject.Inject
import strings.StringRes

class ReimbursementHistoryDetailFragment : ReimbursementBaseFragment(), RowItem.RowEventDispatcher {
  @Inject
  lateinit var navigationStream: NavigationStream

  private val viewModel by viewModels<ReimbursementHistoryDetailViewModel>()

  /**
   * Read through a getter, so the view model is resolved only when an event is posted, not when
   * the fragment is constructed.
   */
  private val detailStore
    get() = viewModel.uiEventStream

  /**
   * The back check comes first, so a row whose indent is ViewIds.back posts Back even when its
   * payload is a Document. Other rows post OpenDocument for a Document payload and nothing
   * otherwise.
   */
  override fun onClick(item: RowItem) {
    val payload = item.payload
    val event = when {
      item.indent == ViewIds.back -> DetailEvent.Back

      payload is Document -> DetailEvent.OpenDocument(payload)

      else -> null
    }
    event?.let(detailStore::onNext)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View = createTitledToolbarPage(
    title = getString(StringRes.reimbursementHistoryDetailTitle),
    back = navigationStream.createBackAction(),
    liveData = viewModel.pageLiveData,
    contentView = { HelpIconButton(onClick = { navigationStream.emitBackEvent() }) },
    pageId = PageIds.reimbursementHistoryDetail
  )
}
