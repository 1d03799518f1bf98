/*
 * Turns row events carrying a DSBlocInfo payload into BlocInfoEvent posts on the shared
 * EventRelay.
 */
package tooltip

import app.jalvevex.events.BlocInfoEvent
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import com.soldania.core.data.model.ds.DSBlocInfo
import timber.log.Timber

class BlocInfoCellListener(private val appEventStream: EventRelay) : RowEventDispatcher {

  override fun dispatch(item: RowItem, event: RowEvent) {
    // The event kind is ignored, and rows with any other payload are dropped silently.
    when (val payload = item.payload) {
      is DSBlocInfo -> {
        Timber.d("Click on DSBlocInfo")
        appEventStream.post(BlocInfoEvent(payload))
      }
    }
  }
}
