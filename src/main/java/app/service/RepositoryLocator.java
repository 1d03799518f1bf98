package app.service;

import android.content.Context;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;

import credential.manager.g_2;

/**
 * The service comes from the ServiceModule singleton and is passed through ObjectAdapter before
 * callers get it as g_2.
 */
public abstract class RepositoryLocator implements BridgeContract {

    /**
     * Provides the instance created by the module for the given context.
     */
    public static g_2 provide(Context context) {
        return ObjectAdapter.adapt(ServiceModule.INSTANCE.provideService(context));
    }
}
