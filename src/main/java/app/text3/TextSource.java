/*
 * Contract for any object that can supply its current text as a CharSequence.
 */
package app.text3;

public interface TextSource {
    CharSequence getText();
}
