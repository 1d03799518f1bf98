package app.service;

import android.content.Context;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;

import credential.manager.CredentialManager;

/**
 * The service comes from the ServiceModule singleton and is passed through ObjectAdapter before
 * callers get it as CredentialManager.
 */
public abstract class RepositoryLocator implements BridgeContract {

    /**
     * Provides the instance created by the module for the given context.
     */
    public static CredentialManager provide(Context context) {
        return ObjectAdapter.adapt(ServiceModule.INSTANCE.provideService(context));
    }
}
