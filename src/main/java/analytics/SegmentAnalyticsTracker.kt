/*
 * Sends usage-tracking calls to a Segment Analytics client, or, when queued is set, only writes
 * each call as Moshi JSON to a tagged Timber log. In direct mode each public call wraps its work
 * in a lambda that postEvent runs on the Rx io scheduler, and applyToSegment gives that lambda the
 * one Analytics client built at construction. Track calls also carry a copy of the shared
 * analytics context, and every call reads its per-integration options from the consent preferences
 * at call time.
 */
package analytics

import android.content.Context
import app.braze.BrazeSegmentIntegration
import com.soldania.core.data.model.tech.AliasTracker
import com.soldania.core.data.model.tech.ContextTracker
import com.soldania.core.data.model.tech.IdentifyTracker
import com.soldania.core.data.model.tech.Tracker
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import app.preferences.ConsentPreferences
import app.tracking.UsageTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class SegmentAnalyticsTracker(
    private val context: Context,
    private val debug: Boolean,
    private val queued: Boolean,
    private val key: String,
    private val commonDevicePreferences: ConsentPreferences,
    moshi: Moshi,
) : UsageTracker {

    interface TrackerFactory {
        fun newTracker(writeKey: String): SegmentAnalyticsTracker
    }

    /**
     * Verbose Segment logging happens only when debug is on and queued is off. The default options
     * switch off all integrations, so a call reaches an integration only if getOptions turns it
     * back on.
     */
    private val segment = Analytics.Builder(context, key)
        .logLevel(if (debug && !queued) Analytics.LogLevel.VERBOSE else Analytics.LogLevel.NONE)
        .trackApplicationLifecycleEvents()
        .use(BrazeSegmentIntegration.Factory)
        .connectionFactory(SegmentConnectionFactory(context))
        .flushInterval(10, TimeUnit.SECONDS)
        .defaultOptions(Options().setIntegration("All", false))
        .build()

    private val disposables = CompositeDisposable()
    private val trackerLogger = Timber.tag("TRACKER_LOGS")
    private val aliasAdapter = moshi.adapter(AliasTracker::class.java)
    private val identifyAdapter = moshi.adapter(IdentifyTracker::class.java)
    private val contextAdapter = moshi.adapter(ContextTracker::class.java)
    private val trackerAdapter = moshi.adapter(Tracker::class.java)

    init {
        // Registers this client as the process-wide Analytics singleton, so building a tracker has
        // that side effect.
        Analytics.setSingletonInstance(segment)
    }

    /**
     * Direct mode merges the map into the shared analytics context, which later track calls attach
     * as their context property.
     */
    override fun setUserProperties(properties: Map<String, Any?>) = if (queued) {
        trackerLogger.d(contextAdapter.toJson(ContextTracker(properties)))
    } else {
        postEvent { putContext(properties, this) }
    }

    /**
     * An empty property map becomes null traits in toTraits. The false given to IdentifyTracker
     * appears only in the queued JSON.
     */
    override fun identify(userId: String?, properties: Map<String, Any?>) = if (queued) {
        trackerLogger.d(identifyAdapter.toJson(IdentifyTracker(userId, properties, false)))
    } else {
        postEvent { identifyOnSegment(userId, properties, this) }
    }

    override fun setUserId(userId: String) = if (queued) {
        trackerLogger.d(aliasAdapter.toJson(AliasTracker(userId)))
    } else {
        postEvent { aliasOnSegment(userId, this) }
    }

    override fun sendEvent(eventName: String, properties: Map<String, Any?>) = if (queued) {
        // The cast does not remove null values from the logged map, while the direct path drops
        // them in toProperties.
        trackerLogger.d(trackerAdapter.toJson(Tracker(eventName, properties as Map<String, Any>)))
    } else {
        postEvent { trackOnSegment(eventName, properties, this) }
    }

    private fun putContext(
        properties: Map<String, Any?>,
        segment: Analytics
    ) {
        Timber.v("context(): %s", properties)
        // This writes to the field client, not the segment parameter. Both are the same object,
        // because the receiver comes from applyToSegment.
        this@SegmentAnalyticsTracker.segment.analyticsContext.putAll(properties)
    }

    private fun Analytics.identifyOnSegment(
        userId: String?,
        properties: Map<String, Any?>,
        segment: Analytics
    ) {
        Timber.v("identify(userId: %s): %s", userId, properties)
        this@SegmentAnalyticsTracker.segment.identify(userId, properties.toTraits(), getOptions())
    }

    // Runs the block through an Rx chain that logs failures; the subscription is kept in disposables until it ends
    private fun postEvent(l: Analytics.() -> Unit) {
        // Each call is its own subscription on the io scheduler, so successive calls are not
        // guaranteed to reach Segment in call order. A thrown error is logged by
        // TrackingErrorLogger and then turned into completion, so callers never see it.
        Completable.fromAction { applyToSegment(l) }
            .subscribeOn(Schedulers.io())
            .doOnError(TrackingErrorLogger)
            .onErrorComplete()
            .subscribe({ }, { _ -> }, disposables)
    }

    private fun applyToSegment(l: Analytics.() -> Unit) {
        segment.let(l)
    }

    private fun trackOnSegment(
        eventName: String,
        properties: Map<String, Any?>,
        segment: Analytics
    ) {
        Timber.v("track(%s): %s", eventName, properties)
        segment.track(
            eventName.trim().toString(),
            properties.toProperties(true),
            getOptions()
        )
    }

    private fun aliasOnSegment(userId: String, segment: Analytics) {
        segment.alias(userId)
    }

    /**
     * Starts with All set to false, then applies each consent-mapping entry in turn. A mapping
     * with one key set to true enables only that integration for this call.
     */
    private fun getOptions() = Options().setIntegration("All", false).apply {
        commonDevicePreferences.segmentIntegrationsMapping
            .forEach { k, v -> setIntegration(k, v) }
    }

    private fun Map<String, Any?>.toProperties(withContext: Boolean) =
        Properties().apply {
            // Copies only non-null values, so {a=1, b=null} yields properties holding just a.
            this@toProperties.forEach { (key, value) ->
                if (value != null) {
                    put(key, value)
                }
            }
            if (withContext) {
                // The shared context is nested under the key context after the caller's entries,
                // so a caller key named context is overwritten.
                put("context", segment.analyticsContext)
            }
        }

    private fun Map<String, Any?>.toTraits() =
        if (isEmpty()) {
            null
        } else {
            Traits().apply {
                forEach { (key, value) -> put(key, value) }
            }
        }

    private object TrackingErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.wtf(t, "Failed to execute tracking event")
        }
    }
}
