package com.soldania.feature.auth.signup.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.fragment.viewBinding
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.android.dialog.AccountDeduplicateWorkerDialog
import app.ui.binding5.SettingsBindingBase
import dagger.hilt.android.AndroidEntryPoint
import app.jalvevex.events.EventRelay
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.finishHostActivity
import app.extensions.focusAndShowKeyboard
import app.extensions.hideKeyboard
import javax.inject.Inject
import app.auth.inject.LayoutIds
import app.auth.signup.events.CloseEvent
import app.auth.signup.events.DialogEvent
import app.auth.signup.events.LegalEvent
import app.auth.signup.events.RetryEvent
import app.auth.signup.events.SupportEvent
import app.auth.signup.events.VerifyEvent
import app.auth.signup.SignUpViewModel
import app.tracking.UsageTracker

/**
 * Fragment for handling the password step in the signup process.
 * This fragment allows users to set their password during account creation.
 * It implements [AccountDeduplicateWorkerDialog.AccountDeduplicateListener] to handle
 * user interactions with the account deduplication worker dialog.
 */
@AndroidEntryPoint
class SignUpPasswordFragment : Hilt_SignUpPasswordFragment(), AccountDeduplicateWorkerDialog
.AccountDeduplicateListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var eventLogger: UsageTracker

    @Inject
    lateinit var buttonKeyboardOrchestrator: KeyboardVisibilityBinder

    private var binding: SettingsBindingBase by viewBinding()

    /**
     * Stores the current soft input mode of the activity window.
     * This is used to restore the original soft input mode when the fragment is destroyed.
     */
    private var savedSoftInputMode: Int? = null

    private val viewModel: SignUpViewModel by viewModels()

    private val eventSender           : EventRelay
        get() = viewModel.uiEventStream

    /**
     * Called when the user confirms.
     * Delegates the confirmation action to the view model.
     */
    override fun onConfirm() {
        // Dialog callbacks are not handled here; each one is only forwarded to the view model as
        // its own event.
        eventSender.onNext(DialogEvent)
    }

    /**
     * Called when the user chooses to skip.
     * Delegates the skip action to the view model.
     */
    override fun onSkip() {
        eventSender.onNext(CloseEvent)
    }

    /**
     * Called when the user declines an action.
     * Delegates the decline action to the view model.
     */
    override fun onDecline() {
        eventSender.onNext(RetryEvent)
    }

    /**
     * Called when the fragment is starting.
     * Stores the current soft input mode and replaces it with
     * SOFT_INPUT_STATE_HIDDEN combined with SOFT_INPUT_ADJUST_PAN.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current mode is kept before it is replaced so onDestroy can put it back. With no
        // activity at this point nothing is saved, and nothing is restored later.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    /**
     * Creates and configures the fragment's UI.
     * Sets up data binding, click listeners, and initial focus behavior.
     *
     * @param inflater The LayoutInflater object to inflate views
     * @param container The ViewGroup that this fragment's UI should be attached to
     * @param savedInstanceState Previous saved state if fragment is being re-initialized
     * @return The root View of this fragment's layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.LAYOUT_SIGNUP_PASSWORD,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        // Bind navigation back button
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.setViewModel(viewModel)

        // Handle tap outside to clear focus and hide keyboard
        binding.rootLayout.bindFocusHandler {
            // A tap on the content area moves focus to the container, which hides the keyboard.
            activity?.hideKeyboard()
        }

        // Set up button click listeners
        binding.primaryButton.setOnClickListener {
            eventSender.onNext(VerifyEvent)
        }
        // tertiaryButton sends SecondActionClicked and secondaryButton sends ThirdActionClicked.
        binding.tertiaryButton.setOnClickListener {
            eventSender.onNext(LegalEvent)
        }
        binding.secondaryButton.setOnClickListener {
            eventSender.onNext(SupportEvent)
        }

        // Focus the password field if verification is needed
        if (viewModel.needsVerification)
            binding.inputField.focusAndShowKeyboard()
        else activity?.hideKeyboard()

        return binding.root
    }

    /**
     * Called when the fragment is being destroyed.
     * Restores the original soft input mode that was set before this fragment was created.
     */
    override fun onDestroy() {
        // Destroying this fragment while the activity is still alive also calls
        // finishHostActivity.
        if (!requireActivity().isFinishing)
            finishHostActivity()

        super.onDestroy()
        // Restores the mode saved in onCreate whether or not the host is finishing; the window is
        // left untouched when nothing was saved.
        savedSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    /**
     * Called immediately after the view hierarchy has been created.
     * Sets up the button keyboard visibility orchestration.
     *
     * @param view The View returned by onCreateView()
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, binding.primaryButton)
    }

    /**
     * Extension function for ConstraintLayout to handle focus changes.
     * Losing focus makes the layout unfocusable until the next touch release.
     *
     * @param onFocus Callback to be invoked when the layout gains focus
     */
    fun ConstraintLayout.bindFocusHandler(onFocus: () -> Unit) {
        setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                onFocus()
            } else {
                // Once the container loses focus it is made unfocusable, so it cannot take focus
                // back by itself; only the next touch release in the listener below re-enables it.
                view.isFocusable = false
                view.isFocusableInTouchMode = false
            }
        }
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Focusability returns on ACTION_UP, so a later tap on the container can focus it
                // again and fire the keyboard-hiding callback.
                view.isFocusable = true
                view.isFocusableInTouchMode = true
            }
            // Returning false leaves the event unconsumed, so normal touch handling, including
            // focus on touch, still runs.
            false
        }
    }
}
