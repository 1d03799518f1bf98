/*
 * Holds the home layout's views and shows one line of text taken from a UserMessenger's messages
 * LiveData. The constructor fills five slots by id, tags the root and marks everything dirty.
 * setHeadsUp and changes to the observed LiveData raise flag bits under the object's lock and ask
 * for a rebind. executeBindings then re-registers the LiveData, writes the message's text into
 * headsUpText and shows the view only when that text is non-empty.
 */
package com.soldania.feature.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldania.feature.home.R;

import feedback.message.UserMessenger;
import kotlin.Pair;

/**
 * Binding of layout activity_home: the toolbar, the tab host, the bottom navigation and the
 * heads-up line that shows the messenger's current message.
 */
public class ActivityHomeBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the other four ids fill slots 1 to 4 of the bindings array.
    sViewsWithIds.put(R.id.home_root, 0);
    sViewsWithIds.put(R.id.toolbar, 1);
    // The host carries the id that the app's navigation handlers look it up by (NavigationResourceIds).
    sViewsWithIds.put(R.id.fragment_container, 2);
    sViewsWithIds.put(R.id.bottom_navigation, 3);
    sViewsWithIds.put(R.id.heads_up, 4);
  }

  @NonNull
  public final View toolbar;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView headsUpText;

  /**
   * Null is allowed; executeBindings then clears and hides the heads-up line.
   */
  @Nullable
  private UserMessenger mHeadsUp;

  /** 0x1: the messages LiveData changed, 0x2: headsUp changed, 0x4: all. */
  private long mDirtyFlags = 0x4L;

  public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 5 covers the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields; slot 0 holds the messages LiveData.
    super(bindingComponent, root, 1);
    this.toolbar = (View) bindings[1];
    this.navHost = (FragmentContainerView) bindings[2];
    this.bottomNavigation = (BottomNavigationView) bindings[3];
    this.headsUpText = (TextView) bindings[4];
    // Lets the binding be found from its root view (the attach listener reads it there).
    setRootTag(root);
    // Starts with the "all" bit so the first executeBindings runs.
    invalidateAll();
  }

  @Nullable
  public UserMessenger getHeadsUp() {
    return mHeadsUp;
  }

  public void setHeadsUp(@Nullable UserMessenger headsUp) {
    this.mHeadsUp = headsUp;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value runs the whole of executeBindings, because it tests for a single
      // non-zero value, not individual bits.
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
    // The id isn't checked: under any id, a null or a UserMessenger becomes the heads-up source,
    // and any other value returns false.
    if (variable == null || variable instanceof UserMessenger) {
      setHeadsUp((UserMessenger) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every change from slot 0 is taken, whatever fieldId it reports.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stops early when another rebind already consumed the flags.
    if (dirtyFlags == 0) {
      return;
    }
    UserMessenger headsUp = mHeadsUp;
    LiveData<Pair<Integer, CharSequence>> messages = headsUp != null ? headsUp.getMessagesLiveData() : null;
    // When there is no messenger, null is registered, so the slot stops observing the earlier
    // LiveData.
    updateLiveDataRegistration(0, messages);
    Pair<Integer, CharSequence> message = messages != null ? messages.getValue() : null;
    // Only the pair's second part, the text, is shown; its Integer is not read.
    CharSequence text = message != null ? message.getSecond() : null;
    headsUpText.setText(text);
    // For example, a null message or empty text gives GONE, while "Saved" gives VISIBLE.
    headsUpText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
  }
}
