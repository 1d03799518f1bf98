/*
 * Pushes seven bound values onto a chip group, two chips and their container by means of a
 * dirty-bit mask. Each setter stores its value in the base class field, ORs its bit into
 * mDirtyFlags under the object lock, notifies observers of that property and asks for a rebind.
 * executeBindings later snapshots and clears the mask and touches only the views whose bits are
 * set. No LiveData or observable fields are tracked, so the local field count is zero and
 * onFieldChange always reports no change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soldania.core.data.model.ImageData;

import app.prefs5.BindingIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ChipBindings;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class ChipSectionBindingImpl extends ChipSectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll() replaces this with the
   * full-rebind bit 0x80. Bits: 0x1 text, 0x2 checked, 0x4 image, 0x8 colors, 0x10 helperText,
   * 0x20 label, 0x40 enabled, 0x80 full rebind.
   */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings gathers the layout's four bound views into an array indexed by binding slot, and
   * the private constructor unpacks that array.
   */
  public ChipSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChipSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the container, 1 the chip group, 2 the second chip and 3 the first chip; swapping
    // these casts would bind text to the wrong chip.
    super(bindingComponent, root, 0, (ChipGroup) bindings[1], (Chip) bindings[3], (Chip) bindings[2], (FrameLayout) bindings[0]);
    // Clearing the tags removes the binding markers that mapBindings read, so they do not stay on
    // the views.
    this.chipGroup.setTag(null);
    this.chipOne.setTag(null);
    this.chipTwo.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Ends with the full-rebind bit set, so the first executeBindings writes every view.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id this layout does not use.
    boolean variableSet = true;
    if (BindingIds.text == variableId) {
      setText((java.lang.CharSequence) variable);
    }
    else if (BindingIds.checked == variableId) {
      // The Boolean is unboxed for setChecked, so a null value here throws NullPointerException;
      // the same holds for enabledState below.
      setChecked((Boolean) variable);
    }
    else if (BindingIds.image == variableId) {
      setImage((com.soldania.core.data.model.ImageData) variable);
    }
    else if (BindingIds.colorStates == variableId) {
      setColorStates((int[]) variable);
    }
    else if (BindingIds.helperText == variableId) {
      setHelperText((java.lang.CharSequence) variable);
    }
    else if (BindingIds.label == variableId) {
      setLabel((java.lang.CharSequence) variable);
    }
    else if (BindingIds.enabledState == variableId) {
      setEnabledState((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The label lands in the hint field and bit 0x20, which executeBindings applies as the first
   * chip's text.
   */
  @Override
  public void setLabel(CharSequence Label) {
    this.hint = Label;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.label);
    super.requestRebind();
  }

  @Override
  public void setText(CharSequence Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.text);
    super.requestRebind();
  }

  @Override
  public void setImage(ImageData Image) {
    this.image = Image;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.image);
    super.requestRebind();
  }

  public void setHelperText(CharSequence HelperText) {
    this.helperText = HelperText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.helperText);
    super.requestRebind();
  }

  /**
   * Sets bit 0x2; executeBindings passes the value as both arguments of the container's
   * focusability adapter.
   */
  public void setChecked(boolean Checked) {
    this.selected = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.checked);
    super.requestRebind();
  }

  public void setColorStates(int[] ColorStates) {
    this.colors = ColorStates;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.colorStates);
    super.requestRebind();
  }

  public void setEnabledState(boolean EnabledState) {
    this.enabled = EnabledState;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.enabledState);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and zeroed inside the lock, so a setter that runs during this pass sets
      // its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read into locals once, so every view update in this pass uses the same values.
    java.lang.CharSequence text = this.text;
    boolean selected = this.selected;
    com.soldania.core.data.model.ImageData image = this.image;
    int[] colors = this.colors;
    java.lang.CharSequence helperText = this.helperText;
    java.lang.CharSequence hint = this.hint;
    boolean enabled = this.enabled;
    // Each test pairs one value bit with the full-rebind bit 0x80. After only
    // setEnabledState(false) the mask is 0x40, so 0x40 & 0xc0 is nonzero and both views are
    // disabled, while 0x40 & 0xa0 is zero and the first chip's text is left alone.
    if ((dirtyFlags & 0xc0L) != 0) {
      this.chipGroup.setEnabled(enabled);
      this.container.setEnabled(enabled);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      TextViewBindingAdapter.setText(this.chipOne, hint);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      // Helper text becomes the second chip's content description, not its visible text.
      ViewBindings.setContentDesc(this.chipTwo, helperText);
    }
    if ((dirtyFlags & 0x81L) != 0) {
      TextViewBindingAdapter.setText(this.chipTwo, text);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      ChipBindings.loadChipImage(this.chipTwo, image);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      ViewGroupBindings.setCustomState2(this.container, colors);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      ViewBindings.setFocusability(this.container, selected, selected);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the full-rebind bit from invalidateAll, means a pass is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x80 alone satisfies every mask in executeBindings.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
}
