/*
 * Binds a settings row to text values, a switch-backed ObservableBoolean and a StateViewModel
 * whose sending-state and CTA-enabled LiveData control two buttons and a progress bar. Each setter
 * and each field-change callback only ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, derives extra branch bits, and
 * writes only to the views whose inputs changed. The switch is two-way: checkedListener writes the
 * switch state into isLoading, whose change marks bit 0x4 so the next pass re-applies it. The
 * private constructor ends with invalidateAll, so the first pass sets every view and attaches the
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.layouts.BR;
import app.ids2.ViewIds;
import ui.binding2.ViewBindings;
import ui.binding2.VisibilityBindings;
import common.state.reporting.StateViewModel;

public class SettingsItemBinding extends ScreenBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  // Writes the switch state back into isLoading (two-way binding).
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the view directly. A null isLoading drops the change. Setting a non-null one fires
      // onChangeCheckedState, so the next pass re-applies the switch state.
      boolean checked = SettingsItemBinding.this.switchView.isChecked();
      ObservableBoolean _old = SettingsItemBinding.this.isLoading;
      if (_old != null) {
        _old.set(checked);
      }
    }
  };

  /**
   * Bits 0x1 to 0x80 mark changed inputs: 0x1 sending LiveData, 0x2 CTA-enabled LiveData, 0x4
   * isLoading, 0x8 description, 0x10 title, 0x20 hint, 0x40 view model and 0x80 subtitle. Bit
   * 0x100 is the full refresh from invalidateAll. Higher bits are set only inside executeBindings,
   * to record which branch a null or boolean test took. The initial -1 is replaced with 0x100 by
   * the constructor.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout2;

  private final TextView titleView2;

  private final ProgressBar progressBar;

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // These views are found by resource ID instead of binding tag. Each value is the view's slot
    // in the 14-entry array that mapBindings fills and the private constructor casts.
    VIEWS_WITH_IDS.put(ViewIds.viewFooterLabel, 8);
    VIEWS_WITH_IDS.put(ViewIds.viewCard, 9);
    VIEWS_WITH_IDS.put(ViewIds.viewChipGroup, 10);
    VIEWS_WITH_IDS.put(ViewIds.viewTabLayout, 11);
    VIEWS_WITH_IDS.put(ViewIds.viewFab, 12);
    VIEWS_WITH_IDS.put(ViewIds.viewIndicator, 13);
  }

  public SettingsItemBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14, INCLUDES, VIEWS_WITH_IDS));
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
    // The index is the local-field slot. Slots 0 and 1 come from updateLiveDataRegistration for
    // the sending and CTA-enabled LiveData, and slot 2 from updateRegistration of isLoading.
    switch (index) {
      case 0: {
        return onChangeStateLiveData((androidx.lifecycle.LiveData) localFieldObj, fieldId);
      }
      case 1: {
        return onChangeInfoLiveData((androidx.lifecycle.LiveData) localFieldObj, fieldId);
      }
      case 2: {
        return onChangeCheckedState((ObservableBoolean) localFieldObj, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeStateLiveData(androidx.lifecycle.LiveData stateLiveData, int fieldId) {
    // Only a whole-object change counts. Returning true tells the base class that this binding is
    // stale and needs a rebind.
    if (fieldId == BR.all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeInfoLiveData(androidx.lifecycle.LiveData infoLiveData, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCheckedState(ObservableBoolean CheckedState, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.description == variableId) {
      setDescription((CharSequence) variable);
    }
    else if (BR.title == variableId) {
      setTitle((CharSequence) variable);
    }
    else if (BR.hint == variableId) {
      setHint((CharSequence) variable);
    }
    else if (BR.isLoading == variableId) {
      setIsLoading((ObservableBoolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((StateViewModel) variable);
    }
    else if (BR.subtitle == variableId) {
      setSubtitle((CharSequence) variable);
    }
    else {
      // An unknown ID returns false, so the caller can tell that this layout declares no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable CharSequence Title) {
    this.title = Title;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable CharSequence Subtitle) {
    // The value lands in the hint field, which executeBindings shows as the second button's text
    // and visibility.
    this.hint = Subtitle;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

  @Override
  public void setIsLoading(@Nullable ObservableBoolean IsLoading) {
    // Re-registers slot 2, so changes on the new ObservableBoolean reach onChangeCheckedState and
    // the previous one's changes no longer do.
    updateRegistration(2, IsLoading);
    this.isLoading = IsLoading;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isLoading);
    super.requestRebind();
  }

  @Override
  public void setDescription(@Nullable CharSequence Description) {
    // The value is stored in the subtitle field, which feeds titleView2 and the rootLayout
    // visibility.
    this.subtitle = Description;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.description);
    super.requestRebind();
  }

  @Override
  public void setHint(@Nullable CharSequence Hint) {
    // The value is stored in the description field, which executeBindings reads as titleValue for
    // titleView.
    this.description = Hint;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }

  public void setViewModel(@Nullable StateViewModel ViewModel) {
    this.model = ViewModel;
    synchronized(this) {
        // Bit 0x40 is in every view-model mask (0x15f, 0x151, 0x14f, 0x143), so the next pass
        // re-reads the LiveData values and recomputes both buttons.
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The snapshot and clear happen under the lock. A setter running during the pass therefore
    // sets fresh bits that cause another rebind, and no change is lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CharSequence subtitle = this.subtitle;
    CharSequence title = this.title;
    CharSequence titleValue = this.description;
    ObservableBoolean isLoading = this.isLoading;
    StateViewModel viewModel = this.model;
    CharSequence hint = this.hint;
    boolean secondButtonEnabled = false;
    // Mask 0x108 means a description change or a full refresh. A non-null description then makes
    // rootLayout visible, even when the text is empty.
    boolean subtitleNotNull = (dirtyFlags & 0x108L) != 0L && subtitle != null;
    boolean titleNotNull = false;
    // Bits 0x1000 and 0x800 record whether title was non-null, so the length test for the first
    // button runs only on the non-null branch.
    if ((dirtyFlags & 0x110L) != 0L) {
      titleNotNull = title != null;
      if((dirtyFlags & 0x110L) != 0L) {
        if(titleNotNull) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
    }
    boolean titleValueNotNull = false;
    if ((dirtyFlags & 0x120L) != 0L) {
      titleValueNotNull = titleValue != null;
      if((dirtyFlags & 0x120L) != 0L) {
        if(titleValueNotNull) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
    }
    // The switch state is read only when isLoading or a full refresh is pending. A null isLoading
    // reads as unchecked.
    boolean isLoadingChecked = (dirtyFlags & 0x104L) != 0L && isLoading != null ? isLoading.get() : false;
    androidx.lifecycle.LiveData inProgressLiveData = null;
    Boolean inProgressValue = null;
    boolean inProgress = false;
    boolean viewModelNull = false;
    if ((dirtyFlags & 0x15fL) != 0L) {
      // Title (0x10) is in this mask because the first button shows title only while nothing is
      // sending. For example, title "Save" with sending false shows "Save", and with sending true
      // the text is cleared.
      if ((dirtyFlags & 0x151L) != 0L) {
        if (viewModel != null) {
          inProgressLiveData = viewModel.getSendingLiveDataState();
        } else {
          inProgressLiveData = null;
        }
        // Registering in slot 0 makes sending-state changes call onChangeStateLiveData. A null
        // view model registers null here.
        updateLiveDataRegistration(0, inProgressLiveData);
        if (inProgressLiveData != null) {
          inProgressValue = (Boolean) inProgressLiveData.getValue();
        } else {
          inProgressValue = null;
        }
        // safeUnbox turns a missing LiveData or a null value into false.
        inProgress = ViewDataBinding.safeUnbox(inProgressValue);
        if((dirtyFlags & 0x151L) != 0L) {
          if(inProgress) {
              dirtyFlags |= 0x100000L;
          }
          else {
              dirtyFlags |= 0x80000L;
          }
        }
      }
      if ((dirtyFlags & 0x14fL) != 0L) {
        // A null view model picks the fallback rules: bit 0x10000 for the first button and bit
        // 0x400000 for the second.
        viewModelNull = viewModel == null;
        if((dirtyFlags & 0x14fL) != 0L) {
          if(viewModelNull) {
              dirtyFlags |= 0x10000L;
          }
          else {
              dirtyFlags |= 0x8000L;
          }
        }
        if ((dirtyFlags & 0x143L) != 0L) {
          dirtyFlags |= viewModelNull ? 0x400000L : 0x200000L;
        }
      }
    }
    boolean hintNotNull = false;
    if ((dirtyFlags & 0x180L) != 0L) {
      hintNotNull = (hint != null);
      if ((dirtyFlags & 0x180L) != 0L) {
          if(hintNotNull) {
              dirtyFlags |= 0x4000L;
          }
          else {
              dirtyFlags |= 0x2000L;
          }
      }
    }
    boolean subtitleNull = false;
    if ((dirtyFlags & 0x10000L) != 0L) {
      subtitleNull = (subtitle == null);
      if((dirtyFlags & 0x10000L) != 0L) {
          if(subtitleNull) {
              dirtyFlags |= 0x40000L;
          }
          else {
              dirtyFlags |= 0x20000L;
          }
      }
    }
    // Each length test runs only if its non-null branch bit was set. A zero-length text hides its
    // view just as null does.
    boolean hintNotEmpty = (dirtyFlags & 0x4000L) != 0L && (hint != null ? hint.length() : 0) > 0;
    boolean titleValueNotEmpty = (dirtyFlags & 0x400L) != 0L && (titleValue != null ? titleValue.length() : 0) > 0;
    boolean titleNotEmpty = (dirtyFlags & 0x1000L) != 0L && (title != null ? title.length() : 0) > 0;
    boolean enabled = false;
    // The CTA-enabled LiveData is read only on the non-null view model branches (0x8000 or
    // 0x200000).
    if ((dirtyFlags & 0x208000L) != 0L) {
      androidx.lifecycle.LiveData enabledLiveData;
      if (viewModel != null) {
        enabledLiveData = viewModel.getCtaEnabledLiveData();
      } else {
        enabledLiveData = null;
      }
      updateLiveDataRegistration(1, enabledLiveData);
      enabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
      if((dirtyFlags & 0x208000L) != 0L) {
          if(enabled) {
              dirtyFlags |= 0x1000000L;
          }
          else {
              dirtyFlags |= 0x800000L;
          }
      }
    }
    // These lines reset results whose group was not dirty or whose value was null, so no stale
    // derived boolean reaches a view.
    if ((dirtyFlags & 0x120L) == 0L || !titleValueNotNull) {
        titleValueNotEmpty = false;
    }
    if ((dirtyFlags & 0x110L) == 0L || !titleNotNull) {
        titleNotEmpty = false;
    }
    if ((dirtyFlags & 0x180L) == 0L || !hintNotNull) {
        hintNotEmpty = false;
    }
    boolean enabledAndIdle;
    // The sending state is re-read only when CTA is enabled, which gives enabled and not sending.
    // For example, enabled true with sending false gives true, and with sending true gives false.
    if ((dirtyFlags & 0x1000000L) != 0L) {
      if (viewModel != null) {
        inProgressLiveData = viewModel.getSendingLiveDataState();
      }
      updateLiveDataRegistration(0, inProgressLiveData);
      inProgress = ViewDataBinding.safeUnbox(inProgressLiveData != null ? (Boolean) inProgressLiveData.getValue() : inProgressValue);
      if ((dirtyFlags & 0x151L) != 0L) {
        if(inProgress) {
            dirtyFlags |= 0x100000L;
        }
        else {
            dirtyFlags |= 0x80000L;
        }
      }
      enabledAndIdle = !inProgress;
    }
    else {
        enabledAndIdle = false;
    }
    // The switch is re-read for the no-view-model path when description is non-null. Otherwise the
    // earlier read is kept.
    boolean checked = (dirtyFlags & 0x20000L) != 0L && isLoading != null ? isLoading.get() : isLoadingChecked;
    // Without a view model, the first button is enabled when description is null, or otherwise
    // when the switch is checked.
    boolean firstButtonEnabled = (dirtyFlags & 0x10000L) != 0L ? (subtitleNull ? true : checked) : false;
    if ((dirtyFlags & 0x208000L) == 0L || !enabled) {
        enabledAndIdle = false;
    }
    // With a view model, the first button follows enabledAndIdle instead.
    if ((dirtyFlags & 0x14fL) != 0L) {
        if (!viewModelNull) {
            firstButtonEnabled = enabledAndIdle;
        }
    }
    else {
        firstButtonEnabled = false;
    }
    if ((dirtyFlags & 0x143L) != 0L) {
        // The second button is always enabled without a view model. Otherwise it is enabled only
        // when CTA is enabled and nothing is sending.
        secondButtonEnabled = viewModelNull ? true : enabledAndIdle;
    }
    // Nulling title here leaves the first button with no text while sending.
    if ((dirtyFlags & 0x151L) == 0L || inProgress) {
        title = null;
    }
    if((dirtyFlags & 0x14fL) != 0L) {
        firstButton.setEnabled(firstButtonEnabled);
    }
    if((dirtyFlags & 0x151L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(firstButton, title);
    }
    if((dirtyFlags & 0x110L) != 0L) {
        ViewBindings.animateVisibility(firstButton, titleNotEmpty, null, null, null);
    }
    if((dirtyFlags & 0x143L) != 0L) {
        secondButton.setEnabled(secondButtonEnabled);
    }
    if((dirtyFlags & 0x180L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(secondButton, hint);
        ViewBindings.animateVisibility(secondButton, hintNotEmpty, null, null, null);
    }
    if((dirtyFlags & 0x108L) != 0L) {
        ViewBindings.animateVisibility(this.rootLayout, subtitleNotNull, Boolean.FALSE, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView2, subtitle);
    }
    if((dirtyFlags & 0x120L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
        ViewBindings.animateVisibility(this.titleView, titleValueNotEmpty, null, null, null);
    }
    if((dirtyFlags & 0x141L) != 0L) {
        // Mask 0x141 is a subset of 0x151, so inProgress has always been read by this point. The
        // bar shows while sending is true.
        VisibilityBindings.setVisible(this.progressBar, inProgress);
    }
    if((dirtyFlags & 0x104L) != 0L) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
    }
    // The listener is attached only on passes that follow invalidateAll (0x100), not on every
    // rebind.
    if((dirtyFlags & 0x100L) != 0L) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, null, checkedListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial -1.
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x100 is part of every mask in executeBindings, so this one bit refreshes every view
        // and reattaches the switch listener.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  private SettingsItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // The 3 is the count of observed local fields: two LiveData slots plus isLoading. Slots 8 to
    // 13 come from VIEWS_WITH_IDS and the rest from binding tags.
    super(_bindingComponent, _root, 3
        , (Barrier) bindings[13], (MaterialButton) bindings[5], (MaterialButton) bindings[7]
        , (Guideline) bindings[12], (Guideline) bindings[11], (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[9]
        , (SwitchMaterial) bindings[4], (Toolbar) bindings[8]);
    // These lines clear the binding tags that mapBindings used to find the views. The root gets
    // its tag from setRootTag below.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.titleView2 = (TextView) bindings[3];
    this.titleView2.setTag(null);
    this.progressBar = (ProgressBar) bindings[6];
    this.progressBar.setTag(null);
    this.switchView.setTag(null);
    setRootTag(_root);
    // This makes the first executeBindings write every view.
    invalidateAll();
  }
}
