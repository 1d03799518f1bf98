/*
 * Shows a themed certificate list with a primary and a secondary button, and turns user actions
 * into events for the view model. Rows come from the view model's items LiveData and go into an
 * injected adapter. Button taps, row clicks and every resume push events into the view model's
 * event relay. A lifecycle observer registered in onCreate listens for a fragment result under a
 * fixed key and forwards any deep link it carries to the navigation stream. The fragment acts as
 * the row event dispatcher, so row clicks come back to it.
 */
package com.soldania.feature.mission.checklist.preapp.certificate.add

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.mission.R
import app.databinding.TwoButtonRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.melnenor.DocCaptureResultListener
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicks
import app.extensions.lazyNone
import app.extensions.observeViewLifecycle
import javax.inject.Inject
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import logging.Logger2
import certificateevents.MissionCheckListCertificateEvent
import javax.inject.Provider as ValueProvider
import app.ui.row.RowItem
import delegates.autoCleared
import app.mission.inject.MissionCheckListCertificateViewModel

@AndroidEntryPoint
class MissionCheckListCertificateAddFragment : HiltMissionCheckListCertificateAddFragment(),
    RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel by viewModels<MissionCheckListCertificateViewModel>()

    private var binding: TwoButtonRecyclerBinding by autoCleared()

    /**
     * The provider is called once, on first access, so the RecyclerView and the LiveData observer
     * share a single adapter instance.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    /**
     * Every event goes to the view model's relay, which is read through the view model on each
     * access.
     */
    private val events: EventRelay
        get() = viewModel.uiEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed twice: once as the Fragment that owns the result listener, and
        // once as the host whose navigation stream receives deep links.
        observeViewLifecycle(
            DocCaptureObserver(docCaptureResultHelper, this, this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a cloned inflater wrapped in MissionTheme makes this layout resolve
        // theme attributes from that style rather than the activity's theme.
        binding = DataBindingUtil.inflate<TwoButtonRecyclerBinding>(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.MissionTheme)),
            R.layout.fragment_mission_checklist_certificate_add,
            container,
            false
        ).apply {
            // Binding to the view lifecycle owner lets LiveData expressions in the layout update
            // only while the view exists.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MissionCheckListCertificateAddFragment.viewModel)
            toolbar.bindNavigationClicks(navigationStream)
            toolbar.bindCloseButton(navigationStream)
            recyclerView.apply {
                setHasFixedSize(true)
                // The qualified this is needed because inside recyclerView.apply a bare adapter
                // would refer to the RecyclerView's own property.
                adapter = this@MissionCheckListCertificateAddFragment.adapter
            }
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onSecondaryClick)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { pageWidgets ->
            adapter.submitList(pageWidgets.toMutableList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh is sent on every resume, including each return from another screen, not only on
        // the first display.
        events.onNext(MissionCheckListCertificateEvent.Refresh)
    }

    private fun onPrimaryClick(view: View) {
        events.onNext(MissionCheckListCertificateEvent.Confirm)
    }

    private fun onSecondaryClick(view: View) {
        events.onNext(MissionCheckListCertificateEvent.Reload)
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        when {
            // This branch is checked first, so a row with this indent sends Error even when its
            // payload is a certificate; rows that match neither branch are ignored.
            item.indent == ViewIds.viewId43 -> {
                events.onNext(MissionCheckListCertificateEvent.Error)
            }

            payload is MissionCheckListCertificateAdd -> {
                events.postEvent(MissionCheckListCertificateEvent.ItemClick(payload))
            }
        }
    }

    private class DocCaptureObserver(
        private val listener: DocCaptureResultListener,
        private val fragment: Fragment,
        private val host: MissionCheckListCertificateAddFragment
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            Logger2.log("setMireLiaResultListener(%s)", fragment::class.java.name)
            // The callback runs for each result delivered under this key, and the producer must
            // use the same key string.
            fragment.setFragmentResultListener("mireLia") { _, fragmentResult ->
                Logger2.log("fragmentResult: %s", fragmentResult)
                // Failures while reading the bundle are caught here, so a malformed result ends
                // without navigating instead of crashing.
                runCatching {
                    // From API 33 the typed getter is used, while older versions cast the result.
                    // In both cases a value of the wrong type yields null, so no deep link is
                    // posted.
                    val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragmentResult.getParcelable("deeplink", DeepLink::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        fragmentResult.getParcelable<Parcelable>("deeplink") as? DeepLink
                    }

                    val docList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragmentResult.getParcelableArrayList(
                            "mireLiaFlowDocListResult",
                            Document::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        fragmentResult.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                    }

                    deepLink?.let { host.navigationStream.postDeepLink(it) }
                }
            }
        }
    }
}
