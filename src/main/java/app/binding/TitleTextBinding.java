/*
 * Shows one text value in the label of a title row. setText stores the text, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock, then writes the text to the label when either bit is set. The constructor ends
 * with invalidateAll, so the first pass applies the current text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BR;
import app.ids2.ViewIds;

public class TitleTextBinding extends TitleBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;

  private long dirtyFlags = -1L;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // The view found by this ID fills slot 2, which the constructor passes to the base class as
    // the icon.
    VIEWS_WITH_IDS.put(ViewIds.viewPager, 2);
  }

  public TitleTextBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    // The binding registers no local fields (count 0), so no change callbacks need handling.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.text == variableId) {
      setText((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable CharSequence Text) {
    this.text = Text;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CharSequence text = this.text;
    // Mask 0x3 covers both setText and a full refresh. A null text goes to the adapter unchanged.
    if((dirtyFlags & 0x3L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private TitleTextBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
        , (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    // This clears the binding tags used to find the views. The icon was found by ID and keeps its
    // tag.
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }
}
