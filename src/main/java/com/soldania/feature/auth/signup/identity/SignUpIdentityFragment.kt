package com.soldania.feature.auth.signup.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.auth.AuthViewModel
import app.fragment.viewBinding
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import app.ui.binding5.ScreenBindingBase
import dagger.hilt.android.AndroidEntryPoint
import app.jalvevex.events.EventRelay
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.finishHostActivity
import app.extensions.focusAndShowKeyboard
import app.jalvevex.events.AuthEvent
import javax.inject.Inject
import app.auth.inject.LayoutIds
import app.tracking.UsageTracker

/**
 * Fragment for the identity step of sign up flow.
 * This fragment captures the user's identity information during the sign-up process.
 */
@AndroidEntryPoint
class SignUpIdentityFragment : Hilt_SignUpIdentityFragment() {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var eventLogger: UsageTracker

    @Inject
    lateinit var buttonKeyboardOrchestrator: KeyboardVisibilityBinder

    private val viewModel: AuthViewModel by viewModels()

    private var binding: ScreenBindingBase by viewBinding()

    private val eventSender           : EventRelay
        get() = viewModel.uiEventStream

    /**
     * Inflates the layout for the identity fragment and sets up UI components.
     *
     * @param inflater The LayoutInflater object to inflate views
     * @param container The ViewGroup that this fragment's UI should be attached to
     * @param savedInstanceState Previous saved state if fragment is being re-initialized
     * @return The View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.LAYOUT_SIGNUP_IDENTITY,
            container,
            false
        )
        // Layout bindings observe through the view lifecycle, so they stop when the view is
        // destroyed rather than living as long as the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // Bind navigation back button click
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)

        // Bind ViewModel to the layout
        binding.setViewModel(viewModel)

        // Set up submit button click listener
        binding.submitButton.setOnClickListener {
            eventSender.onNext(AuthEvent)
        }

        // Auto-focus on name field and show keyboard
        binding.titleInput.focusAndShowKeyboard()

        return binding.root
    }

    /**
     * Calls [finishHostActivity] unless the host activity is already finishing.
     */
    override fun onDestroy() {
        // Leaving this step while the activity stays alive also calls finishHostActivity; the call
        // is skipped when the activity is already finishing. requireActivity is still valid here
        // because a fragment is detached only after onDestroy.
        if (!requireActivity().isFinishing)
            finishHostActivity()

        super.onDestroy()
    }

    /**
     * Called after the fragment's view has been created.
     * Sets up the keyboard visibility handler for the submit button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the button binding is dropped with the view and made
        // again if the view is recreated.
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, binding.submitButton)
    }
}
