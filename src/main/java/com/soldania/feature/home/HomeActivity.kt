/*
 * Hosts the home screen: a bottom navigation bar driven by the NavController of a NavHostFragment,
 * with tab badges, accessibility descriptions and edge-to-edge inset handling. onCreate wires
 * everything in a fixed order: lifecycle observers, data binding, inset listeners, menu pruning,
 * then NavigationUI setup and the HomeViewModel LiveData observers that drive badges, bar
 * visibility and the navigation-policy check. A tab tap is reported to the view model's
 * uiEventStream before the NavController acts on it. Activity and permission results are forwarded
 * to the EventRelay, and a download-complete receiver is registered only between onStart and
 * onStop.
 */
package com.soldania.feature.home

import app.navigation2.NavigationAction
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import activity.checks.ActivityCheck
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.feature.analytics.feature.HomeTracker.TabType
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import com.soldania.feature.home.databinding.ActivityHomeBinding
import app.jalvevex.events.EventRelay
import events.EventRelayResults
import home.BottomNavListener
import home.HomeViewModel
import java.util.Optional
import javax.inject.Inject
import app.keyboard.KeyboardVisibilityObserver
import app.listener.FragmentSwipeListener
import app.navigation.menu.handleMenuItemSelected
import feedback.message.UserMessenger
import app.navigation3.NavigationLifecycleOwner
import app.extensions.lazyNone
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ui.NavigationUI
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

@AndroidEntryPoint
class HomeActivity : HiltActivityBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var headsUpStream: UserMessenger

    @Inject
    lateinit var appEventStream: EventRelay

    /**
     * Wrapped in dagger.Lazy, so the receiver is created on the first get() in onStart; later
     * get() calls return the same instance, so onStop unregisters exactly what onStart registered.
     */
    @Inject
    lateinit var fileDownloadedReceiver: Lazy<BroadcastReceiver>

    @Inject
    lateinit var enabledFeatures: EnabledFeatures

    @Inject
    lateinit var fragmentDelegateCellEventListener: FragmentSwipeListener

    @Inject
    lateinit var keyboardObserver: KeyboardVisibilityObserver

    @Inject
    lateinit var navigationPolicy: ActivityCheck

    private val homeViewModel by viewModels<HomeViewModel> { provideViewModelFactory(this) }
    /**
     * Reads binding.navHost, so it must not be touched before binding is assigned in onCreate; its
     * first use is the NavigationUI setup there.
     */
    private val navController by lazyNone { createNavController(this) }

    private lateinit var binding: ActivityHomeBinding
    private val disposables = CompositeDisposable()
    /**
     * Read only by setTabBadge; when false, every badge update also applies the fixed
     * R.dimen.badge_offset horizontal offset.
     */
    var badgeAnimationsEnabled = true

    companion object {
        private fun provideViewModelFactory(activity: HomeActivity): ViewModelProvider.Factory {
            return activity.viewModelFactory
        }

        /**
         * An empty Optional leaves the bar as it is; true hides it with GONE and false shows it.
         */
        private fun updateBottomNavVisibility(activity: HomeActivity, optional: Optional<Boolean>) {
            if (optional.isPresent) {
                activity.binding.bottomNavigation.visibility =
                    if (optional.get()) View.GONE else View.VISIBLE
            }
        }

        /**
         * Unknown menu ids emit no TabClick but still reach the NavController. selectedItemId is
         * still the previously selected tab when this listener runs, and the returned Boolean
         * decides whether the tapped item becomes selected.
         */
        private fun onNavItemSelected(activity: HomeActivity, item: MenuItem): Boolean {
            val type = when (item.itemId) {
                R.id.dashboard -> TabType.DASHBOARD
                R.id.feed -> TabType.FEED
                R.id.contract -> TabType.CONTRACT
                R.id.finance -> TabType.FINANCE
                R.id.profile -> TabType.PROFILE
                else -> null
            }
            type?.let { activity.homeViewModel.uiEventStream.emit(NavigationAction.TabClick(it)) }
            return activity.navController.handleMenuItemSelected(item, activity.binding.bottomNavigation.selectedItemId)
        }

        /**
         * Skipped when not allowed or while finishing. The check's subscription joins disposables
         * so onDestroy cancels it, and its result is ignored here.
         */
        private fun handleNavigationPolicy(activity: HomeActivity, allowed: Boolean) {
            if (allowed && !activity.isFinishing) {
                activity.homeViewModel.uiEventStream.onNext(NavigationAction.ExecuteNavigationPolicy)
                Timber.d("Executing navigationPolicy")
                val b = activity.navigationPolicy.checkAsync(activity).subscribe()
                b.addTo(activity.disposables)
            }
        }

        /**
         * getInsets on the combined types takes the largest inset per side. For example, a 48px
         * navigation bar and a 300px open keyboard give 300px bottom padding, so content sits
         * above the keyboard. Returning CONSUMED stops the nav host's children from applying the
         * same insets again.
         */
        private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val d = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
            v.setPadding(d.left, d.top, d.right, d.bottom)
            return WindowInsetsCompat.CONSUMED
        }

        /**
         * The toolbar only takes the status-bar height as a top margin. The cast assumes the
         * parent uses MarginLayoutParams, and reassigning layoutParams is what triggers the
         * relayout.
         */
        private fun applyTopMarginInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val d = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = d.top
            }.also { v.layoutParams = it }
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * A count above zero shows a numbered badge, reusing an existing one. Zero or a negative count
     * removes it.
     */
    private fun setTabBadge(id: Int, count: Int) {
        if (count > 0) {
            val badge = binding.bottomNavigation.getOrCreateBadge(id)
            badge.number = count
            if (!badgeAnimationsEnabled) {
                badge.horizontalOffset = resources.getDimensionPixelOffset(R.dimen.badge_offset)
            }
        } else {
            binding.bottomNavigation.removeBadge(id)
        }
    }

    /**
     * The feed tab shows badges.mission. Content descriptions are rebuilt after every badge
     * change.
     */
    private fun updateBadges(badges: HomeBadges) {
        setTabBadge(R.id.dashboard, badges.dashboard)
        setTabBadge(R.id.feed, badges.mission)
        setTabBadge(R.id.contract, badges.contract)
        setTabBadge(R.id.finance, badges.finance)
        setTabBadge(R.id.profile, badges.profile)
        setTabContentDescriptions()
    }

    /**
     * Runs before NavigationUI setup. A disabled contract feature drops the tab entirely, while a
     * disabled finance feature keeps the tab and only swaps its icon.
     */
    private fun configureMenu() {
        val menu = binding.bottomNavigation.menu
        if (!enabledFeatures.isContract) {
            menu.removeItem(R.id.contract)
        }
        if (!enabledFeatures.isFinance) {
            val item = binding.bottomNavigation.menu.findItem(R.id.finance)
            item?.setIcon(R.drawable.ic_tab_finance_alt)
        }
    }

    private fun createNavController(activity: HomeActivity): NavController {
        return (activity.binding.navHost.getFragment<NavHostFragment>()).navController
    }

    /**
     * findItem returns null for a removed tab, such as contract, so that tab is silently skipped.
     */
    private fun setTabContentDescription(tabId: Int, contentDescriptionResId: Int) {
        val item = binding.bottomNavigation.menu.findItem(tabId)
        item?.let {
            MenuItemCompat.setContentDescription(it, getString(contentDescriptionResId))
        }
    }

    private fun setTabContentDescriptions() {
        setTabContentDescription(R.id.dashboard, R.string.tab_dashboard_content_description)
        setTabContentDescription(R.id.feed, R.string.tab_feed_content_description)
        setTabContentDescription(R.id.contract, R.string.tab_contract_content_description)
        setTabContentDescription(R.id.finance, R.string.tab_finance_content_description)
        setTabContentDescription(R.id.profile, R.string.tab_profile_content_description)
    }

    /**
     * Super is consulted only when the NavController has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp()

    /**
     * Every resource lookup in this activity goes through the Lokalise wrapper, including the tab
     * content descriptions.
     */
    override fun attachBaseContext(context: Context) =
        super.attachBaseContext(LokaliseContextWrapper.Companion.wrap(context))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the framework's own dispatch, so fragments see the result first.
        EventRelayResults.dispatchActivityResult(appEventStream, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate. Because content now draws behind the system bars, the
        // inset listeners below supply the spacing.
        enableEdgeToEdge(SystemBarStyle.light(Color.WHITE, Color.WHITE))
        super.onCreate(savedInstanceState)

        // These observers are attached before the content view exists, so they follow the
        // activity's whole lifecycle.
        lifecycle.addObserver(navigator)
        lifecycle.addObserver(fragmentDelegateCellEventListener)
        lifecycle.addObserver(keyboardObserver)

        binding = DataBindingUtil.setContentView<ActivityHomeBinding>(this, R.layout.activity_home)
        with(binding) {
            lifecycleOwner = this@HomeActivity
            headsUp = headsUpStream
        }

        // Makes insets reach sibling views consistently on older API levels, so consuming them on
        // navHost does not starve the toolbar.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.navHost) { v, insets ->
            applyInsetsPadding(v, insets)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            applyTopMarginInset(v, insets)
        }

        configureMenu()
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        navController.addOnDestinationChangedListener(BottomNavListener(binding.bottomNavigation, homeViewModel.uiEventStream))
        homeViewModel.navigationState.observe(this, ::updateBadges)
        // badgeState controls bar visibility, while navigationState above controls the badges.
        homeViewModel.badgeState.observe(this) { updateBottomNavVisibility(this, it) }
        setTabContentDescriptions()
        // This replaces the item listener that setupWithNavController installed, which is why
        // onNavItemSelected performs navigation itself.
        binding.bottomNavigation.setOnItemSelectedListener { onNavItemSelected(this, it) }
        // Each emission may start another policy check, and each check's subscription is kept
        // until onDestroy.
        homeViewModel.optionalState.observe(this) { handleNavigationPolicy(this, it) }
    }

    override fun onDestroy() {
        // Cancels any policy checks still running before the activity goes away.
        disposables.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the already-running activity are routed to the NavController as
        // deep links.
        navController.handleDeepLink(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super, mirroring onActivityResult.
        EventRelayResults.dispatchPermissionsResult(appEventStream, requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()

        // Get to know when downloads are complete
        // 2: the receiver is registered as exported
        val flag = 2
        // Registered in onStart and balanced by the unregister in onStop, so completion broadcasts
        // arrive only while the activity is visible.
        ContextCompat.registerReceiver(this, fileDownloadedReceiver.get(), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), flag)
    }

    override fun onStop() {
        // Unregisters before super.onStop, using the same Lazy instance that was registered.
        unregisterReceiver(fileDownloadedReceiver.get())
        super.onStop()
    }
}
