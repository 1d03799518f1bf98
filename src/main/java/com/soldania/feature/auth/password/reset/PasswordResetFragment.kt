/*
 * Hosts the password-reset form and wires its data-bound layout to a PasswordResetViewModel.
 * onCreateView inflates the layout, attaches toolbar navigation and the view model, hooks the
 * submit button and focuses the email field with the keyboard shown. onViewCreated then hands the
 * submit button to the keyboard binder for the view's lifetime. Presses reach the view model only
 * as a PasswordResetEvent.ResetClick sent through its uiEventStream.
 */
package com.soldania.feature.auth.password.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import app.ui.binding5.FormBinding2
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding
import app.jalvevex.events.EventRelay
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.focusAndShowKeyboard
import javax.inject.Inject
import app.auth.passwordreset.PasswordResetViewModel
import passwordresetevent.PasswordResetEvent

@AndroidEntryPoint
class PasswordResetFragment : PasswordResetHiltFragment() {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var buttonKeyboardOrchestrator: KeyboardVisibilityBinder

    private val viewModel: PasswordResetViewModel by viewModels()
    private val eventSink: EventRelay get() = viewModel.uiEventStream

    private var binding: FormBinding2 by viewBinding()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_auth_password_reset,
            container,
            false
        )

        // Setting the lifecycle owner lets the layout's LiveData expressions update while this
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.setViewModel(viewModel)

        binding.submitButton.setOnClickListener(::onResetClick)
        binding.emailInput.focusAndShowKeyboard()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so the binding ends with this view rather than with the
        // fragment.
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, binding.submitButton)
    }

    private fun onResetClick(view: View) = eventSink.send(PasswordResetEvent.ResetClick)
}
