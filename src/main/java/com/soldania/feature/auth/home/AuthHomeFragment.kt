/*
 * Inflates the auth home layout, binds SignInViewModel to it, and turns button taps and dialog
 * listener callbacks into AuthUiEvent values pushed onto the view model's uiEventStream. State
 * flows from the view model into the views through data binding, while user actions flow back only
 * through that stream. The fragment keeps no state of its own beyond the binding, and onContinue
 * sends nothing.
 */
package com.soldania.feature.auth.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import ui.events.AuthUiEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import com.soldania.feature.auth.android.dialog.AccountAlreadyExistsDialog
import com.soldania.feature.auth.android.dialog.SignUpCheckEmailDialog.SignUpCheckEmailListener
import app.ui.binding5.PhoneInputBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.bindNavigationClicks
import javax.inject.Inject
import app.auth.signin.SignInViewModel
import app.fragment.viewBinding

@AndroidEntryPoint
internal class AuthHomeFragment : HiltAuthHomeFragment(), AccountAlreadyExistsDialog.Listener, SignUpCheckEmailListener {

    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewModel by viewModels<SignInViewModel>()
    /**
     * A getter, so each use reads the view model's current uiEventStream rather than a reference
     * captured once.
     */
    private val eventSink get() = viewModel.uiEventStream

    private var binding: PhoneInputBinding by viewBinding()

    override fun connectGoogle() {
        // fromRouteDialog = true separates this dialog-triggered Google connect from the secondary
        // button's, which leaves the flag at its default.
        eventSink.onNext(AuthUiEvent.ConnectGoogleClick(this, fromRouteDialog = true))
    }

    override fun connectFacebook() {
        eventSink.send(AuthUiEvent.UnlinkFacebookClick)
    }

    override fun onBackToSignIn() {
        eventSink.send(AuthUiEvent.ContinueWithSignUpClick)
    }

    override fun typePassword() {
        eventSink.send(AuthUiEvent.ConnectEmailClick)
    }

    override fun requestHelp() {
        eventSink.onNext(AuthUiEvent.HelpWithUnsupportedSocialClick)
    }

    override fun onContinue() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<PhoneInputBinding>(inflater, R.layout.fragment_auth_home, container, false).apply {
            // Makes LiveData-backed bindings follow the view lifecycle, so they stop updating once
            // the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            toolbar.bindNavigationClicks(navigationStream)
            setViewModel(this@AuthHomeFragment.viewModel)

            primaryButton.setOnClickListener {
                eventSink.send(AuthUiEvent.CtaClick)
            }
            secondaryButton.setOnClickListener {
                // The same event as connectGoogle, but with fromRouteDialog left at its default.
                eventSink.send(AuthUiEvent.ConnectGoogleClick(this@AuthHomeFragment))
            }
        }
        return binding.root
    }

}
