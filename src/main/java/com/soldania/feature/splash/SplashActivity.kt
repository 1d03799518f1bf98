/*
 * Shows the splash screen. Edge-to-edge display and system bars are applied before the base
 * onCreate runs. The navigator then observes the lifecycle, drawing of the content is held back on
 * API 31 and above, and the view model built by the injected factory is started. System bars are
 * reset whenever the activity pauses.
 */
package com.soldania.feature.splash

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation3.NavigationLifecycleOwner
import app.splash.SplashViewModel
import systembars.applySystemBars
import systembars.resetSystemBars

@AndroidEntryPoint
class SplashActivity : BaseSplashActivity() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs only when viewModel is first read, in onCreate after super.onCreate,
     * so viewModelFactory is read at that point.
     */
    private val viewModel: SplashViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        applySystemBars(this)
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(navigator)

        // On API 31+ every pre-draw pass of the content is cancelled, so it is never drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The non-null assertion throws if the activity has no content view.
            findViewById<View>(android.R.id.content)!!
                .viewTreeObserver
                .addOnPreDrawListener { false }
        }

        viewModel.start()
    }

    override fun onPause() {
        // System bars are reset on every pause, before the base onPause runs.
        resetSystemBars(this)
        super.onPause()
    }
}
