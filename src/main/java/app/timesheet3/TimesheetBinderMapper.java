/*
 * Maps five timesheet layout ids to their data-binding classes after checking the root view's tag.
 * tagOf and getLayoutId are inverse lookups between layout ids and tags of the form
 * layout/<name>_0. getDataBinder uses tagOf both to turn away unknown ids and to check the view
 * before choosing the binding; unknown ids give null from the binder methods and unknown tags give
 * 0.
 */
package app.timesheet3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ButtonToolbarBinding;
import app.databinding2.ListToolbarBindingImpl;
import app.databinding2.ProductDetailBinding;
import app.databinding2.ProfileFormBindingImpl;
import app.databinding2.SwipeRefreshBinding;
import app.prefs5.DataBindingLayoutIds;

/**
 * The binders of the timesheet layouts in the build, as the timesheet module's own mapper
 * (com.soldania.feature.timesheet.DataBinderMapperImpl, whose other bindings are still out) maps
 * them: fragment_timesheet_list -> SwipeRefreshBinding, fragment_timesheet_estimated_availability_dialog
 * -> ProductDetailBinding, fragment_timesheet_week -> ButtonToolbarBinding, fragment_timesheet_day ->
 * ListToolbarBinding, fragment_timesheet_day_break -> ProfileFormBindingImpl.
 */
public final class TimesheetBinderMapper extends DataBinderMapper {
  /**
   * Compared verbatim with view tags in getDataBinder and with the argument in getLayoutId.
   */
  private static final String LIST_TAG = "layout/fragment_timesheet_list_0";
  private static final String AVAILABILITY_TAG = "layout/fragment_timesheet_estimated_availability_dialog_0";
  private static final String WEEK_TAG = "layout/fragment_timesheet_week_0";
  private static final String DAY_TAG = "layout/fragment_timesheet_day_0";
  private static final String BREAK_TAG = "layout/fragment_timesheet_day_break_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null means the id is none of the five, and the caller gets null rather than an exception.
    String expected = tagOf(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The message drops the 7-character layout/ prefix and the 2-character _0 suffix, so WEEK_TAG
    // shows as fragment_timesheet_week.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected.substring(7, expected.length() - 2) + " is invalid. Received: " + tag);
    }
    // The tag check has passed, so the id is one of the five; week, day and the break layout
    // (ti_activity_form) get their bindings by id.
    if (layoutId == DataBindingLayoutIds.FRAGMENT_TIMESHEET_WEEK) {
      return new ButtonToolbarBinding(component, view);
    }
    if (layoutId == DataBindingLayoutIds.fragment_timesheet_day) {
      return new ListToolbarBindingImpl(component, view);
    }
    if (layoutId == DataBindingLayoutIds.ti_activity_form) {
      return new ProfileFormBindingImpl(component, view);
    }
    // Of the two ids left, the list gets SwipeRefreshBinding and the other, which after the tag
    // check can only be the availability dialog, gets ProductDetailBinding.
    return layoutId == DataBindingLayoutIds.FRAGMENT_TIMESHEET_LIST
        ? new SwipeRefreshBinding(component, view) : new ProductDetailBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array, an unknown id or a tagged first view gives null; only an untagged
    // first view of a known layout throws.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // equals is called on the constants, so a null tag falls through to 0 without an exception.
    if (AVAILABILITY_TAG.equals(tag)) {
      return DataBindingLayoutIds.fragment_timesheet_estimated_availability_dialog;
    }
    if (WEEK_TAG.equals(tag)) {
      return DataBindingLayoutIds.FRAGMENT_TIMESHEET_WEEK;
    }
    if (DAY_TAG.equals(tag)) {
      return DataBindingLayoutIds.fragment_timesheet_day;
    }
    if (BREAK_TAG.equals(tag)) {
      return DataBindingLayoutIds.ti_activity_form;
    }
    return LIST_TAG.equals(tag) ? DataBindingLayoutIds.FRAGMENT_TIMESHEET_LIST : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  /**
   * Must stay in step with getLayoutId: a layout added to one and not the other breaks either the
   * tag check or the id lookup.
   */
  private static String tagOf(int layoutId) {
    if (layoutId == DataBindingLayoutIds.fragment_timesheet_estimated_availability_dialog) {
      return AVAILABILITY_TAG;
    }
    if (layoutId == DataBindingLayoutIds.FRAGMENT_TIMESHEET_WEEK) {
      return WEEK_TAG;
    }
    if (layoutId == DataBindingLayoutIds.fragment_timesheet_day) {
      return DAY_TAG;
    }
    if (layoutId == DataBindingLayoutIds.ti_activity_form) {
      return BREAK_TAG;
    }
    return layoutId == DataBindingLayoutIds.FRAGMENT_TIMESHEET_LIST ? LIST_TAG : null;
  }
}
