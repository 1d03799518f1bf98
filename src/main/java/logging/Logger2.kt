package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber. [log] writes to the Crashlytics channel of
 * app.logging.CrashlyticsLogTree: a message goes to its custom priority 4242 (Crashlytics log only),
 * a throwable to ASSERT (recorded as a non-fatal).
 */
object Logger2 {

    fun d(t: Throwable?, message: String) = Timber.d(t, message)

    fun debug(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun e(t: Throwable) = Timber.e(t)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable, message: String? = null) = Timber.e(t, message)

    fun log(message: String, vararg args: Any?) = Timber.log(CRASHLYTICS_LOG, message, *args)

    fun log(t: Throwable) = Timber.wtf(t)

    private const val CRASHLYTICS_LOG = 4242
}
