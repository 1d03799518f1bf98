package app.quavanex;

/**
 * Non-final and equal to AssistedCameraKeyHolder.key. Any code may reassign it, which would make
 * the two differ.
 */
public abstract class AssistedCameraTagHolder {
  // Class name used as a lookup key
  public static String tag = "Yd.w";
}
