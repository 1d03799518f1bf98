/*
 * Sets up Hilt for a question fragment: a component manager built on first use, a context wrapper,
 * Hilt's view-model factory and a single injection. onAttach builds the wrapper first and then
 * injects the fragment through the component, cast to HelpCenterQuestionInjector. getContext and
 * onGetLayoutInflater both return wrapped contexts, so lookups made from the fragment and from its
 * inflated views go through that component. The injected flag stops later attaches from injecting
 * a second time.
 */
package com.soldania.feature.helpcenter.question;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextcheck.ContextChecks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The help center question's base, in Hilt's shape: it builds the question's fragment component,
 * gives its view models Hilt's factory and injects the question once, when it attaches.
 */
public abstract class BaseQuestionFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Being volatile lets componentManager() read the field without the lock once it is set.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after detach, so a reattached instance is never injected again.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;

    /**
     * The wrapper and the hasBaseContext check are computed once, from the first host context
     * seen.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each building a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Null only when there is no host context and hasBaseContext is false, which is also its
        // value before any wrapper exists.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's default one, which it receives as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject runs, so a second onAttach never injects again.
        if (!injected) {
            injected = true;
            ((HelpCenterQuestionInjector) generatedComponent()).inject(
                    (HelpCenterQuestionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a wrapper around its own context, so views inflated here
        // resolve through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
