/*
 * Supplies Hilt dependency injection for the mission history fragment. Either onAttach overload
 * wraps the host context for this fragment's component and injects members a single time. Both go
 * through a FragmentComponentManager that is created lazily and then shared. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so code and inflated views resolve against this
 * fragment's component. onAttach(Activity) rejects reattaching to a different activity, since the
 * cached wrapper still refers to the original one.
 */
package com.soldania.feature.history;

import history.injection.MyMissionsHistoryInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import contextcheck.ContextChecks;

/**
 * Base class for Hilt Fragment injection.
 */
public abstract class MyMissionsHistoryFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built once, on the first attach or getContext call. It is never replaced, so it stays bound
     * to the activity present at that time.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set from whether the base context was a Hilt context when wrapped. getContext uses it to
     * keep returning the wrapper after super.getContext() turns null.
     */
    private boolean baseContextAvailable;
    /**
     * After the first injection, this flag makes every later inject() call a no-op.
     */
    private boolean injected = false;

    MyMissionsHistoryFragmentBase() {}

    /**
     * Clones the host's {@link LayoutInflater} with a context wrapped for this fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The cloned inflater's wrapped context lets inflated views use this fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes when no wrapper exists yet, or when the wrapper's activity is the one attaching.
        // Any other activity fails the check.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Wraps the context and injects this fragment's members once it is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One attach may invoke both overloads. The wrapper's null check and the injected flag
        // absorb the duplicate call.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // While there is no base context and none of Hilt's was recorded, as before the first
        // attach, null is returned.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Must call super.getContext(). This class's getContext() would re-enter this method
            // before contextWrapper is assigned and recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * @return the cached {@link FragmentComponentManager} responsible for creating and storing the
     * component that handles injection.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking over the volatile field: no lock after creation, and a single
        // manager even when first calls race.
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
     * Creates a new instance of the {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        // A hook subclasses can override; componentManager() calls it at most once.
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's members only on the first attach.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an exception from the injector is not followed
            // by another attempt.
            injected = true;
            // The component must implement MyMissionsHistoryInjector, or this cast throws
            // ClassCastException.
            MyMissionsHistoryInjector injector = (MyMissionsHistoryInjector) generatedComponent();
            injector.injectMyMissionsHistoryFragment(UnsafeCasts.<MyMissionsHistoryFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager, which creates the component and caches it.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models not provided by Hilt come from the wrapped superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
