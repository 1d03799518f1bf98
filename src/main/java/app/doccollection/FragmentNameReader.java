package app.doccollection;

import androidx.fragment.app.Fragment;

import gr.d_2;
import gr.e_2;

public abstract class FragmentNameReader implements e_2 {
  /**
   * The result of d_2.c is cast to String; any other type throws ClassCastException.
   */
  public static String requireFragmentName(final Fragment fragment) {
    final String r = (String) d_2.c(DocCollectionArgs.Companion.fragmentName(fragment));
    return r;
  }
}
