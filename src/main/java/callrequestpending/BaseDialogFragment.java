/*
 * Gives help-center dialogs Hilt injection by hand. A lazily built FragmentComponentManager
 * supplies the component, and getContext and the layout inflater wrap the host context so that
 * lookups see that component. View models go through Hilt's factory, and onAttach injects only a
 * HelpCenterCallDialogFragment, at most once per instance.
 */
package callrequestpending;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.soldania.feature.helpcenter.call.HelpCenterCallDialogFragment;

import contextcheck.ContextChecks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The help center's dialogs' base, in Hilt's shape: it builds the dialog's fragment component,
 * gives its view models Hilt's factory and injects the dialog once, when it attaches.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a later attach of the same instance does not inject again.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    /**
     * Whether the host context is a Hilt one. When it is, getContext keeps returning the wrapper
     * even while the fragment is detached.
     */
    private boolean hasBaseContext;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once, from the first context seen; later attaches reuse this wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists, and the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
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
        // Detached and never given a Hilt context: no context is reported.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The pending call request dialog has no injected field: only the call dialog is injected.
            if (this instanceof HelpCenterCallDialogFragment) {
                ((HelpCenterDialogInjector) generatedComponent()).inject((HelpCenterCallDialogFragment) this);
            }
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper lets views the dialog inflates reach the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
