/*
 * Attaches a loading overlay and an error overlay to a fragment against one LoadingStateReporter,
 * and can show the loading one right away.
 */
package app.ui.screen

import androidx.fragment.app.Fragment
import javax.inject.Provider as ValueProvider
import common.state.reporting.LoadingStateReporter

class OverlayBinder(
    private val loadingOverlayProvider: ValueProvider<LayoutCellHolder>,
    private val errorOverlayProvider: ValueProvider<BaseCellHolder>
) {

    fun attach(
        fragment: Fragment,
        viewModel: LoadingStateReporter,
        showLoading: Boolean = true
    ) {
        listOf(loadingOverlayProvider.get(), errorOverlayProvider.get()).forEach {
            it.attach(fragment, viewModel)
        }
        // showLoading defaults to true; pass false to attach the overlays without showing the
        // loading one.
        if (showLoading) {
            loadingOverlayProvider.get().show()
        }
    }
}
