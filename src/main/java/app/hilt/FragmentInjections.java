package app.hilt;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;

public abstract class FragmentInjections {
  /**
   * Both setters assign directly and overwrite any earlier value, and a null argument is stored as
   * given.
   */
  public static void injectNavigator(InstructionPdfPreviewFragment fragment,
      NavigationStream injected) {
    fragment.navigationStream = injected;
  }

  public static void injectFactory(InstructionPdfPreviewFragment fragment, ValueProvider injected) {
    fragment.factory = injected;
  }
}
