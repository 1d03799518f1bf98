package app.auth.inject;

/**
 * Values are assigned once when the class initializes and cannot change afterwards.
 */
public abstract class IntConstants {
   public static final int intZero;
   public static final int intFortyTwo;
   public static final int intSixtySix;


   static {
      intZero = 0;
      intFortyTwo = 42;
      intSixtySix = 66;
   }
}
