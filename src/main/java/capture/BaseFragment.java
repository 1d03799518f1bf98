/*
 * Puts the fragment's context and layout inflater inside Hilt's fragment-component context, and
 * keeps one lazily built FragmentComponentManager that serves generatedComponent and so the
 * injection. Both onAttach overloads build the context wrapper before injecting. A flag keeps
 * injection to a single run even when both overloads are called.
 */
package capture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import camera.CameraCaptureFragment;
import com.soldania.feature.camera.simple.SimpleCameraFragment;
import contextcheck.ContextChecks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import simplecamera.SimpleCameraInjector;

/**
 * The Hilt base of SimpleCameraFragment: a camera capture fragment that injects itself through
 * the fragment component (SimpleCameraInjector) on its first attach.
 */
public abstract class BaseFragment extends CameraCaptureFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  /**
   * Set from the base context when the wrapper is made; when true, getContext still returns the
   * wrapper after detach, when super.getContext() is null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the unsynchronized first null check in componentManager sees a manager fully
   * built by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before inject runs, so a second onAttach, or a call to the other overload, does not inject
   * members again.
   */
  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextChecks.isHiltContext(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((SimpleCameraInjector) generatedComponent())
          .inject((SimpleCameraFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, this reports no context unless the base context was a Hilt context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment get the component-wrapped
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to another activity, since the wrapper made on the first attach still
    // wraps the old one.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    injectFragment();
  }
}
