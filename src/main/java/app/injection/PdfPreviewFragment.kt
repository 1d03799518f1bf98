/*
 * Shows a PDF preview as a RecyclerView list and forwards row clicks as events. The view model
 * comes from the injected factory and publishes rows through previewLiveData. onViewCreated passes
 * those rows to the injected adapter, which onCreateView has already attached. Clicks come back
 * through onClick and go out on the view model's uiEventStream.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.soldania.core.R
import com.soldania.core.databinding.FragmentPdfPreviewBinding
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import javax.inject.Provider as ValueProvider
import app.extensions.lazyNone
import delegates.autoCleared as bindingDelegate
import com.soldania.core.data.model.FileData
import events.PdfPreviewEvent
import javax.inject.Inject

class PdfPreviewFragment : HiltFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    private val eventStream
        get() = viewModel.uiEventStream

    private val viewModel: PdfPreviewViewModel by viewModels {
        viewModelFactory
    }

    private var binding: FragmentPdfPreviewBinding by bindingDelegate()

    private val adapter: BinderListAdapter by lazyNone {
        adapterLazy.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to container; the fragment returns its root
        // so the framework can attach it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_preview, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.apply {
            // Tells RecyclerView that its own size does not change with its contents, so item
            // changes need no relayout of the list itself.
            setHasFixedSize(true)
            adapter = this@PdfPreviewFragment.adapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle, so updates stop when the view is destroyed; each
        // update submits a new mutable copy of the rows.
        viewModel.previewLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
    }

    override fun onClick(item: RowItem) {
        // Only rows whose indent equals ViewIds.pdfPage emit PdfPreviewEvent; any other row gives
        // null and nothing is emitted.
        val event = when (item.indent) {
            ViewIds.pdfPage -> PdfPreviewEvent
            else -> null
        }

        event?.let { eventStream.emit(it) }
    }

    companion object {
        fun newInstance(file: FileData): PdfPreviewFragment {
            return PdfPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("file", file)
                }
            }
        }
    }
}
