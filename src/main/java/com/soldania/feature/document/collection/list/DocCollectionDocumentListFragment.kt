/*
 * Shows a document collection as a list and turns the user's actions into events on the view
 * model's uiEventStream. onCreateView inflates a themed data-binding layout and wires the toolbar,
 * the list adapter and the continue button. The view model's page LiveData then fills the adapter.
 * A fragment result listener waits for the capture flow's result, posts any deep link it carries
 * and asks the view model to load again. Row clicks reach onClick through
 * RowItem.RowEventDispatcher and are mapped to Retry or DocumentClicked events.
 */
package com.soldania.feature.document.collection.list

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
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import databinding.DocCollectionDocumentListBinding
import delegates.autoCleared
import app.melnenor.DocCaptureResultListener
import events.DocumentCollectionUiEvent
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import ids.LayoutIds
import ids.ThemeIds
import javax.inject.Inject
import app.layouts.ViewIds
import timber.log.Timber
import javax.inject.Provider as ValueProvider
import app.ui.row.RowItem
import app.documentcollection.DocumentCollectionViewModel

@AndroidEntryPoint
class DocCollectionDocumentListFragment : DocumentListHiltFragment(), RowItem.RowEventDispatcher {

    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    @Inject lateinit var docCaptureResultHelper: DocCaptureResultListener

    /**
     * Scoped to this fragment, so the same view model instance survives view recreation and
     * configuration changes.
     */
    private val viewModel: DocumentCollectionViewModel by viewModels()
    private var binding: DocCollectionDocumentListBinding by autoCleared()
    /**
     * A getter rather than a stored field, so each use reads the view model's current
     * uiEventStream.
     */
    private val dispatcher
        get() = viewModel.uiEventStream
    /**
     * The provider is called only on first access, so one adapter instance is reused across every
     * view this fragment creates.
     */
    private val listAdapter by lazyNone { adapterLazy.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for the result of the document capture flow once the fragment is created
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val fragment = this@DocCollectionDocumentListFragment
                Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
                // The "mireLia" key must match the key the capture flow uses when it sets its
                // result. Otherwise this listener never fires.
                fragment.setFragmentResultListener("mireLia") { _, result ->
                    Timber.d("fragmentResult: %s", result)
                    // An exception thrown while reading the bundle or posting the link is caught
                    // and dropped, and then the Load event below is not sent.
                    runCatching {
                        val sdkInt = Build.VERSION.SDK_INT
                        // API 33 and up uses the typed getter; older versions use the untyped one
                        // with a safe cast, so a value of another type becomes null.
                        val deepLink = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            result.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }
                        // A missing deep link only skips navigation; the Load event is still
                        // dispatched.
                        deepLink?.let { link -> navigationStream.postDeepLink(link) }
                        dispatcher.onNext(DocumentCollectionUiEvent.Load)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater is cloned with the collection theme so that the layout resolves its
        // attributes from that theme. attachToRoot is false because the fragment manager adds the
        // view.
        binding = DataBindingUtil.inflate<DocCollectionDocumentListBinding>(
            inflater.cloneInContext(ContextThemeWrapper(context, ThemeIds.docCollectionTheme)),
            LayoutIds.documentCollectionListLayout,
            container,
            false,
        )
        binding.run {
            // Bindings in the layout then follow the view's lifecycle and stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DocCollectionDocumentListFragment.viewModel

            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)

            recyclerDocumentList.run {
                setHasFixedSize(true)
                adapter = this@DocCollectionDocumentListFragment.listAdapter
            }

            btCta.setOnClickListener { dispatcher.onNext(DocumentCollectionUiEvent.ContinueClicked) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted page is copied into a new list before submission. Observing with
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.pageLiveData.observe(viewLifecycleOwner) { listAdapter.submitList(it.toMutableList<Any>()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.run {
            // onViewStateRestored runs once for each created view, so every new binding gets its
            // own orchestrator linking btCta and recyclerDocumentList.
            ButtonRecyclerViewOrchestrator(
                button = btCta,
                recyclerView = recyclerDocumentList,
                allowOverscroll = false,
            ).attach()
        }
    }

    /**
     * The indent check is tested first, so such a row yields Retry even if its payload is a
     * document. Rows that match neither case produce null, and nothing is emitted.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        when {
            item.indent == ViewIds.viewId43 -> DocumentCollectionUiEvent.Retry
            payload is DocumentCollectionListDocument -> DocumentCollectionUiEvent.DocumentClicked(payload)
            else -> null
        }?.also(dispatcher::emit)
    }
}
