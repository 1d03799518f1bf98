package com.soldania.uikit.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Extends the LinearLayoutManager and makes sure ViewHolders are not only recycled
 * but also can be safely removed from the memory. [removeAdapterOnDetach] determines
 * if [RecyclerView.Adapter] is removed (released from memory) when [onDetachedFromWindow] callback is called.
 */
open class LinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
    recycleChildrenOnDetach: Boolean = true,
    private val removeAdapterOnDetach: Boolean = recycleChildrenOnDetach
) : androidx.recyclerview.widget.LinearLayoutManager(context, orientation, reverseLayout) {

    init {
        // The superclass constructor takes no such parameter, so the flag is set right after
        // construction.
        this.recycleChildrenOnDetach = recycleChildrenOnDetach
    }

    /**
     * XML constructor: it starts from defaults, so removeAdapterOnDetach is true, then applies the
     * orientation, reverse and stack-from-end attributes.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : this(context) {
        val properties = getProperties(context, attrs, defStyleAttr, defStyleRes)
        orientation = properties.orientation
        reverseLayout = properties.reverseLayout
        stackFromEnd = properties.stackFromEnd
    }

    override fun onDetachedFromWindow(
        view: RecyclerView?,
        recycler: RecyclerView.Recycler?
    ) {
        // The superclass runs first, so children are recycled before the adapter is dropped.
        super.onDetachedFromWindow(view, recycler)

        if (removeAdapterOnDetach) {
            // With removeAndRecycleExistingViews true, existing holders are recycled and the
            // adapter reference is cleared.
            view?.swapAdapter(null, true)
        }
    }
}
