/*
 * Base class that sets up dependency injection for the image preview fragment. It builds one
 * FragmentComponentManager on first use, wraps the host context so lookups reach the fragment's
 * component, and injects the fragment when it first attaches. Both onAttach overloads call
 * attachContextWrapper and then injectFragment, and the injectOnce flag limits injection to one
 * pass. getContext and onGetLayoutInflater hand out wrapped contexts, and the default ViewModel
 * factory goes through Hilt's fragment factory. The generated component must implement
 * InjectableFragmentInjector and the instance must be an ImagePreviewFragment, or the casts in
 * injectFragment fail.
 */
package app.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned once under componentLock; volatile lets threads that skip the lock see the finished
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set from FragmentGetContextFix when the wrapper is built; when true, getContext still returns
   * the wrapper after the host context is gone.
   */
  private boolean injected;

  private boolean injectOnce = false;

  /**
   * Built on the first attach or getContext call and then reused, so every later call returns the
   * same wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  InjectableFragment() {
  }

  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Get the ComponentManager for this class
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check keeps the usual path free of the lock, and the inner
    // check stops two threads from each building a manager.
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
   * Create the ComponentManager for this class
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject the fragment through the generated component, only once.
   */
  protected void injectFragment() {
    // The flag is set before the injector runs, so the other onAttach overload does not inject a
    // second time.
    if (!injectOnce) {
      injectOnce = true;
      ((InjectableFragmentInjector) generatedComponent()).injectFragment((ImagePreviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !injected) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Attach the context wrapper and inject the fragment
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    injectFragment();
  }

  /**
   * Get the LayoutInflater from the superclass and clone it in the component's context
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context that wraps this fragment's component, so injected
    // views find it.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper already exists for a different activity, which happens if this instance
    // is attached to a new host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectFragment();
  }
}
