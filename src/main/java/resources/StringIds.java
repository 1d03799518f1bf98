package resources;

/**
 * String resource ids. Each value repeats the digits in its name.
 */
public abstract class StringIds {
   public static int resourceId2132017250 = 2132017250;
   public static int resourceId2132017251 = 2132017251;
   public static int resourceId2132017253 = 2132017253;
}
