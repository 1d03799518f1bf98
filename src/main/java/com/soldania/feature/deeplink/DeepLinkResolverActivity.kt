/*
 * Hosts deep-link resolution. It wraps its base context with the Lokalise wrapper and applies
 * edge-to-edge and system bar styling before the base onCreate. It then registers the injected
 * navigator as a lifecycle observer and asks the view model to resolve the link and navigate.
 * System bars are reset when the activity pauses.
 */
package com.soldania.feature.deeplink

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkViewModel
import javax.inject.Inject
import app.navigation3.NavigationLifecycleOwner
import systembars.applySystemBars
import systembars.resetSystemBars

@AndroidEntryPoint
class DeepLinkResolverActivity : DeepLinkHiltActivity() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DeepLinkViewModel by viewModels { viewModelFactory }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        applySystemBars(this)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(navigator)
        // The view model is created lazily here, after super.onCreate, so the injected factory is
        // already set.
        viewModel.resolveAndNavigate()
    }

    override fun onPause() {
        resetSystemBars(this)
        super.onPause()
    }
}
