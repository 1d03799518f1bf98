/*
 * Binds a FrameLayout layout with a title TextView, a Toolbar and a WebView, and shows the
 * UserMessenger's messages LiveData in the title. Setting the view model, a LiveData emission or
 * invalidateAll each sets a dirty bit and requests a rebind. executeBindings then reads the
 * current LiveData value and hands it to AnimatedTextBinder.
 */
package app.ui.binding6;

import kotlin.Pair;

import app.injection2.ResIdsGroupOne;
import app.ui.text.AnimatedTextBinder;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import feedback.message.UserMessenger;

public class WebViewToolbarBindingImpl extends WebViewToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the toolbar and web view are located by id, at slots 2 and 3; the root and title fill
    // slots 0 and 1 without entries here.
    viewIdMap.put(ResIdsGroupOne.resIdSecond, 2);
    viewIdMap.put(ResIdsGroupOne.resIdThird, 3);
  }

  private final FrameLayout rootLayout;

  /**
   * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation;
   * executeBindings rebinds when any of them is set.
   */
  private long dirtyFlags = -1L;

  public WebViewToolbarBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewIdMap));
  }

  private WebViewToolbarBindingImpl(DataBindingComponent bindings, View root, Object[] bindingData) {
    super(bindings, root, 1, (TextView) bindingData[1], (Toolbar) bindingData[2], (WebView) bindingData[3]);
    this.titleView.setTag(null);
    this.rootLayout = (FrameLayout) bindingData[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelState((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelState(LiveData viewModelState, int fieldId) {
    // Only field id 0 counts as a change; any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 28 is the view model; any other id is rejected with false.
    if (28 == variableId) {
      setViewModel((UserMessenger) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(UserMessenger viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes that arrive during the bind set
      // fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData viewModelState = null;
    UserMessenger viewModel = this.viewModel;
    Pair viewModelStateGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.getMessagesLiveData()
          viewModelState = viewModel.getMessagesLiveData();
        }
        // Observes the current LiveData at local field 0 and replaces any earlier one; with no
        // view model, null is passed.
        updateLiveDataRegistration(0, viewModelState);


        // The value must be a kotlin Pair or null; with no view model or no value, bind receives
        // null.
        if (viewModelState != null) {
          // read viewModel.getMessagesLiveData().getValue()
          viewModelStateGetValue = (Pair) viewModelState.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      AnimatedTextBinder.bind(this.titleView, viewModelStateGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
