/*
 * Hosts a success dialog. The context is wrapped for localisation, the layout is bound with the
 * user messenger as its viewModel variable, and a ShowcaseDialogFragment is shown only on first
 * creation. Activity and permission results go to the base handlers first and are then republished
 * on the injected event relay. The navigator and swipe listener observe the activity lifecycle.
 */
package com.soldania.feature.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.jalvevex.events.EventRelay
import events.sendActivityResult
import events.sendPermissionResult
import feedback.message.UserMessenger
import javax.inject.Inject
import app.listener.FragmentSwipeListener
import app.navigation3.NavigationLifecycleOwner
import app.showcase4.ShowcaseDialogFragment
import app.ui.binding4.FragmentHostBinding

@AndroidEntryPoint
class SuccessDialogActivity : BaseSuccessDialogActivity() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var appEventStream: EventRelay

    @Inject
    lateinit var headsUpStream: UserMessenger

    @Inject
    lateinit var fragmentDelegateCellEventListener: FragmentSwipeListener

    private lateinit var binding: FragmentHostBinding

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)

        // Bind layout
        binding = DataBindingUtil.setContentView(this, R.layout.success_dialog_activity)
        binding.lifecycleOwner = this
        // Because the lifecycle owner is set on the line above, observables bound through
        // headsUpStream follow this activity's lifecycle.
        binding.setViewModel(headsUpStream)

        // A touch outside the window finishes this activity.
        setFinishOnTouchOutside(true)
        // After recreation the fragment manager restores the existing dialog, so this null check
        // keeps a second one from being shown under the same tag.
        if (savedInstanceState == null) {
            ShowcaseDialogFragment().show(supportFragmentManager, "success_container")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base call runs first, so fragments receive the result before it is sent on the
        // relay.
        appEventStream.sendActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base call runs first, then the same request code, permissions and grant results are
        // sent on the relay.
        appEventStream.sendPermissionResult(requestCode, permissions, grantResults)
    }
}
