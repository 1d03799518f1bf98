package com.soldania.feature.camera.simple

import Y1.B0_2
import Y1.Z_2
import Y1.f0_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import c.I_2
import c.s_2
import camera.CameraLayoutIds
import camera.CameraNavGraph
import camera.ViewIds
import app.ui.binding4.FragmentHostBinding
import com.lokalise.sdk.LokaliseContextWrapper
import feedback.message.UserMessenger

class SimpleCameraActivity : SimpleCameraActivityBase() {

    lateinit var headsUpStream: UserMessenger

    private lateinit var binding: FragmentHostBinding
    /**
     * Resolved on first use, so navController must not be read before setContentView in onCreate
     * has inflated the nav host fragment.
     */
    private val navHostFragment by lazy { findNavHostFragment() }
    private val navController: NavController get() = navHostFragment.navController

    private fun findNavHostFragment() =
        supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment

    private fun applyInsetsPadding(v: View, insets: B0_2): B0_2 {
        val gestures = insets.f(B0_2.m_2.h() or B0_2.m_2.b() or B0_2.m_2.c())
        v.setPadding(gestures.a, gestures.b, gestures.c, gestures.d)
        return B0_2.b
    }

    private fun applyInsetsTopMargin(v: View, insets: B0_2): B0_2 {
        val gestures = insets.f(B0_2.m_2.g())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = gestures.b
        v.layoutParams = params
        return B0_2.b
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the graph has no destination to pop back to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        s_2.b(this, I_2.e.c(-16777216), null, 2, null)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, CameraLayoutIds.simpleCameraActivity)

        // Set only after setContentView, because the NavController comes from the fragment that
        // layout inflates.
        navController.setGraph(CameraNavGraph.graph)

        binding.lifecycleOwner = this
        // headsUpStream is lateinit and must be assigned before onCreate reaches this line.
        binding.viewModel = headsUpStream

        f0_2.d(binding.root)
        Z_2.w0(binding.fragmentContainer) { v, insets -> applyInsetsPadding(v, insets) }
        Z_2.w0(binding.messageText) { v, insets -> applyInsetsTopMargin(v, insets) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Lets an activity that is already running route a new intent's deep link through the same
        // graph.
        navController.handleDeepLink(intent)
    }
}
