package credential.manager

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.GetCredentialException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Retrieves the user's credentials.
 *
 * Offers a callback based [getCredentialAsync] and a suspending [getCredential] built on top of it.
 * Use [CredentialManagerFactory.create] to obtain an instance.
 */
public interface CredentialManager {

    /**
     * Retrieves the credential based on the given request.
     *
     * Suspends until the request completes. Cancelling the calling coroutine cancels the
     * underlying request.
     *
     * @param context the context used to retrieve the credential.
     * @param request the request used to retrieve the user credential.
     * @throws GetCredentialException when the request fails.
     */
    public suspend fun getCredential(
        context: Context,
        request: GetCredentialRequest
    ): GetCredentialResponse = suspendCancellableCoroutine { continuation ->
        // Forwards coroutine cancellation to the pending request.
        val canceller = CancellationSignal()
        // cancel() on the signal asks the pending request to stop; it runs on whichever thread
        // cancels the coroutine.
        continuation.invokeOnCancellation { canceller.cancel() }

        val callback = object : CredentialCallback<GetCredentialResponse, GetCredentialException> {
            override fun onError(e: GetCredentialException) {
                // A continuation may be resumed only once, so an error after cancellation or after
                // another callback is dropped.
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onResult(result: GetCredentialResponse) {
                // A result arriving after cancellation or after an error is dropped for the same
                // reason.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }

        // Runnable::run invokes the callback on the thread that delivers it; resuming the
        // continuation is enough to get back to the caller.
        getCredentialAsync(context, request, canceller, Runnable::run, callback)
    }

    /**
     * Retrieves the credential based on the given request.
     *
     * @param context the context used to retrieve the credential.
     * @param request the request used to retrieve the user credential.
     * @param cancellationSignal signal to send a cancellation request to the underlying API.
     * @param executor to run the operation.
     * @param callback to receive success and failure results.
     */
    public fun getCredentialAsync(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialCallback<GetCredentialResponse, GetCredentialException>
    )

    public companion object CredentialManagerFactory {

        /**
         * Returns an instance of [CredentialManager]
         */
        public fun create(context: Context): CredentialManager {
            // Each call builds a new instance.
            return CredentialManagerImpl(context)
        }
    }
}
