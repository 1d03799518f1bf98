/*
 * Binds a layout whose root is a ConstraintLayout holding one FragmentContainerView. It has no
 * variables or observed fields, so binding work only tracks and clears a dirty flag.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.injection2.ResIdsGroupOne;

public class ConstraintFragmentContainerBinding extends FragmentContainerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps the container's view id to slot 1, so mapBindings places it at bindingData[1] next to the
   * root at slot 0.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(ResIdsGroupOne.resIdFirst, 1);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
   */
  private long dirtyFlags = -1L;

  public ConstraintFragmentContainerBinding(DataBindingComponent bindings, View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, includes, viewIdMap));
  }

  private ConstraintFragmentContainerBinding(DataBindingComponent bindings, View root, Object[] bindingData) {
    super(bindings, root, 0, (FragmentContainerView) bindingData[1]);
    this.rootLayout = (ConstraintLayout) bindingData[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a rebind only clears the flag, which keeps hasPendingBindings false
      // until the next invalidateAll.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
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
}
