/*
 * Binds three menu layouts by pairing each layout id with a view tag. tagOf and getLayoutId are
 * inverse over the same three pairs. getDataBinder checks that the inflated view carries the tag
 * expected for the id before creating the binding. An id or tag it does not know gives null or 0
 * instead of an exception.
 */
package hilt.fragment;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemBottomSheetMenuTitleBinding;
import app.binding.ScrollContentBindingImpl;
import app.binding.TitleTextBinding;
import app.ids2.LayoutIds;

/**
 * The binders of MenuSheet's layouts, as com.soldania.core.DataBinderMapperImpl maps them
 * (fragment_bottom_sheet_menu -> ScrollContentBindingImpl, item_bottom_sheet_menu_button ->
 * TitleTextBinding, item_bottom_sheet_menu_title -> ItemBottomSheetMenuTitleBinding); that mapper
 * is not in the build.
 */
public final class MenuSheetBinderMapper extends DataBinderMapper {
  private static final String TAG_MENU = "layout/fragment_bottom_sheet_menu_0";

  private static final String TAG_BUTTON = "layout/item_bottom_sheet_menu_button_0";

  private static final String TAG_TITLE = "layout/item_bottom_sheet_menu_title_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null from tagOf means the id is not one of this mapper's three layouts.
    String expected = tagOf(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    // A known layout with an untagged view is treated as an error, not skipped.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The message strips the "layout/" prefix and the "_0" suffix. For example,
    // "layout/fragment_bottom_sheet_menu_0" is reported as "fragment_bottom_sheet_menu".
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected.substring(7, expected.length() - 2) + " is invalid. Received: " + tag);
    }
    if (TAG_MENU.equals(expected)) {
      return new ScrollContentBindingImpl(component, view);
    }
    // tagOf returned non-null and is not TAG_MENU, so only TAG_BUTTON or TAG_TITLE can reach this
    // line.
    return TAG_BUTTON.equals(expected)
        ? new TitleTextBinding(component, view) : new ItemBottomSheetMenuTitleBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view case never creates a binding. It returns null for unknown ids, empty input or
    // a tagged first view, and it throws only when the first view has no tag.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_MENU.equals(tag)) {
      return LayoutIds.layoutDialogConfirm;
    }
    if (TAG_BUTTON.equals(tag)) {
      return LayoutIds.layoutFragmentForm;
    }
    // The result is 0 for any tag that is not one of the three.
    return TAG_TITLE.equals(tag) ? LayoutIds.layoutItemChip : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding-resource ids are named here.
    return null;
  }

  private static String tagOf(int layoutId) {
    if (layoutId == LayoutIds.layoutDialogConfirm) {
      return TAG_MENU;
    }
    if (layoutId == LayoutIds.layoutFragmentForm) {
      return TAG_BUTTON;
    }
    return layoutId == LayoutIds.layoutItemChip ? TAG_TITLE : null;
  }
}
