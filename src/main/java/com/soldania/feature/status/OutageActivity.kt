/*
 * Hosts the outage screen in a data-bound fragment container. Edge-to-edge display is enabled with
 * a white status bar, the navigator observes the lifecycle, and the container is padded by the
 * combined window insets. Back presses call finishAffinity, which closes this activity and the
 * activities beneath it in the task that share its affinity, instead of returning to them.
 */
package com.soldania.feature.status

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding6.FragmentContainerBinding
import javax.inject.Inject
import layouts.StatusLayoutIds
import app.navigation3.NavigationLifecycleOwner

@AndroidEntryPoint
class OutageActivity : BaseOutageActivity() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    private lateinit var binding: FragmentContainerBinding

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // SystemBarStyle.light uses dark bar icons, and both scrim arguments are white, so the bar
        // stays white whichever scrim the system picks.
        val systemBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE)
        enableEdgeToEdge(statusBarStyle = systemBarStyle)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(navigator)

        // Inflate the container
        binding = DataBindingUtil.setContentView(this, StatusLayoutIds.fragment_container)
        // With a lifecycle owner set, LiveData bound in the layout updates only while this
        // activity is active.
        binding.lifecycleOwner = this

        // Window insets
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // getInsets takes the largest value on each side across all the requested types. For
        // example, a 48 px navigation bar with a 300 px keyboard showing gives 300 px of bottom
        // padding. The statusBars and navigationBars types are already included in systemBars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.navigationBars()
            )
            // Apply the insets as padding to the view. Here setting all the padding to the view.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Consume the insets so they are not passed further down.
            WindowInsetsCompat.CONSUMED
        }

        // The callback is enabled from creation and tied to this activity's lifecycle, so it takes
        // over the default back handling while the activity is alive.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAffinity()
                }
            }
        )
    }
}
