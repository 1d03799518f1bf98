package app.ralrefen;

public abstract class RalreFenLogTags {
   /**
    * Holds the same value as RalreFenTags.tag, but in a separate field.
    */
   public static String tag = "Mc.m";
}
