/*
 * Keeps the current on-screen message as a (severity, text) pair in a subject and exposes it as
 * LiveData. Posting a message publishes it when a timer is subscribed and resets the pair to (0,
 * null) when the timer fires, so each message clears itself after its duration. Each post disposes
 * earlier timers first, so a newer message cancels the pending clear of an older one. Errors
 * become text through the error mapper, and the nested builder creates instances.
 */
package feedback.message

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.feature.analytics.feature.CoreCommonTracker
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import timber.log.Timber

class UserMessenger private constructor(
    private val context: Context,
    private val showToasts: Boolean,
    private val messageStream: Subject<Pair<Int, CharSequence?>> =
        BehaviorSubject.createDefault(0 to null),
    private val errorMapper: LoggedMapper<Throwable, String>,
    private val tracker: CoreCommonTracker,
) {

    companion object

    /**
     * Holds at most the one pending clear timer, because postMessage clears it before adding a new
     * one.
     */
    private val disposables = CompositeDisposable()

    fun clearMessage() {
        messageStream.onNext(0 to null)
    }

    fun publishMessage(message: Pair<Int, CharSequence?>) {
        // Severity 1, which showMessage and showError use, also calls the tracker before the pair
        // is emitted.
        if (message.first == 1) {
            tracker.trackSearchOpen()
        }
        messageStream.onNext(message)
    }

    fun showMessage(message: CharSequence, durationMs: Long = 2000, delayMs: Long = 0) {
        postMessage(1, message, durationMs, delayMs)
    }

    /** The error message of a failed request, as the screens' error handlers post it. */
    fun postErrorGlobalMessage(throwable: Throwable) = showError(throwable)

    fun showError(throwable: Throwable, durationMs: Long = 2000, delayMs: Long = 0) {
        if (!showToasts) {
            Completable.fromAction { Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
        // The posted text is the error mapper's result, not the throwable's own message.
        postMessage(1, errorMapper(throwable), durationMs, delayMs)
    }

    /**
     * Publishes the message on subscription and clears it once the duration,
     * plus the optional delay, has elapsed.
     */
    fun postMessage(severity: Int, message: CharSequence, durationMs: Long = 2000, delayMs: Long = 0) {
        Timber.d("Posting message with severity %s: %s", severity, message)
        // Disposing the previous timer stops its pending clearMessage, so an older message's
        // timeout cannot wipe this newer one.
        disposables.clear()
        Completable.timer(durationMs, TimeUnit.MILLISECONDS)
            .doOnSubscribe { t -> publishMessage(severity to message) }
            .let {
                // Delay shifts only the completion signal, not the subscription: with durationMs
                // 2000 and delayMs 500, the message appears at once and clears after 2500 ms.
                if (delayMs > 0) {
                    it.delay(delayMs, TimeUnit.MILLISECONDS)
                } else {
                    it
                }
            }
            .subscribe { clearMessage() }
            .let { it.addTo(disposables) }
    }

    fun showNotice(message: CharSequence, durationMs: Long = 2000) {
        // Severity 0 skips the tracker, and no delay is applied.
        postMessage(0, message, durationMs)
    }

    /**
     * Built on first access without synchronization, so it must be read from one thread. With the
     * default BehaviorSubject a new observer gets the current pair, and distinctUntilChanged drops
     * equal consecutive pairs such as repeated clears.
     */
    val messagesLiveData: LiveData<Pair<Int, CharSequence?>> by lazy(LazyThreadSafetyMode.NONE) {
        val messages = messageStream.distinctUntilChanged().toLiveData()
        // Without an initial value the distinct messages are exposed directly.
        val initialValue: Pair<Int, CharSequence?>? = null
        if (initialValue != null) {
            val mutableLiveData: MediatorLiveData<Pair<Int, CharSequence?>> = MediatorLiveData()
            mutableLiveData.setValue(initialValue)
            mutableLiveData.addSource(messages) { mutableLiveData.setValue(it) }
            mutableLiveData
        } else {
            messages
        }
    }

    /**
     * The builder leaves messageStream at its default, so every built messenger starts from (0,
     * null).
     */
    class UserMessengerBuilder constructor(
        private val context: Context,
        private val showToasts: Boolean,
        private val errorMessageMapper: LoggedMapper<Throwable, String>,
        private val coreCommonTracker: CoreCommonTracker,
    ) {

        fun build(): UserMessenger = UserMessenger(
            context = context,
            showToasts = showToasts,
            errorMapper = errorMessageMapper,
            tracker = coreCommonTracker
        )
    }
}
