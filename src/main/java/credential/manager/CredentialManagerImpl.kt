/*
 * Implements the callback-based credential lookup. Each call builds a CredentialProviderFactory
 * from the call's context and asks it for a provider that matches the request. If one is found,
 * the whole call is handed to it, including the cancellation signal, executor and callback. If
 * none is found, the callback fails at once with a configuration error.
 */
package credential.manager

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import java.util.concurrent.Executor

/**
 * Implementation of [CredentialManager] API.
 */
public class CredentialManagerImpl(private val context: Context):
    CredentialManager {

    override fun getCredentialAsync(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val provider = CredentialProviderFactory(context).findProvider(request)
        if (provider != null) {
            provider.onGetCredential(
                context, request, cancellationSignal,
                executor, callback
            )
        } else {
            // The error reaches the callback directly on the calling thread, not through the given
            // executor, and the cancellation signal is not consulted.
            callback.onError(
                GetCredentialProviderConfigurationException(
                    "getCredentialAsync no provider dependencies found - please ensure the " +
                        "desired provider dependencies are added"
                )
            )
        }
    }

    public companion object
}
