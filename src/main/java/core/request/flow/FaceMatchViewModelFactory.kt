/*
 * Pairs FaceMatchCellWrapper items with a FaceMatchCellRenderer that reports clicks to the given
 * listener.
 */
package core.request.flow

import app.facematch2.FaceMatchCellWrapper
import kotlin.reflect.KClass
import ui.cell.event.CellEvents

object FaceMatchViewModelFactory {
    /**
     * Each call builds a new renderer around the listener it receives.
     */
    fun createFaceMatchViewModel(eventListener: CellEvents.Listener): Pair<KClass<*>, FaceMatchCellRenderer> =
        Pair(
            FaceMatchCellWrapper::class,
            FaceMatchCellRenderer(eventListener)
        )
}
