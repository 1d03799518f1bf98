/*
 * Two int values kept in public static fields that any code may reassign.
 */
package app.injection2;

public abstract class ResIdsGroupTwo {

  public static int resIdFourth = 2131558433;

  public static int resIdFifth = 2131558435;
}
