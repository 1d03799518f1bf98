package app.layouts;

/**
 * Public and not final; values ascend with the suffix.
 */
public abstract class StringIds {
  public static int string_id_1 = 2132017539;
  public static int string_id_2 = 2132017556;
  public static int string_id_3 = 2132019021;
}
