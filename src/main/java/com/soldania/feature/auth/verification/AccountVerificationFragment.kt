/*
 * Runs the code-verification screen: it inflates the layout, binds CodeVerificationViewModel, and
 * turns button taps, leave-dialog confirmation and back presses into LeaveAction events on the
 * view model's uiEvents sink. A back-press callback starts disabled and follows
 * resendEnabledLiveData. System back therefore sends UpClick only while that value is true, and
 * otherwise falls through to default handling. The toolbar gets the same callback as its
 * navigation fallback.
 */
package com.soldania.feature.auth.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.account.verification.CodeVerificationViewModel
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import com.soldania.feature.auth.android.dialog.DeduplicationLeaveConfirmDialog
import app.ui.binding5.CodeVerificationBinding
import delegates.autoCleared
import app.jalvevex.events.EventSink
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.focusAndShowKeyboard
import app.extensions.lazyNone
import javax.inject.Inject
import app.leave.LeaveAction

class AccountVerificationFragment : Hilt_AccountVerificationFragment(), DeduplicationLeaveConfirmDialog.LeaveConfirmListener {

    @Inject
    lateinit var navigationStream : NavigationStream

    @Inject
    lateinit var buttonKeyboardOrchestrator : KeyboardVisibilityBinder

    private val viewModel : CodeVerificationViewModel by viewModels()

    private val actionSink : EventSink
        get() = viewModel.uiEvents

    /**
     * This is the dialog listener hook: the confirmation is not handled here but is passed on as a
     * ConfirmDialogLeave event.
     */
    override fun onLeaveConfirmed() {
        actionSink.onNext(LeaveAction.ConfirmDialogLeave.INSTANCE)
    }

    private var binding : CodeVerificationBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_account_verification, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream, backPressedCallback)

        binding.secondaryButton.setOnClickListener(::onPrimaryClicked)
        binding.primaryButton.setOnClickListener(::onSecondaryClicked)

        binding.codeInput.focusAndShowKeyboard()

        return binding.root
    }

    // Disabled until the view model enables it
    private val backPressedCallback by lazyNone {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                actionSink.onNext(LeaveAction.UpClick.INSTANCE)
            }
        }
    }

    /**
     * Attached to secondaryButton in onCreateView; it sends ResendCodeClick.
     */
    private fun onPrimaryClicked(view: View) {
        actionSink.onNext(LeaveAction.ResendCodeClick.INSTANCE)
    }

    /**
     * Attached to primaryButton; it sends CtaClick.
     */
    private fun onSecondaryClicked(view: View) {
        actionSink.onNext(LeaveAction.CtaClick.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed; with no attached activity, the registration is skipped.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        val buttonView = binding.primaryButton
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, buttonView)

        // Example: when the view model posts true, the callback is enabled, and the next back
        // press sends UpClick instead of running the default back handling.
        viewModel.resendEnabledLiveData.observe(viewLifecycleOwner) {
            backPressedCallback.isEnabled = it
        }
    }

}
