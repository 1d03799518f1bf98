/*
 * Builds the views of the medical visit convocation layout from one mapBindings pass and keeps the
 * CTA button's enabled state in step with the presenter's getCtaEnabledLiveData. setViewModel,
 * invalidateAll and LiveData notifications each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the LiveData in slot 0
 * and sets the button's enabled state from its value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.norvolor.inject.ConvocationPresenter;
import app.layouts.BR;
import norvolor.R;

/**
 * Binding of layout fragment_medical_visit_convocation: the toolbar, the convocation's list and
 * the download button, enabled while the presenter's CTA state is.
 */
public class FragmentMedicalVisitConvocationBinding extends ViewDataBinding {
  /**
   * Maps view ids to their index in the 4-slot bindings array that mapBindings fills: indexes 1 to
   * 3 go to the toolbar, list and button, and the constructor reads slot 0 as the root
   * ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_norvo_lor_convocation, 2);
    sViewsWithIds.put(R.id.bt_cta, 3);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerMedicalVisitConvocation;

  @NonNull
  public final MaterialButton btCta;

  @Nullable
  private ConvocationPresenter mViewModel;

  /** 0x1: the CTA-enabled LiveData changed, 0x2: viewModel changed, 0x4: all. */
  private long mDirtyFlags = 0x4L;

  public FragmentMedicalVisitConvocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentMedicalVisitConvocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    // Each cast must match the layout's view type, so a different view at one of these slots
    // throws ClassCastException here.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.toolbar = (Toolbar) bindings[1];
    this.recyclerMedicalVisitConvocation = (RecyclerView) bindings[2];
    this.btCta = (MaterialButton) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public ConvocationPresenter getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable ConvocationPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((ConvocationPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the CTA LiveData, is handled; other slots return false and cause no rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means a change that arrives during binding
      // sets a new bit and is bound on the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) {
      return;
    }
    ConvocationPresenter viewModel = mViewModel;
    LiveData<Boolean> enabled = viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
    updateLiveDataRegistration(0, enabled);
    Boolean isEnabled = enabled != null ? enabled.getValue() : null;
    // A null presenter, a null LiveData or a null value all leave the button disabled; only a
    // value of true enables it.
    btCta.setEnabled(Boolean.TRUE.equals(isEnabled));
  }
}
