/*
 * Marker interface that tags a UseCase as a screen effect, adding no members.
 */
package actions;

import app.core.rx.UseCase;

public interface ScreenEffect extends UseCase {
}
