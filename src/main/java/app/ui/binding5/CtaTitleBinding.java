/*
 * Keeps a sign-in form in step with a SignInViewModel. The password field of the view model's
 * authDataHolder fills emailInput, and edits in emailInput are written back to that field. The
 * view model's loading and CTA-enabled LiveData drive the submit button. Observers call
 * onFieldChange, which sets a bit in mDirtyFlags and leads to a rebind. executeBindings then takes
 * and clears those bits and refreshes only the views they touch. setViewModel and invalidateAll
 * feed the same bit set, and the two included bindings are invalidated, checked and rebound along
 * with this one.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.layouts.BR;
import app.auth.inject.ProfileViewModel;
import auth.signin.SignInViewModel;
import app.layouts.LayoutIds;
import app.notification.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.OverlayBinding;
import app.ui.buttons.ButtonBindingAdapter;

public class CtaTitleBinding extends DetailFormBinding {
  /**
   * Tells mapBindings which include tags sit inside which parent view and at which slot of the
   * bindings array each included binding lands; filled once in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to bindings array slots 7 to 11, for views that are found by id rather than by a
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * The outermost FrameLayout, taken from bindings[0].
   */
  @NonNull
  private final FrameLayout mRoot;
  /**
   * Binding of the included title cell from slot 5; it is invalidated, checked, given the
   * lifecycle owner and rebound together with this binding.
   */
  @Nullable
  private final ImageCardBinding mCellTitle;
  /**
   * Copies the text of emailInput into the view model's password field; it is installed as a text
   * watcher only on a full bind.
   */
  private InverseBindingListener titleTextCallback;
  /**
   * Pending work as bits: 0x1 is slot 0 (loading LiveData), 0x2 is slot 1 (CTA-enabled LiveData),
   * 0x4 is the password field, 0x8 is ctaCell, 0x10 is setViewModel and 0x20 is invalidateAll.
   * executeBindings also adds 0x40 or 0x80 to its local copy when the enabled value is false or
   * true.
   */
  private long mDirtyFlags;

  /**
   * mapBindings walks the inflated tree and returns a 12-slot array of views and included
   * bindings, which the private constructor unpacks by index.
   */
  public CtaTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * The 4 passed up is the number of observable slots and matches cases 0 to 3 in onFieldChange.
   * Each cast must agree with the slot given by the include table and the id map, so a layout
   * change means moving these indices together.
   */
  private CtaTitleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[1]
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[11]
        , (TextInputEditText) bindings[3]
        , (Guideline) bindings[9]
        , (Guideline) bindings[8]
        , (OverlayBinding) bindings[6]
        , (TextInputLayout) bindings[10]
        , (FrameLayout) bindings[2]
        , (Toolbar) bindings[7]
        );
    // Follows viewModel, then authDataHolder, then passwordField, and stops quietly at any null
    // link, so with no view model an edit changes nothing. Setting the field notifies slot 2,
    // which sets 0x4 and schedules a rebind of the same text into emailInput.
    this.titleTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.authDataHolder.passwordField.get()
        //         is viewModel.authDataHolder.passwordField.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
        // localize variables for thread safety
        SignInViewModel viewModel = CtaTitleBinding.this.viewModel;
        if (viewModel != null) {
          ProfileViewModel viewModelAuthDataHolder = viewModel.getAuthDataHolder();
          if (viewModelAuthDataHolder != null) {
            ObservableField<java.lang.String> viewModelAuthDataHolderPasswordField = viewModelAuthDataHolder.getPasswordField();
            if (viewModelAuthDataHolderPasswordField != null) {
              viewModelAuthDataHolderPasswordField.set(callbackArg_0);
            }
          }
        }
      }
    };
    // Every bit starts set; invalidateAll at the end of this constructor then narrows the state to
    // the single full-bind bit 0x20.
    this.mDirtyFlags = -1L;
    // Clears the tags that let mapBindings locate these views, now that the views are held in
    // fields.
    this.root.setTag(null);
    this.submitButton.setTag(null);
    this.emailInput.setTag(null);
    // Links ctaCell to this binding as a child, so its rebinds follow this one.
    setContainedBinding(this.ctaCell);
    this.rootFrame.setTag(null);
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    // This is the include listed under the FrameLayout at slot 2.
    this.mCellTitle = (ImageCardBinding) bindings[5];
    setContainedBinding(this.mCellTitle);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    // Schedules the first bind; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    mCellTitle.invalidateAll();
    ctaCell.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mCellTitle.hasPendingBindings()) {
        return true;
    }
    if (ctaCell.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SignInViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SignInViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mCellTitle.setLifecycleOwner(lifecycleOwner);
    ctaCell.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeCellCta((app.ui.binding3.OverlayBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler marks its bit only for BR._all, the id sent for a whole-value change, and returns
   * true so a rebind follows. Here slot 0 sets 0x1.
   */
  private boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 sets 0x2, which is part of the 0x33 mask that recomputes the button's enabled state.
   */
  private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 sets 0x4, so the next pass copies the password field's value into emailInput.
   */
  private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthDataHolderPasswordField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * No mask in executeBindings contains 0x8, so this bit only keeps hasPendingBindings true until
   * the next pass clears it.
   */
  private boolean onChangeCellCta(app.ui.binding3.OverlayBinding CellCta, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and zeroes the stored bits in one locked step. A change arriving mid-pass then sets a
    // fresh bit and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInViewModel viewModel = this.viewModel;
    boolean submitButtonEnabled = false;
    java.lang.String viewModelAuthDataHolderPasswordFieldGet;
    LiveData<java.lang.Boolean> viewModelLoading;
    java.lang.Boolean viewModelLoadingGetValue;
    boolean viewModelSubmitEnabledGetValueUnbox;

    // 0x37 joins every stored bit that needs a read from the view model; when none is set, the
    // else branch leaves all values null or false.
    if (((dirtyFlags & 0x37L) != 0)) {
        // Reads the password text when 0x34 is set (its own bit, a new view model or a full bind).
        // updateRegistration runs even when the field is null, which moves slot 2 off any earlier
        // field.
        if (((dirtyFlags & 0x34L) != 0)) {
            ProfileViewModel viewModelAuthDataHolder = null;
            if (viewModel != null) {
                // read viewModel.authDataHolder
                viewModelAuthDataHolder = viewModel.getAuthDataHolder();
            }
            ObservableField<java.lang.String> viewModelAuthDataHolderPasswordField = null;
            if (viewModelAuthDataHolder != null) {
                // read viewModel.authDataHolder.passwordField
                viewModelAuthDataHolderPasswordField = viewModelAuthDataHolder.getPasswordField();
            }
            updateRegistration(2, viewModelAuthDataHolderPasswordField);
            viewModelAuthDataHolderPasswordFieldGet = null;
            if (viewModelAuthDataHolderPasswordField != null) {
                // read viewModel.authDataHolder.passwordField.get()
                viewModelAuthDataHolderPasswordFieldGet = viewModelAuthDataHolderPasswordField.get();
            }
        } else {
            viewModelAuthDataHolderPasswordFieldGet = null;
        }
        // For 0x31, slot 0 is pointed at the view model's sending LiveData; a missing view model
        // or LiveData gives a null value.
        if (((dirtyFlags & 0x31L) != 0)) {
            viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelLoading);
            viewModelLoadingGetValue = null;
            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
        } else {
            viewModelLoading = null;
            viewModelLoadingGetValue = null;
        }
        // 0x33 holds both LiveData bits because the button state needs both. safeUnbox turns null
        // into false, and the result picks local bit 0x80 for true or 0x40 for false.
        if (((dirtyFlags & 0x33L) != 0)) {
            LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
            if (viewModel != null) {
                // read viewModel.submitEnabled
                viewModelSubmitEnabled = viewModel.getCtaEnabledLiveData();
            }
            updateLiveDataRegistration(1, viewModelSubmitEnabled);
            // read Boolean.valueOf(viewModel.submitEnabled.getValue())
            viewModelSubmitEnabledGetValueUnbox = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            if ((viewModelSubmitEnabledGetValueUnbox)) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        } else {
            viewModelSubmitEnabledGetValueUnbox = false;
        }
    } else {
        viewModelSubmitEnabledGetValueUnbox = false;
        viewModelAuthDataHolderPasswordFieldGet = null;
        viewModelLoading = null;
        viewModelLoadingGetValue = null;
    }

    boolean viewModelNotLoading;
    // Loading is read again here because when only 0x2 is dirty the 0x31 block is skipped and the
    // value would still be null. Re-registering slot 0 with the same LiveData keeps its observer.
    if (((dirtyFlags & 0x80L) != 0)) {
        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getSendingLiveDataState();
        }
        updateLiveDataRegistration(0, viewModelLoading);
        if (viewModelLoading != null) {
            // read viewModel.loading.getValue()
            viewModelLoadingGetValue = viewModelLoading.getValue();
        }
        // read !Boolean.valueOf(viewModel.loading.getValue())
        viewModelNotLoading = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
    } else {
        viewModelNotLoading = false;
    }

    // the button is enabled only while submitting is allowed and nothing is loading
    if ((dirtyFlags & 0x33L) != 0 && viewModelSubmitEnabledGetValueUnbox) {
        submitButtonEnabled = viewModelNotLoading;
    }

    if ((dirtyFlags & 0x31L) != 0) {
        // Receives the loading Boolean as read, possibly null.
        ButtonBindingAdapter.setLoading(this.submitButton, viewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x33L) != 0) {
        this.submitButton.setEnabled(submitButtonEnabled);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        // setText leaves the view alone when the text already matches, so the value
        // titleTextCallback just wrote does not echo back in a loop.
        TextViewBindingAdapter.setText(this.emailInput, viewModelAuthDataHolderPasswordFieldGet);
    }
    // Only the full-bind bit installs the watcher and the note string, so these happen on the
    // first pass and after invalidateAll, not on every value change.
    if ((dirtyFlags & 0x20L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, titleTextCallback);
        this.mCellTitle.setNote(getRoot().getResources().getString(StringRes.passwordCellNote));
    }
    // Included bindings are refreshed after this binding's own views.
    executeBindingsOn(mCellTitle);
    executeBindingsOn(ctaCell);
  }

    static {
        // Sized for the same 12 slots given to mapBindings. The parent view at slot 1 holds the
        // include bound to slot 6, and the one at slot 2 holds the include bound to slot 5, each
        // with its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new java.lang.String[]{"cell__cta_dummy"}, new int[]{ 6 }, new int[]{ LayoutIds.layout_item_cta_dummy });
        sIncludes.setIncludes(2, new java.lang.String[]{"cell__title"}, new int[]{ 5 }, new int[]{ LayoutIds.layout_cell_title });
        // The ids below resolve to slots 7 to 11, which the private constructor casts to its view
        // types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.auth.inject.ViewIds.rootFrame, 7);
        sViewsWithIds.put(app.auth.inject.ViewIds.cellBottomGuideline, 8);
        sViewsWithIds.put(app.auth.inject.ViewIds.cellTopGuideline, 9);
        sViewsWithIds.put(app.auth.inject.ViewIds.message_field_layout, 10);
        sViewsWithIds.put(app.auth.inject.ViewIds.button_secondary_action, 11);
    }
}
