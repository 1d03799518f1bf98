package com.soldania.feature.auth.endpoint

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppEndpoint
import fragments.FragmentUtils.allFragments as collectFragments

/**
 * Bottom-sheet menu listing the endpoints of a [ReviewApp].
 *
 * The selected endpoint is passed to the host activity, or to one of its fragments,
 * implementing [EndpointSelectionListener].
 */
class ReviewAppEndpointListDialog(
        private val reviewApp: ReviewApp
) : AppBottomSheetMenuDialog() {

    // Generated view IDs mapped to the endpoints; used as the menu item IDs.
    private val endpointsByViewId = reviewApp.endpoints.associateBy { View.generateViewId() }

    /** Implemented by the host activity or one of its fragments to receive endpoint selections. */
    interface EndpointSelectionListener {
        fun onEndpointSelected(reviewApp: ReviewApp, endpoint: ReviewAppEndpoint)
    }

    /**
     * Items are added in the order of reviewApp.endpoints, because associateBy keeps insertion
     * order and each generated view ID is unique.
     */
    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            endpointsByViewId.forEach { (viewId, endpoint) ->
                addItem {
                    setItemId(viewId)
                    setTitle(endpoint.country)
                }
            }
        }
    }

    override fun onItemClick(itemId: Int) {
        // If the dialog is detached or nothing implements the listener, the selection is dropped
        // silently. Item IDs always come from endpointsByViewId keys.
        findEndpointSelectionListener()?.onEndpointSelected(
            reviewApp,
            endpointsByViewId[itemId]!!
        )
    }

    private fun findEndpointSelectionListener(): EndpointSelectionListener? {
        val activity = activity ?: return null
        // The activity takes precedence, and after it the first matching fragment in collection
        // order.
        return (activity as? EndpointSelectionListener)
            ?: collectFragments(activity.supportFragmentManager)
                .filterIsInstance<EndpointSelectionListener>()
                .firstOrNull()
    }
}
