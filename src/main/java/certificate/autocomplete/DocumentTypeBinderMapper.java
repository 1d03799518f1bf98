/*
 * Maps the tagged root of fragment_certificate_document_type to a ButtonBindingImpl, and maps that
 * layout's tag back to its id. Other layouts and tags get null or 0.
 */
package certificate.autocomplete;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.LayoutIds;
import app.ui.binding2.ButtonBindingImpl;

/**
 * The binder of the certificate types' page (fragment_certificate_document_type -> ButtonBindingImpl).
 */
public final class DocumentTypeBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_certificate_document_type_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != LayoutIds.fragmentCertificateDocumentType) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must be exactly layout/fragment_certificate_document_type_0, so a root tagged for
    // another layout or variant fails here instead of binding the wrong class.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_certificate_document_type is invalid. Received: " + tag);
    }
    return new ButtonBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With several root views, this throws only when the first view has no tag; a tagged first
    // view, or another layout, returns null.
    if (views == null || views.length == 0 || layoutId != LayoutIds.fragmentCertificateDocumentType || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? LayoutIds.fragmentCertificateDocumentType : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
