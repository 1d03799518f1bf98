/*
 * Ties an activity's lifecycle to a navigation event stream. While subscribed, each event is first
 * logged, with the values of email and token deep-link parameters masked. Then, if the activity is
 * resumed and not finishing, the event passes through the activity's and fragments' transformers
 * and goes to the navigator. The subscription starts in onCreate or onResume and is cleared in
 * onPause and onDestroy, so this observer handles no events while paused. Handled events are
 * marked consumed, and consumed events are skipped.
 */
package com.soldania.core.navigation

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fragments.FragmentUtils
import app.navigation3.NavigationEventTransformer
import app.navigation3.NavigationLifecycleOwner
import app.navigation5.NavigationHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class NavigationObserver(private val activity: AppCompatActivity, private val navigationStream: NavigationStream,
                         private val navigator: NavigationHandler) : NavigationLifecycleOwner {

    /**
     * Holds at most one stream subscription; subscribe() uses its size to tell whether it is
     * already subscribed.
     */
    private val disposables = CompositeDisposable()

    // Hands the event to the consumer with personal query parameters of deep links masked
    private fun deliverEvent(event: NavigationEvent, consumer: (event: NavigationEvent) -> Unit) {
        when (event) {
            is NavigationEvent.DeepLinkDestination -> {
                // Only this logged copy is masked; navigation later uses the original event with
                // its full link.
                val uri = redactQueryParameters(event.deepLink.toUri(), listOf("email", "token"))
                val redactedEvent = event.copy(deepLink = event.deepLink.copy(url = uri.toString()))
                consumer(redactedEvent)
            }
            else -> consumer(event)
        }
    }

    // Lets the activity and then each fragment rewrite the event; null means the event is dropped
    private fun interceptEvent(event: NavigationEvent?): NavigationEvent? {
        // The activity transforms first, then fragments in the order FragmentUtils returns them.
        // Once any transformer returns null, the later ones are not called and null is the result.
        var output: NavigationEvent? = event
        if (activity is NavigationEventTransformer) {
            output = if (output == null) null else activity.transform(output)
        }
        output = FragmentUtils.allFragments(activity.supportFragmentManager).filterIsInstance<NavigationEventTransformer>()
                .fold(output) { a, t -> if (a == null) null else t.transform(a) }
        return output
    }

    private fun onNavigationEvent(event: NavigationEvent) {
        try {
            // An event consumed earlier is ignored, so a repeated delivery does not navigate
            // twice.
            if (event.isConsumed)
                return

            // Read once so the log line and the resumed check below use the same state.
            val currentState = activity.lifecycle.currentState
            // The logging consumer receives the masked copy; the event itself is left unchanged.
            deliverEvent(event) {
                Timber.i("onNavigationEvent in state %s: %s", currentState.name, it)
                FirebaseCrashlytics.getInstance().log("onNavigationEvent in state ${currentState.name}: $it")
            }

            // Outside the resumed state this returns without consuming the event.
            if (activity.isFinishing || activity.isDestroyed || !currentState.isAtLeast(Lifecycle.State.RESUMED))
                return

            val output = interceptEvent(event)
            if (output == null) {
                Timber.e("event dropped by interceptor")
                event.consume()
                return
            }

            // When a transformer returned a different event, the original is consumed before
            // navigation, so it stays consumed even if onNavigate throws.
            if (output !== event)
                event.consume()

            // After navigation, both the original and the navigated event are consumed; for an
            // untransformed event these are the same object.
            navigator.onNavigate(activity, output)
            event.consume()
            output.consume()
        } catch (e: Exception) {
            Timber.e(e, "Error while consuming navigation event")
        }
    }

    // Rebuilds the uri with every character of the listed parameters' values replaced by '*'
    private fun redactQueryParameters(uri: Uri, pii: List<String>): Uri {
        // An opaque link (mailto:) has no query parameters to mask; reading them would throw.
        if (uri.isOpaque)
            return uri
        // For example, with ?a=1&email=x only email is selected for masking; with no such names
        // the uri is returned unchanged.
        val piiParameters = uri.queryParameterNames.filter { pii.contains(it) }
        if (piiParameters.isEmpty())
            return uri
        val builder = uri.buildUpon()
        // The query is rebuilt: unmasked parameters first, in their order, then masked ones, so
        // ?email=ab&x=1 becomes ?x=1&email=**.
        builder.clearQuery()
        uri.queryParameterNames.forEach { if (!pii.contains(it)) builder.appendQueryParameter(it, uri.getQueryParameter(it)) }

        piiParameters.forEach {
            // The lookahead regex matches each single character, so a value of length n becomes n
            // stars and an empty value stays empty. A null lookup falls back to four stars.
            builder.appendQueryParameter(it, uri.getQueryParameter(it)
                    ?.replace(Regex("(?=.)."), "*") ?: "****")
        }
        return builder.build()
    }

    private fun subscribe() {
        // Both onCreate and onResume call this, so the size check prevents a second subscription
        // from being added.
        if (disposables.size() > 0)
            return

        Timber.v("Subscribing navigator %s", hashCode())
        // Subscribes with the default error and completion handlers
        navigationStream.events.subscribeBy(onNext = this::onNavigationEvent).addTo(disposables)
    }

    override fun onCreate(owner: LifecycleOwner) {
        subscribe()
    }

    override fun onResume(owner: LifecycleOwner) {
        subscribe()
    }

    /**
     * Clearing disposes the subscription but keeps the container usable, so onResume can subscribe
     * again.
     */
    override fun onPause(owner: LifecycleOwner) {
        Timber.v("Unsubscribing navigator %s", hashCode())
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

}
