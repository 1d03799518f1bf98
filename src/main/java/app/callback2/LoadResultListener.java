/*
 * Callback contract reporting a load outcome as a single boolean.
 */
package app.callback2;

public interface LoadResultListener {
  public abstract void handleLoadResult(boolean result);
}
