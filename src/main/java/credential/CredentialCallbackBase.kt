/*
 * Gives the registration, clear-registry, import-handle and register-export callbacks a default
 * that throws UnsupportedOperationException, so a subclass overrides only the result it expects,
 * as GetCredentialCallback does for the get-credential result.
 */
package credential

import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationResponse

/**
 * Callback base whose result handlers are unsupported unless a subclass overrides them.
 */
internal abstract class CredentialCallbackBase : ICredentialCallbacks.Stub()
{
    /**
     * Any of these four results reaching a subclass that did not override it ends in an exception
     * rather than being silently ignored.
     */
    override fun onRegistration(status: Status, response: RegistrationResponse?)
    {
        throw UnsupportedOperationException()
    }

    override fun onClearRegistry(status: Status, response: ClearRegistryResponse?)
    {
        throw UnsupportedOperationException()
    }

    override fun onImportHandle(status: Status, handle: PendingImportCredentialsHandle?)
    {
        throw UnsupportedOperationException()
    }

    override fun onRegisterExport(status: Status, response: RegisterExportResponse?)
    {
        throw UnsupportedOperationException()
    }
}
