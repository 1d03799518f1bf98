/*
 * Maps three layouts to their data-binding classes. getDataBinder checks the layout id, then the
 * root view's tag, and builds that layout's binding. getLayoutId goes the other way, from a tag to
 * a layout id. A tag that doesn't match the layout's expected value throws instead of returning a
 * binding.
 */
package app.showcase4;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerViewBindingImpl;
import app.binding.SettingsItemBinding;
import app.ui.binding4.FragmentHostBindingImpl;

/**
 * Binder mapper of the success layer's layouts: showcase_dialog_list (ShowcaseDialogFragment's
 * list) -> RecyclerViewBindingImpl, success_dialog_activity (SuccessDialogActivity's host) ->
 * FragmentHostBindingImpl, showcase_list (ShowcaseFragment's page) -> SettingsItemBinding.
 */
public class ShowcaseBinderMapper extends DataBinderMapper {
  private static final String TAG_LIST = "layout/showcase_dialog_list_0";

  private static final String TAG_SUCCESS = "layout/success_dialog_activity_0";

  private static final String TAG_PAGE = "layout/showcase_list_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Handled apart from the other two: its tag is compared before any null check, so a missing
    // tag throws IllegalArgumentException reporting null rather than the RuntimeException below.
    if (layoutId == R.layout.showcase_list) {
      if (TAG_PAGE.equals(view.getTag())) {
        return new SettingsItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for showcase_list is invalid. Received: " + view.getTag());
    }
    // Layouts other than these three are not handled here and get null.
    if (layoutId != R.layout.showcase_dialog_list && layoutId != R.layout.success_dialog_activity) {
      return null;
    }
    // Past this point the layout is one of the two dialog layouts, so a tag is required.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.showcase_dialog_list) {
      if (TAG_LIST.equals(tag)) {
        return new RecyclerViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for showcase_dialog_list is invalid. Received: " + tag);
    }
    if (TAG_SUCCESS.equals(tag)) {
      return new FragmentHostBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for success_dialog_activity is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_LIST.equals(tag)) {
      return R.layout.showcase_dialog_list;
    }
    if (TAG_PAGE.equals(tag)) {
      return R.layout.showcase_list;
    }
    // Unknown or null tags give 0.
    return TAG_SUCCESS.equals(tag) ? R.layout.success_dialog_activity : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // This mapper names no binding-resource ids, so any id gives null.
    return null;
  }
}
