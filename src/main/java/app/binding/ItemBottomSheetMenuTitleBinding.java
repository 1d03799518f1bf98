/*
 * Data binding over a single root TextView. Each setter stores its value, sets its dirty bit under
 * a lock and requests a rebind. executeBindings takes and clears all flags under the same lock,
 * then writes only the values whose bits are set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BR;

/**
 * Title row of a bottom-sheet menu (layout item_bottom_sheet_menu_title): the root TextView shows
 * title and carries contentDescription. Bit 0x1 marks a title change, 0x2 a description change and
 * 0x4 a full rebind.
 */
public class ItemBottomSheetMenuTitleBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @Nullable
  private CharSequence title;

  @Nullable
  private CharSequence contentDescription;

  private long dirtyFlags = -1L;

  public ItemBottomSheetMenuTitleBinding(DataBindingComponent _bindingComponent, View _root) {
    // One binding slot is enough: the root TextView is the only bound view, at index 0.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null));
  }

  private ItemBottomSheetMenuTitleBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    this.titleView = (TextView) bindings[0];
    this.titleView.setTag(null);
    setRootTag(_root);
    // Sets the full-rebind bit, so the first executeBindings writes the title even if it is still
    // null.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    // The layout has no observable fields, so no field change ever needs a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.title == variableId) {
      setTitle((CharSequence) variable);
    } else if (BR.contentDescription == variableId) {
      setContentDescription((CharSequence) variable);
    } else {
      // Returning false tells the caller that this layout has no such variable.
      return false;
    }
    return true;
  }

  public void setTitle(@Nullable CharSequence title) {
    this.title = title;
    // The lock pairs with the one in executeBindings, so a bit set here is either taken by the
    // current pass or left for the next one.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Nullable
  public CharSequence getTitle() {
    return title;
  }

  public void setContentDescription(@Nullable CharSequence contentDescription) {
    this.contentDescription = contentDescription;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.contentDescription);
    super.requestRebind();
  }

  @Nullable
  public CharSequence getContentDescription() {
    return contentDescription;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Mask 0x5 means the title bit or the full-rebind bit. After construction, flags 0x4 & 0x5 =
    // 0x4, so the text is written; with only the description changed, 0x2 & 0x5 = 0, so the text
    // is left alone.
    if ((dirtyFlags & 0x5L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
    // A description that was never set leaves the view's own description in place.
    if ((dirtyFlags & 0x2L) != 0L) {
      this.titleView.setContentDescription(contentDescription);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit still set means a write is pending.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
