package app.res.ids;

public abstract class ThemeResourceIds {
  /**
   * The three ids are consecutive; each one is the previous plus one. They are the states of a
   * reimbursement's status picto: in progress, accepted, rejected.
   */
  public static int firstResId = 2130969704;

  public static int secondResId = 2130969705;

  public static int thirdResId = 2130969706;
}
