package app.ui.screen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.state.reporting.LoadingStateReporter
import common.state.reporting.SubmitUiModel

/**
 * An overlay laid over a fragment's view (OverlayBinder), shown while the state that
 * [selectLiveData] picks holds. This base one is the error overlay: the reporter's content-loading
 * error message; [LayoutCellHolder] and [PageCellHolder] draw other views for other states.
 */
open class BaseCellHolder {

    private var view: View? = null

    open fun createView(parent: ViewGroup): View = TextView(parent.context)

    open fun LoadingStateReporter.selectLiveData(): LiveData<*> = contentLoadingErrorStateLiveData

    /** Adds the overlay's view on top of [layout] and shows it while the selected state is true. */
    open fun bindState(layout: ViewGroup, state: LoadingStateReporter, lifecycleOwner: LifecycleOwner) {
        val overlay = createView(layout)
        view = overlay
        overlay.visibility = View.GONE
        layout.addView(overlay)
        state.selectLiveData().observe(lifecycleOwner) { overlay.visibility = if (it == true) View.VISIBLE else View.GONE }
        if (overlay is TextView) {
            state.contentNotLoadedMessageLiveData.observe(lifecycleOwner) { overlay.text = it }
        }
    }

    fun attach(fragment: Fragment, state: LoadingStateReporter) {
        bindState(fragment.requireView() as ViewGroup, state, fragment.viewLifecycleOwner)
    }

    fun show() {
        view?.visibility = View.VISIBLE
    }

    protected fun LoadingStateReporter.sendingLiveData(): LiveData<Boolean> = lazyStateOf(SubmitUiModel::isSending).value
}
