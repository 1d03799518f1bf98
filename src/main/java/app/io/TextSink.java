/*
 * Declares a sink for characters, lines, strings and longs; Companion points to one shared
 * instance with a private constructor.
 */
package app.io;

public interface TextSink {
  TextSinkCompanion Companion = TextSinkCompanion.instance;

  void writeChar(final char datum);

  void writeLine(final String line);

  void write(final String text);

  void writeLong(final long someLong);

  public final class TextSinkCompanion {
    final static TextSinkCompanion instance = new TextSinkCompanion();

    private TextSinkCompanion() {}
  }
}
