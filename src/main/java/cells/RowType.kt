package cells

import com.soldania.R

/**
 * Row kinds a screen tells apart by a row's indent: the retry row is the message-state cell that
 * StemCellFactory's createMessageState adds on a loading error (its indent is its view id).
 */
object RowType {
    @JvmField
    val RETRY: Int = R.id.message_state
}
