package app.ralrefen;

public abstract class AbsenceLateLogTags {
   /**
    * Holds the same value as AbsenceLateTags.tag, but in a separate field.
    */
   public static String tag = "Mc.m";
}
