/*
 * Static setters that each write one supplied object straight into a field of an
 * AddDegreeFragment: injectPresenter fills materialContainerTransformProvider, injectNavigator
 * fills navigationStream and injectErrorReporter fills stateOverlayOrchestrator. No argument is
 * checked for null, and the last call wins.
 */
package torrotro;

import app.transition.FragmentTransitions;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.degree.add.AddDegreeFragment;

import features.AppFeaturesProvider;

public abstract class AddDegreeInjector {

  public static void injectPresenter(AddDegreeFragment instance, FragmentTransitions presenter) {
    instance.materialContainerTransformProvider = presenter;
  }

  public static void injectNavigator(AddDegreeFragment instance, NavigationStream navigator) {
    instance.navigationStream = navigator;
  }

  public static void injectErrorReporter(AddDegreeFragment instance,
      AppFeaturesProvider errorReporter) {
    instance.stateOverlayOrchestrator = errorReporter;
  }
}
