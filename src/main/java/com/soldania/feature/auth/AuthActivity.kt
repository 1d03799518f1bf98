package com.soldania.feature.auth

import Or.a
import Y1.B0_2
import Y1.Z_2
import Y1.f0_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding5.FragmentContainerBinding
import app.auth.inject.HomeViewModel
import app.auth.inject.LayoutIds
import app.auth.inject.ProfileViewModel
import c.I_2
import c.b
import app.listener.FragmentSwipeListener
import com.lokalise.sdk.LokaliseContextWrapper
import commons.lazyNone
import app.jalvevex.events.EventRelay
import events.sendActivityResult
import events.sendPermissionResult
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
     * Lazy because binding is only assigned in onCreate; reading navController earlier throws
     * UninitializedPropertyAccessException.
     */
    private val navController by lazyNone { findNavController(binding) }

    private val disposables = xr.a_2()

    private lateinit var binding: FragmentContainerBinding

    private fun findNavController(binding: FragmentContainerBinding): NavController {
        return binding.fragmentContainer.getFragment<NavHostFragment>().navController
    }

    private fun applySystemBarPadding(v: View, insets: B0_2): B0_2 {
        val bars = insets.f(
            B0_2.m_2.h() or
                B0_2.m_2.b() or
                B0_2.m_2.c(),
        )
        v.setPadding(bars.a, bars.b, bars.c, bars.d)
        return B0_2.b
    }

    private fun applyTopMarginInset(v: View, insets: B0_2): B0_2 {
        val sb = insets.f(B0_2.m_2.g())
        // Throws ClassCastException if the parent's layout params carry no margins.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = sb.b
        // Reassigned so the view requests a new layout with the updated top margin.
        v.layoutParams = params
        return B0_2.b
    }

    override fun M(): Boolean {
        // At the start destination with a user held in authDataHolder, the call goes to
        // onBackPressedDispatcher instead of the graph; otherwise it navigates up and falls back
        // to the superclass.
        if (isAtStartDestination(navController) &&
            authDataHolder.getUser() != null
        ) {
            onBackPressedDispatcher.l()
            return true
        }
        return navController.navigateUp() || super.M()
    }

    override fun attachBaseContext(context: Context) {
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
        b(I_2.e.d(-1, -1))
        // savedInstanceState is not passed on, so the superclass restores no fragment or
        // navigation state and the graph starts from scratch after recreation.
        super.onCreate(null)

        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)
        lifecycle.addObserver(keyboardObserver)

        binding =
            DataBindingUtil.setContentView<FragmentContainerBinding>(
                this,
                LayoutIds.activityAuth,
            )

        // Needed for LiveData used in the layout to be observed and refreshed.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        f0_2.d(binding.root)

        Z_2.w0(binding.fragmentContainer) { v, insets ->
            applySystemBarPadding(v, insets)
        }

        Z_2.w0(binding.textView) { v, insets ->
            applyTopMarginInset(v, insets)
        }

        jw.a_2.a.a("Executing navigationPolicy")
        navigationPolicy.execute(this).N0().a(disposables)
    }

    override fun onDestroy() {
        disposables.f()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so intent still returns the launch intent; only this new deep
        // link is routed through the graph.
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
