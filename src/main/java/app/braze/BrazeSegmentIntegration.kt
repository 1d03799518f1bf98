/*
 * Wraps Segment's Appboy integration so that Segment calls reach Braze through a replaceable
 * delegate. The Factory builds the wrapper from Segment's settings. Construction restarts the
 * Braze SDK, creates the inner integration and starts push token registration. Only after that
 * does it reopen push handling through BrazeStartup.isEnabled.
 */
package app.braze

import android.content.Context
import app.analytics.DelegatingIntegration
import com.braze.Braze
import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.android.integrations.appboy.AppboyIntegration
import com.segment.analytics.integrations.Integration

class BrazeSegmentIntegration(
  private val context: Context,
  private val settings: ValueMap,
  private val analytics: Analytics
) :
    DelegatingIntegration() {

  /**
   * Null until createIntegration assigns it during construction.
   */
  var delegate: Integration<Braze>? = null

  override fun delegate(): Integration<*>? = delegate

  companion object Factory : Integration.Factory {
    override fun create(settings: ValueMap, analytics: Analytics): Integration<*> =
      BrazeSegmentIntegration(
          analytics.application.applicationContext!!,
          ValueMap(settings),
          analytics
      )

    override fun key() = "Appboy"
  }

  /**
   * Must stay below the delegate declaration: initializers run in source order, so an earlier
   * block would have its delegate reset to null afterwards.
   */
  init {
    reinitialize()
  }

  private fun createIntegration() {
    val brazeApiKey = "YOUR_BRAZE_API_KEY"
    // A blank key leaves whatever apiKey the Segment settings already carry.
    if (brazeApiKey.isNotBlank()) {
      settings.put("apiKey", brazeApiKey)
    }
    val appBoyIntegrationFactory = AppboyIntegration.FACTORY
    @Suppress("UNCHECKED_CAST")
    val i = appBoyIntegrationFactory.create(settings, analytics) as Integration<Braze>
    delegate = i
  }

  // Restarts the Braze SDK and rebuilds the integration; push handling is paused meanwhile.
  private fun reinitialize() {
    // Cleared first so BrazeMessagingService ignores pushes and tokens while the SDK is down and
    // the delegate is rebuilt.
    BrazeStartup.isEnabled = false
    Braze.disableSdk(context)
    Braze.enableSdk(context)
    createIntegration()
    BrazeStartup.prepareRegistration(context)
    // Set once the token fetch has been started; that fetch is asynchronous, so its registration
    // may land after this flag is on.
    BrazeStartup.isEnabled = true
  }

  /**
   * Null when no delegate exists; otherwise casts the delegate's instance.
   */
  override fun getUnderlyingInstance(): Braze? = delegate?.underlyingInstance as Braze?
}
