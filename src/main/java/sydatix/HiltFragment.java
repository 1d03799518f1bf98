/*
 * Base fragment that wires itself into Hilt. It lazily creates a component manager, wraps its
 * context, and injects itself the first time either onAttach overload runs. The component is
 * reached through componentManager, which builds the manager at most once under a lock.
 * getContext, onGetLayoutInflater and the ViewModel factory each go through Hilt, so views and
 * ViewModels see the same component. Injection casts this to InstructionLinkPreviewFragment, so a
 * subclass must be of that type.
 */
package sydatix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A Hilt {@code Fragment}.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created lazily by ensureContextWrapper and then kept; onAttach(Activity) checks that it
     * belongs to the activity being attached.
     */
    private ContextWrapper contextWrapper;

    /**
     * Holds whether the get-context fix is disabled; when it is true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    private boolean contextInitialized;

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards injectFragment so that a second onAttach call does not inject again.
     */
    private boolean injected = false;

    HiltFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates the Hilt context wrapper around the base context once.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext directly, because this class's own getContext calls back into
            // this method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the fix enabled, this returns null rather than a stale wrapper;
        // for example, once the host is gone and the fix is on, getContext yields null.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-provided ViewModels can be created, with the base
        // factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injecting, so getContext already returns it while injection
        // runs.
        ensureContextWrapper();
        injectFragment();
    }

    // Clones the inflater so that views inflate against Hilt's context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment attached again to a different activity fails this check; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should "
                        + "not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    protected void injectFragment() {
        // The flag is set before injecting, so any later or re-entrant call skips injection, even
        // if the first injection throws.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((InstructionLinkPreviewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns the component manager for this.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the common path reads the volatile field without a lock, and
        // only the first callers compete for componentLock.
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
     * Creates the component manager. This method can be overridden to return a different component
     * manager if it's necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
