/*
 * Binds the certificate date input layout to ActionSheetBindingImpl after checking the root view's
 * tag. Other layouts get a null result.
 */
package cv.certificate.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.LayoutIds;
import app.ui.binding2.ActionSheetBindingImpl;

/**
 * The binder of the certificate dates' page (fragment_certificate_date_input -> ActionSheetBindingImpl).
 */
public final class DateInputBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_certificate_date_input_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null result means this mapper does not handle the layout.
    if (layoutId != LayoutIds.certificateDateInput) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must equal TAG exactly, so a tagged root from another layout is rejected here.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_certificate_date_input is invalid. Received: " + tag);
    }
    return new ActionSheetBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form never binds. It returns null when the first view is tagged and throws when it
    // is not.
    if (views == null || views.length == 0 || layoutId != LayoutIds.certificateDateInput || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of getDataBinder: any tag other than TAG maps to 0.
    return TAG.equals(tag) ? LayoutIds.certificateDateInput : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
