package com.soldania.feature.camera.assisted

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.listener.FragmentSwipeListener
import app.navigation3.NavigationLifecycleOwner
import app.ui.binding4.FragmentHostBinding
import camera.CameraLayoutIds
import camera.CameraNavGraph
import camera.ViewIds
import com.lokalise.sdk.LokaliseContextWrapper
import feedback.message.UserMessenger
import javax.inject.Inject

/**
 * Hosts the assisted camera (route assistedCamera, which the document picker's camera choice opens
 * for a capture with a camera config): the camera's graph in the simple camera's host layout,
 * started with the link's extras as the screen's arguments, and the navigator that runs the
 * screen's navigation events (its close, the consent request).
 */
class AssistedCameraActivity : AssistedCameraActivityBase() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var headsUpStream: UserMessenger

    @Inject
    lateinit var fragmentDelegateCellEventListener: FragmentSwipeListener

    private lateinit var binding: FragmentHostBinding

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.dark(Color.BLACK))
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)

        binding = DataBindingUtil.setContentView(this, CameraLayoutIds.ACTIVITY_CAMERA)
        binding.lifecycleOwner = this
        binding.viewModel = headsUpStream

        val host = supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        host.navController.setGraph(CameraNavGraph.assistedGraph, intent.extras)
    }
}
