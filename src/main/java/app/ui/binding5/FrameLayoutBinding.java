/*
 * Binds a layout rooted at a FrameLayout that has no variables or observed fields. The public
 * constructor maps the root's views and hands them to the private one, which stores the
 * FrameLayout, clears its tag, tags the root and calls invalidateAll. Under synchronized(this),
 * dirtyFlags is set to 1 by invalidateAll and cleared by executeBindings; hasPendingBindings
 * reports whether it is non-zero.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends DataBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Starts at -1, so bindings count as pending even before the first invalidateAll.
   */
  private long dirtyFlags = -1;

  private final FrameLayout frameLayout;

  public FrameLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
    // The 1 is the number of bindings mapBindings collects; the private constructor reads the
    // FrameLayout from index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object var, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private FrameLayoutBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
