/*
 * Hosts the auth flow in one navigation host fragment, wiring injected lifecycle observers, window
 * inset handling and a startup policy check in onCreate. The NavController is read lazily from the
 * binding, so nothing may touch it before setContentView assigns binding. Activity and permission
 * results are passed to an event relay after the superclass handles them, and new intents reach
 * the NavController as deep links. The policy subscription lives in one CompositeDisposable that
 * is cleared in onDestroy.
 */
package com.soldania.feature.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding5.FragmentContainerBinding
import app.auth.inject.HomeViewModel
import app.auth.inject.LayoutIds
import app.auth.inject.ProfileViewModel
import app.listener.FragmentSwipeListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import com.lokalise.sdk.LokaliseContextWrapper
import app.extensions.lazyNone
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendActivityResult
import app.jalvevex.events.sendPermissionResult
import javax.inject.Inject
import app.keyboard.KeyboardVisibilityObserver
import feedback.message.UserMessenger
import navigationutils.isAtStartDestination
import activity.checks.ActivityCheck
import app.navigation3.NavigationLifecycleOwner

class AuthActivity : HiltAuthActivity() {

    @Inject lateinit var navigator: NavigationLifecycleOwner
    @Inject lateinit var deepLinkHandler: UserMessenger
    @Inject lateinit var appEventStream: EventRelay
    @Inject lateinit var navigationPolicy: ActivityCheck
    @Inject lateinit var fragmentDelegateCellEventListener: FragmentSwipeListener
    @Inject lateinit var keyboardObserver: KeyboardVisibilityObserver
    @Inject lateinit var authDataHolder: ProfileViewModel

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Resolved on first use, in onSupportNavigateUp or onNewIntent; reading it before onCreate
     * assigns binding throws, because binding is lateinit.
     */
    private val navController by lazyNone { findNavController(binding) }

    private val disposables = CompositeDisposable()

    private lateinit var binding: FragmentContainerBinding

    private fun findNavController(binding: FragmentContainerBinding): NavController {
        return binding.fragmentContainer.getFragment<NavHostFragment>().navController
    }

    private fun applySystemBarPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Asks for the union of system bars, display cutout and keyboard insets, which takes the
        // largest value per side; for example a 48px navigation bar under a 300px keyboard gives
        // 300px of bottom padding, so content stays above the keyboard.
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime(),
        )
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returning CONSUMED stops dispatch to the container's children, so fragments inside do
        // not add the same padding a second time.
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyTopMarginInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Requires the text view's parent to supply margin layout params; any other params type
        // makes this cast throw.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = sb.top
        // Assigning layoutParams again requests a layout pass, so the new top margin is applied
        // rather than only stored.
        v.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onSupportNavigateUp(): Boolean {
        // At the start destination with a user present, Up behaves like Back through the
        // dispatcher; otherwise the NavController tries to go up, and the superclass handles it if
        // that fails.
        if (isAtStartDestination(navController) &&
            authDataHolder.user != null
        ) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun attachBaseContext(context: Context) {
        // Wraps the base context before the activity uses it, so resources are resolved through
        // the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        appEventStream.sendActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before content is set so the window draws behind the system bars, which is why
        // the inset listeners below add padding and margin.
        enableEdgeToEdge(SystemBarStyle.light(-1, -1))
        // Passing null instead of savedInstanceState means saved fragment state is not restored,
        // so after recreation navigation starts again from the graph's start destination.
        super.onCreate(null)

        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)
        lifecycle.addObserver(keyboardObserver)

        binding =
            DataBindingUtil.setContentView<FragmentContainerBinding>(
                this,
                LayoutIds.activityAuth,
            )

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Makes inset dispatch behave the same on older API levels, so CONSUMED in the listeners
        // below stops propagation there as well.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { v, insets ->
            applySystemBarPadding(v, insets)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.textView) { v, insets ->
            applyTopMarginInset(v, insets)
        }

        Timber.d("Executing navigationPolicy")
        // The subscription is added to disposables so it is disposed when the activity is
        // destroyed.
        navigationPolicy.checkAsync(this).subscribe().addTo(disposables)
    }

    override fun onDestroy() {
        // clear disposes the held subscriptions and leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController.handleDeepLink(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        appEventStream.sendPermissionResult(requestCode, permissions, grantResults)
    }
}
