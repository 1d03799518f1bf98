/*
 * Supplies Hilt dependency injection for the face match fragment. Either onAttach overload builds
 * a ContextWrapper tied to this fragment's component and injects members once. Injection goes
 * through a lazily created FragmentComponentManager. getContext() and onGetLayoutInflater() hand
 * out wrapped contexts, so code and inflated views resolve dependencies against this fragment's
 * component. The state check in onAttach(Activity) rejects reattaching to a different activity,
 * because the cached wrapper and the injected members stay bound to the first one.
 */
package com.soldania.feature.facematch;

import app.facematch.FaceMatchInjector;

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
public abstract class FaceMatchFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach or getContext call and never reset afterward, so it remains tied
     * to the first host activity.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Records whether the base context was a Hilt context when it was wrapped. getContext uses it
     * to keep returning the wrapper after super.getContext() becomes null.
     */
    private boolean baseContextAvailable;
    /**
     * Once true, later attaches do not inject again.
     */
    private boolean injected = false;

    FaceMatchFragmentBase() {}

    /**
     * Clones the host's {@link LayoutInflater} with a context wrapped for this fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning the inflater with a wrapped context lets views inflated for this fragment reach
        // its component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists, the activity it was built from must be the one now
        // attaching. A fragment reattached to a new activity fails this check.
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
        // Both overloads may run for one attach. The null check in initContextWrapper and the
        // injected flag turn the repeat into a no-op.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before the first attach both conditions hold, so null is returned as for a plain
        // fragment. After detach, a Hilt base context keeps the wrapper available.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() rather than this class's getContext(). The latter would call
            // back into this method while contextWrapper is still null and recurse without end.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * @return the cached {@link FragmentComponentManager} responsible for creating and storing the
     * component that handles injection.
     */
    public final FragmentComponentManager componentManager() {
        // The first read skips the lock once the manager exists. The second read inside the lock
        // ensures only one manager is ever created.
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
        // An override hook; componentManager() invokes it at most once per fragment.
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's members only on the first attach.
    protected void inject() {
        if (!injected) {
            // The flag is set first, so a failed injection is not attempted again on a later
            // attach.
            injected = true;
            // The component must implement FaceMatchInjector, or this cast throws
            // ClassCastException.
            FaceMatchInjector injector = (FaceMatchInjector) generatedComponent();
            injector.injectFaceMatchFragment(UnsafeCasts.<FaceMatchFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager, which then creates and caches the component.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory for view models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
