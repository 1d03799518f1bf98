/*
 * Shows a list of mission checklist certificate rules and turns user actions on that screen into
 * checklist events. Rows arrive from the view model's page LiveData and go into a recycler
 * adapter. Row clicks, row toggles, the call-to-action button and resume/pause changes are each
 * sent as a CheckListEvent to the view model's event stream. Views are bound in onCreateView, the
 * list is observed in onViewCreated, and the button and list are linked in onViewStateRestored.
 */
package com.soldania.feature.mission.checklist.preapp.certificate.list

import app.ui.fragment.BaseFragment
import delegates.autoCleared
import androidx.appcompat.view.ContextThemeWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.mission.checklist.MissionCheckListViewModel
import app.extensions.lazyNone
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.ids2.DimenIds
import app.layouts.ViewIds
import javax.inject.Provider as ValueProvider
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import app.jalvevex.events.EventSink
import checklist.event.CheckListEvent
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.R
import com.soldania.feature.mission.databinding.FragmentMissionChecklistCertificateListBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.decoration.RoundedRectDecoration

@AndroidEntryPoint
class MissionCheckListCertificateListFragment : MissionCheckListCertificateListHiltFragment(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Read only through adapter below, so the recycler gets its adapter from this provider.
     */
    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    private val viewModel by viewModels<MissionCheckListViewModel>()

    /**
     * A getter rather than a stored field, so each send goes to the stream the current view model
     * exposes.
     */
    private val actionStream: EventSink
        get() = viewModel.uiEventStream

    private var binding by autoCleared<FragmentMissionChecklistCertificateListBinding>()

    private val adapter: BinderListAdapter
            by lazyNone { adapterLazy.get() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = ContextThemeWrapper(
            context,
            DimenIds.dimenPaddingSmall
        )
        // The inflater is cloned with the themed context, so the layout's views take their
        // attributes from that context, and the row decoration below uses the same context.
        binding = DataBindingUtil.inflate<FragmentMissionChecklistCertificateListBinding>(
            inflater.cloneInContext(themedContext),
            R.layout.fragment_mission_checklist_certificate_list,
            container,
            false
        ).apply {
            // The layout's data-binding expressions need a lifecycle owner to react to LiveData
            // changes.
            this@apply.lifecycleOwner = viewLifecycleOwner
            viewModel = this@MissionCheckListCertificateListFragment.viewModel
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)
            recyclerApplicationChecklistCertificateList.apply {
                setHasFixedSize(true)
                adapter = this@MissionCheckListCertificateListFragment.adapter
                addItemDecoration(RoundedRectDecoration(themedContext))
            }
            btCta.setOnClickListener { actionStream.send(CheckListEvent.CtaClick) }
        }
        return binding.root
    }

    override fun onPause() {
        // Sent before super.onPause, while onResume sends after super.onResume, so the view model
        // sees the screen as shown only while the fragment is resumed.
        actionStream.send(CheckListEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionStream.send(CheckListEvent.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is submitted as a new copy, so the adapter never holds the view model's
        // own list.
        viewModel.pageLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A new orchestrator is attached on each state restore, after the views that binding holds
        // exist.
        ButtonRecyclerViewOrchestrator(
            binding.btCta,
            binding.recyclerApplicationChecklistCertificateList
        ).attach()
    }

    override fun onClick(item: RowItem) {
        // Only rows whose indent equals viewId43 send a retry; clicks on every other row send
        // nothing.
        val event = if (item.indent == ViewIds.viewId43) CheckListEvent.RetryLoadClick else null
        event?.let(actionStream::send)
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        val payload = item.payload
        // Only rows carrying a certificate rule send a toggle, so switching such a row on sends
        // CertificateRuleToggle(rule, true).
        val event = if (payload is MissionCheckListPageCertificateRule) {
            CheckListEvent.CertificateRuleToggle(payload, isToggled)
        } else {
            null
        }
        event?.let(actionStream::send)
    }
}
