package com.soldania.feature.payslip.list

import app.extensions.lazyNone
import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.extensions.emitBackEvent
import app.layouts.ViewIds
import app.payslip.event.PayslipEvent
import app.payslip.list.PayslipListViewModel
import app.resources3.contentView
import app.ui.fragment.BaseFragment
import app.ui.row.RowItem
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import res.StyleIds
import resources.StringRes

@AndroidEntryPoint
class PayslipListFragment : BaseFragment(),
    RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PayslipListViewModel by viewModels()
    private val eventSink get() = viewModel.uiEventStream

    /**
     * Created once and enabled from the start, so the toolbar back action and the activity
     * dispatcher share the same instance.
     */
    private val backCallback: OnBackPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While enabled, system back goes to the view model instead of the default back
                // handling.
                eventSink += PayslipEvent.BackPressed
            }
        }
    }

    override fun onClick(item: RowItem) {
        // Checked in order: the two action ids win over a PayslipListDetail payload; other rows
        // are ignored.
        when {

            item.indent == ViewIds.primaryAction -> {
                eventSink += PayslipEvent.PrimaryClick
            }
            item.indent == ViewIds.toolbarAction -> {
                eventSink += PayslipEvent.ToolbarClick
            }

            item.payload is PayslipListDetail -> {
                eventSink += PayslipEvent.DetailClick((item.payload as PayslipListDetail))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return contentView(
            title = getString(StringRes.payslipListTitle),
            action = navigationStream.createBackAction(backCallback),
            pageLiveData = viewModel.stateLiveData,
            onToolBarContent = {
                HelpIconButton {
                    navigationStream.emitBackEvent()
                }
            },
            background = StyleIds.payslipListBackground
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and is
        // not left registered twice after the view is recreated. With no activity, nothing is
        // registered.
        activity?.let {
            it.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        }
    }
}
