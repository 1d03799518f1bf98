package app.document.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding7.ListFrameBinding;
import com.soldania.R;

/**
 * The binders of the document layouts in the build, as com.soldania.feature.document.DataBinderMapperImpl
 * maps them (fragment_iban_preview -> ListFrameBinding); that mapper names bindings of screens still out.
 */
public final class DocumentBinderMapper extends DataBinderMapper {
  private static final String TAG_IBAN_PREVIEW = "layout/fragment_iban_preview_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_iban_preview) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG_IBAN_PREVIEW.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_iban_preview is invalid. Received: " + tag);
    }
    return new ListFrameBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_iban_preview || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_IBAN_PREVIEW.equals(tag) ? R.layout.fragment_iban_preview : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
