package listanimation

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Feeds a list to an adapter; when the list shows its first items, the list fades in over
 * [durationMillis].
 */
class RecyclerAnimator(private val recyclerView: RecyclerView, private val durationMillis: Long) {

    fun <T : Any> bind(adapter: ListAdapter<T, *>): Observer<List<T>> = Observer { list ->
        val appearing = adapter.itemCount == 0 && list.isNotEmpty()
        adapter.submitList(list) {
            if (appearing) {
                recyclerView.alpha = 0f
                recyclerView.animate().alpha(1f).setDuration(durationMillis).start()
            }
        }
    }
}
