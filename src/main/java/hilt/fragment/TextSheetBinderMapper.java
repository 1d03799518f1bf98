/*
 * Builds the data binding for one tagged layout: a single view whose tag equals TAG becomes a
 * TitledScrollBindingImpl, other layout ids yield null, and a missing or different tag throws.
 */
package hilt.fragment;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TitledScrollBindingImpl;
import app.ids2.LayoutIds;

/**
 * The binder of TextSheet's layout, as com.soldania.core.DataBinderMapperImpl maps it
 * (fragment_bottom_sheet_text -> TitledScrollBindingImpl); that mapper is not in the build.
 */
public final class TextSheetBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_bottom_sheet_text_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only this layout id is handled; null tells the caller this mapper has no binding for the id.
    if (layoutId != LayoutIds.layoutItemCard) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_bottom_sheet_text is invalid. Received: " + tag);
    }
    return new TitledScrollBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form never builds a binding: it returns null unless the first view of a matching
    // layout has no tag, and then it throws.
    if (views == null || views.length == 0 || layoutId != LayoutIds.layoutItemCard || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the inverse of the tag check: the exact TAG string maps to the layout id, and any
    // other string, null included, maps to 0.
    return TAG.equals(tag) ? LayoutIds.layoutItemCard : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
