/*
 * Shows a full-screen progress screen for adding a resume, then fades its text out after a delay,
 * swaps the title to a completed message, fades it back in, and after a further delay calls
 * observeWorkers on the fragment-scoped view model. Each step starts from the end of the previous
 * animation, so the chain runs in order on the main thread. Back presses are swallowed while the
 * view exists. Pending delayed work is dropped in onDestroyView.
 */
package com.soldania.feature.workercv.cv.add.progress

import accessibility.AccessibilityStrings.CONTENT_DESCRIPTION
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.uikit.R
import app.ui.binding3.AnimatedBinding as LayoutContentProgressFullscreenBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.lazyNone
import app.onboarding.OnBoardingViewModel
import strings.StringRes
import delegates.autoCleared

@AndroidEntryPoint
class AddResumeProgressFragment : AddResumeProgressHiltBase() {

    private val viewModel: OnBoardingViewModel by viewModels()

    private var binding: LayoutContentProgressFullscreenBinding by autoCleared()

    /**
     * Posts to the main looper, so the delayed observeWorkers call runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Swallows back presses while the progress screen is shown
    private val backPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding =
                DataBindingUtil.inflate<LayoutContentProgressFullscreenBinding>(
                        inflater,
                        R.layout.layout_content_progress_fullscreen,
                        container,
                        false
                )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.root.contentDescription =
                getString(CONTENT_DESCRIPTION)
        binding.title = getString(StringRes.add_resume_in_progress)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
        )
        // Forces the view model to be created
        val model = viewModel
        // Timeline: the fade-out starts after 4000 ms and lasts config_shortAnimTime, then the
        // title swaps and the fade-in runs, then 4000 ms more pass before finishing.
        animateAlpha(
                alpha = 0f,
                delay = 4000L
        ) {
            showCompletion()
        }
    }

    /**
     * Returns without calling onAnimationEnd when the view is gone, which stops the chain. Each
     * call sets a new listener on the same view animator and replaces the previous one.
     */
    private fun animateAlpha(alpha: Float, delay: Long = 0, onAnimationEnd: () -> Unit) {
        if (view == null) return
        binding
                .textView
                .animate()
                .alpha(alpha)
                .setStartDelay(delay)
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                onAnimationEnd()
                            }
                        }
                )
    }

    private fun showCompletion() {
        if (view == null) return
        // Set while the text is fully transparent, so the title change is not seen until the
        // fade-in.
        binding.title = getString(StringRes.add_resume_completed)
        animateAlpha(
                alpha = 1f,
                onAnimationEnd = ::scheduleFinish
        )
    }

    private fun scheduleFinish() {
        handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        viewModel.observeWorkers()
                    }
                },
                4000L
        )
    }

    override fun onDestroyView() {
        // A null token removes every pending runnable, so observeWorkers cannot run after the view
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
