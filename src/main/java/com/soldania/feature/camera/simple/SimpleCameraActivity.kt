/*
 * Hosts the camera flow's navigation graph in an edge-to-edge activity whose layout is data-bound
 * to an injected messenger. onCreate turns on edge-to-edge before super.onCreate, inflates the
 * layout, sets the graph on the NavController and installs inset listeners. The fragment container
 * is padded by the system bar, cutout and IME insets, while the message text gets a top margin
 * equal to the status bar height. Up navigation and new intents both go to the same NavController,
 * and the base context is wrapped by LokaliseContextWrapper.
 */
package com.soldania.feature.camera.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import camera.CameraLayoutIds
import camera.CameraNavGraph
import camera.ViewIds
import app.ui.binding4.FragmentHostBinding
import com.lokalise.sdk.LokaliseContextWrapper
import feedback.message.UserMessenger
import javax.inject.Inject

class SimpleCameraActivity : SimpleCameraActivityBase() {

    @Inject
    lateinit var headsUpStream: UserMessenger

    private lateinit var binding: FragmentHostBinding
    /**
     * Lazy, so the lookup runs only after setContentView has created the host fragment; before
     * that, findFragmentById returns null and the cast throws.
     */
    private val navHostFragment by lazy { findNavHostFragment() }
    private val navController: NavController get() = navHostFragment.navController

    private fun findNavHostFragment() =
        supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment

    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val gestures = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
        v.setPadding(gestures.left, gestures.top, gestures.right, gestures.bottom)
        // Returning CONSUMED stops these insets from reaching the container's children, so hosted
        // fragments are not padded a second time.
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyInsetsTopMargin(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val gestures = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The cast throws unless messageText's parent supplies margin-capable layout params.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = gestures.top
        v.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the superclass when the graph has no destination to go up to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.dark(-16777216))

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, CameraLayoutIds.simpleCameraActivity)

        navController.setGraph(CameraNavGraph.graph)

        binding.lifecycleOwner = this
        binding.viewModel = headsUpStream

        // Keeps inset dispatch to siblings consistent across API levels, so messageText still gets
        // insets after the container's listener consumes them.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { v, insets -> applyInsetsPadding(v, insets) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.messageText) { v, insets -> applyInsetsTopMargin(v, insets) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Navigates only if the intent matches a deep link declared in the graph.
        navController.handleDeepLink(intent)
    }
}
