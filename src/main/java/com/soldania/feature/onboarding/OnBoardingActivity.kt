/*
 * Hosts the onboarding screens in a NavHostFragment and serves as their activity-level bridge.
 * Activity and permission results are forwarded to an injected event relay after the framework
 * handles them. onCreate enables edge-to-edge and registers two injected lifecycle observers. It
 * then inflates the layout and installs inset listeners that pad the container and push the title
 * below the status bar. Up navigation finishes the activity at the start destination. New intents
 * are routed to the navigation controller as deep links.
 */
package com.soldania.feature.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.BaseFragmentBinding
import com.lokalise.sdk.LokaliseContextWrapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendActivityResult
import app.jalvevex.events.sendPermissionResult
import app.extensions.lazyNone
import feedback.message.UserMessenger
import navigationutils.isAtStartDestination
import javax.inject.Inject
import app.listener.FragmentSwipeListener
import app.navigation3.NavigationLifecycleOwner
import app.onboarding3.OnBoardingNavigationPresenter

class OnBoardingActivity : OnBoardingActivityBase() {
    // Injected components
    @Inject
    lateinit var navigator: NavigationLifecycleOwner
    @Inject
    lateinit var appEventStream: EventRelay
    @Inject
    lateinit var headsUpStream: UserMessenger
    @Inject
    lateinit var pushNotificationHandler: OnBoardingNavigationPresenter
    @Inject
    lateinit var fragmentDelegateCellEventListener: FragmentSwipeListener

    // Bindings
    private lateinit var binding: BaseFragmentBinding

    /**
     * Resolved once, on first use, from the container's NavHostFragment; binding must already be
     * assigned in onCreate, or the lateinit access fails.
     */
    private val navController by lazyNone {
        binding.container
            .getFragment<NavHostFragment>()
            .navController
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so screens listening on the relay see every result the activity
        // receives.
        appEventStream.sendActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
        )
        // Same forwarding for permission results, so fragments can react to them through the
        // relay.
        appEventStream.sendPermissionResult(
            requestCode,
            permissions,
            grantResults,
        )
    }

    override fun attachBaseContext(context: Context) {
        // The context is wrapped before it is attached, so every later resource lookup goes
        // through the wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = SystemBarStyle.light(-1, -1)
        // Called before super.onCreate so the window is configured before any content is created.
        enableEdgeToEdge(
            args,
        )

        super.onCreate(savedInstanceState)

        // Registering navigator lifecycle
        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)

        // Assigns binding; navController and both inset listeners depend on it.
        binding = DataBindingUtil.setContentView(this, onboarding.LayoutIds.activityOnboarding)
        binding.apply {
            lifecycleOwner = this@OnBoardingActivity
            setViewData(headsUpStream)
            // Makes insets dispatch the same way on older API levels as on newer ones, where one
            // child consuming them does not stop its siblings from receiving them.
            ViewGroupCompat.installCompatInsetsDispatch(root)

            // Pads the container on every side by the window insets
            ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
                val containerInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime(),
                )
                view.setPadding(
                    containerInsets.left,
                    containerInsets.top,
                    containerInsets.right,
                    containerInsets.bottom,
                )
                // Consumed here so the fragments inside the container do not apply the same insets
                // a second time.
                WindowInsetsCompat.CONSUMED
            }

            // Pushes the title down by the top inset
            ViewCompat.setOnApplyWindowInsetsListener(title) { view, insets ->
                val topInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // The cast requires the title's parent to supply margin layout params; any other
                // type throws ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = topInsets.top
                // Reassigning the params is what makes the new margin take effect in the next
                // layout pass.
                view.layoutParams = params
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * At the start destination there is nothing to pop, so up closes the activity and reports it
     * as handled.
     */
    override fun onSupportNavigateUp() = if (isAtStartDestination(navController)) {
        finish()
        true
    } else {
        // Falls back to the default up handling when the navigation controller cannot go up.
        navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is handed to the navigation controller, which navigates only if it
        // matches a deep link in the graph.
        navController.handleDeepLink(intent)
    }
}
