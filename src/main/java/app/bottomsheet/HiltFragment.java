/*
 * Base for a Hilt-injected bottom sheet: on attach it wraps the host context through
 * FragmentComponentManager, then injects once through the generated component cast to
 * FragmentInjector. The component manager is built lazily, at most once per instance, and both
 * getContext and the layout inflater hand out the wrapped context so child views resolve this
 * fragment's component. The default ViewModel factory is routed through DefaultViewModelFactories,
 * wrapping the superclass factory.
 */
package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import hilt.fragment.SheetDialogBase;

public abstract class HiltFragment extends SheetDialogBase implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper2;
    // When set, getContext() returns the wrapper even if the fragment has no host context.
    private boolean needsWrapper;

    /**
     * Builds the wrapper only on the first call, from the host context at that moment, and reads
     * the getContext fix flag at the same time, so it must run after super.onAttach.
     */
    private void ensureContextWrapper() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before inject runs, so a second onAttach or a re-entrant call skips
     * injection; the cast throws ClassCastException unless this instance is a
     * BottomSheetListFragment.
     */
    protected void injectOnce() {
        if (!injected2) {
            injected2 = true;
            ((FragmentInjector) generatedComponent()).inject((BottomSheetListFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach super.getContext() is null, so with needsWrapper false this returns null;
        // once attached it returns the wrapper rather than the raw host context.
        if (super.getContext() == null && !needsWrapper) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper2;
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
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Double-checked locking on the volatile field lets concurrent callers share one manager,
     * built by the overridable injectFragment.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock2) {
                if (componentManager == null) {
                    componentManager = injectFragment();
                }

            }
        }
        return componentManager;
    }

    protected FragmentComponentManager injectFragment() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must belong to the same activity.
        ContextWrapper wrapper = contextWrapper2;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        // If both onAttach overloads run, the null test in ensureContextWrapper and the injected
        // flag keep setup to one pass.
        ensureContextWrapper();
        injectOnce();
    }

    private volatile FragmentComponentManager componentManager;



    /**
     * Lock that prevents multiple threads from creating the component manager in parallel.
     */
    private final Object componentLock2 = new Object();

    private boolean injected2 = false;


}
