/*
 * Adapts a page-number callback into a FlowCollector, passing each emitted page straight to it.
 */
package app.ui.compose

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(
    private val onPageChanged: (Int) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) { notifyPageChanged(value) }

    private fun notifyPageChanged(page: Int) {
        onPageChanged(page)
    }

}
