/*
 * Holds four style resource ids as literal, reassignable static ints matching their names.
 */
package app.auth.inject;

public abstract class StyleIds {
   public static int resourceId2132083731 = 2132083731;
   public static int resourceId2132083732 = 2132083732;
   public static int resourceId2132083733 = 2132083733;
   public static int resourceId2132083615 = 2132083615;
}
