/*
 * On creation, this activity styles the system bars edge to edge, registers the injected navigator
 * as a lifecycle observer and asks the deep-link view model to refresh. It resets the bars on
 * pause and wraps its base context with Lokalise.
 */
package com.soldania.feature.refresh

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.navigation3.NavigationLifecycleOwner
import app.startup.DeepLinkPageViewModel
import com.lokalise.sdk.LokaliseContextWrapper
import javax.inject.Inject
import systembars.applySystemBars
import systembars.resetSystemBars

class RefreshActivity : RefreshBaseActivity() {

  @Inject
  lateinit var navigator: NavigationLifecycleOwner

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * viewModels resolves lazily, so viewModelFactory is first read at the viewModel access in
   * onCreate, not at construction.
   */
  private val viewModel by viewModels<DeepLinkPageViewModel>(factoryProducer = { viewModelFactory })

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    applySystemBars(this)
    super.onCreate(savedInstanceState)

    lifecycle.addObserver(navigator)

    viewModel.refresh()
  }

  override fun onPause() {
    resetSystemBars(this)
    super.onPause()
  }

  /**
   * Wrapping here, before the activity uses its context, makes resources loaded later go through
   * the Lokalise wrapper.
   */
  override fun attachBaseContext(context: Context) {
    super.attachBaseContext(LokaliseContextWrapper.wrap(context))
  }
}
