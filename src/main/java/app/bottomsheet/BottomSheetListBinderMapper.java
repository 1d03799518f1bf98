/*
 * Maps one data-binding layout to its generated binding class. A single view inflated from the
 * bottom-sheet list layout, with the expected layout tag, becomes a RecyclerViewBindingImpl, and
 * that tag string maps back to the layout id. Any other layout id or tag gives null or 0.
 */
package app.bottomsheet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerViewBindingImpl;
import com.soldania.R;

/** The binder of the bottom sheets' list layout: fragment_bottom_sheet_list -> RecyclerViewBinding. */
public final class BottomSheetListBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_bottom_sheet_list_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layouts are not handled here, so null is returned before the view's tag is read.
    if (layoutId != R.layout.fragment_bottom_sheet_list) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must match the string exactly. For example, a tag from another layout throws instead
    // of binding the wrong view.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_bottom_sheet_list is invalid. Received: " + tag);
    }
    return new RecyclerViewBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A tagged first root still gives null, because this mapper builds no multi-root binding. An
    // untagged first root of this layout throws.
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_bottom_sheet_list
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // TAG.equals(null) is false, so a null or unknown tag gives 0.
    return TAG.equals(tag) ? R.layout.fragment_bottom_sheet_list : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding-resource ids are known here, so every id maps to null.
    return null;
  }
}
