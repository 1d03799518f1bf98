/*
 * Hilt-injected bottom sheet that renders a showcase page config as a list of rows, reports its
 * display to the usage tracker and forwards row events to an optional delegate. The config comes
 * from setPageConfig or, failing that, from the injected provider. The choice is fixed the first
 * time pageConfigOptional is read, which happens in onCreateView. Cancel and dismiss events go to
 * listeners set on the instance.
 */
package hilt.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy as ValueProvider
import app.extensions.lazyNone
import androidx.lifecycle.MutableLiveData
import app.resources3.createBottomSheetPage
import app.tracking.UsageTracker
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import com.soldania.feature.showcase.config.ShowcasePageConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

@AndroidEntryPoint
open class ShowcasePageSheet : HiltBottomSheetFragment(),
    DialogInterface,
    RowEventDispatcher
{
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    @Inject lateinit var usageTracker: UsageTracker
    // get() is called only when no explicit config was set.
    @Inject lateinit var pageConfigLazy: ValueProvider<Optional<ShowcasePageConfig>>

    private var pageConfig: ShowcasePageConfig? = null

    // Has an effect only before pageConfigOptional is first read; after that the cached value
    // keeps being used.
    fun setPageConfig(value: ShowcasePageConfig?) {
        pageConfig = value
    }

    // An explicitly set config wins over the injected one.
    protected open val pageConfigOptional: Optional<ShowcasePageConfig> by lazyNone {
        pageConfig?.let { Optional.of(it) } ?: pageConfigLazy.get()
    }

    // When null, row events are dropped.
    private var delegate: RowEventDispatcher? = null

    fun setDelegate(value: RowEventDispatcher?) {
        delegate = value
    }

    override fun onCancel(dialog: DialogInterface) {
        val listener = cancelListener
        listener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val listener = dismissListener
        listener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An empty Optional means there is nothing to show, so no view is created.
        val config = pageConfigOptional.getOrNull() ?: return null
        // Tracking needs both trackers and its display entry, and it runs each time the view is
        // created.
        config.trackers?.display?.let {
             usageTracker.track(it)
        }
        // Null entries are removed before the list goes into the LiveData that backs the page.
        return createBottomSheetPage(
            content = MutableLiveData(config.content.filterNotNull())
        )
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    // Does nothing if the dialog has not been created yet.
    override fun cancel() {
        val dialog = dialog
        if (dialog != null) {
            dialog.cancel()
        }
    }

    //region dispatch

    override fun dispatch(item: RowItem, event: RowEvent) {
        // Lets rows on the page report events through this sheet to whoever set the delegate.
        delegate?.dispatch(item, event)
    }

    //endregion dispatch
}
