/*
 * Shows a signature web page in a layout themed as a bottom sheet, and reports the signing result
 * through the view model's event stream. onCreateView inflates the binding and wires up the
 * toolbar, the back button and the WebView. The WebView client turns each finish status into a
 * StatusEvent. onViewCreated then loads the view model's signatureLink, either at once or when a
 * shared element enter transition starts or is cancelled. Toolbar clicks and back presses are
 * posted to the injected NavigationStream.
 */
package com.soldania.feature.contract.sign

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.transition.Transition
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.contract.R
import app.contract.binding.ContractWebBinding
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import app.contract.inject.ContractSignViewModel
import app.contract.inject.SignWebViewClient
import signstatus.StatusEvent
import app.transition.FragmentTransitions
import app.fragment.viewBinding

class ContractSignFragment : ContractSignFragmentBase() {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var eventSink: EventRelay

    @Inject
    lateinit var materialContainerTransformProvider: FragmentTransitions

    private val viewModel by viewModels<ContractSignViewModel>()

    private var binding: ContractWebBinding by viewBinding()

    /**
     * Created lazily on first use and reused by every later view. The callback reads eventStream
     * on each call, so events always reach the current view model's stream.
     */
    private val webViewClient by lazy {
        SignWebViewClient(onSignFinish = { status ->
            eventStream.emit(StatusEvent(status))
        })
    }

    private val eventStream: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a ContextThemeWrapper so the layout is inflated with
        // bottomSheetStyle rather than the host's theme.
        binding = DataBindingUtil.inflate<ContractWebBinding>(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.bottomSheetStyle)),
            R.layout.fragment_contract_sign,
            container,
            false
        ).apply {
            // Uses the view lifecycle so binding observers stop when the view is destroyed, even
            // if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ContractSignFragment.viewModel)
        }

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream = navigationStream)

        binding.toolbar.bindCloseButton(navigationStream)

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }

            webViewClient = this@ContractSignFragment.webViewClient

            webChromeClient = WebChromeClient()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigationStream.postEvent(NavigationEvent.back())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a shared element transition, the page is loaded from the transition callbacks.
        (sharedElementEnterTransition as Transition?)?.let { transition ->
            val transitionListener = object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // The transition may fire after the view is gone, and binding must not be used
                    // then.
                    if (this@ContractSignFragment.view == null) return
                    binding.webView.loadUrl(viewModel.signatureLink)
                }

                override fun onTransitionEnd(transition: Transition) {}
                // Cancelling also loads the page, so it still appears when the transition never
                // runs to its end.
                override fun onTransitionCancel(transition: Transition) {
                    if (this@ContractSignFragment.view == null) return
                    binding.webView.loadUrl(viewModel.signatureLink)
                }

                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            }.apply {
                transition.addListener(this)
            }
            // The transition can outlive this view, so the listener is detached on the view's
            // ON_DESTROY.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) transition.removeListener(transitionListener)
            })

        } ?: run {
            // Without a shared element transition, the page loads immediately.
            binding.webView.loadUrl(viewModel.signatureLink)
        }
    }
}
