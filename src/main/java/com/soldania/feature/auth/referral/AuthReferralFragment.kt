/*
 * Inflates the referral form, binds it to the fragment-scoped ReferralViewModel and turns button
 * clicks into events pushed with onNext onto the view model's uiEventStream. Toolbar navigation
 * clicks go to the injected NavigationStream.
 */
package com.soldania.feature.auth.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.auth.R
import app.ui.binding5.LoadingFormBinding
import app.extensions.bindNavigationClicks
import javax.inject.Inject
import app.referral2.ReferralViewModel
import app.referral.events.ReferralRefreshEvent
import app.referral.events.ReferralSubmitEvent
import app.fragment.viewBinding

class AuthReferralFragment : ReferralHiltFragment() {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<ReferralViewModel>()

    private var binding by viewBinding<LoadingFormBinding>()

    /**
     * A getter, so each click pushes onto whatever stream the view model holds at that moment.
     */
    private val events get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil
            .inflate<LoadingFormBinding>(
                inflater,
                R.layout.fragment_auth_referral,
                container,
                false
            )
            .apply {
                // Data-binding observers follow the view's lifecycle rather than the fragment's,
                // so they stop once the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                toolbar.bindNavigationClicks(navigationStream)
                setViewModel(this@AuthReferralFragment.viewModel)

                // The cancel button goes through onPrimaryClick and emits ReferralSubmitEvent; the
                // submit button emits ReferralRefreshEvent.
                cancelButton.setOnClickListener(this@AuthReferralFragment::onPrimaryClick)
                submitButton.setOnClickListener(this@AuthReferralFragment::onSecondaryClick)
            }
        return binding.root
    }

    private fun onPrimaryClick(view: View) {
        events.onNext(ReferralSubmitEvent)
    }

    private fun onSecondaryClick(view: View) {
        events.onNext(ReferralRefreshEvent)
    }
}
