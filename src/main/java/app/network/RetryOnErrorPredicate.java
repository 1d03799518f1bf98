package app.network;

import java.io.IOException;

import function.UnaryFunction;

import logging.DebugLog;

import retrofit2.HttpException;

public final class RetryOnErrorPredicate implements UnaryFunction {
    @Override
    public Object invoke(Object throwable) {
        return shouldRetry((Throwable) throwable);
    }

    /**
     * Every throwable is logged first. IOException and HTTP 5xx responses are retried; 4xx and all
     * other errors are not.
     */
    private boolean isRetryable(Throwable th) {
        DebugLog.instance.log("observable returned " + th);
        if (th instanceof IOException) {
            return true;
        }
        if (th instanceof HttpException) {
            int code = ((HttpException) th).code();
            // The range is half-open, so 500 retries and 600 does not.
            return 500 <= code && code < 600;
        }
        return false;
    }

    public Boolean shouldRetry(Throwable throwable) {
        return isRetryable(throwable);
    }
}
