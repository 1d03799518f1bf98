/*
 * Contract exposing a title string and a URL string.
 */
package app.data;

public interface ConfigSource {
  public abstract String getTitle2();
  public abstract String getUrl();
}
