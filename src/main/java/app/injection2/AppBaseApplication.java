/*
 * Application base that owns the app-wide Dagger component and injects the SoldaniaApp instance
 * once. A ComponentSupplier builds DaggerAppComponent and ApplicationComponentManager holds the
 * result, which generatedComponent returns through componentManager. onCreate injects before the
 * platform callback runs, and injection casts that component to AppInjector.
 */
package app.injection2;

import android.app.Application;

import com.soldania.SoldaniaApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class AppBaseApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // Binds this application as the application context; the manager invokes this
              // supplier when the component is first requested.
              return DaggerAppComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(AppBaseApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * The flag is set before injecting, so a nested call during inject does nothing. The cast throws
   * unless UnsafeCasts.unsafeCast(this) returns an SoldaniaApp.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).inject((SoldaniaApp) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so injected fields are already set while the platform onCreate
    // proceeds.
    injectIfNeeded();
    super.onCreate();
  }
}
