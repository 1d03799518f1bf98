/*
 * Shows instruction PDF pages as a list and turns user actions into UiEvents on the view model's
 * relay: a retry row click, the acknowledge dialog confirmation and the action button. Rows come
 * from pdfStateLiveDataValue, with nulls dropped, into an injected adapter. When a PDF page row is
 * attached, the fragment waits for its pre-draw and checks whether the list can still scroll down.
 * If it cannot, it posts HasReachedBottom at once; otherwise a single scroll listener waits and
 * posts the event when scrolling reaches the end. Android calls onCreateView, which sets up the
 * binding and the list, before onViewCreated starts observing.
 */
package app.hilt

import app.extensions.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import delegates.autoCleared
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicks
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import app.ui.viewholder.PdfPageViewHolder as ViewHolderMarker
import app.util.flags.UiEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.R
import app.databinding.RecyclerScreenBinding as FragmentInstructionPdfPreviewBinding
import com.soldania.feature.mission.instruction.android.dialog.ConfirmInstructionAcknowledgeDialog
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InstructionPdfPreviewFragment :
    HiltFragment(),
    RowItem.RowEventDispatcher,
    ConfirmInstructionAcknowledgeDialog.AcknowledgeListener {

    @Inject
    lateinit var adapterLazy: Lazy<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PdfInstructionViewModel by viewModels()

    private var binding: FragmentInstructionPdfPreviewBinding by autoCleared()

    /**
     * Taken from the injected Lazy only on first use, which comes after injection has set
     * adapterLazy.
     */
    private val adapter: BinderListAdapter by lazyNone { adapterLazy.get() }

    /**
     * Read from the view model on each access instead of being stored.
     */
    private val eventSink: EventRelay
        get() = viewModel.uiEvents

    // Scroll listener still waiting for the end of the current view's list, if any.
    private var scrollToEndListener: RecyclerView.OnScrollListener? = null

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals ViewIds.retryLoad maps to an event; any other row posts
        // nothing.
        val event = when (item.indent) {
            ViewIds.retryLoad -> UiEvent.RetryLoadClick.INSTANCE
            else -> null
        }
        event?.let { eventSink.post(it) }
    }

    override fun onAcknowledged() {
        eventSink.onNext(UiEvent.ConfirmClick.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // filterNotNull removes null entries before the list reaches the adapter.
        viewModel.pdfStateLiveDataValue.observe(viewLifecycleOwner) { adapter.submitList(it.filterNotNull()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instruction_pdf_preview, container, false)
        // Cleared for each new view, so a listener left on a previous view's RecyclerView cannot
        // block watching on the new one.
        scrollToEndListener = null
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.toolbar.bindNavigationClicks(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@InstructionPdfPreviewFragment.adapter

            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {}

                override fun onChildViewAttachedToWindow(view: View) {
                    // doOnPreDraw waits until the row is laid out, so canScrollVertically sees the
                    // real content height.
                    if (getChildViewHolder(view) is ViewHolderMarker) {
                        view.doOnPreDraw {
                            watchScrollToEnd(this@apply)
                        }
                    }
                }
            })
        }

        binding.materialButton.setOnClickListener {
            onActionClick()
        }

        return binding.root
    }

    // Reports the end of the list right away, or as soon as scrolling reaches it.
    private fun watchScrollToEnd(recyclerView: RecyclerView) {
        // A listener already waiting will report the end itself.
        if (scrollToEndListener != null) {
            return
        }
        if (recyclerView.reportScrolledToEnd()) {
            return
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(scrolledView: RecyclerView, newState: Int) {
                // Checked on each scroll state change; after reporting, the listener removes
                // itself and clears the field so a later attach can watch again.
                if (recyclerView.reportScrolledToEnd()) {
                    recyclerView.removeOnScrollListener(this)
                    scrollToEndListener = null
                }
            }
        }.also { scrollToEndListener = it })
    }

    private fun RecyclerView.reportScrolledToEnd(): Boolean {
        // false means there is no room left below; for example, a single short page that fits on
        // screen is reported at once. Each call that finds the end posts the event again.
        if (!canScrollVertically(1)) {
            eventSink.onNext(UiEvent.HasReachedBottom.INSTANCE)
            return true
        }
        return false
    }

    private fun onActionClick() {
        eventSink.onNext(UiEvent.CtaClick.INSTANCE)
    }
}
