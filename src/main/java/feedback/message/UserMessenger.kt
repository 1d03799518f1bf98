package feedback.message

import Ur.d_2
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.u_2
import androidx.lifecycle.w_2
import com.soldania.feature.analytics.feature.CoreCommonTracker
import format.LoggedMapper
import java.util.concurrent.TimeUnit
import livedata.toLiveData

/**
 * Holds one current message as a (severity, text) pair. The pair (0, null) is the empty state,
 * used both as the stream's start value and by clearMessage.
 */
class UserMessenger private constructor(
    private val context: Context,
    private val showToasts: Boolean,
    private val messageStream: d_2<Pair<Int, CharSequence?>> =
        Ur.a_2.q1(0 to null),
    private val errorMapper: LoggedMapper,
    private val tracker: CoreCommonTracker,
) {

    companion object

    private val disposables = xr.a_2()

    fun clearMessage() {
        messageStream.c(0 to null)
    }

    fun publishMessage(message: Pair<Int, CharSequence?>) {
        // showMessage and showError post severity 1, so each of them also records a tracker event.
        if (message.first == 1) {
            tracker.trackSearchOpen()
        }
        messageStream.c(message)
    }

    fun showMessage(message: CharSequence, durationMs: Long = 2000, delayMs: Long = 0) {
        postMessage(1, message, durationMs, delayMs)
    }

    fun showError(throwable: Throwable, durationMs: Long = 2000, delayMs: Long = 0) {
        if (!showToasts) {
            wr.a_2.m { Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show() }
                .u(vr.b_2.d())
                .q()
        }
        postMessage(1, errorMapper(throwable), durationMs, delayMs)
    }

    /**
     * Publishes the message on subscription and clears it once the duration,
     * plus the optional delay, has elapsed.
     */
    fun postMessage(severity: Int, message: CharSequence, durationMs: Long = 2000, delayMs: Long = 0) {
        jw.a_2.a.a("Posting message with severity %s: %s", severity, message)
        disposables.f()
        wr.a_2.v(durationMs, TimeUnit.MILLISECONDS)
            .l { t -> publishMessage(severity to message) }
            .let {
                // A delay of zero or less adds no delay step.
                if (delayMs > 0) {
                    it.h(delayMs, TimeUnit.MILLISECONDS)
                } else {
                    it
                }
            }
            .r { clearMessage() }
            .let { Or.a_2.a(it, disposables) }
    }

    fun showNotice(message: CharSequence, durationMs: Long = 2000) {
        // Notices use severity 0, so they never reach the tracker call in publishMessage.
        postMessage(0, message, durationMs)
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access must come from a single thread.
     */
    val messagesLiveData: u_2<Pair<Int, CharSequence?>> by lazy(LazyThreadSafetyMode.NONE) {
        val messages = messageStream.F().toLiveData()
        // Without an initial value the distinct messages are exposed directly.
        val initialValue: Pair<Int, CharSequence?>? = null
        if (initialValue != null) {
            val mutableLiveData: w_2<Pair<Int, CharSequence?>> = w_2()
            mutableLiveData.p(initialValue)
            mutableLiveData.q(messages) { mutableLiveData.p(it) }
            mutableLiveData
        } else {
            messages
        }
    }

    class UserMessengerBuilder constructor(
        private val context: Context,
        private val showToasts: Boolean,
        private val errorMessageMapper: LoggedMapper,
        private val coreCommonTracker: CoreCommonTracker,
    ) {

        /**
         * messageStream keeps its default, so every built instance starts in the empty (0, null)
         * state.
         */
        fun build(): UserMessenger = UserMessenger(
            context = context,
            showToasts = showToasts,
            errorMapper = errorMessageMapper,
            tracker = coreCommonTracker
        )
    }
}
