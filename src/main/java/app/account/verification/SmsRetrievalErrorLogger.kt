/*
 * Logs failed SMS code retrievals at debug level, with the throwable, before each retry.
 */
package app.account.verification

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object SmsRetrievalErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.d(it, "Sms retrieval failed")
    }
}
