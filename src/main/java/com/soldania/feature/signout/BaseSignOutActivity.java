/*
 * Base class that SignOutActivity extends to get Hilt member injection and SavedStateHandle
 * support. The constructor registers a context-available listener that calls inject().
 * ComponentActivity fires that listener from within super.onCreate, so members are injected before
 * setupSavedStateHandle runs. Both paths reach the ActivityComponentManager through
 * componentManager(), which builds it lazily on first use. The holder set up in onCreate is
 * cleared in onDestroy.
 */
package com.soldania.feature.signout;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import signout.SignOutActivityComponent;



/**
 * Base for SignOutActivity. It injects members once and owns a SavedStateHandleHolder that is cleared
 * on destroy.
 */
public abstract class BaseSignOutActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that when one thread builds the manager under the lock, other threads that skip
   * the lock see it fully built.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object lock = new Object();
  /**
   * Guards inject(), so repeated calls from the listener or from a subclass inject members only
   * once.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Package-private, so only classes in this package can extend it; inject() relies on this being
   * a SignOutActivity.
   */
  BaseSignOutActivity() {
    super();
    addInjectionListener();
  }

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void setupSavedStateHandle() {
    // Set up the SavedStateHandle holder
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
          componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid; a valid holder keeps the
      // extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated {@link ActivityComponentManager} which stores the generated
   * {@link android.app.Activity} component
   */
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists. The check inside the lock stops
    // two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link ActivityComponentManager}. Override this method if the component should be
   * created in another way.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SignOutActivityComponent) generatedComponent()).inject((SignOutActivity) UnsafeCasts.<BaseSignOutActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory in Hilt's activity factory, passing it in as the
    // fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because setupSavedStateHandle
    // then never assigns the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
