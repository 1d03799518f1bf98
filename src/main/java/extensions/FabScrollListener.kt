package extensions

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Shrinks the attached button while the list scrolls down and extends it again when it scrolls up. */
class FabScrollListener : RecyclerView.OnScrollListener() {
    private var fab: ExtendedFloatingActionButton? = null

    fun attach(fab: ExtendedFloatingActionButton) {
        this.fab = fab
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val button = fab ?: return
        if (dy > 0 && button.isExtended) button.shrink() else if (dy < 0 && !button.isExtended) button.extend()
    }
}
