package app.norvolor;

public abstract class NorvoLorRequestFlags
{
  /**
   * Always returns true; no condition turns this off.
   */
  public static boolean isEnabled() {
    return true;
  }
}
