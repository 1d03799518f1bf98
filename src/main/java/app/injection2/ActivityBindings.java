/*
 * Builds each activity's navigation wiring and two lookups keyed by class. A NavigationObserver
 * gets the activity, the navigation stream and one NavigationHandler, which is a
 * NavigatorDispatcher over a map keyed by NavigationEvent subclass. The @IntoMap providers below
 * fill that map with one handler per event class. The Back and DestinationList handlers reach the
 * dispatcher again through a Provider. activityCheck and viewModelFactory each look up the
 * activity's exact runtime class in a map that other modules contribute to.
 */
package app.injection2;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import activity.checks.ActivityCheck;

import app.navigation3.NavigationLifecycleOwner;
import app.navigation5.DeepLinkHandler;
import app.navigation5.NavigationHandler;
import app.navigation5.NavigatorDispatcher;
import com.soldania.core.navigation.NavigationEvent;
import com.soldania.core.navigation.NavigationObserver;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkIntentConverter;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;

/**
 * Activity-scope bindings: each activity's navigator observes the navigation stream while the
 * activity is resumed and hands every event to the handler registered for its class; the injected
 * view-model factory is the activity's own (Hilt's) default factory.
 */
@Module
public abstract class ActivityBindings {

  @Provides
  static NavigationLifecycleOwner navigator(
      Activity activity, NavigationStream navigationStream, NavigationHandler navigationHandler) {
    // This needs an AppCompatActivity: the cast throws ClassCastException for any other Activity.
    return new NavigationObserver((AppCompatActivity) activity, navigationStream, navigationHandler);
  }

  @Provides
  static NavigationHandler navigationHandler(Map<Class<?>, NavigationHandler> handlers) {
    // The handlers map is the union of every @IntoMap NavigationHandler contribution in this
    // activity component, keyed by event class. Two contributions with the same class key fail the
    // build as a duplicate map key.
    return new NavigatorDispatcher(handlers);
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.DeepLinkDestination.class)
  static NavigationHandler deepLinkHandler() {
    return new DeepLinkHandler(new DeepLinkIntentConverter());
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.NavGraphDestination.class)
  static NavigationHandler navGraphHandler() {
    return new app.navigation5.NavGraphHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.ActionDestination.class)
  static NavigationHandler actionHandler() {
    return new app.navigation5.ActionHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.DialogDestination.class)
  static NavigationHandler dialogHandler() {
    return new app.navigation5.DialogHandler();
  }

  /**
   * This takes a Provider rather than the handler itself because the dispatcher needs this map,
   * and the map holds this handler. A direct dependency would form a cycle, which Dagger rejects;
   * the Provider defers resolving the dispatcher until this handler calls get.
   */
  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.Back.class)
  static NavigationHandler backHandler(Provider<NavigationHandler> navigator) {
    return new app.navigation5.BackHandler(navigator);
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.Up.class)
  static NavigationHandler upHandler() {
    return new app.navigation5.UpHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.Close.class)
  static NavigationHandler closeHandler() {
    return new app.navigation5.CloseHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.ExitApp.class)
  static NavigationHandler exitAppHandler() {
    return new app.navigation5.ExitAppHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.Recreate.class)
  static NavigationHandler recreateHandler() {
    return new app.navigation5.RecreateHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.RequestPermissions.class)
  static NavigationHandler permissionsHandler() {
    return new app.navigation5.PermissionsHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.Result.class)
  static NavigationHandler resultHandler() {
    return new app.navigation5.ResultHandler();
  }

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.DestinationList.class)
  static NavigationHandler destinationListHandler(Provider<NavigationHandler> navigator) {
    // This takes the dispatcher through a Provider for the same reason as backHandler.
    return new app.navigation5.DestinationListHandler(navigator);
  }

  /** The start check of the activity, registered for its class (AuthActivity, HomeActivity). */
  @Provides
  static ActivityCheck activityCheck(Activity activity, Map<Class<?>, Provider<ActivityCheck>> checks) {
    // A check must be registered for the activity's exact class. With none, checks.get returns
    // null and this call throws NullPointerException. A subclass does not match its parent's
    // entry.
    return checks.get(activity.getClass()).get();
  }

  /**
   * The view-model factory registered for the activity's class (a view model built from the
   * activity's link), else the activity's own default factory.
   */
  @Provides
  static ViewModelProvider.Factory viewModelFactory(
      Activity activity, Map<Class<?>, Provider<ViewModelProvider.Factory>> factories) {
    Provider<ViewModelProvider.Factory> own = factories.get(activity.getClass());
    // A class without an entry must be a ComponentActivity, or the cast throws ClassCastException.
    // A registered Provider is called only for its matching class.
    return own != null ? own.get() : ((ComponentActivity) activity).getDefaultViewModelProviderFactory();
  }

  /**
   * Declares the factory map so that it exists, empty, when no module contributes.
   * viewModelFactory injects it as a map of Providers, which Dagger derives from this declaration.
   */
  @Multibinds
  abstract Map<Class<?>, ViewModelProvider.Factory> viewModelFactories();
}
