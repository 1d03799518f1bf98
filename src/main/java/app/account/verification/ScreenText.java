/*
 * Declares getters for a screen's title and subtitle text.
 */
package app.account.verification;

public interface ScreenText {
    String getTitle();
    String getSubtitle();
}
