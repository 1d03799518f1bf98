package app.melnoza;

public abstract class AnswerPickerTags {
  /**
   * It mirrors AnswerPickerKeys.className, and reassigning one leaves the other unchanged.
   */
  public static String className = "Ql.i";
}
