/*
 * Shows an IBAN document's pages as a list under a toolbar and turns user actions into events on
 * the view model's event relay. The done menu item emits Done, the retry row emits Load, and a
 * result from the capture flow posts any deep link it carries and then emits DocumentCaptured.
 * onCreate registers the result listener through a view-lifecycle observer. onCreateView builds
 * the themed layout and wires the toolbar and adapter. onViewCreated feeds the view model's pages
 * into that adapter.
 */
package com.soldania.feature.document.iban.preview

import app.extensions.observeViewLifecycle
import app.ui.adapter.BinderListAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.document.R
import app.ui.binding7.ListToolbarBinding as FragmentIbanPreviewBinding
import dagger.Lazy
import app.melnenor.DocCaptureResultListener
import app.document.event.DocumentEvent
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import timber.log.Timber
import app.jalvevex.events.EventRelay
import resources.R as SharedR
import delegates.autoCleared
import app.document.ui.IbanDocumentViewModel
import app.layouts.ViewIds
import app.ui.row.RowItem
import viewtree.ViewTreeUtils

@AndroidEntryPoint
class IbanPreviewFragment : Hilt_IbanPreviewFragment(), RowItem.RowEventDispatcher {

    private val viewModel : IbanDocumentViewModel by viewModels()
    /**
     * Assigned in onCreateView before any other use in this class.
     */
    private var binding : FragmentIbanPreviewBinding by autoCleared()
    /**
     * Resolved from adapterLazy on first access, which happens in onCreateView after injection has
     * set adapterLazy.
     */
    private val listAdapter by lazyNone { adapterLazy.get() }
    @Inject lateinit var adapterLazy : Lazy<BinderListAdapter>
    @Inject lateinit var navigationStream : NavigationStream

    @Inject lateinit var docCaptureResultHelper : DocCaptureResultListener

    /**
     * Reads the view model's stream on every access instead of caching it.
     */
    private val state : EventRelay
        get() = viewModel.getUiEventStream()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = this
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
                // The "mireLia" key must match the key the capture flow uses for its fragment
                // result, or this listener never fires.
                fragment.setFragmentResultListener("mireLia") { _, result ->
                    Timber.d("fragmentResult: %s", result)
                    // If reading the bundle or posting throws, the failure is dropped and
                    // DocumentCaptured is not emitted.
                    runCatching {
                        // From API 33 the typed lookup is used; older versions use the untyped
                        // call with a safe cast, so a value of another type gives null instead of
                        // throwing.
                        val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            result.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        // The captured document list is read but not used here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }
                        // A missing deep link is skipped, but DocumentCaptured is still emitted.
                        deepLink?.let { navigationStream.postDeepLink(it) }
                        state.emit(DocumentEvent.DocumentCaptured)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with the theme overlay so only this layout takes the IBAN preview
        // styling; attachToRoot is false because the fragment's root view is attached by the
        // fragment system.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.ThemeOverlay_IbanPreview)),
            R.layout.fragment_iban_preview,
            container,
            false
        )
        // Ties data-binding updates to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.apply {
            // Returning true marks Done as handled; any other item returns false so it can be
            // handled elsewhere.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_done) {
                    state.emit(DocumentEvent.Done)
                    true
                } else
                    false
            }

            ViewTreeUtils.setTooltip(menu.findItem(R.id.action_done), getString(SharedR.string.icon_description))
        }

        binding.list.apply {
            setHasFixedSize(true)
            adapter = listAdapter
        }

        return binding.root
    }

    override fun onClick(item: RowItem) {
        // The error state's retry row loads the IBAN again.
        if (item.indent == ViewIds.retryLoad) state.emit(DocumentEvent.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null pages are removed and the rest are copied into a new list, so [p1, null, p2] is
        // submitted as [p1, p2]; a null value submits null.
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { listAdapter.submitList(it?.filterNotNull()?.toMutableList()) }
    }


}
