package app.doccollection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FragmentNameReader implements Factory {
  /**
   * The result of checkNotNullFromProvides is cast to String; any other type throws ClassCastException.
   */
  public static String requireFragmentName(final Fragment fragment) {
    final String r = (String) Preconditions.checkNotNullFromProvides(DocCollectionArgs.Companion.fragmentName(fragment));
    return r;
  }
}
