/*
 * Shows a fullscreen progress page while a security training quiz answer is being sent. The view
 * comes from a shared progress layout, inflated through an inflater cloned with a progress theme,
 * and is given a loading title and an accessibility description. The SecurityTrainingQuizPresenter
 * view model is built from the injected factory.
 */
package com.soldania.feature.mission.secutraining.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.instruction.nav.AccessibilityIds
import app.instruction.nav.ThemeIds
import app.layouts.LayoutIds
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.ui.binding3.AnimatedBinding as LayoutContentProgressFullscreenBinding
import viewbinding.FragmentViewBindingDelegate
import javax.inject.Inject
import mission.alridor.SecurityTrainingQuizPresenter
import strings.StringRes

open class SecurityTrainingQuizSendAnswerProgressFragment : SecurityTrainingQuizSendAnswerProgressFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var deepLinkHandler: DeepLinkFactory

    private var binding: LayoutContentProgressFullscreenBinding by FragmentViewBindingDelegate(this)

    private val viewModel by viewModels<SecurityTrainingQuizPresenter> { viewModelFactory }

    /**
     * By onCreate the base class's onAttach has already injected viewModelFactory, so forcing the
     * lazy view model here never reads an uninitialised property.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the view model as soon as the fragment is created
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here context is the base class's wrapper, so the progress theme sits on top of the Hilt
        // context rather than replacing it.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(context, ThemeIds.theme_progress_fullscreen)
        )
        binding = DataBindingUtil.inflate(
            themedInflater,
            LayoutIds.layout_content_progress_fullscreen,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // Set on the root so accessibility services can announce and find this page.
        binding.root.contentDescription =
            getString(AccessibilityIds.security_training_quiz_send_answer_progress)
        binding.title = getString(StringRes.flow_media_confirm_loading)

        return binding.root
    }
}
