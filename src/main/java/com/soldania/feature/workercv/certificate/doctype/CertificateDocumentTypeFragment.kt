/*
 * Screen that lists certificate rows from a selection view model and sends user actions back to it
 * as CertificateAction events. onCreateView inflates a themed layout, binds the view model, and
 * wires the toolbar to the navigation stream. It also connects the bottom button and installs the
 * shared list adapter. onViewCreated then feeds each new UI state list into that adapter. Row
 * clicks and toggles come back through the RowEventDispatcher methods and become retry or toggle
 * actions.
 */
package com.soldania.feature.workercv.certificate.doctype

import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.binding2.BaseButtonBinding
import certificate.CertificateAction
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.navigation.NavigationStream
import app.layouts.LayoutIds
import javax.inject.Provider as LazyProvider
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import app.layouts.ViewIds
import app.ui.row.RowItem
import ids.ThemeIds
import certificate.autocomplete.CertificateSelectionViewModel

class CertificateDocumentTypeFragment : CertificateDocumentTypeHiltBase(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var adapterLazy: LazyProvider<BinderListAdapter>

    private lateinit var binding: BaseButtonBinding
    private val viewModel: CertificateSelectionViewModel by viewModels()
    private val actionChannel get() = viewModel.uiEventStream
    /**
     * The adapter is fetched from the provider once and then reused, so the RecyclerView and
     * submitList always work on the same instance.
     */
    private val adapterProvider by lazyNone { adapterLazy.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with the screen theme, so the layout is styled by it whatever the
        // host theme is.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, ThemeIds.screenTheme)),
            LayoutIds.fragmentCertificateDocumentType,
            container,
            false
        )
        // Registering this fragment lets row clicks and toggles in the layout reach onClick and
        // onToggle below.
        binding.eventDispatcher = this

        binding.viewModel = viewModel

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.button.setOnClickListener {
            // The bottom button emits a single CtaClick action, and the view model decides what
            // follows.
            actionChannel.post(CertificateAction.CtaClick)
        }
        binding.recyclerView.adapter = adapterProvider

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with the view lifecycle stops list updates once the view is destroyed, even
        // while the fragment lives on.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, adapterProvider::submitList)
    }

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals the refresh id triggers a reload; clicks on every other
        // row are ignored.
        when (item.indent) {
            ViewIds.refreshJobStatus -> actionChannel.onNext(CertificateAction.RetryLoadClick)
        }
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // Toggles emit an action only for rows carrying a Certificate payload, with its new
        // checked state; other payloads are ignored.
        when (val payload = item.payload) {
            is Certificate -> actionChannel.post(CertificateAction.CertificateToggle(payload, isToggled))
        }
    }
}
