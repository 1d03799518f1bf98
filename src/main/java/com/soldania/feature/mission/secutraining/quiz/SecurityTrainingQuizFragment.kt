/*
 * Shows a security training quiz in a WebView. The toolbar's navigation click and the system back
 * press both become a back event on the navigation stream. Transitions are applied in onCreate,
 * and the WebView gets JavaScript, a high render priority and a client from the injected provider.
 * The URL comes from the view model's trainingId. When a shared element enter transition is set,
 * loading waits until that transition starts or ends; otherwise the page loads at once.
 */
package com.soldania.feature.mission.secutraining.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Transition
import app.jalvevex.events.EventRelay
import app.databinding.SecurityTrainingQuizBinding
import javax.inject.Provider as ValueProvider
import app.extensions.bindCloseButton
import app.instruction.nav.LayoutIds
import app.tracking.UsageTracker
import app.transition.FragmentTransitions
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import javax.inject.Inject
import alridor.SecurityTrainingQuizViewModel

class SecurityTrainingQuizFragment : SecurityTrainingQuizFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var webViewClientLazy: ValueProvider<WebViewClient>

    @Inject
    lateinit var transitionProvider: UsageTracker

    @Inject
    lateinit var webNavigationHelper: EventRelay

    @Inject
    lateinit var materialContainerTransformProvider: FragmentTransitions

    private lateinit var binding: SecurityTrainingQuizBinding

    /**
     * Stops the page from loading twice for one view. It is reset in onViewCreated, so each new
     * view loads once.
     */
    private var quizLoadRequested = false

    private val viewModel by viewModels<SecurityTrainingQuizViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after onAttach's injection, so the injected FragmentTransitions is ready here.
        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_security_training_quiz, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // get() is called on every view creation, so each new WebView takes whatever client the
        // provider returns at that moment.
        binding.webView.webViewClient = webViewClientLazy.get()
        binding.webView.webChromeClient = WebChromeClient()
        // Bound to the view lifecycle, the callback is removed when the view is destroyed, and the
        // next view registers its own.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                onBackPressed(this)
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quizLoadRequested = false
        // With a shared element transition, the page is loaded from the transition callbacks
        (sharedElementEnterTransition as Transition?)?.let {
            // Both onTransitionStart and onTransitionEnd try to load. Whichever fires first wins
            // through quizLoadRequested, and the getView check skips loading once the view is
            // gone.
            it.addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        if (getView() != null && !quizLoadRequested) {
                            quizLoadRequested = true
                            binding.webView.loadUrl(viewModel.trainingId)
                        }
                    }

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {
                        if (getView() != null && !quizLoadRequested) {
                            quizLoadRequested = true
                            binding.webView.loadUrl(viewModel.trainingId)
                        }
                    }
                }
            )
        } ?: binding.webView.loadUrl(viewModel.trainingId)
    }

    private fun onNavigationClick(view: View) {
        navigateBack()
        navigationStream.postEvent(NavigationEvent.back())
    }

    /**
     * The callback is enabled, so the dispatcher hands the back press here instead of to default
     * handling, and it becomes the same back event as the toolbar click.
     */
    private fun onBackPressed(callback: OnBackPressedCallback) {
        navigateBack()
        navigationStream.postEvent(NavigationEvent.back())
    }

    private fun navigateBack() {
    }
}
