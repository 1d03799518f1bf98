/*
 * Supplies Hilt dependency injection for the face match contact fragment. On attach, through
 * either onAttach overload, it wraps the host context for this fragment's component and injects
 * members once. Both steps go through a FragmentComponentManager that is created on first use.
 * getContext() and onGetLayoutInflater() return wrapped contexts, so lookups and inflated views
 * see this fragment's component. onAttach(Activity) refuses a second attach to a different
 * activity, since the cached wrapper still points at the first.
 */
package com.soldania.feature.facematch.contact;

import app.facematch.injection.FaceMatchContactInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import contextcheck.ContextChecks;

/**
 * Base class for Hilt Fragment injection.
 */
public abstract class FaceMatchContactFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created lazily and kept for the fragment's whole life. Nothing clears it, so it is bound to
     * the first activity it was built from.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * True when the base context was a Hilt context at wrapping time. This lets getContext return
     * the wrapper even after super.getContext() goes null.
     */
    private boolean baseContextAvailable;
    /**
     * Guards inject() so members are injected only once per instance.
     */
    private boolean injected = false;

    FaceMatchContactFragmentBase() {}

    /**
     * Clones the host's {@link LayoutInflater} with a context wrapped for this fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone carries a wrapped context, so views inflated here can resolve this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, when no wrapper exists, and on reattach to the same
        // activity. Reattaching to another activity fails the check.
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
        // Both overloads may fire for one attach. The wrapper null check and the injected flag
        // keep the second call from doing any work.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only while no base context exists and the wrapped one was not a Hilt
        // context, for example before the first attach.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext() directly. Going through this class's getContext() would
            // re-enter this method before contextWrapper is set and recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * @return the cached {@link FragmentComponentManager} responsible for creating and storing the
     * component that handles injection.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: there is no lock after creation, and
        // concurrent first calls still share one manager.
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
        // Subclasses may override this to supply a different manager; it is called at most once.
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's members only on the first attach.
    protected void inject() {
        if (!injected) {
            // Setting the flag before injecting means an exception here is not followed by a
            // retry.
            injected = true;
            // The component must implement FaceMatchContactInjector, or this cast fails with
            // ClassCastException.
            FaceMatchContactInjector injector = (FaceMatchContactInjector) generatedComponent();
            injector.injectFaceMatchContactFragment(UnsafeCasts.<FaceMatchContactFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager, which creates the component and caches it.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models not provided by Hilt are built by the wrapped superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
