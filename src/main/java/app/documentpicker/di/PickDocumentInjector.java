/*
 * Static setters that each write one supplied object straight into a field of a
 * PickDocumentActivity: injectDocumentPresenter fills appEventStream, injectAnalytics fills
 * appConfig and injectRouter fills navigator. No argument is checked for null, and a later call
 * overwrites the earlier value.
 */
package app.documentpicker.di;

import com.soldania.feature.documentpicker.PickDocumentActivity;

import app.jalvevex.events.EventRelay;
import app.navigation3.NavigationLifecycleOwner;
import feedback.message.UserMessenger;

public abstract class PickDocumentInjector {

  public static void injectDocumentPresenter(PickDocumentActivity instance,
      EventRelay documentPresenter) {
    instance.appEventStream = documentPresenter;
  }

  public static void injectAnalytics(PickDocumentActivity instance,
      UserMessenger analytics) {
    instance.appConfig = analytics;
  }

  public static void injectRouter(PickDocumentActivity instance, NavigationLifecycleOwner router) {
    instance.navigator = router;
  }
}
