/*
 * Static field-injection helpers for ShowcaseFragment. Each method writes one dependency straight
 * into a fragment field: the tracker, the view model factory, the navigation stream or a lazy
 * value provider. Each method sets a different field, so call order does not matter. None of them
 * checks for null, and each one overwrites any earlier value.
 */
package showcase.di;

import app.jalvinex.helper.ValueProvider;
import app.tracking.UsageTracker;

import androidx.lifecycle.ViewModelProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.showcase.ShowcaseFragment;

public abstract class ShowcaseInjections {

  /**
   * Injector of ShowcaseFragment
   */
  public static void setTracker(final ShowcaseFragment fragmentTarget,
                                final UsageTracker usageTracker) {
    fragmentTarget.usageTracker = usageTracker;
  }

  /**
   * Injector of ShowcaseFragment
   */
  public static void setViewModelFactory(
      final ShowcaseFragment fragmentTarget,
      final ViewModelProvider.Factory viewModelFactory) {
    fragmentTarget.viewModelFactory = viewModelFactory;
  }

  /**
   * Injector of ShowcaseFragment
   */
  public static void setNavigator(final ShowcaseFragment fragmentTarget,
                                  final NavigationStream navigationStream) {
    fragmentTarget.navigationStream = navigationStream;
  }

  /**
   * Injector of ShowcaseFragment
   */
  public static void setImageLoader(
      final ShowcaseFragment fragmentTarget,
      final ValueProvider imageLoaderLazy) {
    // Stores the provider in pageConfigLazy, which is the field this setter fills.
    fragmentTarget.pageConfigLazy = imageLoaderLazy;
  }

  /**
   * Injector of ShowcaseFragment
   */
  public static void setLoader(final ShowcaseFragment fragmentTarget,
                               final ValueProvider adapterLazy) {
    // Fills adapterLazy. This field and pageConfigLazy take the same ValueProvider type, so
    // passing a provider to the wrong setter still compiles.
    fragmentTarget.adapterLazy = adapterLazy;
  }
}
