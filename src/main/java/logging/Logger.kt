package logging

import timber.log.Timber

/**
 * The app's log calls, written to Timber's planted trees; messages take printf-style arguments.
 */
object Logger {

    val instance: Logger get() = this

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(throwable: Throwable) = Timber.e(throwable)

    /** An error the app recovers from, kept in the log as a warning. */
    fun nonFatal(throwable: Throwable) = Timber.w(throwable)
}
