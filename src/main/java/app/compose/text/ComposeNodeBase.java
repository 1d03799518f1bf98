/*
 * Abstract base for a node that is remembered in a composition (it implements RememberObserver)
 * and leaves its Modifier and its measure, place and draw steps to subclasses.
 */
package app.compose.text;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;

public abstract class ComposeNodeBase implements RememberObserver {

  public abstract Modifier getModifier();

  public abstract void measure(LayoutCoordinates constraints);

  public abstract void place(TextLayoutResult placeable);

  public abstract void draw(DrawScope scope);

}
