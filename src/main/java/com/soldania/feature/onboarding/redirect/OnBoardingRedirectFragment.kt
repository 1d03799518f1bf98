/*
 * Hosts the onboarding redirect step: it forces the fragment-scoped OnBoardingViewModel to be
 * created in onCreate and inflates a data-bound layout through a cloned inflater. As a
 * NavigationEventTransformer, it rewrites outgoing nav-graph navigation so that this screen is
 * removed from the back stack once the next destination opens.
 */
package com.soldania.feature.onboarding.redirect

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.binding.ProgressBinding
import com.soldania.core.navigation.NavigationEvent
import app.ids2.DimenIds
import app.ids2.LayoutIds
import app.navigation3.NavigationEventTransformer
import app.onboarding4.OnBoardingViewModel

internal class OnBoardingRedirectFragment : OnBoardingRedirectFragmentBase(), NavigationEventTransformer {

    /**
     * Created lazily on first access and scoped to this fragment, which is why onCreate touches
     * it.
     */
    private val viewModel by viewModels<OnBoardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Access the view model so that it gets created
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ProgressBinding>(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    context,
                    DimenIds.dimenPaddingSmall
                )
            ), LayoutIds.layoutFragmentList, container, false
        ).root
    }

    /**
     * Only NavGraphDestination events are changed, and only when the controller has a current
     * destination. The copy carries options that pop up to and including that destination, so
     * pressing back from the target skips this screen. Any navOptions the event already had are
     * replaced. Other events, or a null destination, are returned unchanged.
     */
    override fun transform(event: NavigationEvent): NavigationEvent {
        if (event is NavigationEvent.NavGraphDestination) {
            val currentDest = findNavController().currentDestination
            if (currentDest != null) {
                val options = navOptions {
                    popUpTo(currentDest.id) {
                        inclusive = true
                    }
                }
                return event.copy(
                    navOptions = options
                )
            }
        }
        return event
    }
}
