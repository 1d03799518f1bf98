/*
 * Abstract data binding for a scrolling detail screen. It holds final references to two
 * guidelines, a constraint layout, a frame and a nested scroll view, along with three protected
 * text fields that a subclass fills through the abstract title, subtitle and body setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailScrollBinding extends ViewDataBinding {
  protected CharSequence bodyText;

  protected CharSequence subtitleText;

  protected CharSequence titleText;

  public final Guideline startGuide;

  public final Guideline endGuide;

  public final ConstraintLayout layout;

  public final FrameLayout frame;

  public final NestedScrollView scroll;

  /**
   * View references are assigned once here and never change; the subclass passes them in after
   * mapping its root view.
   */
  protected DetailScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuide, Guideline endGuide, ConstraintLayout layout, FrameLayout frame,
      NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.layout = layout;
    this.frame = frame;
    this.scroll = scroll;
  }

  public abstract void setTitle(CharSequence title);

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract void setBody(CharSequence body);

  public CharSequence getTitle() {
    return subtitleText;
  }

  public CharSequence getSubtitle() {
    return bodyText;
  }

  public CharSequence getBody() {
    return titleText;
  }
}
