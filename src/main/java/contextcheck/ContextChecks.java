package contextcheck;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Context checks of the Hilt fragment bases.
 */
public final class ContextChecks {
  private ContextChecks() {
  }

  /**
   * True when Hilt's fragment getContext fix is disabled for this context: the base then wraps a
   * context even before it is attached.
   */
  public static boolean isHiltContext(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
