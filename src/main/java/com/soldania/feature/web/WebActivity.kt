/*
 * Hosts a WebView under a toolbar that loads the injected url and closes when the toolbar's
 * navigation icon is tapped or the url is blank. Injected objects are wired before any page loads:
 * the navigator observes the activity lifecycle and the UserMessenger is bound to the layout as
 * its view model.
 */
package com.soldania.feature.web

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.soldania.core.navigation.NavigationStream
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import layouts.LayoutIds
import feedback.message.UserMessenger
import app.navigation3.NavigationLifecycleOwner
import app.ui.binding6.WebViewToolbarBinding
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class WebActivity : WebActivityBase() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: NavigationLifecycleOwner
    @Inject lateinit var headsUpStream: UserMessenger
    @Inject lateinit var appNavigator: NavigationStream

    @Inject @field:Named("url") lateinit var url: String
    private lateinit var binding: WebViewToolbarBinding

    override fun attachBaseContext(context: Context) {
        // Wrapping the base context makes resources looked up by this activity go through the
        // Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up to draw edge to edge before content
        // is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(navigator)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityWeb)
        binding.lifecycleOwner = this
        binding.setViewModel(headsUpStream)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        val webView = binding.webView
        webView.settings.apply {
            // JavaScript and DOM storage are enabled so pages that run scripts or use web storage
            // work.
            javaScriptEnabled = true
            domStorageEnabled = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // An empty or blank url finishes the activity at once; otherwise the load is posted so it
        // runs after onCreate returns.
        url.takeIf { it.isNotBlank() }?.let { url -> binding.webView.post { webView.loadUrl(url) } } ?: finish()
    }
}
