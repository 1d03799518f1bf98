/*
 * Bottom sheet listing the view model's items in a recycler view. onCreateView inflates the list
 * layout with a bottom-sheet theme and attaches the adapter. onViewCreated then passes each
 * emitted list to that adapter.
 */
package com.soldania.feature.callrequestpending

import app.extensions.lazyNone
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.fragment.viewBinding
import callrequest.BaseBottomSheetFragment
import callrequest.CallRequestPendingViewModel
import com.soldania.core.R
import app.binding.RecyclerViewBinding
import listadapter.ItemListAdapter
import javax.inject.Provider

class DashboardCallRequestPendingDialogFragment : BaseBottomSheetFragment() {

    private var binding by viewBinding<RecyclerViewBinding>()

    private val viewModel: CallRequestPendingViewModel by viewModels()

    /**
     * Must be set before the view is created, because the adapter is first read in onCreateView.
     */
    lateinit var adapterLazy: Provider<ItemListAdapter>
    private val adapter by lazyNone { adapterLazy.get() }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme_BottomSheetDialog)),
            R.layout.fragment_bottom_sheet_list, container, false
        )
        // Lets the layout's binding expressions observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.items.observe(
            viewLifecycleOwner,
            adapter::submitList
        )
    }

}
