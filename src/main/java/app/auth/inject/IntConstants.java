package app.auth.inject;

import app.layouts.BR;

/**
 * Values are assigned once when the class initializes and cannot change afterwards.
 */
public abstract class IntConstants {
   public static final int intZero;
   public static final int intFortyTwo;
   public static final int intSixtySix;
   /** The data-binding variable id of "text". */
   public static final int text = BR.text;
   /** The data-binding ids of "_all" and "viewModel". */
   public static final int _all = BR._all;
   public static final int viewModel = BR.viewModel;


   static {
      intZero = 0;
      intFortyTwo = 42;
      intSixtySix = 66;
   }
}
