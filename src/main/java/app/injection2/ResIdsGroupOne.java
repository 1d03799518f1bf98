/*
 * Three int values kept in public static fields that any code may reassign.
 */
package app.injection2;

public abstract class ResIdsGroupOne {

  public static int resIdFirst = 2131362877;

  public static int resIdSecond = 2131363234;

  public static int resIdThird = 2131363277;
}
