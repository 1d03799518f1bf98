/*
 * Abstract data binding for a chip section that exposes a chip group, two chips and the frame
 * holding them. It keeps the bound values in protected fields, which an implementing subclass
 * writes through its setters and later pushes to those views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soldania.core.data.model.ImageData;

public abstract class ChipSectionBinding extends ViewDataBinding {
  /**
   * Holds the value given to setLabel, which the implementation shows as the first chip's text.
   */
  protected CharSequence hint;

  protected CharSequence helperText;

  protected boolean selected;

  protected int[] colors;

  protected boolean enabled;

  protected CharSequence text;

  protected ImageData image;

  public final ChipGroup chipGroup;

  public final Chip chipOne;

  public final Chip chipTwo;

  public final FrameLayout container;

  /**
   * The view references are final and set once here, from the array the subclass builds by mapping
   * its root view.
   */
  protected ChipSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, Chip chipOne, Chip chipTwo, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.container = container;
  }

  public abstract void setLabel(CharSequence label);

  public abstract void setText(CharSequence text);

  public abstract void setImage(ImageData image);
}
