/*
 * Abstract base for a title row binding. It holds the container, icon and label views found in the
 * layout, plus the text to show, and leaves setText and all rebind logic to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final ImageView icon;

  public final TextView label;

  /**
   * Subclasses store and read this field when they rebind the label.
   */
  protected CharSequence text;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView icon, ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  public abstract void setText(@Nullable CharSequence Text);
}
