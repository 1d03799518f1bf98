/*
 * Static setters, each copying one argument straight into a matching field of the given
 * JobOfferDetailsFragment without checks. They share no state and may run in any order; a null
 * fragment makes any of them throw NullPointerException, while a null value is stored as is.
 */
package joboffer.details;

import app.jalvinex.helper.ValueProvider;
import app.transition.FragmentTransitions;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.details.JobOfferDetailsFragment;

public abstract class JobOfferDetailsBindings {
  public static void injectAdapterLazy(JobOfferDetailsFragment fragment, ValueProvider adapterProvider) {
    fragment.adapterLazy = adapterProvider;
  }

  /**
   * The FragmentTransitions argument lands in the field materialContainerTransformProvider, whose
   * name differs from the parameter's.
   */
  public static void injectMaterialContainerTransformProvider(JobOfferDetailsFragment fragment, FragmentTransitions materialContainerTransform) {
    fragment.materialContainerTransformProvider = materialContainerTransform;
  }

  public static void injectNavigationStream(JobOfferDetailsFragment fragment, NavigationStream navigationStream) {
    fragment.navigationStream = navigationStream;
  }
}
