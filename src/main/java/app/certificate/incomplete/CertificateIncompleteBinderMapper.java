/*
 * Maps the incomplete certificate layout to its data binding. One root view whose tag equals the
 * layout tag yields a CellBindingImpl, and any other layout id yields null. getLayoutId maps that
 * tag back to the layout id.
 */
package app.certificate.incomplete;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.LayoutIds;
import app.ui.binding2.CellBindingImpl;

/**
 * The binder of the incomplete certificate's layout (fragment_certificate_incomplete -> CellBindingImpl).
 */
public final class CertificateIncompleteBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_certificate_incomplete_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layout ids return null before the view's tag is read.
    if (layoutId != LayoutIds.certificateIncomplete) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must equal TAG exactly, so a tagged view from another layout is rejected here.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_certificate_incomplete is invalid. Received: " + tag);
    }
    return new CellBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For several views, the result is null when there are no views, when the layout differs or
    // when the first view is tagged. It throws only for this layout with an untagged first view.
    if (views == null || views.length == 0 || layoutId != LayoutIds.certificateIncomplete || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown or null tags give 0.
    return TAG.equals(tag) ? LayoutIds.certificateIncomplete : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding ids are named here, so every id gives null.
    return null;
  }
}
