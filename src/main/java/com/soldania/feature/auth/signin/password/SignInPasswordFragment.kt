/*
 * Shows the password sign-in form, binds it to the fragment-scoped SignInViewModel and sends
 * button clicks to the view model's uiEventStream as SignInEvent values. It also handles
 * CredentialsIncorrectDialog callbacks. A retry puts focus back in the email field after a short
 * delay, and a dismiss sends the same event as the forgot-password button. The injected
 * KeyboardVisibilityBinder is bound to the submit button once the view exists. Destroying this
 * fragment finishes its host activity unless that activity is already finishing.
 */
package com.soldania.feature.auth.signin.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import com.soldania.feature.auth.android.dialog.CredentialsIncorrectDialog
import app.ui.binding5.DetailFormBinding
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.finishHostActivity
import app.extensions.focusAndShowKeyboard
import javax.inject.Inject
import auth.signin.SignInViewModel
import signinevent.SignInEvent
import app.fragment.viewBinding

class SignInPasswordFragment : SignInPasswordHiltFragment(), CredentialsIncorrectDialog.CredentialsIncorrectListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var buttonKeyboardOrchestrator: KeyboardVisibilityBinder

    private val viewModel by viewModels<SignInViewModel>()

    private var binding by viewBinding<DetailFormBinding>()

    private val events get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil
            .inflate<DetailFormBinding>(
                inflater,
                R.layout.fragment_auth_sign_in_password,
                container,
                false
            )
            .apply {
                lifecycleOwner = viewLifecycleOwner

                toolbar.bindNavigationClicksWithFallback(navigationStream)
                setViewModel(this@SignInPasswordFragment.viewModel)

                submitButton.setOnClickListener(this@SignInPasswordFragment::onCtaClick)
                cancelButton.setOnClickListener(this@SignInPasswordFragment::onForgotPasswordClick)

                // Focus starts in the email field, with the keyboard shown, as soon as the view is
                // inflated.
                emailInput.focusAndShowKeyboard()
            }

        return binding.getRoot()
    }

    override fun onDestroy() {
        // Acts only when the activity is not already finishing, so leaving this fragment also
        // closes its host screen.
        if (requireActivity().isFinishing.not()) {
            finishHostActivity()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set in onCreateView, which runs before this, so submitButton exists here.
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, binding.submitButton)
    }

    private fun onCtaClick(view: View) {
        events.send(SignInEvent.CtaClick)
    }

    private fun onForgotPasswordClick(view: View) {
        events.send(SignInEvent.ForgotPasswordClick)
    }

    override fun onRetry() {
        // Nothing is posted when the view is already gone. Because the runnable runs 250 ms later,
        // isVisible is checked again at that point before the binding is touched.
        view?.postDelayed({
            if (isVisible) {
                binding.emailInput.focusAndShowKeyboard()
            }
        }, 250)
    }

    override fun onDismiss() {
        // Dismissing the dialog sends ForgotPasswordClick, the same event the cancel button sends.
        events.send(SignInEvent.ForgotPasswordClick)
    }
}
