package cache

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Recycled-view pools shared by the lists inflated under the same theme: a pool is created once per
 * key, then reused. Its configuration (sizes, prefilled views) runs after the caller's current
 * step on the main thread, as the list it is set on may still be being built.
 */
@Singleton
class ViewPoolCache @Inject constructor() {
    private val pools = SparseArray<RecyclerView.RecycledViewPool>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun get(key: Int, configure: (RecyclerView.RecycledViewPool) -> Unit): RecyclerView.RecycledViewPool =
        pools.get(key) ?: RecyclerView.RecycledViewPool().also { pool ->
            pools.put(key, pool)
            mainHandler.post { configure(pool) }
        }
}
