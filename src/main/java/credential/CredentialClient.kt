/*
 * Requests a pending credential handle from the identity credentials service and exposes the
 * answer as a Task. getCredential wraps the request in a read call tagged with the get-credential
 * feature; when that call runs, performGetCredential sends the request together with a
 * GetCredentialCallback, and the callback later settles the completion source behind the returned
 * Task.
 */
package credential

import android.content.Context
import apicall.ApiTaskCall
import apicall.TaskResults
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import features.CredentialFeatures
import identity.CredentialRequester
import tasks.CompletionSource
import com.google.android.gms.tasks.Task

/**
 * Client that requests credentials through the identity credentials API.
 *
 * @param context The context to use for the client.
 */
class CredentialClient(context: Context) : GoogleApi<Api.ApiOptions.NoOptions>(context, CredentialApiProvider.getApi(),
    Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS), CredentialRequester
{

    // The service is cast to ICredentialService, and the completion source is left to the callback
    // rather than completed here.
    private fun performGetCredential(request: GetCredentialRequest, client: ClientHolder, completionSource: CompletionSource<PendingGetCredentialHandle>)
    {
        val callback = GetCredentialCallback(completionSource)
        (client.getService() as ICredentialService).requestCredential(callback, request)
    }

    override fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle>
    {
        val task = doRead(ApiTaskCall.builder().setFeatures(CredentialFeatures.GET_CREDENTIAL).setCall {
                client: ClientHolder, source: CompletionSource<PendingGetCredentialHandle> ->
            performGetCredential(request, client, source) }
            .setMethodKey(32701)
            .build())
        return task
    }

    internal class GetCredentialCallback(private val completionSource: CompletionSource<PendingGetCredentialHandle>) :
        CredentialCallbackBase()
    {
        override fun onGetCredentialResult(status: Status, handle: PendingGetCredentialHandle?)
        {
            // Both status and handle are forwarded, so TaskResults decides how the Task settles.
            TaskResults.complete(status, handle, completionSource)
        }
    }
}
