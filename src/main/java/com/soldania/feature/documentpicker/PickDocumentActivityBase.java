/*
 * Supplies Hilt dependency injection for the document picker activity. The constructor registers a
 * listener so that inject() runs once a context is available. inject() gets its component through
 * a lazily built ActivityComponentManager, via componentManager() and generatedComponent().
 * onCreate then gives the manager's SavedStateHandleHolder the view model creation extras, and
 * onDestroy clears that holder. The default view model factory is wrapped so Hilt view models can
 * be built for this activity.
 */
package com.soldania.feature.documentpicker;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.documentpicker.di.PickDocumentMembersInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base class for Hilt Activity injection.
 */
public abstract class PickDocumentActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked locking in componentManager() never lets another thread
     * see a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set on the first inject() call, so every later call skips injection.
     */
    private boolean injected = false;

    PickDocumentActivityBase() {
        // Registering in the constructor puts the listener in place before the activity reaches
        // onCreate, where context-available listeners are dispatched.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the listener has already called inject() and
        // built the component.
        initSavedStateHandleHolder();
    }

    // Hands the view model creation extras to a holder that has not received them yet.
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the application check in initSavedStateHandleHolder failed, so there is
        // nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * @return the cached {@link ActivityComponentManager} responsible for creating and storing the
     * component that handles injection.
     */
    public final ActivityComponentManager componentManager() {
        // The unlocked read avoids locking once the manager exists. The second read inside the
        // lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new instance of the {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        // An override hook; componentManager() calls it at most once per instance, under the lock.
        return new ActivityComponentManager(this);
    }

    // Injects this activity's members once, when its context first becomes available.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried by a
            // later call.
            injected = true;
            // The component must implement PickDocumentMembersInjector, or this cast throws
            // ClassCastException.
            PickDocumentMembersInjector pickDocumentMembersInjector = (PickDocumentMembersInjector) generatedComponent();
            // unsafeCast views this base as PickDocumentActivity, the type the injector's method
            // takes.
            pickDocumentMembersInjector.injectMembers(UnsafeCasts.<PickDocumentActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here builds the manager, which creates and caches the component.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models not provided by Hilt still come from it.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
