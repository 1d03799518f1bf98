/*
 * Binds a two-input form to an AuthViewModel. The first-name and last-name fields of its
 * authDataHolder fill titleInput and subtitleInput, and each input's edits are written back by its
 * own inverse listener. The view model's loading and CTA-enabled LiveData decide whether the
 * submit button shows loading and is enabled. Observers in five slots report through
 * onFieldChange, which sets bits in mDirtyFlags. executeBindings takes and clears the bits and
 * rewrites only the views those bits cover, then rebinds the two included bindings.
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

import app.auth.AuthViewModel;
import app.layouts.BR;
import app.auth.inject.ProfileViewModel;
import app.layouts.LayoutIds;
import app.notification.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.OverlayBinding;
import app.ui.buttons.ButtonBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.uikit.widget.ViewPagerIndicator;

public class ScreenBinding extends ScreenBindingBase {
  /**
   * Tells mapBindings which include tag sits inside which parent view and which bindings slot
   * receives each included binding; filled once in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to bindings slots 8 to 13, for views located by id.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * The outermost FrameLayout, from bindings[0].
   */
  @NonNull
  private final FrameLayout mRoot;
  /**
   * Binding of the included title cell from slot 6; it shares this binding's invalidation, pending
   * check, lifecycle owner and rebind pass.
   */
  @Nullable
  private final ImageCardBinding mCellTitle;
  /**
   * Writes subtitleInput's text into the last-name field.
   */
  private InverseBindingListener subtitleTextCallback;
  /**
   * Writes titleInput's text into the first-name field.
   */
  private InverseBindingListener titleTextCallback;
  /**
   * Pending work as bits: 0x1 is slot 0 (loading LiveData), 0x2 is slot 1 (first name), 0x4 is
   * slot 2 (CTA-enabled LiveData), 0x8 is slot 3 (last name), 0x10 is slot 4 (ctaCell), 0x20 is
   * setViewModel and 0x40 is invalidateAll. Local bits 0x80 and 0x100 mark the enabled value as
   * false or true.
   */
  private long mDirtyFlags;

  /**
   * mapBindings returns a 14-slot array that the private constructor unpacks by index.
   */
  public ScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 passed up is the observable slot count, matching cases 0 to 4 in onFieldChange. The
    // casts must match the slots named in the include table and id map.
    super(bindingComponent, root, 5
        , (ConstraintLayout) bindings[1]
        , (MaterialButton) bindings[5]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[4]
        , (Guideline) bindings[11]
        , (Guideline) bindings[10]
        , (ViewPagerIndicator) bindings[9]
        , (OverlayBinding) bindings[7]
        , (TextInputLayout) bindings[12]
        , (TextInputLayout) bindings[13]
        , (FrameLayout) bindings[2]
        , (Toolbar) bindings[8]
        );
    // Follows viewModel, authDataHolder and lastNameField, and does nothing when any link is null.
    // Setting the field notifies slot 3, so bit 0x8 rebinds the same text into subtitleInput.
    this.subtitleTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.authDataHolder.lastNameField.get()
        //         is viewModel.authDataHolder.lastNameField.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleInput);
        // localize variables for thread safety
        AuthViewModel viewModel = ScreenBinding.this.mViewModel;
        if (viewModel != null) {
          ProfileViewModel viewModelAuthDataHolder = viewModel.getAuthDataHolder();
          if (viewModelAuthDataHolder != null) {
            ObservableField<java.lang.String> viewModelAuthDataHolderLastNameField = viewModelAuthDataHolder.getLastNameField();
            if (viewModelAuthDataHolderLastNameField != null) {
              viewModelAuthDataHolderLastNameField.set(callbackArg_0);
            }
          }
        }
      }
    };
    // Same chain for firstNameField. The set notifies slot 1, bit 0x2, which rebinds titleInput.
    this.titleTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.authDataHolder.firstNameField.get()
        //         is viewModel.authDataHolder.firstNameField.set((String) callbackArg_0)
        java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleInput);
        // localize variables for thread safety
        AuthViewModel viewModel = ScreenBinding.this.mViewModel;
        if (viewModel != null) {
          ProfileViewModel viewModelAuthDataHolder = viewModel.getAuthDataHolder();
          if (viewModelAuthDataHolder != null) {
            ObservableField<java.lang.String> viewModelAuthDataHolderFirstNameField = viewModelAuthDataHolder.getFirstNameField();
            if (viewModelAuthDataHolderFirstNameField != null) {
              viewModelAuthDataHolderFirstNameField.set(callbackArg_0);
            }
          }
        }
      }
    };
    // Every bit starts set; invalidateAll at the end of this constructor replaces them with 0x40.
    this.mDirtyFlags = -1L;
    // Clears the tags mapBindings used to locate these views, now that fields hold them.
    this.container.setTag(null);
    this.submitButton.setTag(null);
    this.titleInput.setTag(null);
    this.subtitleInput.setTag(null);
    // Links ctaCell as a child binding of this one.
    setContainedBinding(this.ctaCell);
    this.contentFrame.setTag(null);
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    // This is the include listed under the FrameLayout at slot 2.
    this.mCellTitle = (ImageCardBinding) bindings[6];
    setContainedBinding(this.mCellTitle);
    // Stores this binding on the root view for later lookup from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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
      setViewModel((AuthViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AuthViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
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
        return onChangeFirstNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeCellCta((app.ui.binding3.OverlayBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler acts only on BR._all and returns true to request a rebind. Slot 0 sets 0x1.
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
   * Slot 1 sets 0x2, so the next pass rewrites titleInput.
   */
  private boolean onChangeFirstNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthDataHolderFirstNameField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 sets 0x4, part of the 0x65 mask that recomputes the button's enabled state.
   */
  private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 sets 0x8, so the next pass rewrites subtitleInput.
   */
  private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthDataHolderLastNameField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * No mask tests 0x10; it only keeps hasPendingBindings true until the next pass.
   */
  private boolean onChangeCellCta(app.ui.binding3.OverlayBinding CellCta, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the bits under the lock, so a change during binding sets a new bit and
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AuthViewModel viewModel = this.mViewModel;
    boolean submitButtonEnabled = false;
    java.lang.String viewModelAuthDataHolderFirstNameFieldGet;
    java.lang.String viewModelAuthDataHolderLastNameFieldGet;
    LiveData<java.lang.Boolean> viewModelLoading;
    boolean viewModelSubmitHasTitleGetValueUnbox;
    java.lang.Boolean viewModelLoadingGetValue;

    // 0x6f joins all stored bits that need reads; when none is set, every value falls to null or
    // false.
    if (((dirtyFlags & 0x6fL) != 0)) {
        // 0x6a covers either name bit plus a new view model or full bind, so authDataHolder is
        // fetched once for both names. Example: only 0x8 set leaves 0x62 clear, so the first name
        // stays null here, and the 0x62 check before setText also skips titleInput.
        if (((dirtyFlags & 0x6aL) != 0)) {
            ProfileViewModel viewModelAuthDataHolder = null;
            if (viewModel != null) {
                // read viewModel.authDataHolder
                viewModelAuthDataHolder = viewModel.getAuthDataHolder();
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                ObservableField<java.lang.String> viewModelAuthDataHolderFirstNameField = null;
                if (viewModelAuthDataHolder != null) {
                    // read viewModel.authDataHolder.firstNameField
                    viewModelAuthDataHolderFirstNameField = viewModelAuthDataHolder.getFirstNameField();
                }
                // Registering even a null field moves slot 1 off any earlier field.
                updateRegistration(1, viewModelAuthDataHolderFirstNameField);
                viewModelAuthDataHolderFirstNameFieldGet = null;
                if (viewModelAuthDataHolderFirstNameField != null) {
                    // read viewModel.authDataHolder.firstNameField.get()
                    viewModelAuthDataHolderFirstNameFieldGet = viewModelAuthDataHolderFirstNameField.get();
                }
            } else {
                viewModelAuthDataHolderFirstNameFieldGet = null;
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                ObservableField<java.lang.String> viewModelAuthDataHolderLastNameField = null;
                if (viewModelAuthDataHolder != null) {
                    // read viewModel.authDataHolder.lastNameField
                    viewModelAuthDataHolderLastNameField = viewModelAuthDataHolder.getLastNameField();
                }
                updateRegistration(3, viewModelAuthDataHolderLastNameField);
                viewModelAuthDataHolderLastNameFieldGet = null;
                if (viewModelAuthDataHolderLastNameField != null) {
                    // read viewModel.authDataHolder.lastNameField.get()
                    viewModelAuthDataHolderLastNameFieldGet = viewModelAuthDataHolderLastNameField.get();
                }
            } else {
                viewModelAuthDataHolderLastNameFieldGet = null;
            }
        } else {
            viewModelAuthDataHolderLastNameFieldGet = null;
            viewModelAuthDataHolderFirstNameFieldGet = null;
        }
        // For 0x61, slot 0 is pointed at the view model's loading LiveData; null view model or
        // LiveData gives a null value.
        if (((dirtyFlags & 0x61L) != 0)) {
            viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoadingLiveData();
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
        // 0x65 holds both LiveData bits because the enabled state needs both. safeUnbox maps null
        // to false, and the outcome picks local bit 0x100 for true or 0x80 for false.
        if (((dirtyFlags & 0x65L) != 0)) {
            LiveData<java.lang.Boolean> viewModelSubmitHasTitle = null;
            if (viewModel != null) {
                // read viewModel.submitHasTitle
                viewModelSubmitHasTitle = viewModel.getCtaEnabledLiveData();
            }
            updateLiveDataRegistration(2, viewModelSubmitHasTitle);
            // read Boolean.valueOf(viewModel.submitHasTitle.getValue())
            viewModelSubmitHasTitleGetValueUnbox = ViewDataBinding.safeUnbox(viewModelSubmitHasTitle != null ? viewModelSubmitHasTitle.getValue() : null);
            if ((viewModelSubmitHasTitleGetValueUnbox)) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        } else {
            viewModelSubmitHasTitleGetValueUnbox = false;
        }
    } else {
        viewModelSubmitHasTitleGetValueUnbox = false;
        viewModelAuthDataHolderLastNameFieldGet = null;
        viewModelAuthDataHolderFirstNameFieldGet = null;
        viewModelLoading = null;
        viewModelLoadingGetValue = null;
    }

    boolean viewModelNotLoading;
    // Reads loading again because a change in only 0x4 skips the 0x61 block and leaves loading
    // null. Re-registering slot 0 with the same LiveData keeps its observer.
    if (((dirtyFlags & 0x100L) != 0)) {
        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoadingLiveData();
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
    if ((dirtyFlags & 0x65L) != 0 && viewModelSubmitHasTitleGetValueUnbox) {
        submitButtonEnabled = viewModelNotLoading;
    }

    if ((dirtyFlags & 0x61L) != 0) {
        // The loading Boolean goes to the adapter as read, possibly null.
        ButtonBindingAdapter.setLoading(this.submitButton, viewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x65L) != 0) {
        this.submitButton.setEnabled(submitButtonEnabled);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // setText skips views whose text already matches, which keeps titleTextCallback's write
        // from echoing back in a loop.
        TextViewBindingAdapter.setText(this.titleInput, viewModelAuthDataHolderFirstNameFieldGet);
    }
    // Watchers and the note string are set only on a full bind, not on each value change.
    if ((dirtyFlags & 0x40L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleTextCallback);
        TextViewBindingAdapter.setTextWatcher(this.subtitleInput, null, null, null, subtitleTextCallback);
        this.mCellTitle.setNote(getRoot().getResources().getString(StringRes.nameCellNote));
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // Same skip-if-equal behaviour keeps subtitleTextCallback from looping.
        TextViewBindingAdapter.setText(this.subtitleInput, viewModelAuthDataHolderLastNameFieldGet);
    }
    // Included bindings are refreshed after this binding's own views.
    executeBindingsOn(mCellTitle);
    executeBindingsOn(ctaCell);
  }

    static {
        // Sized for the 14 slots given to mapBindings. The view at slot 1 holds the include bound
        // to slot 7, and the view at slot 2 holds the include bound to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new java.lang.String[]{"cell__cta_dummy"}, new int[]{ 7 }, new int[]{ LayoutIds.layout_item_cta_dummy });
        sIncludes.setIncludes(2, new java.lang.String[]{"cell__title"}, new int[]{ 6 }, new int[]{ LayoutIds.layout_cell_title });
        // These ids resolve to slots 8 to 13, which the private constructor casts to its view
        // types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.auth.inject.ViewIds.rootFrame, 8);
        sViewsWithIds.put(app.auth.inject.ViewIds.saved_card_title, 9);
        sViewsWithIds.put(app.auth.inject.ViewIds.cellBottomGuideline, 10);
        sViewsWithIds.put(app.auth.inject.ViewIds.cellTopGuideline, 11);
        sViewsWithIds.put(app.auth.inject.ViewIds.subtitle_field_layout, 12);
        sViewsWithIds.put(app.auth.inject.ViewIds.title_field_layout, 13);
    }
}
