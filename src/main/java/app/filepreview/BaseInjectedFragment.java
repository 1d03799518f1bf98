/*
 * Fragment base that hooks the fragment into a Hilt-generated component. A
 * FragmentComponentManager is created lazily and backs generatedComponent. Both onAttach overloads
 * build a wrapped context and then inject once through GeneratedFragmentComponent. getContext and
 * the layout inflater hand out wrapped contexts, so code using them sees the wrapper instead of
 * the raw host context.
 */
package app.filepreview;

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
import contextcheck.ContextChecks;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment class that provides Hilt injection capabilities.
 * 
 * This class extends Fragment and implements GeneratedComponentManagerHolder
 * to provide the necessary infrastructure for dependency injection.
 */
public abstract class BaseInjectedFragment extends Fragment implements GeneratedComponentManagerHolder {
    
    /**
     * Built on the first attach or the first getContext call and reused afterwards; the Activity
     * overload of onAttach checks it against the newly attached activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; lets getContext return the wrapper even while the fragment's
     * own context is null.
     */
    private boolean useWrapperContext;
    private boolean injectionDone = false;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    
    BaseInjectedFragment() {
        super();
    }
    
    /**
     * Ensures that the context wrapper is created if needed.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useWrapperContext = ContextChecks.isHiltContext(super.getContext());
        }
    }
    
    /**
     * Gets the component manager for this fragment.
     * @return the component manager
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check under componentLock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    /**
     * Creates the component manager for this fragment.
     * @return the created component manager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    /**
     * Injects dependencies if injection hasn't been done yet.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            // The flag is set before injecting, so when both onAttach overloads run, the second
            // call does nothing.
            injectionDone = true;
            ((GeneratedFragmentComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and the wrapper flag is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !useWrapperContext) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of itself, so views inflated here get the wrapped
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an earlier attach built a wrapper for a different
        // activity, for example after reattaching to a new activity.
        Preconditions.checkState(contextWrapper == null || 
                FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
