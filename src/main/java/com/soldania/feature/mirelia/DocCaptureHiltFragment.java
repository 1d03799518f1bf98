/*
 * Wires DocCaptureRedirectFragment into Hilt. On attach it wraps the host context, builds the
 * fragment component through a lazily created manager, and passes this fragment, cast to
 * DocCaptureRedirectFragment, to the component's DocCaptureRedirectListener.onDocCaptureRedirect.
 * getContext, the layout inflater and the default ViewModel factory all route through that
 * component. The viewModels() call in DocCaptureRedirectFragment goes through the same factory.
 */
package com.soldania.feature.mirelia;

import app.melnenor.DocCaptureRedirectListener;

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
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DocCaptureHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context; when
     * true, getContext returns the wrapper even after detach.
     */
    private boolean hasBaseContext;
    /**
     * volatile makes the double-checked locking in componentManager publish a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package, such as DocCaptureRedirectFragment, can
     * extend it directly.
     */
    DocCaptureHiltFragment() {}

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs the generated member injection only once.
    protected void inject() {
        // Set before the listener call, so the second onAttach overload to run finds it true. A
        // subclass that is not a DocCaptureRedirectFragment fails the cast with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((DocCaptureRedirectListener) generatedComponent()).onDocCaptureRedirect(
                    (DocCaptureRedirectFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag captured at wrapper creation is true, in
        // which case the first wrapper is reused.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // viewModels() in DocCaptureRedirectFragment uses this factory, with the framework default
        // as fallback for ViewModels Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater callbackInflater = super.onGetLayoutInflater(bundle);
        return callbackInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(callbackInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compared before initContextWrapper runs, so only a wrapper left from an earlier attach
        // is checked; reattaching to another activity throws IllegalStateException.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
