package tooltip

import app.jalvevex.events.BlocInfoEvent
import app.jalvevex.events.EventRelay
import app.logging.Logger2
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import com.soldania.core.data.model.ds.DSBlocInfo

class BlocInfoCellListener(private val appEventStream: EventRelay) : RowEventDispatcher {

  override fun dispatch(item: RowItem, event: RowEvent) {
    // Only DSBlocInfo payloads produce an event; other payloads and the event type are ignored.
    when (val payload = item.payload) {
      is DSBlocInfo -> {
        Logger2.log("Click on DSBlocInfo")
        appEventStream.post(BlocInfoEvent(payload))
      }
    }
  }
}
