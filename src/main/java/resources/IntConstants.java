/*
 * Holds zero and sixty-six as final ints, assigned in a static initializer.
 */
package resources;

public abstract class IntConstants {
   public static final int intZero;
   public static final int intSixtySix;


   static {
      intZero = 0;
      intSixtySix = 66;
   }
}
