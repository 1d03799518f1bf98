/*
 * Hosts the sign-out screen. Before the base class attaches its context, the context is wrapped
 * with LokaliseContextWrapper. Edge-to-edge display is enabled before the base onCreate runs. The
 * injected navigator is then added as a lifecycle observer, and the view model is read once so
 * that it is created along with the activity.
 */
package com.soldania.feature.signout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation3.NavigationLifecycleOwner
import signout.SignOutViewModel
import systembars.applySystemBars

@AndroidEntryPoint
class SignOutActivity : BaseSignOutActivity() {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    /**
     * The viewModels delegate builds the view model lazily on first access, which is why onCreate
     * reads it once without using the result.
     */
    private val viewModel: SignOutViewModel by viewModels()

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(navigator)

        // Initialize the viewModel
        viewModel
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // System bars are re-applied every time this method launches another activity, after the
        // base class has started it.
        applySystemBars(this)
    }
}
