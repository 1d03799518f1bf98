/*
 * Keeps the add-language screen's two field buttons in step with the view model. The constructor
 * maps the inflated views into final fields and marks everything dirty. setViewModel and LiveData
 * changes set dirty bits and request a rebind. executeBindings takes and clears those bits under
 * the binding's lock, then re-reads both title LiveData values. Two LiveData slots are observed:
 * slot 0 for the language title and slot 1 for the level title.
 */
package com.soldania.feature.workercv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;

import viewmodel.LanguageViewModel;

/**
 * Binding of layout fragment_add_language: the toolbar, the language field (left), the level field
 * (middle) and the save button (right); each field shows the view model's picked title, or its
 * hint while none is picked.
 */
public class FragmentAddLanguageBinding extends ViewDataBinding {
  /**
   * Maps each view id to its index in the bindings array. Index 0 is left for the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_left, 2);
    sViewsWithIds.put(R.id.btn_middle, 3);
    sViewsWithIds.put(R.id.btn_right, 4);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnMiddle;

  @NonNull
  public final MaterialButton btnRight;

  @Nullable
  private LanguageViewModel mViewModel;

  /** 0x1: the language title changed, 0x2: the level title changed, 0x4: viewModel changed, 0x8: all. */
  private long mDirtyFlags = 0x8L;

  public FragmentAddLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array: the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentAddLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of LiveData slots, matching slots 0 and 1 used in onFieldChange and
    // executeBindings.
    super(bindingComponent, root, 2);
    this.rootLayout = (LinearLayout) bindings[0];
    this.toolbar = (Toolbar) bindings[1];
    this.btnLeft = (MaterialButton) bindings[2];
    this.btnMiddle = (MaterialButton) bindings[3];
    this.btnRight = (MaterialButton) bindings[4];
    // The root's layout tag is cleared once the views have been mapped.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable LanguageViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * The variable id is not checked. Null or a LanguageViewModel sets the view model under any id,
   * and any other object is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variable == null || variable instanceof LanguageViewModel) {
      setViewModel((LanguageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number becomes the bit by shifting: slot 0 gives 1L << 0 = 0x1, slot 1 gives 1L <<
    // 1 = 0x2.
    if (localFieldId == 0 || localFieldId == 1) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a zero mask skips the work. Any set bit rebinds both titles, whichever bit it was.
    if (dirtyFlags == 0) {
      return;
    }
    LanguageViewModel viewModel = mViewModel;
    LiveData<String> language = viewModel != null ? viewModel.getLanguageTitle() : null;
    LiveData<String> level = viewModel != null ? viewModel.getLevelTitle() : null;
    // Registering before reading the values means a later change of either title comes back
    // through onFieldChange and triggers the next pass.
    updateLiveDataRegistration(0, language);
    updateLiveDataRegistration(1, level);
    showTitle(btnLeft, language, R.string.profile_languages_add_proficiency_hint);
    // btnRight and the toolbar get no bound values here.
    showTitle(btnMiddle, level, R.string.profile_languages_add_level_hint);
  }

  /**
   * A missing LiveData, a null value and an empty title all show the hint resource. Only a
   * non-empty title replaces the hint.
   */
  private static void showTitle(MaterialButton field, LiveData<String> title, int hint) {
    String value = title != null ? title.getValue() : null;
    if (value == null || value.isEmpty()) {
      field.setText(hint);
    } else {
      field.setText(value);
    }
  }
}
