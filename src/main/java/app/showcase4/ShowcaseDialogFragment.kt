/*
 * Shows a dialog whose rows come from a showcase page config, laid out in a RecyclerView and
 * optionally themed. The config set on the instance in pageConfig wins over the injected provider.
 * Tapping a row forwards the event to itemListener and then dismisses the dialog. Dismiss and
 * cancel are passed on to the matching listener properties. Cancelling also publishes a dismissal
 * event carrying the host activity's intent data, and finishes the host when it is a
 * SuccessDialogActivity.
 */
package app.showcase4

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.RecyclerViewBinding
import app.jalvevex.events.EventRelay
import app.jalvevex.events.SuccessDialogDismissedEvent
import app.ids2.LayoutIds
import app.extensions.lazyNone
import app.tracking.UsageTracker
import app.ui.adapter.BinderListAdapter
import ui.decoration.EdgeSpacingDecoration
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.success.SuccessDialogActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
open class ShowcaseDialogFragment : ShowcaseDialogFragmentBase(), RowItem.RowEventDispatcher, DialogInterface {

    var pageConfig: ShowcasePageConfig? = null

    @Inject
    lateinit var pageConfigLazy: Provider<Optional<ShowcasePageConfig>>

    // Prefers the config set on this instance, else falls back to the injected one.
    protected open val configOptional: Optional<ShowcasePageConfig> by lazyNone {
        // If pageConfig is null and the provider returns an empty Optional, onCreateView finds no
        // config and builds no view.
        pageConfig?.let { Optional.of(it) } ?: pageConfigLazy.get()
    }

    private val adapter by lazyNone {
        adapterLazy.get()
    }

    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    private lateinit var binding: RecyclerViewBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: NavigationStream

    @Inject
    lateinit var usageTracker: UsageTracker

    @Inject
    lateinit var appEventStream: EventRelay

    var itemListener: RowItem.RowEventDispatcher? = null

    /**
     * The dialog is dismissed even when no itemListener is set, so any row event closes it.
     */
    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        itemListener?.dispatch(item, event)
        dismiss()
    }

    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The outside listener is told before the base class handles the dismissal.
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun cancel() {
        // The dialog is null until it has been created, so this call then does nothing.
        dialog?.cancel()
    }

    var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCancel(dialog: DialogInterface) {
        val data = activity?.intent?.data
        // The deep link is the host activity's intent data, and it may be null when there is no
        // activity or no data.
        appEventStream.onNext(SuccessDialogDismissedEvent(deepLink = data))
        cancelListener?.onCancel(dialog)
        // Only a SuccessDialogActivity host is finished here; any other host activity stays open.
        if (activity is SuccessDialogActivity) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no config the fragment returns a null view and skips tracking.
        val config = configOptional.orElse(null) ?: return null
        var inflater = inflater
        // A theme in the config rewraps the inflater, so the layout inflates with that theme;
        // otherwise the given inflater is used as it is.
        config.theme?.let {
            val contextThemeWrapper = ContextThemeWrapper(context, it)
            inflater = inflater.cloneInContext(contextThemeWrapper)
        }
        binding = DataBindingUtil.inflate(inflater, LayoutIds.recycler_view, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // A config without a description resource sets the description to null.
        binding.root.contentDescription = config.contentDescriptionRes?.let { getString(it) }

        val recyclerView = binding.recyclerView
        // Null entries are dropped before the list is submitted, so the adapter only gets real
        // rows.
        adapter.submitList(config.content.filterNotNull().toMutableList())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(EdgeSpacingDecoration(recyclerView.context))
        // Display tracking fires on each view creation, but only when both trackers and display
        // are present.
        config.trackers?.display?.let {
            usageTracker.track(it)
        }
        return binding.root
    }

}
