/*
 * Holds integer identifiers for text labels as mutable static fields. Because the fields are not
 * final, any code that reassigns one changes the value for every reader. The class is abstract, so
 * it is never instantiated directly.
 */
package app.resources3;

public abstract class ResourceIds {
  public static int cancelLabel = 2132017308;
  public static int confirmLabel = 2132017318;
  public static int emptyStateText = 2132017323;
  public static int loginHint = 2132017419;
  public static int loginTitle = 2132017421;
  public static int logoutLabel = 2132017422;
  public static int profileTitle = 2132017425;
  public static int settingsTitle = 2132017530;
  public static int signupTitle = 2132017531;
  public static int errorMessage = 2132017555;
  public static int retryLabel = 2132017557;
}
