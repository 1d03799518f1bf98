package app.quavanex;

/**
 * Non-final and equal to AssistedCameraTagHolder.tag. Any code may reassign it, which would make
 * the two differ.
 */
public abstract class AssistedCameraKeyHolder {
  // Class name used as a lookup key
  public static String key = "Yd.w";
}
