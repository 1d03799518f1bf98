package app.melnoza;

public abstract class AnswerPickerKeys {
  /**
   * It is non-final and holds the same text as AnswerPickerTags.className, but it is a separate
   * field.
   */
  public static String className = "Ql.i";
}
