/*
 * Declares four string getters, for a title, subtitle, hint and message.
 */
package app.labels;

public interface LabelProvider {
  String getTitle();

  String getSubtitle();

  String getHint();

  String getMessage();
}
