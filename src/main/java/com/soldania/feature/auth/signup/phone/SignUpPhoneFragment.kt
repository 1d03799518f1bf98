/*
 * Shows the phone sign-up screen: it inflates the layout, binds it to SignUpViewModel, and turns
 * submit-button taps into NextClick events on the view model's uiEventStream. Toolbar navigation
 * clicks go to the injected NavigationStream. The keyboard binder ties the submit button to
 * keyboard visibility for as long as the view exists. Destroying the fragment also finishes its
 * host activity, unless the activity is already finishing.
 */
package com.soldania.feature.auth.signup.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.KeyboardVisibilityBinder
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import app.ui.binding5.SummaryBindingBase
import app.fragment.viewBinding
import app.jalvevex.events.EventSink
import app.extensions.bindNavigationClicks
import app.extensions.finishHostActivity
import app.extensions.focusAndShowKeyboard
import javax.inject.Inject
import signup.SignUpViewModel
import signup.event.NextClick
import app.tracking.UsageTracker

class SignUpPhoneFragment : Hilt_SignUpPhoneFragment() {

    private val viewModel: SignUpViewModel by viewModels()

    @Inject
    lateinit var navigationStream : NavigationStream

    @Inject
    lateinit var dispatcher : UsageTracker

    private var binding: SummaryBindingBase by viewBinding()

    /**
     * A getter, so each event goes to whatever uiEventStream the view model exposes at the moment
     * of the tap.
     */
    private val actionSink : EventSink
        get() = viewModel.uiEventStream

    @Inject
    lateinit var buttonKeyboardOrchestrator : KeyboardVisibilityBinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_sign_up_phone, container, false)
        // Lets the layout's LiveData expressions update, and stop updating when the view's
        // lifecycle ends.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.bindNavigationClicks(navigationStream)

        binding.setViewModel(viewModel)

        binding.submitButton.setOnClickListener(::onCtaClicked)

        binding.titleInput.focusAndShowKeyboard()

        return binding.root
    }

    override fun onDestroy() {
        val activity = requireActivity()
        // Skips the call when the activity is already finishing, so a finish is not requested
        // twice.
        if (!activity.isFinishing) {
            finishHostActivity()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val buttonView = binding.submitButton
        buttonKeyboardOrchestrator.bind(viewLifecycleOwner, buttonView)
    }

    private fun onCtaClicked(view: View) {
        actionSink.onNext(NextClick)
    }

}
