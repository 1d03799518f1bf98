/*
 * Base bottom-sheet dialog fragment that wires Hilt injection into a ReviewAppDialog. Attaching
 * wraps the host context in a component-aware ContextWrapper, then injects once through a lazily
 * built FragmentComponentManager, whose generated component is cast to ReviewAppDialogInjector.
 * getContext hands back that wrapper, the layout inflater is cloned into a wrapper of its own, and
 * the default ViewModel factory is passed through Hilt's fragment factory.
 */
package app.review.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soldania.android.dialog.base.reviewapp.ReviewAppDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;

public abstract class HiltBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean contextInjected;
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    /**
     * Builds the wrapper only on the first call; later calls keep that wrapper even if the base
     * context changes.
     */
    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Kept so getContext can still return the wrapper when the base context is null but
            // this flag is set.
            contextInjected = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override // app.util.check.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach there is no base context and the flag is unset, so null is returned
        // instead of wrapping a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so a base context exists; the wrapper is built before
        // injection.
        ensureContextWrapper();
        injectDependencies();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a wrapper around the inflater's context instead of
        // the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets this unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
     * Overridable hook for supplying a different manager; componentManager calls it when it finds
     * none stored.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectDependencies() {
        // Both onAttach overloads reach this method, and the flag makes injection run once.
        // Because the flag is set before the call, a throwing injection is not retried on a later
        // attach. A component or fragment of another type makes the casts below fail.
        if (!injected) {
            injected = true;
            ((ReviewAppDialogInjector) generatedComponent()).injectReviewAppDialog((ReviewAppDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists whose activity differs from the
        // one now attaching, as happens when the fragment is reused across activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDependencies();
    }
}
