/*
 * Decides whether a failed call should be retried: I/O failures and HTTP 5xx responses yes,
 * anything else, null included, no, logging each throwable at debug level first.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import retrofit2.HttpException;

public final class RetryOnErrorPredicate implements Function1<Throwable, Boolean> {
    @Override
    public Boolean invoke(Throwable throwable) {
        return shouldRetry(throwable);
    }

    private boolean isRetryable(Throwable th) {
        Timber.d("observable returned " + th);
        if (th instanceof IOException) {
            return true;
        }
        if (th instanceof HttpException) {
            int code = ((HttpException) th).code();
            // Example: 503 gives true, while 404 and 600 give false.
            return 500 <= code && code < 600;
        }
        return false;
    }

    public Boolean shouldRetry(Throwable throwable) {
        return isRetryable(throwable);
    }
}
